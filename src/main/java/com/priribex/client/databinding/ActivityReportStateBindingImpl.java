/*
 * Concrete report state binding whose constructor forwards the component and root view with no
 * extra work.
 */
package com.priribex.client.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

public class ActivityReportStateBindingImpl extends ActivityReportStateBinding {
    public ActivityReportStateBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
