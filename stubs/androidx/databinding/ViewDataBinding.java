// Stand-in for androidx.databinding's runtime (not served by any registry here), written from this app's callers.
package androidx.databinding;

import android.view.View;

/**
 * Base of every binding class: it keeps the root view of the layout it was built from. The layouts
 * here declare no variables, so there is nothing to observe or re-evaluate.
 */
public abstract class ViewDataBinding {
    private final View mRoot;

    /**
     * Same shape as the constructor the binding classes call. localFieldCount is the number of
     * observable fields a layout binds; the layouts here bind none.
     */
    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        if (root == null) {
            throw new NullPointerException("root");
        }
        // The other arguments are ignored here; the library keeps the component and one observer
        // per local field.
        mRoot = root;
    }

    /** The outermost view of the bound layout. */
    public View getRoot() {
        return mRoot;
    }
}
