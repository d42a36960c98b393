package com.priribex.client.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/**
 * Concrete subclass with no members of its own that forwards its DataBindingComponent and root
 * view to the abstract parent.
 */
public class AdapterBankSearchLayoutBindingImpl extends AdapterBankSearchLayoutBinding {
    public AdapterBankSearchLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
