/*
 * Exposes the views of the fragment_user_claim layout as typed fields: toolbar with title, a claim
 * text field, a send button, a logo and a length-error label. The static id table fixes each
 * view's slot from 1 to 6. The constructor casts the seven-slot array that mapBindings builds from
 * the inflated tree. The inflate factories reach the binding either through DataBindingUtil or by
 * inflating detached and calling bind, which checks the root tag first. invalidateAll,
 * hasPendingBindings and executeBindings coordinate through one flag word under the object's lock.
 */
package com.draratra.tao.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.draratra.tao.R;

public class FragmentUserClaimBinding extends ViewDataBinding {

    /**
     * Null: this layout pulls in no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slot table read by mapBindings; each number must agree with the index the constructor casts.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final Button buttonSendClaim;
    @NonNull
    public final EditText editTextClaimText;
    @NonNull
    public final ImageView imageViewIconLogo;
    /**
     * Root RelativeLayout held privately from slot 0 so its tag can be cleared in the constructor.
     */
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final TextView textViewLengthError;
    @NonNull
    public final TextView toolbarTitle;
    @NonNull
    public final Toolbar toolbarTop;
    /**
     * Every bit set initially, so the binding reads as pending from construction.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;

        sViewsWithIds = new SparseIntArray();

        sViewsWithIds.put(R.id.toolbar_top, 1);
        sViewsWithIds.put(R.id.toolbar_title, 2);
        sViewsWithIds.put(R.id.button_send_claim, 3);
        // Example: editText_claim_text is slot 4, cast to EditText for editTextClaimText.
        sViewsWithIds.put(R.id.editText_claim_text, 4);
        sViewsWithIds.put(R.id.imageView_icon_logo, 5);
        sViewsWithIds.put(R.id.textView_length_error, 6);
    }

    public FragmentUserClaimBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 0 declares no observed local fields, so the base class registers no listeners.
        super(bindingComponent, root, 0);

        // Seven slots: root at 0 plus six mapped views; a view of another class in a slot makes
        // its cast throw.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.buttonSendClaim = ((Button) bindings[3]);
        this.editTextClaimText = ((EditText) bindings[4]);
        this.imageViewIconLogo = ((ImageView) bindings[5]);
        this.mboundView0 = ((RelativeLayout) bindings[0]);
        // Clears the tag that bind matched so it is not mistaken for an unbound layout later.
        this.mboundView0.setTag(null);
        this.textViewLengthError = ((TextView) bindings[6]);
        this.toolbarTitle = ((TextView) bindings[2]);
        this.toolbarTop = ((Toolbar) bindings[1]);
        // Attaches this binding to the root only after all fields are assigned.
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Only bit 0x1 is used after construction; setting it under the lock marks the whole
        // binding dirty.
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
    public static FragmentUserClaimBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentUserClaimBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentUserClaimBinding>inflate(inflater, R.layout.fragment_user_claim, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentUserClaimBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentUserClaimBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and hands the new root to bind for its tag check.
        return bind(inflater.inflate(R.layout.fragment_user_claim, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentUserClaimBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentUserClaimBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A null or different tag fails the string comparison and throws RuntimeException naming
        // the found tag.
        if (!"layout/fragment_user_claim_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentUserClaimBinding(bindingComponent, view);
    }
}
