package com.priribex.client.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/**
 * Concrete subclass that narrows the component type to DataBindingComponent and forwards both
 * arguments to the abstract parent.
 */
public class AdapterSupplementItemBindingImpl extends AdapterSupplementItemBinding {
    public AdapterSupplementItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
