/*
 * Holds the tvTitle TextView in a final field, found once in the root view.
 */
package com.priribex.client.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import com.priribex.client.R;

public abstract class FragmentShopBinding extends ViewDataBinding {
    public final TextView tvTitle;

    protected FragmentShopBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        tvTitle = root.findViewById(R.id.tvTitle);
    }
}
