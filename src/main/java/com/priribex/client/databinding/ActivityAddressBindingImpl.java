/*
 * Concrete binding with no extra state; both constructor arguments go to the parent unchanged.
 */
package com.priribex.client.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

public class ActivityAddressBindingImpl extends ActivityAddressBinding {
    public ActivityAddressBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
