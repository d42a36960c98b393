/*
 * Concrete binding for the add-store business header; it forwards component and root to
 * HeaderAddStoreBusinessBinding without further work.
 */
package com.priribex.client.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

public class HeaderAddStoreBusinessBindingImpl extends HeaderAddStoreBusinessBinding {
    public HeaderAddStoreBusinessBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
