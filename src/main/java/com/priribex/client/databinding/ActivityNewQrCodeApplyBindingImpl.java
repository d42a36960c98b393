/*
 * Instantiable form of the QR code apply binding, adding nothing beyond forwarding the component
 * and root view upward.
 */
package com.priribex.client.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

public class ActivityNewQrCodeApplyBindingImpl extends ActivityNewQrCodeApplyBinding {
    public ActivityNewQrCodeApplyBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
