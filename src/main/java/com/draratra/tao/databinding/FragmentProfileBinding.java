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
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.draratra.tao.R;

/**
 * Binding for R.layout.fragment_profile: the profile values, the business block, the
 * "use my credit card" toggle and the edit button. The layout has no variables or expressions.
 */
public class FragmentProfileBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final Button btEditProfile;
    @NonNull
    public final LinearLayout layoutBusinessUser;
    /**
     * The root is a ScrollView, so the cast at slot 0 needs the layout root to remain one.
     */
    @NonNull
    private final ScrollView mboundView0;
    @NonNull
    public final ToggleButton toggleButtonUseCc;
    @NonNull
    public final TextView userProfileDocumentValue;
    @NonNull
    public final TextView userProfileEmailValue;
    @NonNull
    public final TextView userProfileMobileValue;
    @NonNull
    public final TextView userProfileNameValue;
    /**
     * Guarded by the instance lock. A nonzero value means a rebind is pending.
     */
    private long mDirtyFlags;

    public FragmentProfileBinding(@NonNull DataBindingComponent component, @NonNull View view) {
        // The 0 is the number of observed local fields. None exist, so onFieldChange is never
        // asked to trigger a rebind.
        super(component, view, 0);
        // 8 slots cover indexes 0 to 7: the root at 0 plus the ids in sViewsWithIds. The count
        // must stay one more than the highest index, or the last views come back null.
        Object[] bindings = super.mapBindings(component, view, 8, FragmentProfileBinding.sIncludes, FragmentProfileBinding.sViewsWithIds);
        // All bits set, so the binding counts as pending until the first executeBindings runs.
        this.mDirtyFlags = -1;
        // Each cast must match the view class declared at that slot, or it throws
        // ClassCastException. btEditProfile is last in layout order, at slot 7.
        this.btEditProfile = (Button) bindings[7];
        this.layoutBusinessUser = (LinearLayout) bindings[5];
        this.mboundView0 = (ScrollView) bindings[0];
        // Clears the layout tag that bind() matched, so the same root cannot be bound a second
        // time.
        this.mboundView0.setTag(null);
        // Slot 6 must be a ToggleButton in the layout, not a plain Button or Switch.
        this.toggleButtonUseCc = (ToggleButton) bindings[6];
        this.userProfileDocumentValue = (TextView) bindings[4];
        this.userProfileEmailValue = (TextView) bindings[2];
        this.userProfileMobileValue = (TextView) bindings[3];
        this.userProfileNameValue = (TextView) bindings[1];
        // Stores this binding on the root, so DataBindingUtil.getBinding can return it for the
        // view.
        this.setRootTag(view);
        // Schedules the first executeBindings. The flags stay nonzero until it runs.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // One bit marks "everything dirty"; the layout has no separate fields to track.
            this.mDirtyFlags = ((long)1);
        }

        // Requested after the lock is released, so the lock is not held while scheduling.
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Without included layouts, these flags alone decide the answer.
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
        // Nothing is observed, so no change report causes a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables, so every id is accepted and ignored.
        return true;
    }



    @NonNull
    public static FragmentProfileBinding bind(@NonNull View view) {
        // The default component may be null if none was set. It is passed on as is.
        return FragmentProfileBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentProfileBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Only a root inflated from this layout, whose tag no binding has cleared yet, passes.
        if("layout/fragment_profile_0".equals(view.getTag())) {
            return new FragmentProfileBinding(component, view);
        }

        // Reached for a null tag, another layout's tag, or a root already bound. The message
        // includes the tag found.
        throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
    }

    @NonNull
    public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
        return FragmentProfileBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // No parent is given, so the root is not attached and its layout params are not resolved.
        return FragmentProfileBinding.bind(inflater.inflate(R.layout.fragment_profile, null, false), component);
    }

    @NonNull
    public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return FragmentProfileBinding.inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * When attachToParent is true, the view is added to parent, and the binding still wraps the
     * layout root.
     */
    @NonNull
    public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable DataBindingComponent component) {
        // The util finds this class through DataBinderMapperImpl by layout id.
        return (FragmentProfileBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_profile, parent, attachToParent, component);
    }

    static  {
        // Ids map to slots 1 to 7 in layout order; slot 0 is the root, and the indexes must
        // match the constructor's reads.
        sViewsWithIds = new SparseIntArray();
        // The four profile values take slots 1 to 4 in layout order, ahead of the business block
        // at 5.
        FragmentProfileBinding.sViewsWithIds.put(R.id.user_profile_name_value, 1);
        FragmentProfileBinding.sViewsWithIds.put(R.id.user_profile_email_value, 2);
        FragmentProfileBinding.sViewsWithIds.put(R.id.user_profile_mobile_value, 3);
        FragmentProfileBinding.sViewsWithIds.put(R.id.user_profile_document_value, 4);
        FragmentProfileBinding.sViewsWithIds.put(R.id.layout_business_user, 5);
        FragmentProfileBinding.sViewsWithIds.put(R.id.toggleButton_use_cc, 6);
        FragmentProfileBinding.sViewsWithIds.put(R.id.btEditProfile, 7);
    }
}
