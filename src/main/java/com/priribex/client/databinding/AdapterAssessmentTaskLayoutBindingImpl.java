/*
 * Concrete subclass that narrows the component type to DataBindingComponent and otherwise just
 * passes both arguments to its abstract parent.
 */
package com.priribex.client.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

public class AdapterAssessmentTaskLayoutBindingImpl extends AdapterAssessmentTaskLayoutBinding {
    public AdapterAssessmentTaskLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
