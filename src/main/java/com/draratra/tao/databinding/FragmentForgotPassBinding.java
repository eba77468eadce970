/*
 * Binds the forgot-password screen layout, exposing its toolbar, logo, email field and two buttons
 * as public final fields and keeping the root RelativeLayout private. The inflate overloads reach
 * the constructor either through DataBindingUtil or by inflating the layout and calling bind,
 * which first checks the root's layout tag. The constructor fills a 6-slot array with mapBindings,
 * reads each slot into its field, clears the root tag and requests a rebind. There are no
 * variables or observed fields, so the dirty flag is only set and cleared.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.draratra.tao.R;

public class FragmentForgotPassBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    
    static {
        // Slots 1 to 5 for the named views; the root takes slot 0 and needs no entry.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_top, 1);
        sViewsWithIds.put(R.id.logo, 2);
        sViewsWithIds.put(R.id.et_email, 3);
        sViewsWithIds.put(R.id.btn_change_password, 4);
        sViewsWithIds.put(R.id.btn_back, 5);
    }
    
    public final Button btnBack;
    public final Button btnChangePassword;
    public final EditText etEmail;
    public final ImageView logo;
    @NonNull
    private final RelativeLayout mboundView0;
    public final Toolbar toolbarTop;
    /**
     * Nonzero while a rebind is pending; guarded by this.
     */
    private long mDirtyFlags;
    
    public FragmentForgotPassBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        super(bindingComponent, root, 0);
        // All bits set during mapping; invalidateAll then stores 1.
        this.mDirtyFlags = -1L;
        // 6 slots: the root plus five ids. For example, R.id.et_email maps to 3, so the email
        // EditText is read from bindings[3].
        final Object[] bindings = mapBindings(bindingComponent, root, 6, FragmentForgotPassBinding.sIncludes, FragmentForgotPassBinding.sViewsWithIds);
        this.btnBack = (Button)bindings[5];
        this.btnChangePassword = (Button)bindings[4];
        this.etEmail = (EditText)bindings[3];
        this.logo = (ImageView)bindings[2];
        this.mboundView0 = (RelativeLayout)bindings[0];
        // Drops the layout marker after mapBindings has used it to place the root in slot 0.
        this.mboundView0.setTag((Object)null);
        this.toolbarTop = (Toolbar)bindings[1];
        this.setRootTag(root);
        // Marks the binding dirty and requests a rebind once all fields are set.
        this.invalidateAll();
    }
    
    public void invalidateAll() {
        synchronized (this) {
            // Locked so this write and the clearing in executeBindings do not interleave.
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }
    
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True until executeBindings clears the flags.
            return this.mDirtyFlags != 0L;
        }
    }
    
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Copies and resets under lock; no expressions exist, so no view is updated.
            this.mDirtyFlags = 0L;
        }
    }
    
    public boolean setVariable(final int variable, @Nullable final Object variable2) {
        // Returns true for any id without keeping the value.
        return true;
    }
    
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // No observed fields, so there is never a change to report.
        return false;
    }
    
    @NonNull
    public static FragmentForgotPassBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static FragmentForgotPassBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        // DataBindingUtil picks the binding for R.layout.fragment_forgot_pass, which is why the
        // cast holds.
        return (FragmentForgotPassBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_forgot_pass, root, attachToRoot, bindingComponent);
    }
    
    @NonNull
    public static FragmentForgotPassBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static FragmentForgotPassBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final DataBindingComponent bindingComponent) {
        // No parent is given, so the XML root's layout params are not applied; bind still checks
        // the tag.
        return bind(inflater.inflate(R.layout.fragment_forgot_pass, (ViewGroup)null, false), bindingComponent);
    }
    
    @NonNull
    public static FragmentForgotPassBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static FragmentForgotPassBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not exactly this layout's variant-0 tag, including a null
        // tag.
        if (!"layout/fragment_forgot_pass_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentForgotPassBinding(bindingComponent, view);
    }
}
