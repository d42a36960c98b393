package com.priribex.client.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/**
 * Concrete binding with no extra members that hands its DataBindingComponent and root view
 * unchanged to the abstract parent.
 */
public class AdapterEncourageMoneyLayoutBindingImpl extends AdapterEncourageMoneyLayoutBinding {
    public AdapterEncourageMoneyLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
