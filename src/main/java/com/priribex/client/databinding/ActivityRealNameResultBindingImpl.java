/*
 * Instantiable real-name result binding whose constructor relays the component and root view to
 * the abstract parent.
 */
package com.priribex.client.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

public class ActivityRealNameResultBindingImpl extends ActivityRealNameResultBinding {
    public ActivityRealNameResultBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
