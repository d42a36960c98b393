/*
 * Instantiable offline pay binding that only relays its component and root view to the abstract
 * parent.
 */
package com.priribex.client.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

public class ActivityOfflinePayBindingImpl extends ActivityOfflinePayBinding {
    public ActivityOfflinePayBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
