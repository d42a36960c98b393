/*
 * Binds a result screen with a title, a result line, a message line and a done button, each
 * resolved by id once when the binding is created.
 */
package com.priribex.client.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import com.priribex.baselib.view.TitleView;
import com.priribex.client.R;

public abstract class ActivityAuthResultBinding extends ViewDataBinding {
    public final TitleView titleView;
    public final TextView tvResult;
    public final TextView tvMessage;
    public final Button btnDone;

    protected ActivityAuthResultBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        titleView = root.findViewById(R.id.titleView);
        tvResult = root.findViewById(R.id.tvResult);
        tvMessage = root.findViewById(R.id.tvMessage);
        // The button is only looked up here; no click handling is attached in this class.
        btnDone = root.findViewById(R.id.btnDone);
    }
}
