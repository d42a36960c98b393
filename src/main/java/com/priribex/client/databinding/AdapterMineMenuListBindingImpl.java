package com.priribex.client.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/**
 * Concrete binding with no state of its own that hands its component and root view to the parent.
 */
public class AdapterMineMenuListBindingImpl extends AdapterMineMenuListBinding {
    public AdapterMineMenuListBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
