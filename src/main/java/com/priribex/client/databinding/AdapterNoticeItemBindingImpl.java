package com.priribex.client.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/**
 * Concrete binding with no extra members that passes its component and root view straight to the
 * parent.
 */
public class AdapterNoticeItemBindingImpl extends AdapterNoticeItemBinding {
    public AdapterNoticeItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
