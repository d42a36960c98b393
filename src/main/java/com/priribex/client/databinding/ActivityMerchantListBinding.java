/*
 * Binds a merchant list screen: a settlement card button, a recycler view, a title and an
 * empty-state text. Each is resolved once by id; the class attaches no adapter or listener and
 * sets no visibility.
 */
package com.priribex.client.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.priribex.baselib.view.TitleView;
import com.priribex.client.R;

public abstract class ActivityMerchantListBinding extends ViewDataBinding {
    public final Button btnSettlementCard;
    public final RecyclerView recyclerView;
    public final TitleView titleView;
    public final TextView tvEmpty;

    protected ActivityMerchantListBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // A missing id leaves the field null, so layouts without this button still construct the
        // binding.
        btnSettlementCard = root.findViewById(R.id.btnSettlementCard);
        recyclerView = root.findViewById(R.id.recyclerView);
        titleView = root.findViewById(R.id.titleView);
        tvEmpty = root.findViewById(R.id.tvEmpty);
    }
}
