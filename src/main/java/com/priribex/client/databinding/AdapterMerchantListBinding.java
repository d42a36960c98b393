/*
 * Caches the tvCustomerId, tvName and tvStatus TextViews of an inflated layout, each found once in
 * the root view at construction. Adapter code can then set all three per item through final fields
 * instead of repeated tree searches.
 */
package com.priribex.client.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import com.priribex.client.R;

public abstract class AdapterMerchantListBinding extends ViewDataBinding {
    public final TextView tvCustomerId;
    public final TextView tvName;
    public final TextView tvStatus;

    protected AdapterMerchantListBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        tvCustomerId = root.findViewById(R.id.tvCustomerId);
        tvName = root.findViewById(R.id.tvName);
        tvStatus = root.findViewById(R.id.tvStatus);
    }
}
