/*
 * Instantiable subclass with nothing of its own; both constructor arguments pass straight upward.
 */
package com.priribex.client.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

public class ActivityInviteBindingImpl extends ActivityInviteBinding {
    public ActivityInviteBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
