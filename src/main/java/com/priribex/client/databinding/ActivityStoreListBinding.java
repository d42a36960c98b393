/*
 * Gives the store list screen a typed handle on its title bar, resolved once from the inflated
 * root.
 */
package com.priribex.client.databinding;

import android.view.View;
import androidx.databinding.ViewDataBinding;
import com.priribex.baselib.view.TitleView;
import com.priribex.client.R;

public abstract class ActivityStoreListBinding extends ViewDataBinding {
    public final TitleView titleView;

    protected ActivityStoreListBinding(Object bindingComponent, View root) {
        // Zero local fields, so the base class observes nothing here.
        super(bindingComponent, root, 0);
        titleView = root.findViewById(R.id.titleView);
    }
}
