package com.priribex.client.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/**
 * Concrete binding with no state of its own that passes its component and root view to the parent.
 */
public class AdapterTradeLayoutBindingImpl extends AdapterTradeLayoutBinding {
    public AdapterTradeLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
