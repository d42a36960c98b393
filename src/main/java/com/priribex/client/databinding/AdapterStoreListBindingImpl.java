package com.priribex.client.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/**
 * Concrete binding with no extra members that hands its component and root view unchanged to the
 * parent.
 */
public class AdapterStoreListBindingImpl extends AdapterStoreListBinding {
    public AdapterStoreListBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
