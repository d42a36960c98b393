/*
 * Caches the tvContent, tvCustomerId and tvName TextViews of an inflated layout, each found once
 * in the root view at construction. A view missing from the layout leaves its final field null
 * permanently, so callers that set text on it fail.
 */
package com.priribex.client.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import com.priribex.client.R;

public abstract class AdapterSupplementItemBinding extends ViewDataBinding {
    public final TextView tvContent;
    public final TextView tvCustomerId;
    public final TextView tvName;

    protected AdapterSupplementItemBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        tvContent = root.findViewById(R.id.tvContent);
        tvCustomerId = root.findViewById(R.id.tvCustomerId);
        tvName = root.findViewById(R.id.tvName);
    }
}
