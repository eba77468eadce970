/*
 * Binds the activity_service_canceld layout, whose root RelativeLayout is the only view exposed.
 * All paths into the class end in the constructor: inflate through DataBindingUtil, or direct
 * inflation followed by bind, which checks the layout tag. The constructor marks all bindings
 * dirty and requests a rebind, and executeBindings later clears those flags, since no variables or
 * observed fields exist to apply.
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
import android.widget.RelativeLayout;

import com.draratra.tao.R;

public class ActivityServiceCanceldBinding extends ViewDataBinding {
    @Nullable
            private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
            private static final SparseIntArray sViewsWithIds = null;
    /**
     * Guarded by the instance lock in invalidateAll, hasPendingBindings and executeBindings.
     * Nonzero means a rebind is still due.
     */
    private long mDirtyFlags = -1L;
    @NonNull
            public final RelativeLayout layoutServiceCanceledContainer;

    public ActivityServiceCanceldBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // With no id table the array has one slot, holding the root itself at index 0.
        Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.layoutServiceCanceledContainer = (RelativeLayout)bindings[0];
        // Removes the marker string, so bind on this same view fails from now on; the binding
        // stays reachable through the root tag set next.
        this.layoutServiceCanceledContainer.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }

        // Called outside the lock, after the flag is set, so the scheduled pass sees the dirty
        // state.
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields were registered (the constructor passed 0), so a change callback
        // never needs a rebind.
        boolean rebindRequired = false;
        return rebindRequired;
    }

    protected void executeBindings() {
        synchronized(this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    @NonNull
            public static ActivityServiceCanceldBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
            public static ActivityServiceCanceldBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil chooses the binding from the layout id and may attach the view to root
        // when attachToRoot is true.
        return (ActivityServiceCanceldBinding)DataBindingUtil.inflate(inflater, R.layout.activity_service_canceld, root, attachToRoot, bindingComponent);
    }

    @NonNull
            public static ActivityServiceCanceldBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
            public static ActivityServiceCanceldBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated without a parent, so layout params on the root element are dropped before bind
        // checks the tag.
        return bind(inflater.inflate(R.layout.activity_service_canceld, null, false), bindingComponent);
    }

    @NonNull
            public static ActivityServiceCanceldBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
            public static ActivityServiceCanceldBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/activity_service_canceld_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ActivityServiceCanceldBinding(bindingComponent, view);
        }
    }
}
