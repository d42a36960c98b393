/*
 * Concrete QR code binding that only forwards its component and root view to the abstract
 * constructor.
 */
package com.priribex.client.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

public class ActivityNewQrCodeBindingImpl extends ActivityNewQrCodeBinding {
    public ActivityNewQrCodeBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
