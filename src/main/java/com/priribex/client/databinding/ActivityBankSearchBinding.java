/*
 * Binds a search screen: a search button, a keyword field, a results list, a title and an
 * empty-state text. The constructor looks each up by id once; no listener, adapter or text watcher
 * is attached here, so reading the keyword and filling the list is left to whoever holds the
 * binding.
 */
package com.priribex.client.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.priribex.baselib.view.TitleView;
import com.priribex.client.R;

public abstract class ActivityBankSearchBinding extends ViewDataBinding {
    public final Button btnSearch;
    public final EditText etKeyword;
    public final RecyclerView recyclerView;
    public final TitleView titleView;
    public final TextView tvEmpty;

    protected ActivityBankSearchBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // A missing id yields null rather than an exception, so a layout without one of these
        // views still builds this binding.
        btnSearch = root.findViewById(R.id.btnSearch);
        etKeyword = root.findViewById(R.id.etKeyword);
        recyclerView = root.findViewById(R.id.recyclerView);
        titleView = root.findViewById(R.id.titleView);
        tvEmpty = root.findViewById(R.id.tvEmpty);
    }
}
