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
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.draratra.tao.R;

/**
 * Binding for R.layout.fragment_credit_card_info. It holds the card and document values, the
 * add and remove pairs the fragment toggles, and the progress bar; no variables or expressions.
 */
public class FragmentCreditCardInfoBinding extends ViewDataBinding {
    /**
     * Null because the layout has no include tags to bind.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final Button btnAddCreditCard;
    @NonNull
    public final Button btnBackToProfile;
    @NonNull
    public final Button btnRemoveCreditCard;
    /**
     * Private because the root has no id, so only slot 0 reaches it.
     */
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView textViewTcAdding;
    @NonNull
    public final TextView textViewTcRemoving;
    @NonNull
    public final TextView userCardNumberValue;
    @NonNull
    public final TextView userDocumentValue;
    /**
     * Guarded by synchronized(this); 0 means nothing is waiting to be rebound.
     */
    private long mDirtyFlags;

    public FragmentCreditCardInfoBinding(@NonNull DataBindingComponent component, @NonNull View view) {
        // The 0 means no observed fields, since the buttons and texts are never bound to
        // expressions.
        super(component, view, 0);
        // 9 slots cover indexes 0 to 8: the root at 0 plus the ids in sViewsWithIds. The count
        // must stay one more than the highest index, or the last views come back null.
        Object[] bindings = super.mapBindings(component, view, 9, FragmentCreditCardInfoBinding.sIncludes, FragmentCreditCardInfoBinding.sViewsWithIds);
        // All bits set, so the binding counts as pending until the first executeBindings runs.
        this.mDirtyFlags = -1;
        // Reads go by name, not slot order: back-to-profile sits in slot 7 and the progress bar in
        // slot 8, the highest index.
        this.btnAddCreditCard = (Button) bindings[4];
        this.btnBackToProfile = (Button) bindings[7];
        this.btnRemoveCreditCard = (Button) bindings[6];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the layout tag that bind() matched, so the same root cannot be bound a second
        // time.
        this.mboundView0.setTag(null);
        // If the view under that id has a different type, the cast throws ClassCastException when
        // binding.
        this.progressBar = (ProgressBar) bindings[8];
        this.textViewTcAdding = (TextView) bindings[3];
        this.textViewTcRemoving = (TextView) bindings[5];
        this.userCardNumberValue = (TextView) bindings[1];
        this.userDocumentValue = (TextView) bindings[2];
        this.setRootTag(view);
        // Replaces the -1 with 1 and schedules the first rebind; both values read as pending.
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
            // There are no included bindings, so only this object's flags decide.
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
    public static FragmentCreditCardInfoBinding bind(@NonNull View view) {
        // The default component may be null, and it is passed on as given.
        return FragmentCreditCardInfoBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentCreditCardInfoBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Only a root inflated from this layout, whose tag no binding has cleared yet, passes.
        if("layout/fragment_credit_card_info_0".equals(view.getTag())) {
            return new FragmentCreditCardInfoBinding(component, view);
        }

        // The message shows the tag that was found, which is null for a root that was already
        // bound.
        throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
    }

    @NonNull
    public static FragmentCreditCardInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return FragmentCreditCardInfoBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentCreditCardInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // No parent is given, so the root is not attached and its layout params are not resolved.
        return FragmentCreditCardInfoBinding.bind(inflater.inflate(R.layout.fragment_credit_card_info, null, false), component);
    }

    @NonNull
    public static FragmentCreditCardInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Unlike the two-argument overload, this lets the parent resolve the root's layout params.
        return FragmentCreditCardInfoBinding.inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentCreditCardInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable DataBindingComponent component) {
        // The util finds this class through DataBinderMapperImpl by layout id.
        return (FragmentCreditCardInfoBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_credit_card_info, parent, attachToParent, component);
    }

    static  {
        // Ids map to slots 1 to 8 in layout order; slot 0 is the root, and the indexes must
        // match the constructor's reads.
        sViewsWithIds = new SparseIntArray();
        // Adding an id means adding a slot. That requires raising the 9 in the constructor and
        // reading the new index there.
        FragmentCreditCardInfoBinding.sViewsWithIds.put(R.id.user_card_number_value, 1);
        FragmentCreditCardInfoBinding.sViewsWithIds.put(R.id.user_document_value, 2);
        FragmentCreditCardInfoBinding.sViewsWithIds.put(R.id.textView_tc_adding, 3);
        FragmentCreditCardInfoBinding.sViewsWithIds.put(R.id.btn_add_credit_card, 4);
        FragmentCreditCardInfoBinding.sViewsWithIds.put(R.id.textView_tc_removing, 5);
        FragmentCreditCardInfoBinding.sViewsWithIds.put(R.id.btn_remove_credit_card, 6);
        FragmentCreditCardInfoBinding.sViewsWithIds.put(R.id.btn_back_to_profile, 7);
        FragmentCreditCardInfoBinding.sViewsWithIds.put(R.id.progressBar, 8);
    }
}
