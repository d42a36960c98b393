/*
 * Binds a list screen: a title, a recycler view, an empty-state text and a level text. All four
 * are looked up by id once, and the class sets no visibility, adapter or text itself.
 */
package com.priribex.client.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.priribex.baselib.view.TitleView;
import com.priribex.client.R;

public abstract class ActivityAddressBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;
    public final TitleView titleView;
    public final TextView tvEmpty;
    public final TextView tvLevel;

    protected ActivityAddressBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        recyclerView = root.findViewById(R.id.recyclerView);
        titleView = root.findViewById(R.id.titleView);
        // Each lookup searches the whole tree from root, so the order of these calls has no
        // effect; with duplicate ids the first match found wins.
        tvEmpty = root.findViewById(R.id.tvEmpty);
        tvLevel = root.findViewById(R.id.tvLevel);
    }
}
