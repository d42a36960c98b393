/*
 * Instantiable service fee details binding whose constructor passes the component and root view
 * unchanged upward.
 */
package com.priribex.client.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

public class ActivityServiceFeeDetailsBindingImpl extends ActivityServiceFeeDetailsBinding {
    public ActivityServiceFeeDetailsBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
