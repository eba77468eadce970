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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draratra.tao.R;

/**
 * Binding for R.layout.fragment_user_service_at_course: the driver data shown to the passenger
 * during the trip and the panic button. No variables, so it only caches views.
 */
public class FragmentUserServiceAtCourseBinding extends ViewDataBinding {
    /**
     * The layout has no <include> tags, so there are no included bindings to map.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ImageView imageViewPanicButton;
    @NonNull
    public final ImageView imageViewProfile;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView textViewDocumentIdValue;
    @NonNull
    public final TextView textViewDriverName;
    @NonNull
    public final TextView textViewLicense;
    @NonNull
    public final TextView textViewPhoneNumber;
    @NonNull
    public final TextView textViewVehicleType;
    /**
     * Guarded by this. Any nonzero value means a rebind is pending.
     */
    private long mDirtyFlags;

    public FragmentUserServiceAtCourseBinding(@NonNull DataBindingComponent component, @NonNull View view) {
        // The 0 is the number of observable fields the binding watches. None are watched here, so
        // no observer listeners are registered.
        super(component, view, 0);
        // 8 slots cover indexes 0 to 7: the root at 0 plus the ids in sViewsWithIds. The count
        // must stay one more than the highest index, or the last views come back null.
        Object[] bindings = super.mapBindings(component, view, 8, FragmentUserServiceAtCourseBinding.sIncludes, FragmentUserServiceAtCourseBinding.sViewsWithIds);
        // All bits set, so the binding counts as pending until the first executeBindings runs.
        this.mDirtyFlags = -1;
        // Each index read below must equal the slot given to that id in the static block. A wrong
        // index yields null or a failed cast.
        this.imageViewPanicButton = (ImageView) bindings[7];
        this.imageViewProfile = (ImageView) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag that bind() matched, so the same root cannot be bound a second
        // time.
        this.mboundView0.setTag(null);
        this.textViewDocumentIdValue = (TextView) bindings[6];
        this.textViewDriverName = (TextView) bindings[2];
        this.textViewLicense = (TextView) bindings[4];
        this.textViewPhoneNumber = (TextView) bindings[3];
        this.textViewVehicleType = (TextView) bindings[5];
        // Stores this binding on the root, so DataBindingUtil.getBinding(view) can return it
        // later.
        this.setRootTag(view);
        // Replaces the -1 set above with 1. Either way hasPendingBindings stays true until
        // executeBindings clears the flags.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // One bit marks "everything dirty"; the layout has no separate fields to track.
            this.mDirtyFlags = ((long)1);
        }

        // Called outside the lock. It only schedules executeBindings, which takes the lock itself
        // when it runs.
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
        // Nothing is observed, so no field change can mark the binding dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables, so every id is accepted and ignored.
        return true;
    }



    @NonNull
    public static FragmentUserServiceAtCourseBinding bind(@NonNull View view) {
        // The default component is whatever DataBindingUtil.setDefaultComponent last set, and it
        // may be null.
        return FragmentUserServiceAtCourseBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentUserServiceAtCourseBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Only a root inflated from this layout, whose tag no binding has cleared yet, passes.
        if("layout/fragment_user_service_at_course_0".equals(view.getTag())) {
            return new FragmentUserServiceAtCourseBinding(component, view);
        }

        // Reached for a root from another layout, for a view with no tag (the message then shows
        // null), or for a root already bound, whose tag the constructor cleared.
        throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
    }

    @NonNull
    public static FragmentUserServiceAtCourseBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent. Use the parent overload when the root's layout params matter.
        return FragmentUserServiceAtCourseBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentUserServiceAtCourseBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // No parent is given, so the root is not attached and its layout params are not resolved.
        return FragmentUserServiceAtCourseBinding.bind(inflater.inflate(R.layout.fragment_user_service_at_course, null, false), component);
    }

    @NonNull
    public static FragmentUserServiceAtCourseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return FragmentUserServiceAtCourseBinding.inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentUserServiceAtCourseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable DataBindingComponent component) {
        // The util finds this class through DataBinderMapperImpl by layout id.
        return (FragmentUserServiceAtCourseBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_user_service_at_course, parent, attachToParent, component);
    }

    static  {
        // Ids map to slots 1 to 7 in layout order; slot 0 is the root, and the indexes must
        // match the constructor's reads.
        sViewsWithIds = new SparseIntArray();
        FragmentUserServiceAtCourseBinding.sViewsWithIds.put(R.id.imageView_profile, 1);
        FragmentUserServiceAtCourseBinding.sViewsWithIds.put(R.id.textView_driver_name, 2);
        FragmentUserServiceAtCourseBinding.sViewsWithIds.put(R.id.textView_phone_number, 3);
        FragmentUserServiceAtCourseBinding.sViewsWithIds.put(R.id.textView_license, 4);
        FragmentUserServiceAtCourseBinding.sViewsWithIds.put(R.id.textView_vehicle_type, 5);
        FragmentUserServiceAtCourseBinding.sViewsWithIds.put(R.id.textView_document_id_value, 6);
        FragmentUserServiceAtCourseBinding.sViewsWithIds.put(R.id.imageView_panic_button, 7);
    }
}
