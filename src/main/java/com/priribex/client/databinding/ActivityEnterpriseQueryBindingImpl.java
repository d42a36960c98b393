/*
 * Concrete form of the abstract query binding; its constructor forwards both arguments and adds
 * nothing else.
 */
package com.priribex.client.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

public class ActivityEnterpriseQueryBindingImpl extends ActivityEnterpriseQueryBinding {
    public ActivityEnterpriseQueryBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
