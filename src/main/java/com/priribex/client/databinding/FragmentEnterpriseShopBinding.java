/*
 * Gathers the widgets of a shop binding form into final public fields: business inputs, a terminal
 * number input with an ivScan image next to it, image slots for licence and store photos, two
 * section containers, area, date and nature TextViews, and btnBind and btnSelectBusiness buttons.
 * Every field is resolved once from the root view in the constructor, and the binding keeps no
 * data of its own.
 */
package com.priribex.client.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import com.priribex.client.R;

public abstract class FragmentEnterpriseShopBinding extends ViewDataBinding {
    public final Button btnBind;
    public final Button btnSelectBusiness;
    public final EditText etBusinessAddress;
    public final EditText etBusinessCode;
    public final EditText etBusinessName;
    public final EditText etTerminalNo;
    public final ImageView ivBusinessLicense;
    public final ImageView ivCashier;
    public final ImageView ivDoorstep;
    public final ImageView ivScan;
    public final ImageView ivStore;
    public final LinearLayout llBusinessImage;
    public final LinearLayout llMain;
    public final TextView tvArea;
    public final TextView tvBusinessEndDate;
    public final TextView tvBusinessStartDate;
    public final TextView tvNature;

    protected FragmentEnterpriseShopBinding(Object bindingComponent, View root) {
        // 0 means no observable local fields are registered with ViewDataBinding.
        super(bindingComponent, root, 0);
        // The lookups are independent of each other; a missing id yields null and, since the
        // fields are final, stays null.
        btnBind = root.findViewById(R.id.btnBind);
        btnSelectBusiness = root.findViewById(R.id.btnSelectBusiness);
        etBusinessAddress = root.findViewById(R.id.etBusinessAddress);
        etBusinessCode = root.findViewById(R.id.etBusinessCode);
        etBusinessName = root.findViewById(R.id.etBusinessName);
        etTerminalNo = root.findViewById(R.id.etTerminalNo);
        ivBusinessLicense = root.findViewById(R.id.ivBusinessLicense);
        ivCashier = root.findViewById(R.id.ivCashier);
        ivDoorstep = root.findViewById(R.id.ivDoorstep);
        ivScan = root.findViewById(R.id.ivScan);
        ivStore = root.findViewById(R.id.ivStore);
        llBusinessImage = root.findViewById(R.id.llBusinessImage);
        llMain = root.findViewById(R.id.llMain);
        tvArea = root.findViewById(R.id.tvArea);
        tvBusinessEndDate = root.findViewById(R.id.tvBusinessEndDate);
        tvBusinessStartDate = root.findViewById(R.id.tvBusinessStartDate);
        tvNature = root.findViewById(R.id.tvNature);
    }
}
