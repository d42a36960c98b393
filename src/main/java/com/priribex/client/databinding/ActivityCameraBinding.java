/*
 * Binds a camera screen's title and tip text, each looked up by id once at construction; the class
 * sets no text or visibility.
 */
package com.priribex.client.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import com.priribex.baselib.view.TitleView;
import com.priribex.client.R;

public abstract class ActivityCameraBinding extends ViewDataBinding {
    public final TitleView titleView;
    public final TextView tvTip;

    protected ActivityCameraBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        titleView = root.findViewById(R.id.titleView);
        tvTip = root.findViewById(R.id.tvTip);
    }
}
