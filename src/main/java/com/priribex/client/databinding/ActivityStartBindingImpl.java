/*
 * Concrete start binding that only relays its component and root view to the abstract constructor.
 */
package com.priribex.client.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

public class ActivityStartBindingImpl extends ActivityStartBinding {
    public ActivityStartBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
