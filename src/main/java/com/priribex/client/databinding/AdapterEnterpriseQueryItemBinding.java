/*
 * Caches three TextViews of an inflated layout, tvAddress, tvCreditCode and tvName, each resolved
 * once from the root view in the constructor. Because the fields are final, a view missing from
 * the layout leaves its field null for the binding's whole lifetime.
 */
package com.priribex.client.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import com.priribex.client.R;

public abstract class AdapterEnterpriseQueryItemBinding extends ViewDataBinding {
    public final TextView tvAddress;
    public final TextView tvCreditCode;
    public final TextView tvName;

    protected AdapterEnterpriseQueryItemBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        tvAddress = root.findViewById(R.id.tvAddress);
        tvCreditCode = root.findViewById(R.id.tvCreditCode);
        tvName = root.findViewById(R.id.tvName);
    }
}
