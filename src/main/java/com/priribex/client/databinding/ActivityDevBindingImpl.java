/*
 * Concrete binding adding nothing; both arguments are forwarded to the parent.
 */
package com.priribex.client.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

public class ActivityDevBindingImpl extends ActivityDevBinding {
    public ActivityDevBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
