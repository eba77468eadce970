/*
 * Binds the fragment_calculator layout to typed fields: a toolbar with its title, a results text,
 * kilometer and time inputs, two spinners and a calculate button, under a private root
 * RelativeLayout. The inflate overloads reach the constructor either through DataBindingUtil or
 * through bind and its layout-tag check. The constructor maps the nine views from one tree walk,
 * attaches itself to the root and schedules a first rebind. Because no variables exist, rebinding
 * only resets the dirty flags held under the instance lock.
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
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.draratra.tao.R;

public class FragmentCalculatorBinding extends ViewDataBinding {
    @Nullable
            private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
            private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1L;
    @NonNull
            public final Button buttonCalculate;
    @NonNull
            public final EditText editTextKilometers;
    @NonNull
            public final EditText editTextTime;
    @NonNull
            private final RelativeLayout mboundView0;
    @NonNull
            public final Spinner spinnerFixedDestinations;
    @NonNull
            public final Spinner spinnerPerHours;
    @NonNull
            public final TextView textViewResults;
    @NonNull
            public final TextView toolbarTitle;
    @NonNull
            public final Toolbar toolbarTop;

    static {

        sViewsWithIds.put(R.id.toolbar_top, 1);
        sViewsWithIds.put(R.id.toolbar_title, 2);
        sViewsWithIds.put(R.id.textView_results, 3);
        sViewsWithIds.put(R.id.editText_kilometers, 4);
        sViewsWithIds.put(R.id.editText_time, 5);
        sViewsWithIds.put(R.id.spinner_per_hours, 6);
        sViewsWithIds.put(R.id.spinner_fixed_destinations, 7);
        // The ids take slots 1 to 8, with the calculate button last at 8; slot 0 is the root.
        sViewsWithIds.put(R.id.button_calculate, 8);
    }

    public FragmentCalculatorBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Nine slots: the root plus eight ids. For example, R.id.editText_time maps to 5, so
        // bindings[5] is cast to EditText for editTextTime; the wrong widget type under that id
        // makes the cast throw.
        Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.buttonCalculate = (Button)bindings[8];
        this.editTextKilometers = (EditText)bindings[4];
        this.editTextTime = (EditText)bindings[5];
        this.mboundView0 = (RelativeLayout)bindings[0];
        // Clears the root's layout marker, so passing this root to bind again throws.
        this.mboundView0.setTag(null);
        this.spinnerFixedDestinations = (Spinner)bindings[7];
        this.spinnerPerHours = (Spinner)bindings[6];
        this.textViewResults = (TextView)bindings[3];
        this.toolbarTitle = (TextView)bindings[2];
        this.toolbarTop = (Toolbar)bindings[1];
        this.setRootTag(root);
        // Runs after all fields are set, because the rebind it requests may execute against this
        // object.
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // The single dirty bit 1 is the only state executeBindings consumes;
            // hasPendingBindings reports true until it runs.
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

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed (the constructor passed 0 local fields), so this never triggers a
        // rebind.
        boolean rebindRequired = false;
        return rebindRequired;
    }

    protected void executeBindings() {
        synchronized(this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    @NonNull
            public static FragmentCalculatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
            public static FragmentCalculatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil maps the layout id and tag to this class; when attachToRoot is true, the
        // view is added to root.
        return (FragmentCalculatorBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_calculator, root, attachToRoot, bindingComponent);
    }

    @NonNull
            public static FragmentCalculatorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
            public static FragmentCalculatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Without a parent, the layout params on the XML root are not applied before bind runs.
        return bind(inflater.inflate(R.layout.fragment_calculator, null, false), bindingComponent);
    }

    @NonNull
            public static FragmentCalculatorBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
            public static FragmentCalculatorBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root still carrying the fragment_calculator marker passes. A view from another
        // layout, or one already bound, throws with the tag that was found.
        if (!"layout/fragment_calculator_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new FragmentCalculatorBinding(bindingComponent, view);
        }
    }
}
