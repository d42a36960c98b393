/*
 * Concrete qualification supplement binding that narrows the component type and only forwards its
 * arguments to the abstract constructor.
 */
package com.priribex.client.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

public class ActivityQualificationSupplementBindingImpl extends ActivityQualificationSupplementBinding {
    public ActivityQualificationSupplementBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
