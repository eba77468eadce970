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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draratra.tao.R;
import com.google.android.gms.maps.MapView;

/**
 * Binding for R.layout.fragment_driver_driving_to_origin, shared by the driving-to-origin and
 * service-at-course screens: the map, the passenger data and both sets of buttons. It has no
 * variables, so it is a typed view holder.
 */
public class FragmentDriverDrivingToOriginBinding extends ViewDataBinding {
    /**
     * There are no included layouts, so every slot comes from the root or from sViewsWithIds.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final Button buttonArrive;
    @NonNull
    public final Button buttonEndService;
    @NonNull
    public final Button buttonShowLocation;
    @NonNull
    public final ImageView imageViewCall;
    @NonNull
    public final ImageView imageViewProfile;
    @NonNull
    public final LinearLayout layoutToOriginButtonContainer;
    @NonNull
    public final MapView mapView;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView textViewDestinationAddress;
    @NonNull
    public final TextView textViewOriginAddress;
    @NonNull
    public final TextView textViewPassengerName;
    @NonNull
    public final TextView textViewPhoneNumber;
    @NonNull
    public final TextView textViewUserDocumentId;
    /**
     * Guarded by the instance lock. Zero means nothing is pending.
     */
    private long mDirtyFlags;

    public FragmentDriverDrivingToOriginBinding(@NonNull DataBindingComponent component, @NonNull View view) {
        // The 0 is the number of observed local fields. None are registered, so onFieldChange has
        // nothing to react to.
        super(component, view, 0);
        // 13 slots cover indexes 0 to 12: the root at 0 plus the ids in sViewsWithIds. The count
        // must stay one more than the highest index, or the last views come back null.
        Object[] bindings = super.mapBindings(component, view, 13, FragmentDriverDrivingToOriginBinding.sIncludes, FragmentDriverDrivingToOriginBinding.sViewsWithIds);
        // All bits set, so the binding counts as pending until the first executeBindings runs.
        this.mDirtyFlags = -1;
        // Fields are assigned in name order, but the indexes follow layout order. For example,
        // buttonArrive reads slot 11 while mapView reads slot 1.
        this.buttonArrive = (Button) bindings[11];
        this.buttonEndService = (Button) bindings[12];
        this.buttonShowLocation = (Button) bindings[10];
        this.imageViewCall = (ImageView) bindings[6];
        this.imageViewProfile = (ImageView) bindings[2];
        // This container holds the show-location and arrive buttons (slots 10 and 11).
        // buttonEndService follows it at slot 12.
        this.layoutToOriginButtonContainer = (LinearLayout) bindings[9];
        // The layout must declare the maps MapView class at this id, or this cast throws
        // ClassCastException; its lifecycle is forwarded by the fragments.
        this.mapView = (MapView) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag that bind() matched, so the same root cannot be bound a second
        // time.
        this.mboundView0.setTag(null);
        this.textViewDestinationAddress = (TextView) bindings[8];
        this.textViewOriginAddress = (TextView) bindings[7];
        this.textViewPassengerName = (TextView) bindings[3];
        this.textViewPhoneNumber = (TextView) bindings[5];
        this.textViewUserDocumentId = (TextView) bindings[4];
        // Stores this binding on the root, so DataBindingUtil.getBinding can find it from the
        // view.
        this.setRootTag(view);
        // Schedules the first executeBindings. Until it runs, hasPendingBindings returns true.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // One bit marks "everything dirty"; the layout has no separate fields to track.
            this.mDirtyFlags = ((long)1);
        }

        // Called outside the lock, so scheduling the rebind does not hold it.
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // There are no child bindings to consult, so only these flags count.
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
        // No observables are registered, so every change report is declined.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables, so every id is accepted and ignored.
        return true;
    }



    @NonNull
    public static FragmentDriverDrivingToOriginBinding bind(@NonNull View view) {
        // The default component may be null when none was set.
        return FragmentDriverDrivingToOriginBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentDriverDrivingToOriginBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Only a root inflated from this layout, whose tag no binding has cleared yet, passes.
        if("layout/fragment_driver_driving_to_origin_0".equals(view.getTag())) {
            return new FragmentDriverDrivingToOriginBinding(component, view);
        }

        // Thrown for a null tag, a tag from another layout, or a root already bound by an earlier
        // call.
        throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
    }

    @NonNull
    public static FragmentDriverDrivingToOriginBinding inflate(@NonNull LayoutInflater inflater) {
        return FragmentDriverDrivingToOriginBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentDriverDrivingToOriginBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // No parent is given, so the root is not attached and its layout params are not resolved.
        return FragmentDriverDrivingToOriginBinding.bind(inflater.inflate(R.layout.fragment_driver_driving_to_origin, null, false), component);
    }

    @NonNull
    public static FragmentDriverDrivingToOriginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return FragmentDriverDrivingToOriginBinding.inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToParent true, the binding still wraps the inflated layout root, not parent.
     */
    @NonNull
    public static FragmentDriverDrivingToOriginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable DataBindingComponent component) {
        // The util finds this class through DataBinderMapperImpl by layout id.
        return (FragmentDriverDrivingToOriginBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_driver_driving_to_origin, parent, attachToParent, component);
    }

    static  {
        // Ids map to slots 1 to 12 in layout order; slot 0 is the root, and the indexes must
        // match the constructor's reads.
        sViewsWithIds = new SparseIntArray();
        // mapView is the first id in layout order, so it takes slot 1 right after the root.
        FragmentDriverDrivingToOriginBinding.sViewsWithIds.put(R.id.mapView, 1);
        FragmentDriverDrivingToOriginBinding.sViewsWithIds.put(R.id.imageView_profile, 2);
        FragmentDriverDrivingToOriginBinding.sViewsWithIds.put(R.id.textView_passenger_name, 3);
        FragmentDriverDrivingToOriginBinding.sViewsWithIds.put(R.id.textView_user_document_id, 4);
        FragmentDriverDrivingToOriginBinding.sViewsWithIds.put(R.id.textView_phone_number, 5);
        FragmentDriverDrivingToOriginBinding.sViewsWithIds.put(R.id.imageView_call, 6);
        FragmentDriverDrivingToOriginBinding.sViewsWithIds.put(R.id.textView_origin_address, 7);
        FragmentDriverDrivingToOriginBinding.sViewsWithIds.put(R.id.textView_destination_address, 8);
        FragmentDriverDrivingToOriginBinding.sViewsWithIds.put(R.id.layout_to_origin_button_container, 9);
        FragmentDriverDrivingToOriginBinding.sViewsWithIds.put(R.id.button_show_location, 10);
        FragmentDriverDrivingToOriginBinding.sViewsWithIds.put(R.id.button_arrive, 11);
        FragmentDriverDrivingToOriginBinding.sViewsWithIds.put(R.id.button_end_service, 12);
    }
}
