/*
 * Resolves the tvTitle and tvValue TextViews from the root view once and exposes them as final
 * fields, so a bound item can set both texts without new lookups.
 */
package com.priribex.client.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import com.priribex.client.R;

public abstract class AdapterMineMenuItemBinding extends ViewDataBinding {
    public final TextView tvTitle;
    public final TextView tvValue;

    protected AdapterMineMenuItemBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        tvTitle = root.findViewById(R.id.tvTitle);
        tvValue = root.findViewById(R.id.tvValue);
    }
}
