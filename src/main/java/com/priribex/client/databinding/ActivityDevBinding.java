/*
 * Binds a device list screen: a bind button, a recycler view, a title and an empty-state text.
 * Each is looked up once by id; the class neither fills the list nor toggles the empty text.
 */
package com.priribex.client.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.priribex.baselib.view.TitleView;
import com.priribex.client.R;

public abstract class ActivityDevBinding extends ViewDataBinding {
    public final Button btnBind;
    public final RecyclerView recyclerView;
    public final TitleView titleView;
    public final TextView tvEmpty;

    protected ActivityDevBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // A layout without one of these ids leaves that field null instead of failing here.
        btnBind = root.findViewById(R.id.btnBind);
        recyclerView = root.findViewById(R.id.recyclerView);
        titleView = root.findViewById(R.id.titleView);
        tvEmpty = root.findViewById(R.id.tvEmpty);
    }
}
