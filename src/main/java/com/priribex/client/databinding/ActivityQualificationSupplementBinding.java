/*
 * Caches typed references to the views of a supplement form: a shop name input, seven image views,
 * several LinearLayout rows and sections, three text views, a scroll container, a commit button
 * and the title bar. The constructor resolves every field with one id lookup each against the
 * given root, so later code reads fields rather than searching the hierarchy. All fields are final
 * and set only in the constructor.
 */
package com.priribex.client.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import com.priribex.baselib.view.TitleView;
import com.priribex.client.R;

public abstract class ActivityQualificationSupplementBinding extends ViewDataBinding {
    public final Button btnCommit;
    public final EditText etShopName;
    /**
     * Seven image views in all; each is bound purely by its own id.
     */
    public final ImageView ivBack;
    public final ImageView ivCashier;
    public final ImageView ivDoorstep;
    public final ImageView ivFront;
    public final ImageView ivFrontBank;
    public final ImageView ivRefreshShop;
    public final ImageView ivStore;
    /**
     * Rows and section containers are typed as LinearLayout, so a layout that changes one of these
     * to another view type makes the implicit cast in findViewById throw ClassCastException while
     * the binding is being built.
     */
    public final LinearLayout llArea;
    public final LinearLayout llBankContent;
    public final LinearLayout llBankTitle;
    public final LinearLayout llBusinessInfoImage;
    public final LinearLayout llIdCardContent;
    public final LinearLayout llIdCardTitle;
    public final LinearLayout llNature;
    public final LinearLayout llShopName;
    public final NestedScrollView nestedScrollView;
    public final TitleView titleView;
    public final TextView tvArea;
    public final TextView tvBusinessInfoTitle;
    public final TextView tvNature;

    protected ActivityQualificationSupplementBinding(Object bindingComponent, View root) {
        // Zero local fields: the base class tracks no observable values for this binding.
        super(bindingComponent, root, 0);
        // Each lookup below searches only root's subtree; an id missing from the layout leaves its
        // field null, and nothing here checks for that.
        btnCommit = root.findViewById(R.id.btnCommit);
        etShopName = root.findViewById(R.id.etShopName);
        ivBack = root.findViewById(R.id.ivBack);
        ivCashier = root.findViewById(R.id.ivCashier);
        ivDoorstep = root.findViewById(R.id.ivDoorstep);
        ivFront = root.findViewById(R.id.ivFront);
        ivFrontBank = root.findViewById(R.id.ivFrontBank);
        ivRefreshShop = root.findViewById(R.id.ivRefreshShop);
        ivStore = root.findViewById(R.id.ivStore);
        llArea = root.findViewById(R.id.llArea);
        llBankContent = root.findViewById(R.id.llBankContent);
        llBankTitle = root.findViewById(R.id.llBankTitle);
        llBusinessInfoImage = root.findViewById(R.id.llBusinessInfoImage);
        llIdCardContent = root.findViewById(R.id.llIdCardContent);
        llIdCardTitle = root.findViewById(R.id.llIdCardTitle);
        llNature = root.findViewById(R.id.llNature);
        llShopName = root.findViewById(R.id.llShopName);
        nestedScrollView = root.findViewById(R.id.nestedScrollView);
        titleView = root.findViewById(R.id.titleView);
        tvArea = root.findViewById(R.id.tvArea);
        tvBusinessInfoTitle = root.findViewById(R.id.tvBusinessInfoTitle);
        tvNature = root.findViewById(R.id.tvNature);
    }
}
