/*
 * Concrete binding with no extra state that hands its DataBindingComponent and root view unchanged
 * to the abstract parent constructor.
 */
package com.priribex.client.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

public class AdapterAddStoreEnterpriseBindingImpl extends AdapterAddStoreEnterpriseBinding {
    public AdapterAddStoreEnterpriseBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
