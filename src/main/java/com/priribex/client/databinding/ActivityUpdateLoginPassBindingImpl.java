/*
 * Concrete login password binding that narrows the component type and defers everything to the
 * abstract constructor.
 */
package com.priribex.client.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

public class ActivityUpdateLoginPassBindingImpl extends ActivityUpdateLoginPassBinding {
    public ActivityUpdateLoginPassBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
