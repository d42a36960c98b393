package com.priribex.client.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/**
 * Concrete subclass that only forwards its DataBindingComponent and root view to the abstract
 * parent constructor.
 */
public class AdapterMerchantItemBindingImpl extends AdapterMerchantItemBinding {
    public AdapterMerchantItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
