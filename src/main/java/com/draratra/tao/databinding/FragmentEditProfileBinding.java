/*
 * Binds the edit-profile screen layout, which holds profile fields, a document-type spinner, a
 * credit-card section and a progress bar, by mapping 23 id-bearing views plus the root ScrollView
 * into public final fields. Callers obtain it from the inflate overloads, which either go through
 * DataBindingUtil or inflate the layout and call bind, and bind accepts only a root carrying this
 * layout's tag. The constructor fills a 24-slot array with mapBindings guided by the static id
 * table, casts each slot to its widget type, clears the root tag and requests a rebind. No
 * variables or observed fields exist, so the dirty flag is only set and cleared.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.draratra.tao.R;

public class FragmentEditProfileBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    
    static {
        // Assigns slots 1 to 23 in layout order; the root ScrollView has no entry because it
        // always takes slot 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_top, 1);
        sViewsWithIds.put(R.id.title_menu_icon, 2);
        sViewsWithIds.put(R.id.toolbar_title, 3);
        sViewsWithIds.put(R.id.linearLayoutUpdate, 4);
        sViewsWithIds.put(R.id.grid_fragment_update, 5);
        sViewsWithIds.put(R.id.frame_btn_title, 6);
        sViewsWithIds.put(R.id.fields_content, 7);
        sViewsWithIds.put(R.id.imageView, 8);
        sViewsWithIds.put(R.id.et_name, 9);
        sViewsWithIds.put(R.id.et_movil, 10);
        sViewsWithIds.put(R.id.et_email, 11);
        sViewsWithIds.put(R.id.documents_types, 12);
        sViewsWithIds.put(R.id.et_document_id, 13);
        sViewsWithIds.put(R.id.et_password, 14);
        sViewsWithIds.put(R.id.et_confirm_password, 15);
        sViewsWithIds.put(R.id.btn_sign_up, 16);
        sViewsWithIds.put(R.id.btn_back, 17);
        sViewsWithIds.put(R.id.linearLayoutCreditCard, 18);
        sViewsWithIds.put(R.id.grid_fragment_credit_card, 19);
        sViewsWithIds.put(R.id.frame_creditc_card_btn_title, 20);
        sViewsWithIds.put(R.id.textView, 21);
        sViewsWithIds.put(R.id.frame_creditc_card_btn_settings, 22);
        sViewsWithIds.put(R.id.progressBar, 23);
    }
    
    public final Button btnBack;
    public final Button btnSignUp;
    public final Spinner documentsTypes;
    public final EditText etConfirmPassword;
    public final EditText etDocumentId;
    public final EditText etEmail;
    public final EditText etMovil;
    public final EditText etName;
    public final EditText etPassword;
    public final LinearLayout fieldsContent;
    public final Button frameBtnTitle;
    public final Button frameCreditcCardBtnSettings;
    public final Button frameCreditcCardBtnTitle;
    public final FrameLayout gridFragmentCreditCard;
    public final FrameLayout gridFragmentUpdate;
    public final ImageView imageView;
    public final LinearLayout linearLayoutCreditCard;
    public final LinearLayout linearLayoutUpdate;
    public final ProgressBar progressBar;
    /**
     * Root view of the layout, stored from slot 0 rather than through an id in sViewsWithIds.
     */
    public final ScrollView ScrollViewRegister;
    public final TextView textView;
    public final Button titleMenuIcon;
    public final TextView toolbarTitle;
    public final Toolbar toolbarTop;
    /**
     * Marks a rebind as pending; only read or written while holding this.
     */
    private long mDirtyFlags;
    
    public FragmentEditProfileBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // Passes 0 observed fields to the base class, consistent with onFieldChange never
        // reporting a change.
        super(bindingComponent, root, 0);
        // Every bit set while mapping runs; invalidateAll then stores 1, so pending work is
        // reported until executeBindings.
        this.mDirtyFlags = -1L;
        // 24 slots are the root plus 23 ids, so the highest index is 23. For example,
        // R.id.progressBar maps to 23 and is read from bindings[23] into progressBar.
        final Object[] bindings = mapBindings(bindingComponent, root, 24, FragmentEditProfileBinding.sIncludes, FragmentEditProfileBinding.sViewsWithIds);
        // Slot 0 always holds the root; its tag is cleared on the next line once mapBindings has
        // used it.
        this.ScrollViewRegister = (ScrollView)bindings[0];
        this.ScrollViewRegister.setTag((Object)null);
        // Fields are assigned in name order, not slot order; each index comes from the table, e.g.
        // btn_back is 17 and btn_sign_up is 16.
        this.btnBack = (Button)bindings[17];
        this.btnSignUp = (Button)bindings[16];
        // Cast to Spinner because documents_types is a spinner in the layout; a different widget
        // type at slot 12 would throw here.
        this.documentsTypes = (Spinner)bindings[12];
        this.etConfirmPassword = (EditText)bindings[15];
        this.etDocumentId = (EditText)bindings[13];
        this.etEmail = (EditText)bindings[11];
        this.etMovil = (EditText)bindings[10];
        this.etName = (EditText)bindings[9];
        this.etPassword = (EditText)bindings[14];
        this.fieldsContent = (LinearLayout)bindings[7];
        this.frameBtnTitle = (Button)bindings[6];
        this.frameCreditcCardBtnSettings = (Button)bindings[22];
        this.frameCreditcCardBtnTitle = (Button)bindings[20];
        this.gridFragmentCreditCard = (FrameLayout)bindings[19];
        this.gridFragmentUpdate = (FrameLayout)bindings[5];
        this.imageView = (ImageView)bindings[8];
        this.linearLayoutCreditCard = (LinearLayout)bindings[18];
        this.linearLayoutUpdate = (LinearLayout)bindings[4];
        // Last slot of the array; adding an id to the table also requires raising the 24 in
        // mapBindings.
        this.progressBar = (ProgressBar)bindings[23];
        this.textView = (TextView)bindings[21];
        this.titleMenuIcon = (Button)bindings[2];
        this.toolbarTitle = (TextView)bindings[3];
        this.toolbarTop = (Toolbar)bindings[1];
        this.setRootTag(root);
        // Comes after every assignment so any rebind sees fully set fields.
        this.invalidateAll();
    }
    
    public void invalidateAll() {
        // Locked so the flag write cannot race with executeBindings clearing it.
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // Outside the lock, so the rebind request does not run while this is held.
        this.requestRebind();
    }
    
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending until executeBindings runs after construction or after invalidateAll.
            return this.mDirtyFlags != 0L;
        }
    }
    
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            // Copies then zeroes the flags in one locked step; with no expressions, the copied
            // value goes unused for view updates.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }
    
    public boolean setVariable(final int variable, @Nullable final Object variable2) {
        // Returns true for any variable id and stores nothing.
        return true;
    }
    
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Nothing was registered for observation, so there is never a change to handle.
        return false;
    }
    
    @NonNull
    public static FragmentEditProfileBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static FragmentEditProfileBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        // The cast holds because DataBindingUtil builds the binding class registered for
        // R.layout.fragment_edit_profile.
        return (FragmentEditProfileBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_edit_profile, root, attachToRoot, bindingComponent);
    }
    
    @NonNull
    public static FragmentEditProfileBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static FragmentEditProfileBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final DataBindingComponent bindingComponent) {
        // Inflated with no parent and not attached, so XML root layout params are lost; bind then
        // checks the tag.
        return bind(inflater.inflate(R.layout.fragment_edit_profile, (ViewGroup)null, false), bindingComponent);
    }
    
    @NonNull
    public static FragmentEditProfileBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static FragmentEditProfileBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // Only the exact tag for variant 0 of this layout passes; otherwise the exception reports
        // the tag found, possibly null.
        if (!"layout/fragment_edit_profile_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentEditProfileBinding(bindingComponent, view);
    }
}
