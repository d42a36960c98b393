/*
 * Resolves the tvName, tvReportState and tvSn TextViews from the root view once, at construction,
 * and keeps them in final public fields. Adapter code fills all three per item without searching
 * the view tree again.
 */
package com.priribex.client.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import com.priribex.client.R;

public abstract class AdapterReportStateBinding extends ViewDataBinding {
    public final TextView tvName;
    public final TextView tvReportState;
    public final TextView tvSn;

    protected AdapterReportStateBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        tvName = root.findViewById(R.id.tvName);
        tvReportState = root.findViewById(R.id.tvReportState);
        tvSn = root.findViewById(R.id.tvSn);
    }
}
