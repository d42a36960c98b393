/*
 * Lets the abstract binding be created; the constructor hands the component and root straight to
 * the parent.
 */
package com.priribex.client.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

public class ActivityAddMagneticBindingImpl extends ActivityAddMagneticBinding {
    public ActivityAddMagneticBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
