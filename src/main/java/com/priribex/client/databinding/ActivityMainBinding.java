/*
 * Binds a main screen: a frame container and a tab row holding three text tabs. Unlike most
 * sibling bindings it captures no title view, and each view is found once by id and kept in a
 * final field.
 */
package com.priribex.client.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import com.priribex.client.R;

public abstract class ActivityMainBinding extends ViewDataBinding {
    public final FrameLayout flContainer;
    public final LinearLayout llTab;
    public final TextView tvTabHome;
    public final TextView tvTabShop;
    public final TextView tvTabMine;

    protected ActivityMainBinding(Object bindingComponent, View root) {
        // The 0 tells ViewDataBinding there are no observed fields, so switching tabs or content
        // is never driven by this binding.
        super(bindingComponent, root, 0);
        flContainer = root.findViewById(R.id.flContainer);
        llTab = root.findViewById(R.id.llTab);
        tvTabHome = root.findViewById(R.id.tvTabHome);
        tvTabShop = root.findViewById(R.id.tvTabShop);
        tvTabMine = root.findViewById(R.id.tvTabMine);
    }
}
