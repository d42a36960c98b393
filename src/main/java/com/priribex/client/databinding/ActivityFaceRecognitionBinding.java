/*
 * Binds a face-check screen with a title, a tip text, an image and a start button. Each is found
 * once by id and exposed as a final field; the class loads no image and sets no click handler.
 */
package com.priribex.client.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import com.priribex.baselib.view.TitleView;
import com.priribex.client.R;

public abstract class ActivityFaceRecognitionBinding extends ViewDataBinding {
    public final TitleView titleView;
    public final TextView tvTip;
    public final ImageView ivFace;
    public final Button btnStart;

    protected ActivityFaceRecognitionBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        titleView = root.findViewById(R.id.titleView);
        tvTip = root.findViewById(R.id.tvTip);
        // The image view is only captured here; what it shows is set outside this binding.
        ivFace = root.findViewById(R.id.ivFace);
        btnStart = root.findViewById(R.id.btnStart);
    }
}
