/*
 * Binds a title and a WebView, each looked up once by id; the class configures no settings and
 * loads nothing into the WebView.
 */
package com.priribex.client.databinding;

import android.view.View;
import android.webkit.WebView;
import androidx.databinding.ViewDataBinding;
import com.priribex.baselib.view.TitleView;
import com.priribex.client.R;

public abstract class ActivityFaceWebBinding extends ViewDataBinding {
    public final TitleView titleView;
    public final WebView webView;

    protected ActivityFaceWebBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        titleView = root.findViewById(R.id.titleView);
        // Null if the layout has no view with this id, since findViewById does not throw.
        webView = root.findViewById(R.id.webView);
    }
}
