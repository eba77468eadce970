/*
 * Gives typed access to the views of the fragment_history layout, so callers use fields instead of
 * looking views up by id. Every bind and inflate path ends in the constructor. The constructor has
 * the base class walk the inflated tree and fill an eight-slot array, using the id-to-slot table
 * from the static block, then casts each slot into its field. The class keeps no bound variables,
 * so the dirty flag only records whether a rebind is pending, and executeBindings writes nothing
 * into the views.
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
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.draratra.tao.R;

public class FragmentHistoryBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps a view's resource id to its slot in the bindings array. Slot 0 is the root, so the
     * seven ids registered below take slots 1 to 7, which is why mapBindings is asked for 8 slots.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final FrameLayout gridFragment;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final ListView listViewUserHistory;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView textViewEmptyHistory;
    @NonNull
    public final Button titleMenuIcon;
    @NonNull
    public final TextView toolbarTitle;
    @NonNull
    public final Toolbar toolbarTop;
    /**
     * Non-zero means a rebind is pending. It is only read or written inside synchronized(this)
     * blocks.
     */
    private long mDirtyFlags;

    public FragmentHistoryBinding(@NonNull DataBindingComponent component, @NonNull View view) {
        super(component, view, 0);
        // Fills the array in one pass over the view tree, with the root at index 0. For example,
        // R.id.listViewUserHistory is registered as 6, so bindings[6] is cast to the ListView
        // field.
        Object[] bindings  = super.mapBindings(component, view, 8, FragmentHistoryBinding.sIncludes, FragmentHistoryBinding.sViewsWithIds);
        this.mDirtyFlags = -1;
        this.gridFragment = (FrameLayout) bindings[4];
        this.listViewUserHistory = (ListView) bindings[6];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears, on the root, the layout marker string that bind matched before calling this
        // constructor.
        this.mboundView0.setTag(null);
        this.progressBar = (ProgressBar) bindings[7];
        this.textViewEmptyHistory = (TextView) bindings[5];
        this.titleMenuIcon = (Button) bindings[2];
        this.toolbarTitle = (TextView) bindings[3];
        this.toolbarTop = (Toolbar) bindings[1];
        // Stores this binding on the root view so it can later be found from that view.
        this.setRootTag(view);
        // Marks the binding dirty and schedules the first executeBindings pass.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = ((long)1);
        }

        // Called after the lock is released; it schedules executeBindings rather than running it
        // in this call.
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero value counts as pending, including the -1 the constructor sets before
            // invalidateAll replaces it with 1.
            if(this.mDirtyFlags != 0) {
                return true;
            }

            return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the pending flag, because there are no variables whose values would be
            // pushed into the views.
            this.mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never causes a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts every variable id and value and stores nothing.
        return true;
    }



    @NonNull
    public static FragmentHistoryBinding bind(@NonNull View view) {
        return FragmentHistoryBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentHistoryBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Accepts only a root whose tag equals this layout's marker string. Any other view,
        // including one with a null tag, reaches the RuntimeException below.
        if("layout/fragment_history_0".equals(view.getTag())) {
            return new FragmentHistoryBinding(component, view);
        }

        throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
    }

    @NonNull
    public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return FragmentHistoryBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // Inflates with no parent, so the root gets no layout params from a container, then passes
        // through the tag check in bind.
        return FragmentHistoryBinding.bind(inflater.inflate(R.layout.fragment_history, null, false), component);
    }

    @NonNull
    public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return FragmentHistoryBinding.inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable DataBindingComponent component) {
        // DataBindingUtil chooses the binding class from R.layout.fragment_history, so this cast
        // holds only while that layout maps to this class.
        return (FragmentHistoryBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_history, parent, attachToParent, component);
    }

    static  {
        sViewsWithIds = new SparseIntArray();
        FragmentHistoryBinding.sViewsWithIds.put(R.id.toolbar_top, 1);
        FragmentHistoryBinding.sViewsWithIds.put(R.id.title_menu_icon, 2);
        FragmentHistoryBinding.sViewsWithIds.put(R.id.toolbar_title, 3);
        FragmentHistoryBinding.sViewsWithIds.put(R.id.grid_fragment, 4);
        FragmentHistoryBinding.sViewsWithIds.put(R.id.textViewEmptyHistory, 5);
        FragmentHistoryBinding.sViewsWithIds.put(R.id.listViewUserHistory, 6);
        FragmentHistoryBinding.sViewsWithIds.put(R.id.progressBar, 7);
    }
}
