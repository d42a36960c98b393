/*
 * Makes the abstract binding constructible; no state or logic beyond forwarding both arguments.
 */
package com.priribex.client.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

public class ActivityCollectionBindingImpl extends ActivityCollectionBinding {
    public ActivityCollectionBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
