/*
 * Wraps the driver get-service screen layout in a binding that looks up each of its id-bearing
 * views once and exposes them as final fields, with no bound variables or observed data. Callers
 * use the inflate or bind factories: one inflate path goes through DataBindingUtil, the others
 * inflate the layout directly and pass the view to bind, which checks the root tag before
 * constructing. The constructor walks the view tree with mapBindings, using the static id-to-slot
 * table to decide where each view lands, then clears the root tag and requests a rebind. The
 * dirty-flag methods follow the library's rebind cycle, but executeBindings only resets the flag.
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
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.draratra.tao.R;

public class FragmentDriverGetServiceBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    
    static {
        // Maps each view id to its slot in the bindings array; slot 0 is kept for the root, so the
        // ten ids take slots 1 to 10 and the array needs 11 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_top, 1);
        sViewsWithIds.put(R.id.title_menu_icon, 2);
        sViewsWithIds.put(R.id.toolbar_title, 3);
        sViewsWithIds.put(R.id.linearLayout, 4);
        sViewsWithIds.put(R.id.imageView_logo, 5);
        sViewsWithIds.put(R.id.button_refresh, 6);
        sViewsWithIds.put(R.id.button_available, 7);
        sViewsWithIds.put(R.id.button_disabled, 8);
        sViewsWithIds.put(R.id.textView_driver_state_description, 9);
        sViewsWithIds.put(R.id.progressBar_waiting_service, 10);
    }
    
    public final Button buttonAvailable;
    public final Button buttonDisabled;
    public final Button buttonRefresh;
    public final ImageView imageViewLogo;
    public final RelativeLayout layoutDriverGetService;
    public final LinearLayout linearLayout;
    public final ProgressBar progressBarWaitingService;
    public final TextView textViewDriverStateDescription;
    public final Button titleMenuIcon;
    public final TextView toolbarTitle;
    public final Toolbar toolbarTop;
    /**
     * Pending-rebind marker, read and written only while holding this; nonzero means a rebind is
     * pending, and executeBindings sets it back to zero.
     */
    private long mDirtyFlags;
    
    public FragmentDriverGetServiceBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // The 0 tells the base class that no fields are observed, which matches onFieldChange
        // always returning false.
        super(bindingComponent, root, 0);
        // Starts with every bit set while the views are mapped; invalidateAll at the end replaces
        // it with 1, so hasPendingBindings is true until the first executeBindings.
        this.mDirtyFlags = -1L;
        // 11 is the slot count: the root plus ten mapped ids. For example, R.id.button_available
        // maps to 7 in the table, so that button is read from bindings[7] into buttonAvailable.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, FragmentDriverGetServiceBinding.sIncludes, FragmentDriverGetServiceBinding.sViewsWithIds);
        this.buttonAvailable = (Button)bindings[7];
        this.buttonDisabled = (Button)bindings[8];
        this.buttonRefresh = (Button)bindings[6];
        this.imageViewLogo = (ImageView)bindings[5];
        // The root RelativeLayout always sits in slot 0; it is found through its layout tag, not
        // through sViewsWithIds.
        this.layoutDriverGetService = (RelativeLayout)bindings[0];
        // Clears the layout marker tag only after mapBindings has used it to place the root in
        // slot 0.
        this.layoutDriverGetService.setTag((Object)null);
        this.linearLayout = (LinearLayout)bindings[4];
        this.progressBarWaitingService = (ProgressBar)bindings[10];
        this.textViewDriverStateDescription = (TextView)bindings[9];
        this.titleMenuIcon = (Button)bindings[2];
        this.toolbarTitle = (TextView)bindings[3];
        this.toolbarTop = (Toolbar)bindings[1];
        // Associates this binding with the root view so the library can find the binding from that
        // view.
        this.setRootTag(root);
        // Comes last so the rebind request is made only after every field has been assigned.
        this.invalidateAll();
    }
    
    public void invalidateAll() {
        synchronized (this) {
            // Held under the lock so the write cannot interleave with executeBindings copying and
            // clearing the flag.
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }
    
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until executeBindings runs; with no variables, nothing sets
            // the flag again except another invalidateAll.
            return this.mDirtyFlags != 0L;
        }
    }
    
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            // Takes the flags and resets them in one locked step; with no expressions in the
            // layout, the copied value drives no view update.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }
    
    public boolean setVariable(final int variable, @Nullable final Object variable2) {
        // Accepts any variable id and value and returns true without storing anything.
        return true;
    }
    
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // No fields were registered for observation, so there is never a change to react to.
        return false;
    }
    
    @NonNull
    public static FragmentDriverGetServiceBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static FragmentDriverGetServiceBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        // The layout resource decides which binding DataBindingUtil builds, so the cast holds only
        // while R.layout.fragment_driver_get_service maps to this class; attachToRoot true adds
        // the view to root.
        return (FragmentDriverGetServiceBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_driver_get_service, root, attachToRoot, bindingComponent);
    }
    
    @NonNull
    public static FragmentDriverGetServiceBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static FragmentDriverGetServiceBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the XML root's layout params are not applied, then goes
        // through bind so the tag check still runs.
        return bind(inflater.inflate(R.layout.fragment_driver_get_service, (ViewGroup)null, false), bindingComponent);
    }
    
    @NonNull
    public static FragmentDriverGetServiceBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static FragmentDriverGetServiceBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // Accepts only a root that carries the exact tag for variant 0 of this layout; any other
        // view, including one with a null tag, throws with the actual tag in the message.
        if (!"layout/fragment_driver_get_service_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentDriverGetServiceBinding(bindingComponent, view);
    }
}
