/*
 * Instantiable form of the abstract binding; it forwards the component and root and defines
 * nothing else.
 */
package com.priribex.client.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

public class ActivityAuthResultBindingImpl extends ActivityAuthResultBinding {
    public ActivityAuthResultBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
