/*
 * Instantiable withdrawal binding that only passes its component and root view to the abstract
 * constructor.
 */
package com.priribex.client.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

public class ActivityWithdrawBindingImpl extends ActivityWithdrawBinding {
    public ActivityWithdrawBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
