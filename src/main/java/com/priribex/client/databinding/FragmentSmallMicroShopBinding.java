/*
 * Holds direct references to the small/micro shop form's views, each looked up once by id in the
 * root view when the binding is built. Callers read the public final fields instead of searching
 * the view tree again, and a subclass supplies the concrete constructor. No observable variables
 * are bound, so nothing here refreshes the views by itself.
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

public abstract class FragmentSmallMicroShopBinding extends ViewDataBinding {
    public final Button btnBind;
    public final EditText etShopName;
    public final EditText etTerminalNo;
    public final ImageView ivCashier;
    public final ImageView ivDoorstep;
    public final ImageView ivRefreshShop;
    public final ImageView ivScan;
    public final ImageView ivStore;
    public final LinearLayout llBusinessImage;
    public final LinearLayout llMain;
    public final TextView tvArea;
    public final TextView tvNature;

    protected FragmentSmallMicroShopBinding(Object bindingComponent, View root) {
        // The zero is ViewDataBinding's count of observed local fields, so this binding tracks
        // none.
        super(bindingComponent, root, 0);
        // findViewById gives null for an id the inflated layout lacks, so each field is only as
        // present as its id in that layout.
        btnBind = root.findViewById(R.id.btnBind);
        etShopName = root.findViewById(R.id.etShopName);
        etTerminalNo = root.findViewById(R.id.etTerminalNo);
        ivCashier = root.findViewById(R.id.ivCashier);
        ivDoorstep = root.findViewById(R.id.ivDoorstep);
        ivRefreshShop = root.findViewById(R.id.ivRefreshShop);
        ivScan = root.findViewById(R.id.ivScan);
        ivStore = root.findViewById(R.id.ivStore);
        llBusinessImage = root.findViewById(R.id.llBusinessImage);
        llMain = root.findViewById(R.id.llMain);
        tvArea = root.findViewById(R.id.tvArea);
        tvNature = root.findViewById(R.id.tvNature);
    }
}
