package com.priribex.client.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/**
 * Concrete subclass that only forwards its component and root view to the parent.
 */
public class FragmentShopBindingImpl extends FragmentShopBinding {
    public FragmentShopBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
