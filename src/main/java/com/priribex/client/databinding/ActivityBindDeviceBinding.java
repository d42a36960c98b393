/*
 * Binds a form with an add button, a text field, a main layout and a title, each looked up by id
 * once; unlike the sibling with ivScan, this layout binds no scan icon.
 */
package com.priribex.client.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.databinding.ViewDataBinding;
import com.priribex.baselib.view.TitleView;
import com.priribex.client.R;

public abstract class ActivityBindDeviceBinding extends ViewDataBinding {
    public final Button btnAdd;
    public final EditText etTermphyno;
    public final LinearLayout llMain;
    public final TitleView titleView;

    protected ActivityBindDeviceBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        btnAdd = root.findViewById(R.id.btnAdd);
        etTermphyno = root.findViewById(R.id.etTermphyno);
        llMain = root.findViewById(R.id.llMain);
        titleView = root.findViewById(R.id.titleView);
    }
}
