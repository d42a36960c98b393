/*
 * Concrete subclass that adds no state and only forwards its DataBindingComponent and root view to
 * ActivityWithdrawRecordBinding.
 */
package com.priribex.client.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

public class ActivityWithdrawRecordBindingImpl extends ActivityWithdrawRecordBinding {
    public ActivityWithdrawRecordBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
