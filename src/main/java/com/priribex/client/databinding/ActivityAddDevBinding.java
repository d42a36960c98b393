/*
 * Binds a screen with a title, a tab row holding two text tabs and a frame container below them.
 * Each view is resolved once by id in the constructor and kept in a final public field, so later
 * changes to the layout never update these references.
 */
package com.priribex.client.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import com.priribex.baselib.view.TitleView;
import com.priribex.client.R;

public abstract class ActivityAddDevBinding extends ViewDataBinding {
    public final TitleView titleView;
    public final LinearLayout llTab;
    public final TextView tvSmallMicro;
    public final TextView tvEnterprise;
    public final FrameLayout flContainer;

    protected ActivityAddDevBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // findViewById returns null when the inflated layout has no view with that id, so any of
        // these fields can be null for a layout that lacks it.
        titleView = root.findViewById(R.id.titleView);
        llTab = root.findViewById(R.id.llTab);
        tvSmallMicro = root.findViewById(R.id.tvSmallMicro);
        tvEnterprise = root.findViewById(R.id.tvEnterprise);
        flContainer = root.findViewById(R.id.flContainer);
    }
}
