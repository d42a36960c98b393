/*
 * Exposes a scan screen's title bar, a tip text and a scan button as final fields, each found by
 * id under the root view when the binding is constructed.
 */
package com.priribex.client.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import com.priribex.baselib.view.TitleView;
import com.priribex.client.R;

public abstract class ActivityScanBinding extends ViewDataBinding {
    public final TitleView titleView;
    public final TextView tvTip;
    public final Button btnScan;

    protected ActivityScanBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        titleView = root.findViewById(R.id.titleView);
        tvTip = root.findViewById(R.id.tvTip);
        // A non-Button view under this id throws ClassCastException here.
        btnScan = root.findViewById(R.id.btnScan);
    }
}
