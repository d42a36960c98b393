/*
 * Instantiable status binding that narrows the component type and delegates all setup to the
 * abstract parent constructor.
 */
package com.priribex.client.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

public class ActivityNewQrCodeStatusBindingImpl extends ActivityNewQrCodeStatusBinding {
    public ActivityNewQrCodeStatusBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
