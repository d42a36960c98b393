/*
 * Concrete form of the password binding, adding no state; its constructor forwards the component
 * and root.
 */
package com.priribex.client.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

public class ActivityForgetPasswordBindingImpl extends ActivityForgetPasswordBinding {
    public ActivityForgetPasswordBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
