/*
 * Instantiable merchant name binding whose constructor passes the component and root view
 * unchanged to its parent.
 */
package com.priribex.client.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

public class ActivityUpdateMerchantNameBindingImpl extends ActivityUpdateMerchantNameBinding {
    public ActivityUpdateMerchantNameBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
