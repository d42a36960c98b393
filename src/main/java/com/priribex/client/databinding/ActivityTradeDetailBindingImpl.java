/*
 * Instantiable trade detail binding that only forwards its component and root view upward.
 */
package com.priribex.client.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

public class ActivityTradeDetailBindingImpl extends ActivityTradeDetailBinding {
    public ActivityTradeDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
