// Stand-in for androidx.databinding's runtime (not served by any registry here), written from this app's callers.
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

/**
 * Maps layout resource ids to binding instances for one module. Every mapper answers null (or 0)
 * for layouts that are not its own, so several can be asked in turn.
 */
public abstract class DataBinderMapper {
    /** Binding for a layout with a single root view, or null when the layout is not this mapper's. */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);

    /** Binding for a layout whose roots are several views (a merge layout), or null. */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId);

    /** Layout resource id for a root tag such as "layout/name_0", or 0 when unknown. */
    public abstract int getLayoutId(String tag);

    /** Name of a binding-variable id, or null when unknown. */
    public abstract String convertBrIdToString(int id);

    /** Mappers of the libraries this module's layouts may sit next to. None by default. */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
