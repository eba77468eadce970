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
import android.widget.LinearLayout;

import com.draratra.tao.R;

/**
 * Binding for R.layout.fragment_waiting_driver. Its only tagged view is the cancel button.
 */
public class FragmentWaitingDriverBinding extends ViewDataBinding {
    /**
     * The layout has no <include> tags, so there are no included bindings to map.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final Button buttonWaitingServiceCancel;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Guarded by this. Any nonzero value means a rebind is pending.
     */
    private long mDirtyFlags;

    public FragmentWaitingDriverBinding(@NonNull DataBindingComponent component, @NonNull View view) {
        // Zero observed fields, so no listeners are registered and onFieldChange always returns
        // false.
        super(component, view, 0);
        // 2 slots: the root at 0 and the single id at 1.
        Object[] bindings = super.mapBindings(component, view, 2, FragmentWaitingDriverBinding.sIncludes, FragmentWaitingDriverBinding.sViewsWithIds);
        // All bits set, so the binding counts as pending until the first executeBindings runs.
        this.mDirtyFlags = -1;
        // Index 1 must match the slot given to button_waiting_service_cancel in the static block.
        // A wrong slot yields null or a failed cast.
        this.buttonWaitingServiceCancel = (Button) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag that bind() matched, so the same root cannot be bound a second
        // time.
        this.mboundView0.setTag(null);
        // Stores this binding on the root, so DataBindingUtil.getBinding(view) can return it.
        this.setRootTag(view);
        // Overwrites the -1 with 1. The binding stays pending either way until executeBindings
        // clears it.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // One bit marks "everything dirty"; the layout has no separate fields to track.
            this.mDirtyFlags = ((long)1);
        }

        // Outside the lock. It only schedules executeBindings, which takes the lock itself.
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if(this.mDirtyFlags != 0) {
                return true;
            }

            return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expressions to evaluate; clearing the flags is the whole rebind.
            this.mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables, so every id is accepted and ignored.
        return true;
    }



    @NonNull
    public static FragmentWaitingDriverBinding bind(@NonNull View view) {
        return FragmentWaitingDriverBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentWaitingDriverBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Only a root inflated from this layout, whose tag no binding has cleared yet, passes.
        if("layout/fragment_waiting_driver_0".equals(view.getTag())) {
            return new FragmentWaitingDriverBinding(component, view);
        }

        // Thrown for a root from another layout, an untagged view, or a root already bound, since
        // the constructor cleared its tag.
        throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
    }

    @NonNull
    public static FragmentWaitingDriverBinding inflate(@NonNull LayoutInflater inflater) {
        return FragmentWaitingDriverBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentWaitingDriverBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // No parent is given, so the root is not attached and its layout params are not resolved.
        return FragmentWaitingDriverBinding.bind(inflater.inflate(R.layout.fragment_waiting_driver, null, false), component);
    }

    @NonNull
    public static FragmentWaitingDriverBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return FragmentWaitingDriverBinding.inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentWaitingDriverBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable DataBindingComponent component) {
        // The util finds this class through DataBinderMapperImpl by layout id.
        return (FragmentWaitingDriverBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_waiting_driver, parent, attachToParent, component);
    }

    static  {
        // Slot 0 is the root; the one id takes slot 1, as the constructor reads it.
        sViewsWithIds = new SparseIntArray();
        FragmentWaitingDriverBinding.sViewsWithIds.put(R.id.button_waiting_service_cancel, 1);
    }
}
