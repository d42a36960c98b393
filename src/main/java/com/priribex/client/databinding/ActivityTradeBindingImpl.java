/*
 * Concrete trade binding whose constructor relays the component and root view unchanged.
 */
package com.priribex.client.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

public class ActivityTradeBindingImpl extends ActivityTradeBinding {
    public ActivityTradeBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
