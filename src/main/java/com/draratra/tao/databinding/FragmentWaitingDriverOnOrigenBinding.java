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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draratra.tao.R;

/**
 * Binding for R.layout.fragment_waiting_driver_on_origen: the map container, the assigned
 * driver's data and the cancel button. The layout has no variables or expressions.
 */
public class FragmentWaitingDriverOnOrigenBinding extends ViewDataBinding {
    /**
     * The layout has no <include> tags, so there are no included bindings to map.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final Button buttonCancelService;
    @NonNull
    public final ImageView imageViewCall;
    @NonNull
    public final ImageView imageViewProfile;
    @NonNull
    public final FrameLayout layoutMapContainer;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView textViewDriverName;
    @NonNull
    public final TextView textViewLicense;
    @NonNull
    public final TextView textViewPhoneNumber;
    @NonNull
    public final TextView textViewVehicleId;
    @NonNull
    public final TextView textViewVehicleType;
    /**
     * Guarded by this. Any nonzero value means a rebind is pending.
     */
    private long mDirtyFlags;

    public FragmentWaitingDriverOnOrigenBinding(@NonNull DataBindingComponent component, @NonNull View view) {
        // Zero observed fields, so no listeners are registered and onFieldChange always returns
        // false.
        super(component, view, 0);
        // 10 slots cover indexes 0 to 9: the root at 0 plus the ids in sViewsWithIds. The count
        // must stay one more than the highest index, or the last views come back null.
        Object[] bindings = super.mapBindings(component, view, 10, FragmentWaitingDriverOnOrigenBinding.sIncludes, FragmentWaitingDriverOnOrigenBinding.sViewsWithIds);
        // All bits set, so the binding counts as pending until the first executeBindings runs.
        this.mDirtyFlags = -1;
        // Every index below must match the slot given to that id in the static block. Here the
        // cancel button holds the highest slot, 9.
        this.buttonCancelService = (Button) bindings[9];
        this.imageViewCall = (ImageView) bindings[5];
        this.imageViewProfile = (ImageView) bindings[2];
        // Slot 1 is cast to FrameLayout. The cast holds only while the map container keeps that
        // type in the layout.
        this.layoutMapContainer = (FrameLayout) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag that bind() matched, so the same root cannot be bound a second
        // time.
        this.mboundView0.setTag(null);
        this.textViewDriverName = (TextView) bindings[3];
        this.textViewLicense = (TextView) bindings[6];
        this.textViewPhoneNumber = (TextView) bindings[4];
        this.textViewVehicleId = (TextView) bindings[8];
        this.textViewVehicleType = (TextView) bindings[7];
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
            // Both -1 and 1 count as pending. Only executeBindings sets 0.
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
    public static FragmentWaitingDriverOnOrigenBinding bind(@NonNull View view) {
        return FragmentWaitingDriverOnOrigenBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentWaitingDriverOnOrigenBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Only a root inflated from this layout, whose tag no binding has cleared yet, passes.
        if("layout/fragment_waiting_driver_on_origen_0".equals(view.getTag())) {
            return new FragmentWaitingDriverOnOrigenBinding(component, view);
        }

        // Thrown for a root from another layout, an untagged view, or a root already bound, since
        // the constructor cleared its tag.
        throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
    }

    @NonNull
    public static FragmentWaitingDriverOnOrigenBinding inflate(@NonNull LayoutInflater inflater) {
        // The default component may be null when none was set.
        return FragmentWaitingDriverOnOrigenBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentWaitingDriverOnOrigenBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // No parent is given, so the root is not attached and its layout params are not resolved.
        return FragmentWaitingDriverOnOrigenBinding.bind(inflater.inflate(R.layout.fragment_waiting_driver_on_origen, null, false), component);
    }

    @NonNull
    public static FragmentWaitingDriverOnOrigenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return FragmentWaitingDriverOnOrigenBinding.inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentWaitingDriverOnOrigenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable DataBindingComponent component) {
        // The util finds this class through DataBinderMapperImpl by layout id.
        return (FragmentWaitingDriverOnOrigenBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_waiting_driver_on_origen, parent, attachToParent, component);
    }

    static  {
        // Ids map to slots 1 to 9 in layout order; slot 0 is the root, and the indexes must
        // match the constructor's reads.
        sViewsWithIds = new SparseIntArray();
        FragmentWaitingDriverOnOrigenBinding.sViewsWithIds.put(R.id.layout_map_container, 1);
        FragmentWaitingDriverOnOrigenBinding.sViewsWithIds.put(R.id.imageView_profile, 2);
        FragmentWaitingDriverOnOrigenBinding.sViewsWithIds.put(R.id.textView_driver_name, 3);
        FragmentWaitingDriverOnOrigenBinding.sViewsWithIds.put(R.id.textView_phone_number, 4);
        FragmentWaitingDriverOnOrigenBinding.sViewsWithIds.put(R.id.imageView_call, 5);
        FragmentWaitingDriverOnOrigenBinding.sViewsWithIds.put(R.id.textView_license, 6);
        FragmentWaitingDriverOnOrigenBinding.sViewsWithIds.put(R.id.textView_vehicle_type, 7);
        FragmentWaitingDriverOnOrigenBinding.sViewsWithIds.put(R.id.textView_vehicle_id, 8);
        FragmentWaitingDriverOnOrigenBinding.sViewsWithIds.put(R.id.button_cancel_service, 9);
    }
}
