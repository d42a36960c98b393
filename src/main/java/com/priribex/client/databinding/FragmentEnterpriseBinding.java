/*
 * Gathers every widget the enterprise form code touches into final public fields: text inputs for
 * business, bank and identity data, image slots, section containers, TextViews for area, bank
 * area, business dates, title and nature, and two buttons. All references are resolved once in the
 * constructor from the root view, so the fragment reads and fills the form without repeated
 * searches. The binding holds only view references and no form data of its own.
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

public abstract class FragmentEnterpriseBinding extends ViewDataBinding {
    public final Button btnNext;
    public final Button btnSelectBusiness;
    public final EditText etBankName;
    public final EditText etBankNo;
    public final EditText etBankPhone;
    public final EditText etBusinessAddress;
    public final EditText etBusinessCode;
    public final EditText etBusinessName;
    /**
     * These two inputs are declared as OperationEditText rather than EditText, so the layout must
     * hold that class at these ids or construction throws ClassCastException.
     */
    public final OperationEditText etIdCardName;
    public final OperationEditText etIdCardNo;
    public final ImageView ivBankFront;
    public final ImageView ivBusinessLicense;
    public final ImageView ivCashier;
    public final ImageView ivDoorstep;
    public final ImageView ivIdCardBack;
    public final ImageView ivIdCardFront;
    public final ImageView ivStore;
    /**
     * The two LinearLayout containers let callers show, hide or restyle a whole block of the form
     * at once.
     */
    public final LinearLayout llBusinessImage;
    public final LinearLayout llMain;
    public final TextView tvArea;
    public final TextView tvBankArea;
    public final TextView tvBusinessEndDate;
    public final TextView tvBusinessStartDate;
    public final TextView tvBusinessTitle;
    public final TextView tvNature;

    protected FragmentEnterpriseBinding(Object bindingComponent, View root) {
        // Passing 0 means ViewDataBinding tracks no observable local fields for this binding.
        super(bindingComponent, root, 0);
        // Each lookup is independent, so their order does not matter; because the fields are
        // final, an id absent from the layout leaves its field null for the binding's whole
        // lifetime.
        btnNext = root.findViewById(R.id.btnNext);
        btnSelectBusiness = root.findViewById(R.id.btnSelectBusiness);
        etBankName = root.findViewById(R.id.etBankName);
        etBankNo = root.findViewById(R.id.etBankNo);
        etBankPhone = root.findViewById(R.id.etBankPhone);
        etBusinessAddress = root.findViewById(R.id.etBusinessAddress);
        etBusinessCode = root.findViewById(R.id.etBusinessCode);
        etBusinessName = root.findViewById(R.id.etBusinessName);
        etIdCardName = root.findViewById(R.id.etIdCardName);
        etIdCardNo = root.findViewById(R.id.etIdCardNo);
        ivBankFront = root.findViewById(R.id.ivBankFront);
        ivBusinessLicense = root.findViewById(R.id.ivBusinessLicense);
        ivCashier = root.findViewById(R.id.ivCashier);
        ivDoorstep = root.findViewById(R.id.ivDoorstep);
        ivIdCardBack = root.findViewById(R.id.ivIdCardBack);
        ivIdCardFront = root.findViewById(R.id.ivIdCardFront);
        ivStore = root.findViewById(R.id.ivStore);
        llBusinessImage = root.findViewById(R.id.llBusinessImage);
        llMain = root.findViewById(R.id.llMain);
        tvArea = root.findViewById(R.id.tvArea);
        tvBankArea = root.findViewById(R.id.tvBankArea);
        tvBusinessEndDate = root.findViewById(R.id.tvBusinessEndDate);
        tvBusinessStartDate = root.findViewById(R.id.tvBusinessStartDate);
        tvBusinessTitle = root.findViewById(R.id.tvBusinessTitle);
        tvNature = root.findViewById(R.id.tvNature);
    }
}
