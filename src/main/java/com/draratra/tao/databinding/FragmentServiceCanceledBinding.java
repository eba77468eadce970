/*
 * Exposes the views of the fragment_service_canceled layout as typed fields: a spinner of answers,
 * a text field and a send button. The static id table assigns these three views to slots 1 to 3.
 * The constructor fills a four-slot array with mapBindings and casts each slot into its field. The
 * factory methods either hand the layout to DataBindingUtil or inflate it detached and route it
 * through bind's tag check. The dirty-flag word is shared by invalidateAll, hasPendingBindings and
 * executeBindings under the object's lock, and a rebind only clears it.
 */
package com.draratra.tao.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import com.draratra.tao.R;

public class FragmentServiceCanceledBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final Button buttonSendAnswer;
    @NonNull
    public final EditText editTextOtherOption;
    /**
     * Root RelativeLayout from slot 0; private because callers reach the root through the base
     * binding.
     */
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final Spinner spinnerCanceledAnswer;
    /**
     * All bits set at first, so hasPendingBindings is true even before invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;

        sViewsWithIds = new SparseIntArray();

        // Example: spinner_canceled_answer goes to slot 1, which the constructor casts to Spinner
        // for spinnerCanceledAnswer.
        sViewsWithIds.put(R.id.spinner_canceled_answer, 1);
        sViewsWithIds.put(R.id.editText_other_option, 2);
        sViewsWithIds.put(R.id.button_send_answer, 3);
    }

    public FragmentServiceCanceledBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 tells the base class there are no observed local fields, matching onFieldChange
        // never reacting.
        super(bindingComponent, root, 0);

        // Four slots: the root in slot 0 plus the three mapped views.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.buttonSendAnswer = ((Button) bindings[3]);
        this.editTextOtherOption = ((EditText) bindings[2]);
        this.mboundView0 = ((RelativeLayout) bindings[0]);
        // Drops the layout tag checked by bind before the binding is attached with setRootTag.
        this.mboundView0.setTag(null);
        this.spinnerCanceledAnswer = ((Spinner) bindings[1]);
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentServiceCanceledBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentServiceCanceledBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentServiceCanceledBinding>inflate(inflater, R.layout.fragment_service_canceled, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentServiceCanceledBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentServiceCanceledBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, so layout params from a container are not applied, then binds
        // through bind.
        return bind(inflater.inflate(R.layout.fragment_service_canceled, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentServiceCanceledBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentServiceCanceledBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any view not inflated from this layout fails here with RuntimeException, including one
        // with no tag.
        if (!"layout/fragment_service_canceled_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentServiceCanceledBinding(bindingComponent, view);
    }
}
