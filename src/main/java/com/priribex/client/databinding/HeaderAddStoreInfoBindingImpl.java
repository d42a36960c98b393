/*
 * Concrete binding for the add-store info header, forwarding component and root to
 * HeaderAddStoreInfoBinding unchanged.
 */
package com.priribex.client.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

public class HeaderAddStoreInfoBindingImpl extends HeaderAddStoreInfoBinding {
    public HeaderAddStoreInfoBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
