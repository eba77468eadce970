/*
 * Exposes the views of the fragment_register_credit_card layout as typed public fields: toolbar,
 * personal-data inputs, spinners, card inputs, buttons and progress bar. A static table maps each
 * view id to a slot number. The constructor lets mapBindings walk the inflated tree once, fill a
 * 25-slot array and cast each slot into its field. The inflate factories either hand the layout to
 * DataBindingUtil or inflate it detached and pass it to bind, which checks the root tag before
 * building the binding. invalidateAll, hasPendingBindings and executeBindings share one dirty-flag
 * word under the object's lock; with no variables to apply, a rebind only clears that word.
 */
package com.draratra.tao.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.draratra.tao.R;

public class FragmentRegisterCreditCardBinding extends ViewDataBinding {

    /**
     * Null because the layout includes no other layouts, so mapBindings has nothing nested to
     * resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view id to its slot in the array filled by mapBindings; the slot numbers must match
     * the indexes the constructor reads.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * The layout root, taken from slot 0, which mapBindings reserves for the view passed in as
     * root.
     */
    @NonNull
    public final ScrollView ScrollViewRegister;
    @NonNull
    public final Button buttonCancelRegistration;
    @NonNull
    public final Button buttonCreateCard;
    @NonNull
    public final LinearLayout creditCard2Content;
    @NonNull
    public final EditText etAddress;
    @NonNull
    public final EditText etCardExpirationDate;
    @NonNull
    public final EditText etCardName;
    @NonNull
    public final EditText etCardNumber;
    @NonNull
    public final EditText etCvcNumber;
    @NonNull
    public final EditText etDocumentId;
    @NonNull
    public final EditText etEmail;
    @NonNull
    public final EditText etMovil;
    @NonNull
    public final EditText etPhone;
    @NonNull
    public final LinearLayout fieldsContent;
    @NonNull
    public final Button frameBtnTitle;
    @NonNull
    public final Button frameCreditcCardBtnTitle;
    @NonNull
    public final LinearLayout linearLayoutCreditCard;
    @NonNull
    public final LinearLayout linearLayoutPersonalInfo;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final Spinner spCitiesList;
    @NonNull
    public final Spinner spCountryList;
    @NonNull
    public final Spinner spDocumentsTypes;
    @NonNull
    public final Button titleMenuIcon;
    @NonNull
    public final TextView toolbarTitle;
    @NonNull
    public final Toolbar toolbarTop;
    /**
     * Starts as -1 (all bits set) so the binding counts as pending before the constructor's
     * invalidateAll narrows it to 0x1.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;

        sViewsWithIds = new SparseIntArray();

        // Example: the view with id toolbar_top lands in slot 1, and the constructor casts
        // bindings[1] to Toolbar for toolbarTop.
        sViewsWithIds.put(R.id.toolbar_top, 1);
        sViewsWithIds.put(R.id.title_menu_icon, 2);
        sViewsWithIds.put(R.id.toolbar_title, 3);
        sViewsWithIds.put(R.id.linearLayoutPersonalInfo, 4);
        sViewsWithIds.put(R.id.frame_btn_title, 5);
        sViewsWithIds.put(R.id.fields_content, 6);
        sViewsWithIds.put(R.id.sp_documents_types, 7);
        sViewsWithIds.put(R.id.et_document_id, 8);
        sViewsWithIds.put(R.id.et_address, 9);
        sViewsWithIds.put(R.id.et_phone, 10);
        sViewsWithIds.put(R.id.et_movil, 11);
        sViewsWithIds.put(R.id.et_email, 12);
        sViewsWithIds.put(R.id.sp_country_list, 13);
        sViewsWithIds.put(R.id.sp_cities_list, 14);
        sViewsWithIds.put(R.id.linearLayoutCreditCard, 15);
        sViewsWithIds.put(R.id.frame_creditc_card_btn_title, 16);
        sViewsWithIds.put(R.id.creditCard2_content, 17);
        sViewsWithIds.put(R.id.et_card_number, 18);
        sViewsWithIds.put(R.id.et_cvc_number, 19);
        sViewsWithIds.put(R.id.et_card_name, 20);
        sViewsWithIds.put(R.id.et_card_expiration_date, 21);
        sViewsWithIds.put(R.id.buttonCreateCard, 22);
        sViewsWithIds.put(R.id.buttonCancelRegistration, 23);
        sViewsWithIds.put(R.id.progressBar, 24);
    }

    /**
     * A view whose class differs from the cast for its slot throws ClassCastException here, so
     * layout and field types must change together.
     */
    public FragmentRegisterCreditCardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);

        // 25 is the highest slot, 24 for progressBar, plus one for the root in slot 0.
        final Object[] bindings = mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds);
        this.ScrollViewRegister = ((ScrollView) bindings[0]);
        // Clears the layout tag that bind checked, so the root no longer looks like an unbound
        // layout.
        this.ScrollViewRegister.setTag(null);
        this.buttonCancelRegistration = ((Button) bindings[23]);
        this.buttonCreateCard = ((Button) bindings[22]);
        this.creditCard2Content = ((LinearLayout) bindings[17]);
        this.etAddress = ((EditText) bindings[9]);
        this.etCardExpirationDate = ((EditText) bindings[21]);
        this.etCardName = ((EditText) bindings[20]);
        this.etCardNumber = ((EditText) bindings[18]);
        this.etCvcNumber = ((EditText) bindings[19]);
        this.etDocumentId = ((EditText) bindings[8]);
        this.etEmail = ((EditText) bindings[12]);
        this.etMovil = ((EditText) bindings[11]);
        this.etPhone = ((EditText) bindings[10]);
        this.fieldsContent = ((LinearLayout) bindings[6]);
        this.frameBtnTitle = ((Button) bindings[5]);
        this.frameCreditcCardBtnTitle = ((Button) bindings[16]);
        this.linearLayoutCreditCard = ((LinearLayout) bindings[15]);
        this.linearLayoutPersonalInfo = ((LinearLayout) bindings[4]);
        this.progressBar = ((ProgressBar) bindings[24]);
        this.spCitiesList = ((Spinner) bindings[14]);
        this.spCountryList = ((Spinner) bindings[13]);
        this.spDocumentsTypes = ((Spinner) bindings[7]);
        this.titleMenuIcon = ((Button) bindings[2]);
        this.toolbarTitle = ((TextView) bindings[3]);
        this.toolbarTop = ((Toolbar) bindings[1]);
        // Registers this binding on the root view after every field is set.
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentRegisterCreditCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentRegisterCreditCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentRegisterCreditCardBinding>inflate(inflater, R.layout.fragment_register_credit_card, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentRegisterCreditCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentRegisterCreditCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_register_credit_card, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentRegisterCreditCardBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentRegisterCreditCardBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/fragment_register_credit_card_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentRegisterCreditCardBinding(bindingComponent, view);
    }
}
