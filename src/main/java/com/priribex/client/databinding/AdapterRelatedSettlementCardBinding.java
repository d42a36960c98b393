/*
 * Caches two TextViews, tvName and tvCardNo, plus the rbSelect RadioButton of an inflated layout,
 * all resolved once from the root view. The RadioButton lets adapter code set and read a per-item
 * checked state through the same final fields.
 */
package com.priribex.client.databinding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import com.priribex.client.R;

public abstract class AdapterRelatedSettlementCardBinding extends ViewDataBinding {
    public final TextView tvName;
    public final TextView tvCardNo;
    public final RadioButton rbSelect;

    protected AdapterRelatedSettlementCardBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        tvName = root.findViewById(R.id.tvName);
        tvCardNo = root.findViewById(R.id.tvCardNo);
        // rbSelect is typed RadioButton, so the view at this id must be one or the assignment
        // throws ClassCastException.
        rbSelect = root.findViewById(R.id.rbSelect);
    }
}
