/*
 * Instantiable subclass of the abstract binding; both constructor arguments are forwarded
 * unchanged.
 */
package com.priribex.client.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

public class ActivityCashierBindingImpl extends ActivityCashierBinding {
    public ActivityCashierBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
