package com.priribex.client.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/**
 * Concrete binding with no extra members that narrows the component type and hands both arguments
 * unchanged to the abstract parent.
 */
public class AdapterWithdrawalRecordLayoutBindingImpl extends AdapterWithdrawalRecordLayoutBinding {
    public AdapterWithdrawalRecordLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
