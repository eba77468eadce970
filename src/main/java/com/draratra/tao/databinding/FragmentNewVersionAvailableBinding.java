/*
 * Gives typed references to the six views of the fragment_new_version_available layout, counting
 * the root: a background container, an icon and three text views. The constructor receives a
 * six-slot array from the base class's mapBindings, with slots taken from the static id table and
 * the root at slot 0, and casts each slot into its field. The inflate overloads either call bind,
 * which checks the root's layout marker tag, or let DataBindingUtil inflate and bind in one step.
 * No values are bound; the dirty flag only tracks whether a rebind is pending.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.draratra.tao.R;

public class FragmentNewVersionAvailableBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Five ids fill slots 1 to 5, leaving slot 0 for the root. That is why the constructor
     * requests 6 slots.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ImageView imageViewIconMark;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final RelativeLayout newVersionBackground;
    @NonNull
    public final TextView textViewAppVersion;
    @NonNull
    public final TextView textViewWelcome;
    @NonNull
    public final TextView textViewWelcomeAppName;
    /**
     * Non-zero while a rebind is pending; all reads and writes happen under this object's monitor.
     */
    private long mDirtyFlags;

    public FragmentNewVersionAvailableBinding(@NonNull DataBindingComponent component, @NonNull View view) {
        super(component, view, 0);
        // For example, R.id.textView_app_version is registered as 5, so bindings[5] is cast to the
        // TextView held in textViewAppVersion.
        Object[]   bindings = super.mapBindings(component, view, 6, FragmentNewVersionAvailableBinding.sIncludes, FragmentNewVersionAvailableBinding.sViewsWithIds);

        this.mDirtyFlags = -1;
        this.imageViewIconMark = (ImageView) bindings[2];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Drops the layout marker from the root's tag; bind has already matched it at this point.
        this.mboundView0.setTag(null);
        // Slot 1 is another RelativeLayout, distinct from the root in slot 0, so both fields are
        // cast to the same type.
        this.newVersionBackground = (RelativeLayout) bindings[1];
        this.textViewAppVersion = (TextView) bindings[5];
        this.textViewWelcome = (TextView) bindings[4];
        this.textViewWelcomeAppName = (TextView) bindings[3];
        // Ties this binding to the root view so it can be fetched from that view later.
        this.setRootTag(view);
        // Puts the binding into the pending state and schedules its first executeBindings.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = ((long)1);
        }

        // Requested after leaving the lock; executeBindings runs later, not within this call.
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if(this.mDirtyFlags != 0) {
                // Reports pending for any non-zero flag, such as the 1 set by invalidateAll.
                return true;
            }

            return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resets the flag only; there are no view values to refresh.
            this.mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change notification triggers work.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id and keeps nothing.
        return true;
    }

    @NonNull
    public static FragmentNewVersionAvailableBinding inflate(@NonNull LayoutInflater inflater) {
        return FragmentNewVersionAvailableBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentNewVersionAvailableBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // Calls bind below on a root inflated without a parent or attachment, so the tag check
        // applies here too.
        return FragmentNewVersionAvailableBinding.bind(inflater.inflate(R.layout.fragment_new_version_available, null, false), component);
    }

    @NonNull
    public static FragmentNewVersionAvailableBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return FragmentNewVersionAvailableBinding.inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentNewVersionAvailableBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable DataBindingComponent component) {
        // DataBindingUtil creates the binding class registered for
        // R.layout.fragment_new_version_available, and the cast assumes it is this class.
        return (FragmentNewVersionAvailableBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_new_version_available, parent, attachToParent, component);
    }

    @NonNull
    public static FragmentNewVersionAvailableBinding bind(@NonNull View view) {
        return FragmentNewVersionAvailableBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentNewVersionAvailableBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Accepts only a root tagged with this layout's marker string. A null or foreign tag ends
        // in the RuntimeException below instead of building a binding with wrong casts.
        if("layout/fragment_new_version_available_0".equals(view.getTag())) {
            return new FragmentNewVersionAvailableBinding(component, view);
        }

        throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
    }

    static {
        sViewsWithIds = new SparseIntArray();
        FragmentNewVersionAvailableBinding.sViewsWithIds.put(R.id.newVersionBackground, 1);
        FragmentNewVersionAvailableBinding.sViewsWithIds.put(R.id.imageViewIconMark, 2);
        FragmentNewVersionAvailableBinding.sViewsWithIds.put(R.id.textView_welcome_app_name, 3);
        FragmentNewVersionAvailableBinding.sViewsWithIds.put(R.id.textView_welcome, 4);
        FragmentNewVersionAvailableBinding.sViewsWithIds.put(R.id.textView_app_version, 5);
    }
}
