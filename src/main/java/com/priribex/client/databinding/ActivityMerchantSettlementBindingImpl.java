/*
 * Instantiable merchant settlement binding whose constructor passes the component and root view
 * unchanged to its abstract parent.
 */
package com.priribex.client.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

public class ActivityMerchantSettlementBindingImpl extends ActivityMerchantSettlementBinding {
    public ActivityMerchantSettlementBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
