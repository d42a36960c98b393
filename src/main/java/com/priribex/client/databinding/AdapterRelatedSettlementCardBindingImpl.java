package com.priribex.client.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/**
 * Concrete binding with no state of its own that narrows the component type and passes both
 * arguments to the abstract parent.
 */
public class AdapterRelatedSettlementCardBindingImpl extends AdapterRelatedSettlementCardBinding {
    public AdapterRelatedSettlementCardBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
