/*
 * Keeps the tvName TextView of an inflated layout in a final field, looked up once from the root
 * view.
 */
package com.priribex.client.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import com.priribex.client.R;

public abstract class AdapterEncourageMoneyLayoutBinding extends ViewDataBinding {
    public final TextView tvName;

    protected AdapterEncourageMoneyLayoutBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // If the layout has no view with this id, findViewById returns null and the field stays
        // null.
        tvName = root.findViewById(R.id.tvName);
    }
}
