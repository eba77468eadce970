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
import android.widget.RatingBar;
import android.widget.ScrollView;

import com.draratra.tao.R;

/**
 * Binding for R.layout.fragment_rating_service: three rating bars and the send button, with no
 * layout variables.
 */
public class FragmentRatingServiceBinding extends ViewDataBinding {
    /**
     * There are no included layouts, so every slot comes from the root or from sViewsWithIds.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final Button buttonRateService;
    @NonNull
    private final ScrollView mboundView0;
    @NonNull
    public final RatingBar ratingBarDriver;
    @NonNull
    public final RatingBar ratingBarService;
    @NonNull
    public final RatingBar ratingBarVehicle;
    /**
     * Guarded by the instance lock. Zero means no rebind is pending.
     */
    private long mDirtyFlags;

    public FragmentRatingServiceBinding(@NonNull DataBindingComponent component, @NonNull View view) {
        // The 0 is the number of observed local fields. None are registered, so no field change
        // can trigger a rebind.
        super(component, view, 0);
        // 5 slots cover indexes 0 to 4: the root at 0 plus the ids in sViewsWithIds. The count
        // must stay one more than the highest index, or the last views come back null.
        Object[] bindings = super.mapBindings(component, view, 5, FragmentRatingServiceBinding.sIncludes, FragmentRatingServiceBinding.sViewsWithIds);
        // All bits set, so the binding counts as pending until the first executeBindings runs.
        this.mDirtyFlags = -1;
        // The send button is last in layout order, at slot 4. A wrong view class here throws
        // ClassCastException.
        this.buttonRateService = (Button) bindings[4];
        this.mboundView0 = (ScrollView) bindings[0];
        // Clears the layout tag that bind() matched, so the same root cannot be bound a second
        // time.
        this.mboundView0.setTag(null);
        // The slot order differs from the field order: vehicle is 1, driver is 2, service is 3.
        this.ratingBarDriver = (RatingBar) bindings[2];
        this.ratingBarService = (RatingBar) bindings[3];
        this.ratingBarVehicle = (RatingBar) bindings[1];
        // Stores this binding on the root, so DataBindingUtil.getBinding can find it from the
        // view.
        this.setRootTag(view);
        // Schedules the first executeBindings. hasPendingBindings returns true until it runs.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // One bit marks "everything dirty"; the layout has no separate fields to track.
            this.mDirtyFlags = ((long)1);
        }

        // Called after the lock is released, so the lock is not held while scheduling.
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // There are no child bindings, so only these flags decide the answer.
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
        // Nothing is observed, so every change report is declined.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables, so every id is accepted and ignored.
        return true;
    }



    @NonNull
    public static FragmentRatingServiceBinding bind(@NonNull View view) {
        // The default component may be null when none was set.
        return FragmentRatingServiceBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentRatingServiceBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Only a root inflated from this layout, whose tag no binding has cleared yet, passes.
        if("layout/fragment_rating_service_0".equals(view.getTag())) {
            return new FragmentRatingServiceBinding(component, view);
        }

        // Thrown for a null tag, another layout's tag, or a root already bound. The message shows
        // the tag found.
        throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
    }

    @NonNull
    public static FragmentRatingServiceBinding inflate(@NonNull LayoutInflater inflater) {
        return FragmentRatingServiceBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentRatingServiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // No parent is given, so the root is not attached and its layout params are not resolved.
        return FragmentRatingServiceBinding.bind(inflater.inflate(R.layout.fragment_rating_service, null, false), component);
    }

    @NonNull
    public static FragmentRatingServiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return FragmentRatingServiceBinding.inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToParent true, the binding still wraps the layout root rather than parent.
     */
    @NonNull
    public static FragmentRatingServiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable DataBindingComponent component) {
        // The util finds this class through DataBinderMapperImpl by layout id.
        return (FragmentRatingServiceBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_rating_service, parent, attachToParent, component);
    }

    static  {
        // Ids map to slots 1 to 4 in layout order; slot 0 is the root, and the indexes must
        // match the constructor's reads.
        sViewsWithIds = new SparseIntArray();
        // mapBindings looks up each id it meets in the view tree in this map, by R.id value.
        FragmentRatingServiceBinding.sViewsWithIds.put(R.id.ratingBar_vehicle, 1);
        FragmentRatingServiceBinding.sViewsWithIds.put(R.id.ratingBar_driver, 2);
        FragmentRatingServiceBinding.sViewsWithIds.put(R.id.ratingBar_service, 3);
        FragmentRatingServiceBinding.sViewsWithIds.put(R.id.button_rate_service, 4);
    }
}
