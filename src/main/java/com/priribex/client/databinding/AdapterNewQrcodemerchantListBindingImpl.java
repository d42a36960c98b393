package com.priribex.client.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/**
 * Concrete subclass that narrows the component type to DataBindingComponent and forwards both
 * arguments unchanged to its abstract parent.
 */
public class AdapterNewQrcodemerchantListBindingImpl extends AdapterNewQrcodemerchantListBinding {
    public AdapterNewQrcodemerchantListBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
