/*
 * Concrete settlement card binding that narrows the component type and delegates everything to its
 * abstract parent.
 */
package com.priribex.client.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

public class ActivitySettlementCardBindingImpl extends ActivitySettlementCardBinding {
    public ActivitySettlementCardBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
