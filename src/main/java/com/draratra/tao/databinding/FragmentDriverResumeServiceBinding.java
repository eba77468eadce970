/*
 * Binds the driver resume-service screen layout by mapping its seven id-bearing views into public
 * fields and keeping the root RelativeLayout in a private field. The static factories either
 * inflate through DataBindingUtil or inflate the layout and pass it to bind, which rejects views
 * without the expected root tag. The constructor fills an 8-slot array with mapBindings, reads
 * each slot into its field, clears the root's marker tag and schedules a rebind. There are no
 * variables or observed fields, so the rebind cycle only sets and clears the dirty flag.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.draratra.tao.R;

public class FragmentDriverResumeServiceBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    
    static {
        // Slot numbers 1 to 7 for the named views; slot 0 belongs to the root, which has no entry
        // here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.linearLayout, 2);
        sViewsWithIds.put(R.id.logo, 3);
        sViewsWithIds.put(R.id.textView_distance_value, 4);
        sViewsWithIds.put(R.id.textView_duration_value, 5);
        sViewsWithIds.put(R.id.textView_price, 6);
        sViewsWithIds.put(R.id.button_resume_service, 7);
    }
    
    public final Button buttonResumeService;
    public final LinearLayout linearLayout;
    public final ImageView logo;
    @NonNull
    private final RelativeLayout mboundView0;
    public final TextView textViewDistanceValue;
    public final TextView textViewDurationValue;
    public final TextView textViewPrice;
    public final Toolbar toolbar;
    /**
     * Nonzero while a rebind is pending; accessed only under the lock on this.
     */
    private long mDirtyFlags;
    
    public FragmentDriverResumeServiceBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        super(bindingComponent, root, 0);
        // All bits set until invalidateAll replaces them with 1, so the binding reports pending
        // work from the moment it exists.
        this.mDirtyFlags = -1L;
        // 8 slots: the root plus seven ids. For example, R.id.textView_price maps to 6, so the
        // price TextView is read from bindings[6].
        final Object[] bindings = mapBindings(bindingComponent, root, 8, FragmentDriverResumeServiceBinding.sIncludes, FragmentDriverResumeServiceBinding.sViewsWithIds);
        // Each cast index must match the number given to that id in sViewsWithIds, or the cast
        // fails.
        this.buttonResumeService = (Button)bindings[7];
        this.linearLayout = (LinearLayout)bindings[2];
        this.logo = (ImageView)bindings[3];
        this.mboundView0 = (RelativeLayout)bindings[0];
        // Removes the layout marker from the root after mapBindings has read it.
        this.mboundView0.setTag((Object)null);
        this.textViewDistanceValue = (TextView)bindings[4];
        this.textViewDurationValue = (TextView)bindings[5];
        this.textViewPrice = (TextView)bindings[6];
        this.toolbar = (Toolbar)bindings[1];
        this.setRootTag(root);
        // Marks all flags dirty and asks for a rebind after the fields are set.
        this.invalidateAll();
    }
    
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // Called outside the lock so the rebind request does not run while this is held.
        this.requestRebind();
    }
    
    public boolean hasPendingBindings() {
        synchronized (this) {
            // False only after executeBindings has cleared the flags.
            return this.mDirtyFlags != 0L;
        }
    }
    
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Swaps the flags out under the lock; the layout has no expressions, so no view
            // changes follow.
            this.mDirtyFlags = 0L;
        }
    }
    
    public boolean setVariable(final int variable, @Nullable final Object variable2) {
        // Returns true for every id and stores nothing.
        return true;
    }
    
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // False because nothing is observed here.
        return false;
    }
    
    @NonNull
    public static FragmentDriverResumeServiceBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static FragmentDriverResumeServiceBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        // Goes through DataBindingUtil so the binding matches
        // R.layout.fragment_driver_resume_service; a null root with attachToRoot false yields a
        // detached view.
        return (FragmentDriverResumeServiceBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_driver_resume_service, root, attachToRoot, bindingComponent);
    }
    
    @NonNull
    public static FragmentDriverResumeServiceBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static FragmentDriverResumeServiceBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final DataBindingComponent bindingComponent) {
        // Passes no parent, so layout params from the XML root are dropped, and relies on bind for
        // the tag check.
        return bind(inflater.inflate(R.layout.fragment_driver_resume_service, (ViewGroup)null, false), bindingComponent);
    }
    
    @NonNull
    public static FragmentDriverResumeServiceBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static FragmentDriverResumeServiceBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // A view from another layout, or with no tag, makes this throw with the tag it found.
        if (!"layout/fragment_driver_resume_service_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentDriverResumeServiceBinding(bindingComponent, view);
    }
}
