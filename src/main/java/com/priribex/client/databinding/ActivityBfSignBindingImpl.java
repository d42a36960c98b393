/*
 * Makes the abstract binding instantiable; both constructor arguments go straight to the parent.
 */
package com.priribex.client.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

public class ActivityBfSignBindingImpl extends ActivityBfSignBinding {
    public ActivityBfSignBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
