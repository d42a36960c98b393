/*
 * Concrete binding for a city list row, forwarding component and root view to ItemCityBinding.
 */
package com.priribex.client.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

public class ItemCityBindingImpl extends ItemCityBinding {
    public ItemCityBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
