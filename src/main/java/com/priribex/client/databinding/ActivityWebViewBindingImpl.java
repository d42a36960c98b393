/*
 * Concrete web view binding whose constructor forwards the component and root view unchanged.
 */
package com.priribex.client.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

public class ActivityWebViewBindingImpl extends ActivityWebViewBinding {
    public ActivityWebViewBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
