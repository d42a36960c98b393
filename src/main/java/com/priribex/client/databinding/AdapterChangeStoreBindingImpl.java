package com.priribex.client.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/**
 * Concrete binding with no state of its own that passes its component and root view straight to
 * the parent.
 */
public class AdapterChangeStoreBindingImpl extends AdapterChangeStoreBinding {
    public AdapterChangeStoreBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
