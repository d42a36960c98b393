/*
 * Instantiable supplement list binding that narrows the component type and delegates all setup to
 * its abstract parent.
 */
package com.priribex.client.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

public class ActivitySupplementListBindingImpl extends ActivitySupplementListBinding {
    public ActivitySupplementListBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
