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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draratra.tao.R;

/**
 * Binding for R.layout.item_address_search, one row of the address results: the flag icon and
 * the address text. The adapter inflates the row directly, so this class is only reached
 * through DataBinderMapperImpl.
 */
public class ItemAddressSearchBinding extends ViewDataBinding {
    /**
     * The layout has no <include> tags, so there are no included bindings to map.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ImageView imageViewIconLocation;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView textViewAddressName;
    /**
     * Guarded by this. Any nonzero value means a rebind is pending.
     */
    private long mDirtyFlags;

    public ItemAddressSearchBinding(@NonNull DataBindingComponent component, @NonNull View view) {
        // Zero observed fields, so no listeners are registered and onFieldChange always returns
        // false.
        super(component, view, 0);
        // 3 slots cover indexes 0 to 2: the root at 0 plus the ids in sViewsWithIds. The count
        // must stay one more than the highest index, or the last views come back null.
        Object[] bindings = super.mapBindings(component, view, 3, ItemAddressSearchBinding.sIncludes, ItemAddressSearchBinding.sViewsWithIds);
        // All bits set, so the binding counts as pending until the first executeBindings runs.
        this.mDirtyFlags = -1;
        // Index 1 for the icon and 2 for the text must match the slots in the static block. A
        // wrong slot yields null or a failed cast.
        this.imageViewIconLocation = (ImageView) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag that bind() matched, so the same root cannot be bound a second
        // time.
        this.mboundView0.setTag(null);
        this.textViewAddressName = (TextView) bindings[2];
        // Stores this binding on the row root, so DataBindingUtil.getBinding(view) can return it.
        this.setRootTag(view);
        // Overwrites the -1 with 1. The binding stays pending either way until executeBindings
        // clears it.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // One bit marks "everything dirty"; the layout has no separate fields to track.
            this.mDirtyFlags = ((long)1);
        }

        // Outside the lock. It only schedules executeBindings, which takes the lock itself.
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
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
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables, so every id is accepted and ignored.
        return true;
    }



    @NonNull
    public static ItemAddressSearchBinding bind(@NonNull View view) {
        return ItemAddressSearchBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemAddressSearchBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Only a root inflated from this layout, whose tag no binding has cleared yet, passes.
        if("layout/item_address_search_0".equals(view.getTag())) {
            return new ItemAddressSearchBinding(component, view);
        }

        // Thrown for a root from another layout, an untagged view, or a row already bound, since
        // the constructor cleared its tag.
        throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
    }

    @NonNull
    public static ItemAddressSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return ItemAddressSearchBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemAddressSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // No parent is given, so the root is not attached and its layout params are not resolved.
        return ItemAddressSearchBinding.bind(inflater.inflate(R.layout.item_address_search, null, false), component);
    }

    @NonNull
    public static ItemAddressSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return ItemAddressSearchBinding.inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * For a list row, pass the parent with attachToParent false. The row then gets its layout
     * params without being added to the parent twice.
     */
    @NonNull
    public static ItemAddressSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable DataBindingComponent component) {
        // The util finds this class through DataBinderMapperImpl by layout id.
        return (ItemAddressSearchBinding) DataBindingUtil.inflate(inflater, R.layout.item_address_search, parent, attachToParent, component);
    }

    static  {
        // Ids map to slots 1 to 2 in layout order; slot 0 is the root, and the indexes must
        // match the constructor's reads.
        sViewsWithIds = new SparseIntArray();
        ItemAddressSearchBinding.sViewsWithIds.put(R.id.imageView_icon_location, 1);
        ItemAddressSearchBinding.sViewsWithIds.put(R.id.textView_address_name, 2);
    }
}
