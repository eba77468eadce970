/*
 * Provides typed fields for the twenty-one views of the fragment_map layout, counting the root,
 * which the constructor picks out of one array built by the base class. That array has 21 slots:
 * the RelativeLayout root at 0 and twenty registered ids at 1 to 20, with slot numbers set by the
 * static table. Every bind and inflate overload ends in that constructor. Binding state is a
 * single dirty flag, set by invalidateAll and cleared by executeBindings. No variables or observed
 * fields take part, so executeBindings changes no view.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.draratra.tao.R;

public class FragmentMapBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Resource id to slot index, filled once in the static block. The slots follow the
     * registration order in that block, not the order the fields are declared.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ImageView buttonDeparture;
    @NonNull
    public final ImageView buttonDestination;
    @NonNull
    public final Button buttonEstimatedPrice;
    @NonNull
    public final Button buttonEstimatedTime;
    @NonNull
    public final Button buttonOrderService;
    @NonNull
    public final Button buttonResetCurrentLocation;
    @NonNull
    public final Button buttonSteps;
    @NonNull
    public final EditText editTextDeparture;
    @NonNull
    public final EditText editTextDestination;
    @NonNull
    public final TextView flagDescriptionText;
    @NonNull
    public final ImageView imageViewFlagPosition;
    @NonNull
    public final ImageView imageViewHour;
    @NonNull
    public final LinearLayout layoutContainerData;
    @NonNull
    public final LinearLayout linearLayoutDeparture;
    @NonNull
    public final LinearLayout linearLayoutHour;
    @NonNull
    public final LinearLayout linearLayoutTrip;
    @NonNull
    public final FrameLayout map;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final ProgressBar progressBarDestination;
    @NonNull
    public final ProgressBar progressBarOrigin;
    @NonNull
    public final Switch switchHour;
    /**
     * Any non-zero value means a rebind is outstanding. It is guarded by synchronized(this)
     * wherever it is touched.
     */
    private long mDirtyFlags;

    public FragmentMapBinding(@NonNull DataBindingComponent component, @NonNull View view) {
        super(component, view, 0);
        // Returns the views in slot order after one walk of the tree. The size 21 must be one more
        // than the highest slot in the table, which is 20 for buttonOrderService.
        Object[]  bindings = super.mapBindings(component, view, 21, FragmentMapBinding.sIncludes, FragmentMapBinding.sViewsWithIds);

        this.mDirtyFlags = -1;
        // Slot numbers jump around because they follow the table, not the declaration order. For
        // example, R.id.button_steps is 19, so bindings[19] is cast to the Button held in
        // buttonSteps, while buttonDeparture comes from slot 7.
        this.buttonDeparture = (ImageView) bindings[7];
        this.buttonDestination = (ImageView) bindings[10];
        this.buttonEstimatedPrice = (Button) bindings[17];
        this.buttonEstimatedTime = (Button) bindings[18];
        this.buttonOrderService = (Button) bindings[20];
        this.buttonResetCurrentLocation = (Button) bindings[16];
        this.buttonSteps = (Button) bindings[19];
        this.editTextDeparture = (EditText) bindings[6];
        this.editTextDestination = (EditText) bindings[9];
        this.flagDescriptionText = (TextView) bindings[2];
        this.imageViewFlagPosition = (ImageView) bindings[3];
        this.imageViewHour = (ImageView) bindings[14];
        this.layoutContainerData = (LinearLayout) bindings[15];
        this.linearLayoutDeparture = (LinearLayout) bindings[5];
        this.linearLayoutHour = (LinearLayout) bindings[12];
        this.linearLayoutTrip = (LinearLayout) bindings[4];
        // Slot 1 is registered for R.id.map and is cast to a FrameLayout, so the layout must
        // declare a FrameLayout under that id.
        this.map = (FrameLayout) bindings[1];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears, on the root, the marker string that bind required before this constructor was
        // called.
        this.mboundView0.setTag(null);
        this.progressBarDestination = (ProgressBar) bindings[11];
        this.progressBarOrigin = (ProgressBar) bindings[8];
        this.switchHour = (Switch) bindings[13];
        // Records this binding on the root view so code holding the root can retrieve it.
        this.setRootTag(view);
        // Forces a first rebind pass so hasPendingBindings is true until executeBindings runs.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = ((long)1);
        }

        // Runs after the lock is released; it asks for executeBindings to run later and does not
        // call it directly.
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending covers both the -1 from construction and the 1 written by invalidateAll.
            if(this.mDirtyFlags != 0) {
                return true;
            }

            return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no bound values, this only resets the flag to 0.
            this.mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so this returns false for every change notification.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every id and discards the value.
        return true;
    }



    @NonNull
    public static FragmentMapBinding bind(@NonNull View view) {
        return FragmentMapBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMapBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // The layout marker is compared with the root's tag. A null tag or another layout's marker
        // skips construction and throws the RuntimeException below, which includes the tag that
        // was found.
        if("layout/fragment_map_0".equals(view.getTag())) {
            return new FragmentMapBinding(component, view);
        }

        throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
    }

    @NonNull
    public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater) {
        return FragmentMapBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // Inflates without a parent and without attaching, then sends the root through the tag
        // check in bind.
        return FragmentMapBinding.bind(inflater.inflate(R.layout.fragment_map, null, false), component);
    }

    @NonNull
    public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return FragmentMapBinding.inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable DataBindingComponent component) {
        // DataBindingUtil decides which binding class to create from R.layout.fragment_map, and
        // this cast depends on that choice being this class.
        return (FragmentMapBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_map, parent, attachToParent, component);
    }

    static  {
        // Twenty entries, one per named view. An id absent from this table would never receive a
        // slot, so its field would be cast from a null slot.
        sViewsWithIds = new SparseIntArray();
        FragmentMapBinding.sViewsWithIds.put(R.id.map, 1);
        FragmentMapBinding.sViewsWithIds.put(R.id.flag_description_text, 2);
        FragmentMapBinding.sViewsWithIds.put(R.id.imageViewFlagPosition, 3);
        FragmentMapBinding.sViewsWithIds.put(R.id.linearLayoutTrip, 4);
        FragmentMapBinding.sViewsWithIds.put(R.id.linearLayoutDeparture, 5);
        FragmentMapBinding.sViewsWithIds.put(R.id.editTextDeparture, 6);
        FragmentMapBinding.sViewsWithIds.put(R.id.buttonDeparture, 7);
        FragmentMapBinding.sViewsWithIds.put(R.id.progressBarOrigin, 8);
        FragmentMapBinding.sViewsWithIds.put(R.id.editTextDestination, 9);
        FragmentMapBinding.sViewsWithIds.put(R.id.buttonDestination, 10);
        FragmentMapBinding.sViewsWithIds.put(R.id.progressBarDestination, 11);
        FragmentMapBinding.sViewsWithIds.put(R.id.linearLayoutHour, 12);
        FragmentMapBinding.sViewsWithIds.put(R.id.switchHour, 13);
        FragmentMapBinding.sViewsWithIds.put(R.id.imageViewHour, 14);
        FragmentMapBinding.sViewsWithIds.put(R.id.layout_container_data, 15);
        FragmentMapBinding.sViewsWithIds.put(R.id.buttonResetCurrentLocation, 16);
        FragmentMapBinding.sViewsWithIds.put(R.id.buttonEstimatedPrice, 17);
        FragmentMapBinding.sViewsWithIds.put(R.id.buttonEstimatedTime, 18);
        FragmentMapBinding.sViewsWithIds.put(R.id.button_steps, 19);
        FragmentMapBinding.sViewsWithIds.put(R.id.buttonOrderService, 20);
    }
}
