/*
 * Concrete notice list binding whose constructor forwards the component and root view with no
 * extra work.
 */
package com.priribex.client.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

public class ActivityNoticeListBindingImpl extends ActivityNoticeListBinding {
    public ActivityNoticeListBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
