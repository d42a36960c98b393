/*
 * Concrete binding class that passes the DataBindingComponent and root view straight to
 * FragmentSmallMicroBinding, adding no state or behaviour.
 */
package com.priribex.client.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

public class FragmentSmallMicroBindingImpl extends FragmentSmallMicroBinding {
    public FragmentSmallMicroBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
