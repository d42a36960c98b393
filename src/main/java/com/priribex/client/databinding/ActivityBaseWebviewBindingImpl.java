/*
 * Concrete form of the parent binding with no fields or logic; both arguments are forwarded
 * unchanged.
 */
package com.priribex.client.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

public class ActivityBaseWebviewBindingImpl extends ActivityBaseWebviewBinding {
    public ActivityBaseWebviewBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
