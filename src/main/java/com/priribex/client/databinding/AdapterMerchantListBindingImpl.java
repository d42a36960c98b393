package com.priribex.client.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/**
 * Concrete binding with no extra members that passes its component and root view straight to the
 * parent.
 */
public class AdapterMerchantListBindingImpl extends AdapterMerchantListBinding {
    public AdapterMerchantListBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
