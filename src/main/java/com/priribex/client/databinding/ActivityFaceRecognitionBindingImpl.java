/*
 * Concrete subclass of the face binding; the constructor only passes the component and root to the
 * parent.
 */
package com.priribex.client.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

public class ActivityFaceRecognitionBindingImpl extends ActivityFaceRecognitionBinding {
    public ActivityFaceRecognitionBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
