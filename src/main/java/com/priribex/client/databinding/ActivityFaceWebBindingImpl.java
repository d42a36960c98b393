/*
 * Makes the abstract binding instantiable; both arguments go to the parent unchanged.
 */
package com.priribex.client.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

public class ActivityFaceWebBindingImpl extends ActivityFaceWebBinding {
    public ActivityFaceWebBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
