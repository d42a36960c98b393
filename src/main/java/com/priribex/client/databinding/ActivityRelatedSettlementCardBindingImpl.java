/*
 * Instantiable related settlement card binding that narrows the component type and otherwise
 * defers entirely to its abstract parent.
 */
package com.priribex.client.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

public class ActivityRelatedSettlementCardBindingImpl extends ActivityRelatedSettlementCardBinding {
    public ActivityRelatedSettlementCardBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
