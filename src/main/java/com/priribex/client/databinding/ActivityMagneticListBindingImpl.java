/*
 * Concrete form of the magnetic list binding; it adds nothing and hands both arguments to the
 * parent.
 */
package com.priribex.client.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

public class ActivityMagneticListBindingImpl extends ActivityMagneticListBinding {
    public ActivityMagneticListBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
