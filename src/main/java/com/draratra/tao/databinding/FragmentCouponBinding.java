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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draratra.tao.R;

/**
 * Binding for R.layout.fragment_coupon: the coupon message, the code input and its send
 * button. The layout declares no variables, so the class only holds the tagged views.
 */
public class FragmentCouponBinding extends ViewDataBinding {
    /**
     * Null because the layout has no include tags to bind.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final Button buttonSendCoupon;
    @NonNull
    public final EditText editTextCoupon;
    /**
     * Private because the root has no id, so it is reached only through slot 0.
     */
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView textViewCouponMessage;
    /**
     * Read and written only inside synchronized(this); 0 means nothing is waiting to be rebound.
     */
    private long mDirtyFlags;

    public FragmentCouponBinding(@NonNull DataBindingComponent component, @NonNull View view) {
        // The 0 is the number of observed local fields, since the layout observes nothing.
        super(component, view, 0);
        // 4 slots cover indexes 0 to 3: the root at 0 plus the ids in sViewsWithIds. The count
        // must stay one more than the highest index, or the last views come back null.
        Object[] bindings = super.mapBindings(component, view, 4, FragmentCouponBinding.sIncludes, FragmentCouponBinding.sViewsWithIds);
        // All bits set, so the binding counts as pending until the first executeBindings runs.
        this.mDirtyFlags = -1;
        // If the layout holds a view of another type, these casts throw ClassCastException at bind
        // time.
        this.buttonSendCoupon = (Button) bindings[3];
        this.editTextCoupon = (EditText) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag that bind() matched, so the same root cannot be bound a second
        // time.
        this.mboundView0.setTag(null);
        this.textViewCouponMessage = (TextView) bindings[1];
        this.setRootTag(view);
        // Overwrites the -1 with 1 and schedules the first rebind; either value reads as pending.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // One bit marks "everything dirty"; the layout has no separate fields to track.
            this.mDirtyFlags = ((long)1);
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // There are no included bindings, so only this object's own flags decide.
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
        // Nothing is observed, so no change ever marks the binding dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables, so every id is accepted and ignored.
        return true;
    }



    @NonNull
    public static FragmentCouponBinding bind(@NonNull View view) {
        // The default component may be null, and it is passed on as given.
        return FragmentCouponBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentCouponBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Only a root inflated from this layout, whose tag no binding has cleared yet, passes.
        if("layout/fragment_coupon_0".equals(view.getTag())) {
            return new FragmentCouponBinding(component, view);
        }

        // The message shows the tag that was found, which is null for a root that was already
        // bound.
        throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
    }

    @NonNull
    public static FragmentCouponBinding inflate(@NonNull LayoutInflater inflater) {
        return FragmentCouponBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // No parent is given, so the root is not attached and its layout params are not resolved.
        return FragmentCouponBinding.bind(inflater.inflate(R.layout.fragment_coupon, null, false), component);
    }

    @NonNull
    public static FragmentCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Unlike the two-argument overload, this lets the parent resolve the root's layout params.
        return FragmentCouponBinding.inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable DataBindingComponent component) {
        // The util finds this class through DataBinderMapperImpl by layout id.
        return (FragmentCouponBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_coupon, parent, attachToParent, component);
    }

    static  {
        // Ids map to slots 1 to 3 in layout order; slot 0 is the root, and the indexes must
        // match the constructor's reads.
        sViewsWithIds = new SparseIntArray();
        FragmentCouponBinding.sViewsWithIds.put(R.id.textView_coupon_message, 1);
        FragmentCouponBinding.sViewsWithIds.put(R.id.editText_coupon, 2);
        FragmentCouponBinding.sViewsWithIds.put(R.id.button_send_coupon, 3);
    }
}
