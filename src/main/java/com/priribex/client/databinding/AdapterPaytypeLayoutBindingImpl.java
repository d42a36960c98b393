package com.priribex.client.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/**
 * Concrete subclass that only forwards its DataBindingComponent and root view to the abstract
 * parent constructor.
 */
public class AdapterPaytypeLayoutBindingImpl extends AdapterPaytypeLayoutBinding {
    public AdapterPaytypeLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
