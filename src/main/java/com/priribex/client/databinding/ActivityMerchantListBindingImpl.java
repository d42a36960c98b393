/*
 * Concrete form of the merchant list binding; the constructor only passes both arguments up to the
 * parent.
 */
package com.priribex.client.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

public class ActivityMerchantListBindingImpl extends ActivityMerchantListBinding {
    public ActivityMerchantListBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
