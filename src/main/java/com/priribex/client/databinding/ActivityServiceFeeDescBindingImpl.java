/*
 * Concrete service fee description binding that narrows the component type and delegates to the
 * abstract constructor.
 */
package com.priribex.client.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

public class ActivityServiceFeeDescBindingImpl extends ActivityServiceFeeDescBinding {
    public ActivityServiceFeeDescBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
