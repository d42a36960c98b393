/*
 * Lets the abstract binding be created; both arguments pass through to the parent unchanged.
 */
package com.priribex.client.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

public class ActivityBindDeviceBindingImpl extends ActivityBindDeviceBinding {
    public ActivityBindDeviceBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
