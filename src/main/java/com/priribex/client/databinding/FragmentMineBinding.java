/*
 * Exposes the mine screen widgets as final fields: a RecyclerView for the menu, a
 * SmartRefreshLayout and TextViews for name, phone, wallet balance and withdrawal. All are
 * resolved once from the root view at construction.
 */
package com.priribex.client.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.priribex.client.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentMineBinding extends ViewDataBinding {
    /**
     * menuRecyclerView needs a layout manager and adapter set before it shows anything.
     */
    public final RecyclerView menuRecyclerView;
    public final SmartRefreshLayout smartRefreshLayout;
    public final TextView tvName;
    public final TextView tvPhone;
    public final TextView tvWalletBalance;
    public final TextView tvWithdrawal;

    protected FragmentMineBinding(Object bindingComponent, View root) {
        // Passing 0 means no observable local fields are tracked.
        super(bindingComponent, root, 0);
        menuRecyclerView = root.findViewById(R.id.menuRecyclerView);
        smartRefreshLayout = root.findViewById(R.id.smartRefreshLayout);
        tvName = root.findViewById(R.id.tvName);
        tvPhone = root.findViewById(R.id.tvPhone);
        tvWalletBalance = root.findViewById(R.id.tvWalletBalance);
        tvWithdrawal = root.findViewById(R.id.tvWithdrawal);
    }
}
