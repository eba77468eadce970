/*
 * Base class for the app's fragments. It owns one progress dialog that is created lazily and
 * cannot be cancelled; callers show and hide it, and it is dismissed when the view is torn down.
 * It also gives default answers for basket, checkout, grid, menu and back hooks, which subclasses
 * override. Two chainable setters, each of which only ever turns its flag on, mark a fragment for
 * the back stack or for an animated transition.
 */
package com.draratra.tao.base;

import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;

import com.draratra.tao.R;

public abstract class FragmentView extends Fragment {

    private ProgressDialog loading;
    private boolean addOnStack = false;
    private boolean animate = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public abstract String getName();

    @Override
    public void onDestroyView() {
        // Dismissing here keeps a dialog that is still showing from outliving the fragment's view.
        if (loading != null) {
            loading.dismiss();
        }
        super.onDestroyView();
    }

    public void showLoading(Context context) {
        if (context != null) {
            // The dialog is built once, with the first non-null context; later calls reuse it even
            // when a different context is passed. A null context shows nothing.
            if (loading == null) {
                loading = new ProgressDialog(context);
                loading.setMessage(context.getString(R.string.copy_loading_text));
                loading.setCancelable(false);
            }
            loading.show();
        }
    }

    public void hideLoading() {
        // Only dismisses the dialog and keeps the instance, so the next showLoading shows the same
        // dialog again.
        if (loading != null) {
            loading.dismiss();
        }
    }

    public boolean hideBasket() {
        return false;
    }

    public boolean isShowWeightBasket() {
        return false;
    }

    public boolean hideCheckoutButton() {
        return false;
    }

    public boolean hideGridButton() {
        return false;
    }

    public boolean closeMenu() {
        return true;
    }

    public boolean isAddOnStack() {
        return addOnStack;
    }

    public boolean isAnimate() {
        return animate;
    }

    public FragmentView addOnStack() {
        addOnStack = true;
        return this;
    }

    public FragmentView animate() {
        animate = true;
        return this;
    }

    public FragmentView id(int id) {
        return this;
    }

    public boolean canBack() {
        return true;
    }

    public void backPressed() {

    }
    public void close() {

    }
}
