/*
 * Instantiable store details binding that narrows the component type and otherwise defers entirely
 * to its parent.
 */
package com.priribex.client.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

public class ActivityStoreDetailsBindingImpl extends ActivityStoreDetailsBinding {
    public ActivityStoreDetailsBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
