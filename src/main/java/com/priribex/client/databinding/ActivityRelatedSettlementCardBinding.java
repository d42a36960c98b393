/*
 * Binds a list screen with a title bar, an empty-state text, a RecyclerView and a confirm button,
 * all resolved by id from the root at construction; showing or hiding tvEmpty against the list is
 * left to the caller.
 */
package com.priribex.client.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.priribex.baselib.view.TitleView;
import com.priribex.client.R;

public abstract class ActivityRelatedSettlementCardBinding extends ViewDataBinding {
    public final TitleView titleView;
    public final TextView tvEmpty;
    public final RecyclerView recyclerView;
    public final Button btnConfirm;

    protected ActivityRelatedSettlementCardBinding(Object bindingComponent, View root) {
        // Zero local fields, so nothing here observes data for rebinding.
        super(bindingComponent, root, 0);
        // Lookups run in field order; each is independent, and a missing id yields null without
        // stopping the rest.
        titleView = root.findViewById(R.id.titleView);
        tvEmpty = root.findViewById(R.id.tvEmpty);
        recyclerView = root.findViewById(R.id.recyclerView);
        btnConfirm = root.findViewById(R.id.btnConfirm);
    }
}
