/*
 * Adds no fields or behaviour; the constructor hands both arguments to the parent.
 */
package com.priribex.client.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

public class ActivityCameraBindingImpl extends ActivityCameraBinding {
    public ActivityCameraBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
