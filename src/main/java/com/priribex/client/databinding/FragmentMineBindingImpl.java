package com.priribex.client.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/**
 * Concrete binding that only passes its component and root view to the parent.
 */
public class FragmentMineBindingImpl extends FragmentMineBinding {
    public FragmentMineBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
