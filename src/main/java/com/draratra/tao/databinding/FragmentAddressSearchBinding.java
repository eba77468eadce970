/*
 * Binds the fragment_address_search layout to typed fields. The header has a title and close
 * button; below are a search field with its button, a loading indicator and a results list, under
 * a private root RelativeLayout. The static inflate and bind methods both end in the constructor,
 * which gathers every view from one walk of the tree using an id-to-slot table. It then marks
 * itself dirty and schedules a rebind. With no variables, a rebind only clears the dirty flags,
 * under the instance lock.
 */
package com.draratra.tao.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.draratra.tao.R;
import com.wang.avi.AVLoadingIndicatorView;

public class FragmentAddressSearchBinding extends ViewDataBinding {
    @Nullable
            private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
            private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1L;
    @NonNull
            public final AVLoadingIndicatorView avLoadingIndicator;
    @NonNull
            public final Button buttonSearchAddress;
    @NonNull
            public final EditText editTextAddressSearch;
    @NonNull
            public final ImageButton imageButtonClose;
    @NonNull
            public final RelativeLayout layoutHeaderAlert;
    @NonNull
            private final RelativeLayout mboundView0;
    @NonNull
            public final RecyclerView recyclerView;
    @NonNull
            public final TextView textViewHeader;

    static {

        sViewsWithIds.put(R.id.layout_header_alert, 1);
        sViewsWithIds.put(R.id.textView_header, 2);
        sViewsWithIds.put(R.id.imageButton_close, 3);
        sViewsWithIds.put(R.id.button_search_address, 4);
        sViewsWithIds.put(R.id.editText_address_search, 5);
        sViewsWithIds.put(R.id.av_loading_indicator, 6);
        // The layout id is recyclerView_, with the trailing underscore; the recyclerView field is
        // filled from its slot 7.
        sViewsWithIds.put(R.id.recyclerView_, 7);
    }

    public FragmentAddressSearchBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Eight slots: the root plus the seven ids above. For example, R.id.av_loading_indicator
        // maps to 6, so bindings[6] becomes avLoadingIndicator; a view of a different type there
        // makes the cast throw.
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.avLoadingIndicator = (AVLoadingIndicatorView)bindings[6];
        this.buttonSearchAddress = (Button)bindings[4];
        this.editTextAddressSearch = (EditText)bindings[5];
        this.imageButtonClose = (ImageButton)bindings[3];
        this.layoutHeaderAlert = (RelativeLayout)bindings[1];
        this.mboundView0 = (RelativeLayout)bindings[0];
        // Only the root loses its marker tag, which makes a repeated bind on it throw.
        this.mboundView0.setTag(null);
        this.recyclerView = (RecyclerView)bindings[7];
        this.textViewHeader = (TextView)bindings[2];
        this.setRootTag(root);
        // Kept last so the rebind it requests runs against a fully built binding.
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // Sets the one dirty bit this class uses, replacing the all-ones starting value.
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Always false: with 0 observable fields given to the constructor, there is nothing whose
     * change could require a rebind.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean rebindRequired = false;
        return rebindRequired;
    }

    protected void executeBindings() {
        // Reads and clears the flags in one locked step so a concurrent invalidateAll is not lost
        // between the two.
        synchronized(this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    @NonNull
            public static FragmentAddressSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
            public static FragmentAddressSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentAddressSearchBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_address_search, root, attachToRoot, bindingComponent);
    }

    @NonNull
            public static FragmentAddressSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
            public static FragmentAddressSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // A null parent with attachToRoot false means the root's layout params from the XML are
        // not applied.
        return bind(inflater.inflate(R.layout.fragment_address_search, null, false), bindingComponent);
    }

    @NonNull
            public static FragmentAddressSearchBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
            public static FragmentAddressSearchBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag check rejects views from other layouts and roots already bound. Either case
        // throws a RuntimeException that includes the tag actually found.
        if (!"layout/fragment_address_search_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new FragmentAddressSearchBinding(bindingComponent, view);
        }
    }
}
