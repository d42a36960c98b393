/*
 * Concrete phone update binding that only relays its component and root view upward.
 */
package com.priribex.client.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

public class ActivityUpdatePhoneBindingImpl extends ActivityUpdatePhoneBinding {
    public ActivityUpdatePhoneBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
