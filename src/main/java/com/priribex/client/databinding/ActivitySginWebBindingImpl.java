/*
 * Instantiable binding whose constructor forwards the component and root view unchanged.
 */
package com.priribex.client.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

public class ActivitySginWebBindingImpl extends ActivitySginWebBinding {
    public ActivitySginWebBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
