/*
 * Makes the abstract merchant binding instantiable; its constructor forwards the component and
 * root.
 */
package com.priribex.client.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

public class ActivityMerchantBindingImpl extends ActivityMerchantBinding {
    public ActivityMerchantBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
