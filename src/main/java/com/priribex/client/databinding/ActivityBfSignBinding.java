/*
 * Binds a signing screen with a title, a container for agreement entries, a phone text and a sign
 * button. All four are found by id once in the constructor and exposed as final public fields.
 */
package com.priribex.client.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import com.priribex.baselib.view.TitleView;
import com.priribex.client.R;

public abstract class ActivityBfSignBinding extends ViewDataBinding {
    public final TitleView titleView;
    /**
     * Only the container itself is captured; any children added to it later are not tracked by
     * this binding.
     */
    public final LinearLayout llAgreements;
    public final TextView tvPhone;
    public final Button btnSign;

    protected ActivityBfSignBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        titleView = root.findViewById(R.id.titleView);
        llAgreements = root.findViewById(R.id.llAgreements);
        tvPhone = root.findViewById(R.id.tvPhone);
        btnSign = root.findViewById(R.id.btnSign);
    }
}
