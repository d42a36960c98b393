/*
 * Concrete binding with nothing added; it only passes the component and root to its parent.
 */
package com.priribex.client.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

public class ActivityChangeStoreBindingImpl extends ActivityChangeStoreBinding {
    public ActivityChangeStoreBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
