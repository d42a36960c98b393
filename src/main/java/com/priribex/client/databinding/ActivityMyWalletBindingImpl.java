/*
 * Concrete wallet binding that narrows the component parameter to DataBindingComponent and
 * otherwise defers entirely to the abstract parent.
 */
package com.priribex.client.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

public class ActivityMyWalletBindingImpl extends ActivityMyWalletBinding {
    public ActivityMyWalletBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
