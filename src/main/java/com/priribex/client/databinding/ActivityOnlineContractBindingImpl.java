/*
 * Concrete online contract binding that narrows the component parameter and otherwise defers
 * entirely to its abstract parent.
 */
package com.priribex.client.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

public class ActivityOnlineContractBindingImpl extends ActivityOnlineContractBinding {
    public ActivityOnlineContractBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
