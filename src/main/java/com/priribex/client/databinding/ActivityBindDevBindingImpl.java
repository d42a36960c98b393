/*
 * Concrete subclass with no state of its own; the constructor only forwards the component and
 * root.
 */
package com.priribex.client.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

public class ActivityBindDevBindingImpl extends ActivityBindDevBinding {
    public ActivityBindDevBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
