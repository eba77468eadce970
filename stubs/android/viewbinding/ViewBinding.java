/*
 * Stand-in for android.viewbinding.ViewBinding (com.android.databinding:viewbinding, not served here):
 * the data binding runtime's ViewDataBinding implements it.
 */
package android.viewbinding;

import android.view.View;

/**
 * A binding that holds the root view of the layout it was made from.
 */
public interface ViewBinding {

    View getRoot();
}
