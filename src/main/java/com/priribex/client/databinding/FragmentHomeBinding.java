/*
 * Exposes the home screen widgets as final fields: two Banner carousels, a HorizontalGridView, a
 * notice container, a SmartRefreshLayout wrapper and TextViews for summary figures and names. Each
 * is found once in the root view at construction, so refresh and data callbacks reach the views
 * directly.
 */
package com.priribex.client.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import com.priribex.baselib.view.HorizontalGridView;
import com.priribex.client.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public abstract class FragmentHomeBinding extends ViewDataBinding {
    /**
     * banner and qrcodeBanner share the Banner type but sit at different ids, so each can hold its
     * own adapter and data.
     */
    public final Banner banner;
    public final HorizontalGridView hgv;
    public final LinearLayout llNotice;
    public final Banner qrcodeBanner;
    public final SmartRefreshLayout smartRefreshLayout;
    public final TextView tvAveragePrice;
    public final TextView tvCustomerNum;
    public final TextView tvName;
    public final TextView tvOrderNum;
    public final TextView tvShopName;
    public final TextView tvSumAmount;

    protected FragmentHomeBinding(Object bindingComponent, View root) {
        // The 0 tells ViewDataBinding there are no observable fields to watch.
        super(bindingComponent, root, 0);
        banner = root.findViewById(R.id.banner);
        hgv = root.findViewById(R.id.hgv);
        llNotice = root.findViewById(R.id.llNotice);
        qrcodeBanner = root.findViewById(R.id.qrcodeBanner);
        smartRefreshLayout = root.findViewById(R.id.smartRefreshLayout);
        tvAveragePrice = root.findViewById(R.id.tvAveragePrice);
        tvCustomerNum = root.findViewById(R.id.tvCustomerNum);
        tvName = root.findViewById(R.id.tvName);
        tvOrderNum = root.findViewById(R.id.tvOrderNum);
        tvShopName = root.findViewById(R.id.tvShopName);
        tvSumAmount = root.findViewById(R.id.tvSumAmount);
    }
}
