/*
 * Adds nothing to its parent; it only makes the abstract binding constructible by forwarding both
 * arguments.
 */
package com.priribex.client.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

public class ActivityAddStoreBindingImpl extends ActivityAddStoreBinding {
    public ActivityAddStoreBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
