/*
 * Concrete service fee withdrawal record binding that only forwards its component and root view to
 * the abstract parent.
 */
package com.priribex.client.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

public class ActivityServiceFeeWithdrawRecordBindingImpl extends ActivityServiceFeeWithdrawRecordBinding {
    public ActivityServiceFeeWithdrawRecordBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
