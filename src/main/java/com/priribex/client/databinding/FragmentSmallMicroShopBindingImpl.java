/*
 * Concrete binding for the small/micro shop form, handing its component and root view to
 * FragmentSmallMicroShopBinding unchanged.
 */
package com.priribex.client.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

public class FragmentSmallMicroShopBindingImpl extends FragmentSmallMicroShopBinding {
    public FragmentSmallMicroShopBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
