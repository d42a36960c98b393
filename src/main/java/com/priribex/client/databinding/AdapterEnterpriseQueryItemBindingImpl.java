package com.priribex.client.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/**
 * Concrete subclass that narrows the component type to DataBindingComponent and otherwise just
 * forwards both arguments to its parent.
 */
public class AdapterEnterpriseQueryItemBindingImpl extends AdapterEnterpriseQueryItemBinding {
    public AdapterEnterpriseQueryItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
