/*
 * Concrete form of the abstract channel binding; its constructor only forwards the component and
 * root.
 */
package com.priribex.client.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

public class ActivityDeviceChannelBindingImpl extends ActivityDeviceChannelBinding {
    public ActivityDeviceChannelBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
