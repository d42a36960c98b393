/*
 * Caches the views of a bank card form: three text inputs, a card image, three display texts, a
 * scroll container, a commit button and the title bar. Each final field is filled by one id lookup
 * against the root in the constructor, so an id missing from the layout leaves that field null.
 */
package com.priribex.client.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import com.priribex.baselib.view.TitleView;
import com.priribex.client.R;

public abstract class ActivitySettlementCardBinding extends ViewDataBinding {
    public final Button btnCommit;
    /**
     * The three inputs are typed as EditText; a layout that swaps one for another view type throws
     * ClassCastException during construction.
     */
    public final EditText etBankName;
    public final EditText etBankNum;
    public final EditText etPhoneNum;
    public final ImageView ivFrontBank;
    public final NestedScrollView nestedScrollView;
    public final TitleView titleView;
    public final TextView tvHint;
    public final TextView tvName;
    public final TextView tvPersonId;

    protected ActivitySettlementCardBinding(Object bindingComponent, View root) {
        // Zero registers no observable local fields, so rebinding is never triggered by this
        // binding's own data.
        super(bindingComponent, root, 0);
        btnCommit = root.findViewById(R.id.btnCommit);
        etBankName = root.findViewById(R.id.etBankName);
        etBankNum = root.findViewById(R.id.etBankNum);
        etPhoneNum = root.findViewById(R.id.etPhoneNum);
        ivFrontBank = root.findViewById(R.id.ivFrontBank);
        nestedScrollView = root.findViewById(R.id.nestedScrollView);
        titleView = root.findViewById(R.id.titleView);
        tvHint = root.findViewById(R.id.tvHint);
        tvName = root.findViewById(R.id.tvName);
        tvPersonId = root.findViewById(R.id.tvPersonId);
    }
}
