/*
 * Looks up the tvBankNo and tvName TextViews in the root view once, at construction, and keeps
 * them in final public fields for adapter code to fill.
 */
package com.priribex.client.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import com.priribex.client.R;

public abstract class AdapterBankSearchLayoutBinding extends ViewDataBinding {
    public final TextView tvBankNo;
    public final TextView tvName;

    protected AdapterBankSearchLayoutBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        tvBankNo = root.findViewById(R.id.tvBankNo);
        tvName = root.findViewById(R.id.tvName);
    }
}
