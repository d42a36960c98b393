/*
 * Concrete form of the abstract channel binding; it adds nothing and only forwards its two
 * constructor arguments.
 */
package com.priribex.client.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

public class ActivityBindDeviceChannelBindingImpl extends ActivityBindDeviceChannelBinding {
    public ActivityBindDeviceChannelBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
