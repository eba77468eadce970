/*
 * Exposes the views of the fragment_login layout as typed fields: the logo, the email and password
 * inputs, the plain buttons, the Facebook and Twitter login buttons and a progress bar. The static
 * bind and inflate methods funnel into the constructor, which fills an eleven-slot array through
 * the base class's mapBindings and casts each slot into its field. Slot numbers come from the
 * static id table, with slot 0 reserved for the RelativeLayout root. No variables are bound, so a
 * rebind only resets the dirty flag.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.facebook.login.widget.LoginButton;
import com.draratra.tao.R;
import com.twitter.sdk.android.core.identity.TwitterLoginButton;

public class FragmentLoginBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ten ids are registered below with slots 1 to 10. Together with the root at slot 0, that
     * gives the 11 slots requested in the constructor.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final LoginButton buttonFacebookLogin;
    @NonNull
    public final Button buttonForgotPassword;
    @NonNull
    public final Button buttonLogin;
    @NonNull
    public final Button buttonSignUp;
    @NonNull
    public final TwitterLoginButton buttonTwitterLogin;
    @NonNull
    public final EditText editTextEmail;
    @NonNull
    public final EditText editTextPassword;
    @NonNull
    public final ImageView imageViewLogo;
    @NonNull
    public final LinearLayout linearLayoutLogin;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final ProgressBar progressBar;
    /**
     * Pending-rebind marker; any non-zero value means executeBindings is still due. Every access
     * is under this object's lock.
     */
    private long mDirtyFlags;

    public FragmentLoginBinding(@NonNull DataBindingComponent component, @NonNull View view) {
        super(component, view, 0);
        // Each slot holds the view whose id the table maps there. For example,
        // R.id.button_facebook_login maps to 8, so bindings[8] becomes the Facebook LoginButton.
        // The casts below fail with a ClassCastException if the layout holds a different widget
        // type under that id.
        Object[] bindings   = super.mapBindings(component, view, 11, FragmentLoginBinding.sIncludes, FragmentLoginBinding.sViewsWithIds);
        this.mDirtyFlags = -1;
        this.buttonFacebookLogin = (LoginButton) bindings[8];
        this.buttonForgotPassword = (Button) bindings[7];
        this.buttonLogin = (Button) bindings[5];
        this.buttonSignUp = (Button) bindings[6];
        this.buttonTwitterLogin = (TwitterLoginButton) bindings[9];
        this.editTextEmail = (EditText) bindings[3];
        this.editTextPassword = (EditText) bindings[4];
        this.imageViewLogo = (ImageView) bindings[1];
        this.linearLayoutLogin = (LinearLayout) bindings[2];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Removes, from the root, the marker string that bind compared before constructing this
        // object.
        this.mboundView0.setTag(null);
        this.progressBar = (ProgressBar) bindings[10];
        // Attaches this binding to the root view so the root can later lead back to it.
        this.setRootTag(view);
        // Sets the dirty flag and schedules the initial executeBindings.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = ((long)1);
        }

        // Called outside the synchronized block; it only schedules a rebind.
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True for any non-zero flag, whether the constructor's -1 or the 1 set by
            // invalidateAll.
            if(this.mDirtyFlags != 0) {
                return true;
            }

            return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is copied into the views; the only effect is that hasPendingBindings returns
            // false afterwards.
            this.mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed objects, so this always reports that no rebind is needed.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id and keeps no reference to the value.
        return true;
    }



    @NonNull
    public static FragmentLoginBinding bind(@NonNull View view) {
        return FragmentLoginBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentLoginBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // The tag must equal this layout's marker exactly. A null or different tag, such as a view
        // inflated from another layout, makes bind throw instead of building a binding with wrong
        // casts.
        if("layout/fragment_login_0".equals(view.getTag())) {
            return new FragmentLoginBinding(component, view);
        }

        throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
    }

    @NonNull
    public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return FragmentLoginBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // The view is inflated unattached and without a parent, then checked by bind like any
        // other root.
        return FragmentLoginBinding.bind(inflater.inflate(R.layout.fragment_login, null, false), component);
    }

    @NonNull
    public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return FragmentLoginBinding.inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable DataBindingComponent component) {
        // Lets DataBindingUtil inflate the layout and pick the binding class for
        // R.layout.fragment_login. The cast assumes that class is this one.
        return (FragmentLoginBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_login, parent, attachToParent, component);
    }

    static  {
        // The slot numbers here must match the indices cast in the constructor; changing one
        // without the other pairs a field with the wrong view.
        sViewsWithIds = new SparseIntArray();
        FragmentLoginBinding.sViewsWithIds.put(R.id.imageView_logo, 1);
        FragmentLoginBinding.sViewsWithIds.put(R.id.linearLayoutLogin, 2);
        FragmentLoginBinding.sViewsWithIds.put(R.id.editText_email, 3);
        FragmentLoginBinding.sViewsWithIds.put(R.id.editText_password, 4);
        FragmentLoginBinding.sViewsWithIds.put(R.id.button_login, 5);
        FragmentLoginBinding.sViewsWithIds.put(R.id.button_sign_up, 6);
        FragmentLoginBinding.sViewsWithIds.put(R.id.button_forgot_password, 7);
        FragmentLoginBinding.sViewsWithIds.put(R.id.button_facebook_login, 8);
        FragmentLoginBinding.sViewsWithIds.put(R.id.button_twitter_login, 9);
        FragmentLoginBinding.sViewsWithIds.put(R.id.progressBar, 10);
    }
}
