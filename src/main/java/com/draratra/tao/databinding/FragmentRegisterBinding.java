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
import android.widget.ScrollView;
import android.widget.Spinner;

import com.draratra.tao.R;
import com.facebook.login.widget.LoginButton;
import com.twitter.sdk.android.core.identity.TwitterLoginButton;

/**
 * Binding for R.layout.fragment_register: the sign-up form, the document type spinner and the
 * Facebook and Twitter buttons. Only the tagged views are held; there are no variables.
 */
public class FragmentRegisterBinding extends ViewDataBinding {
    /**
     * There are no included layouts, so slots come only from the root and sViewsWithIds.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final Button btnBack;
    @NonNull
    public final Button btnSignUp;
    @NonNull
    public final LoginButton buttonFacebookRegistry;
    @NonNull
    public final TwitterLoginButton buttonTwitterRegistry;
    @NonNull
    public final Spinner documentsTypes;
    @NonNull
    public final EditText etConfirmPassword;
    @NonNull
    public final EditText etDocumentId;
    @NonNull
    public final EditText etEmail;
    @NonNull
    public final EditText etMovil;
    @NonNull
    public final EditText etName;
    @NonNull
    public final EditText etPassword;
    @NonNull
    private final ScrollView mboundView0;
    /**
     * Guarded by the instance lock. A nonzero value means a rebind is pending.
     */
    private long mDirtyFlags;

    public FragmentRegisterBinding(@NonNull DataBindingComponent component, @NonNull View view) {
        // The 0 is the number of observed local fields. None are registered, so onFieldChange has
        // nothing to react to.
        super(component, view, 0);
        // 12 slots cover indexes 0 to 11: the root at 0 plus the ids in sViewsWithIds. The count
        // must stay one more than the highest index, or the last views come back null.
        Object[] bindings = super.mapBindings(component, view, 12, FragmentRegisterBinding.sIncludes, FragmentRegisterBinding.sViewsWithIds);
        // All bits set, so the binding counts as pending until the first executeBindings runs.
        this.mDirtyFlags = -1;
        // btnBack is declared first among the fields, but it is last in the layout, at slot 11.
        // Fields follow name order and indexes follow layout order.
        this.btnBack = (Button) bindings[11];
        this.btnSignUp = (Button) bindings[8];
        // The Facebook SDK button; the fragment gives it its permissions and callback.
        this.buttonFacebookRegistry = (LoginButton) bindings[9];
        // This cast needs the layout to declare the Twitter SDK button class at this id.
        this.buttonTwitterRegistry = (TwitterLoginButton) bindings[10];
        // The spinner sits at slot 4, between the email and document id inputs, as in the layout.
        this.documentsTypes = (Spinner) bindings[4];
        this.etConfirmPassword = (EditText) bindings[7];
        this.etDocumentId = (EditText) bindings[5];
        this.etEmail = (EditText) bindings[3];
        this.etMovil = (EditText) bindings[2];
        this.etName = (EditText) bindings[1];
        this.etPassword = (EditText) bindings[6];
        // The root is a ScrollView, so the cast at slot 0 needs the layout root to remain one.
        this.mboundView0 = (ScrollView) bindings[0];
        // Clears the layout tag that bind() matched, so the same root cannot be bound a second
        // time.
        this.mboundView0.setTag(null);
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
        // No observables are registered, so every change report is declined.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables, so every id is accepted and ignored.
        return true;
    }



    @NonNull
    public static FragmentRegisterBinding bind(@NonNull View view) {
        // The default component may be null if none was set. It is passed on as is.
        return FragmentRegisterBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentRegisterBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Only a root inflated from this layout, whose tag no binding has cleared yet, passes.
        if("layout/fragment_register_0".equals(view.getTag())) {
            return new FragmentRegisterBinding(component, view);
        }

        // Reached for a null tag, another layout's tag, or a root that was already bound. The
        // message shows the tag found.
        throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
    }

    @NonNull
    public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater) {
        return FragmentRegisterBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // No parent is given, so the root is not attached and its layout params are not resolved.
        return FragmentRegisterBinding.bind(inflater.inflate(R.layout.fragment_register, null, false), component);
    }

    @NonNull
    public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return FragmentRegisterBinding.inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * When attachToParent is true, the layout is added to parent, and the binding still wraps the
     * layout root.
     */
    @NonNull
    public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable DataBindingComponent component) {
        // The util finds this class through DataBinderMapperImpl by layout id.
        return (FragmentRegisterBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_register, parent, attachToParent, component);
    }

    static  {
        // Ids map to slots 1 to 11 in layout order; slot 0 is the root, and the indexes must
        // match the constructor's reads.
        sViewsWithIds = new SparseIntArray();
        FragmentRegisterBinding.sViewsWithIds.put(R.id.et_name, 1);
        FragmentRegisterBinding.sViewsWithIds.put(R.id.et_movil, 2);
        FragmentRegisterBinding.sViewsWithIds.put(R.id.et_email, 3);
        FragmentRegisterBinding.sViewsWithIds.put(R.id.documents_types, 4);
        FragmentRegisterBinding.sViewsWithIds.put(R.id.et_document_id, 5);
        FragmentRegisterBinding.sViewsWithIds.put(R.id.et_password, 6);
        FragmentRegisterBinding.sViewsWithIds.put(R.id.et_confirm_password, 7);
        FragmentRegisterBinding.sViewsWithIds.put(R.id.btn_sign_up, 8);
        // The two SDK login buttons take slots 9 and 10. Their classes must match the
        // constructor's casts.
        FragmentRegisterBinding.sViewsWithIds.put(R.id.button_facebook_registry, 9);
        FragmentRegisterBinding.sViewsWithIds.put(R.id.button_twitter_registry, 10);
        FragmentRegisterBinding.sViewsWithIds.put(R.id.btn_back, 11);
    }
}
