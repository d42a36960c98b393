/*
 * Concrete binding for the enterprise query header; it only forwards the component and root view
 * to HeaderEnterpriseQueryBinding.
 */
package com.priribex.client.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

public class HeaderEnterpriseQueryBindingImpl extends HeaderEnterpriseQueryBinding {
    public HeaderEnterpriseQueryBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
