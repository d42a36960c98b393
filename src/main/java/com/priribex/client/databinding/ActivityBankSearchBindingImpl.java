/*
 * Adds nothing to the parent; its constructor passes both arguments upward so the abstract binding
 * can be created.
 */
package com.priribex.client.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

public class ActivityBankSearchBindingImpl extends ActivityBankSearchBinding {
    public ActivityBankSearchBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
