/*
 * Gathers the widgets of a small micro form into final public fields: inputs for bank, identity,
 * phone and shop details, image slots for card, bank and shop photos, an ivRefreshShop image, two
 * section containers, area and nature TextViews, and a btnNext button. Each reference is resolved
 * once from the root view in the constructor, so fragment code reads and fills the form without
 * further tree searches.
 */
package com.priribex.client.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import com.priribex.baselib.view.common.OperationEditText;
import com.priribex.client.R;

public abstract class FragmentSmallMicroBinding extends ViewDataBinding {
    public final Button btnNext;
    public final EditText etBankName;
    public final EditText etBankNum;
    /**
     * etIdCard and etName are typed OperationEditText, so the layout must place that class at
     * these ids or the assignments throw ClassCastException.
     */
    public final OperationEditText etIdCard;
    public final OperationEditText etName;
    public final EditText etPhoneNum;
    public final EditText etShopName;
    public final ImageView ivBack;
    public final ImageView ivCashier;
    public final ImageView ivDoorstep;
    public final ImageView ivFront;
    public final ImageView ivFrontBank;
    public final ImageView ivRefreshShop;
    public final ImageView ivStore;
    public final LinearLayout llBusinessImage;
    public final LinearLayout llMain;
    public final TextView tvArea;
    public final TextView tvNature;

    protected FragmentSmallMicroBinding(Object bindingComponent, View root) {
        // The 0 means ViewDataBinding registers no observable local fields.
        super(bindingComponent, root, 0);
        // Lookup order is irrelevant; an id missing from the layout leaves its final field null
        // permanently.
        btnNext = root.findViewById(R.id.btnNext);
        etBankName = root.findViewById(R.id.etBankName);
        etBankNum = root.findViewById(R.id.etBankNum);
        etIdCard = root.findViewById(R.id.etIdCard);
        etName = root.findViewById(R.id.etName);
        etPhoneNum = root.findViewById(R.id.etPhoneNum);
        etShopName = root.findViewById(R.id.etShopName);
        ivBack = root.findViewById(R.id.ivBack);
        ivCashier = root.findViewById(R.id.ivCashier);
        ivDoorstep = root.findViewById(R.id.ivDoorstep);
        ivFront = root.findViewById(R.id.ivFront);
        ivFrontBank = root.findViewById(R.id.ivFrontBank);
        ivRefreshShop = root.findViewById(R.id.ivRefreshShop);
        ivStore = root.findViewById(R.id.ivStore);
        llBusinessImage = root.findViewById(R.id.llBusinessImage);
        llMain = root.findViewById(R.id.llMain);
        tvArea = root.findViewById(R.id.tvArea);
        tvNature = root.findViewById(R.id.tvNature);
    }
}
