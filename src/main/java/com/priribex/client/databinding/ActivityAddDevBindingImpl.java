/*
 * Concrete form of the abstract binding above; it holds no fields of its own and only passes both
 * arguments up.
 */
package com.priribex.client.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

public class ActivityAddDevBindingImpl extends ActivityAddDevBinding {
    public ActivityAddDevBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
