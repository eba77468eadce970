/*
 * Exposes the views of the fragment_splash layout as typed fields: an icon image and three text
 * views for welcome text, app name and version. The static id table puts those views in slots 1 to
 * 4, and the constructor casts the five-slot array that mapBindings fills. bind checks the root
 * tag before constructing. The inflate methods either go through DataBindingUtil or inflate
 * detached and call bind. The dirty flag shared under the object's lock marks a pending rebind,
 * which here only clears the flag.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.draratra.tao.R;

public class FragmentSplashBinding extends ViewDataBinding {

    /**
     * No included layouts, so mapBindings resolves nothing nested.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * View id to slot index; the constructor's array indexes depend on these numbers.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ImageView imageViewIconMark;
    /**
     * The layout root, always read from slot 0 of the mapped array.
     */
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final TextView textViewAppVersion;
    @NonNull
    public final TextView textViewWelcome;
    @NonNull
    public final TextView textViewWelcomeAppName;
    /**
     * -1 keeps every bit set so the binding reports pending work until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;

        sViewsWithIds = new SparseIntArray();

        sViewsWithIds.put(R.id.imageViewIconMark, 1);
        // Example: textView_welcome is slot 2, so bindings[2] becomes textViewWelcome.
        sViewsWithIds.put(R.id.textView_welcome, 2);
        sViewsWithIds.put(R.id.textView_welcome_app_name, 3);
        sViewsWithIds.put(R.id.textView_app_version, 4);
    }

    public FragmentSplashBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);

        // Five slots cover the root at 0 and the four mapped views at 1 to 4; a missing id would
        // leave its slot null.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.imageViewIconMark = ((ImageView) bindings[1]);
        this.mboundView0 = ((RelativeLayout) bindings[0]);
        // Removes the layout marker tag so the root carries only the binding set by setRootTag.
        this.mboundView0.setTag(null);
        this.textViewAppVersion = ((TextView) bindings[4]);
        this.textViewWelcome = ((TextView) bindings[2]);
        this.textViewWelcomeAppName = ((TextView) bindings[3]);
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
    public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentSplashBinding>inflate(inflater, R.layout.fragment_splash, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Detached inflation followed by bind, so the root tag check runs here too.
        return bind(inflater.inflate(R.layout.fragment_splash, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentSplashBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentSplashBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Requires the exact tag for this layout; otherwise RuntimeException with the tag that was
        // found.
        if (!"layout/fragment_splash_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentSplashBinding(bindingComponent, view);
    }
}
