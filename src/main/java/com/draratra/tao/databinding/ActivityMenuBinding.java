/*
 * Binds the activity_menu layout to typed fields: a drawer, its content frame, a navigation view
 * and a menu button, under a private root RelativeLayout. No variables or observable fields exist,
 * so binding only clears dirty flags. The inflate overloads reach the constructor either through
 * DataBindingUtil or through bind, which first checks the root's layout tag. The constructor fills
 * the fields from one walk of the view tree and then schedules a first rebind.
 */
package com.draratra.tao.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.draratra.tao.R;

public class ActivityMenuBinding extends ViewDataBinding {
    @Nullable
            private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
            private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1L;
    @NonNull
            public final Button buttonMenu;
    @NonNull
            public final DrawerLayout drawerLayout;
    @NonNull
            public final FrameLayout frameLayoutContainer;
    @NonNull
            private final RelativeLayout mboundView0;
    @NonNull
            public final NavigationView navigationView;

    static {

        sViewsWithIds.put(R.id.drawerLayout, 1);
        sViewsWithIds.put(R.id.frameLayoutContainer, 2);
        sViewsWithIds.put(R.id.navigationView, 3);
        sViewsWithIds.put(R.id.buttonMenu, 4);
    }

    public ActivityMenuBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Five slots: the root plus the four ids. For example, R.id.buttonMenu maps to 4, so
        // bindings[4] is cast to Button; a view of another type under that id would make the cast
        // throw.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.buttonMenu = (Button)bindings[4];
        this.drawerLayout = (DrawerLayout)bindings[1];
        this.frameLayoutContainer = (FrameLayout)bindings[2];
        this.mboundView0 = (RelativeLayout)bindings[0];
        // Only the root's marker tag is cleared, so calling the static bind again on this root
        // throws.
        this.mboundView0.setTag(null);
        this.navigationView = (NavigationView)bindings[3];
        this.setRootTag(root);
        // Must run after every field is assigned, because it schedules executeBindings through
        // requestRebind.
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction until executeBindings resets the flags; a later
            // invalidateAll makes it true again.
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * Accepts any id and value and stores nothing, because this layout declares no variables.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
            public static ActivityMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
            public static ActivityMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityMenuBinding)DataBindingUtil.inflate(inflater, R.layout.activity_menu, root, attachToRoot, bindingComponent);
    }

    @NonNull
            public static ActivityMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
            public static ActivityMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // A null parent means layout params on the root element are ignored.
        return bind(inflater.inflate(R.layout.activity_menu, null, false), bindingComponent);
    }

    @NonNull
            public static ActivityMenuBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
            public static ActivityMenuBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The layout root carries this tag when the layout is processed for data binding. Any
        // other view, or a root already bound, is rejected with a RuntimeException.
        if (!"layout/activity_menu_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ActivityMenuBinding(bindingComponent, view);
        }
    }
}
