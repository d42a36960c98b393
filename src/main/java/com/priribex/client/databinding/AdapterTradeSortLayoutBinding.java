/*
 * Resolves the tvName TextView once from the root view and exposes it as a final field.
 */
package com.priribex.client.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import com.priribex.client.R;

public abstract class AdapterTradeSortLayoutBinding extends ViewDataBinding {
    public final TextView tvName;

    protected AdapterTradeSortLayoutBinding(Object bindingComponent, View root) {
        // No observable local fields are tracked, so the count passed is 0.
        super(bindingComponent, root, 0);
        tvName = root.findViewById(R.id.tvName);
    }
}
