/*
 * Instantiable subclass of the abstract binding; it defines no fields and passes both arguments
 * upward unchanged.
 */
package com.priribex.client.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

public class ActivityEncourageMoneyBindingImpl extends ActivityEncourageMoneyBinding {
    public ActivityEncourageMoneyBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
