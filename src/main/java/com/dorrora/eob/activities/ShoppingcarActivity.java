/*
 * Hosts the shopping-cart fragment in the plain activity_nomal layout, forwarding the launching
 * intent's extras unchanged as that fragment's arguments.
 */
package com.dorrora.eob.activities;

import com.dorrora.eob.R;
import com.dorrora.eob.activities.base.BaseActivity;
import com.dorrora.eob.fragments.ShoppingcartFragment;
import com.dorrora.eob.fragments.ShoppingcartFragment_;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;

/**
 * 购物车页面：承载 ShoppingcartFragment，传入的参数(nothome、activityAreaId、productId 为购物车id)即它的参数
 */
@EActivity(R.layout.activity_nomal)
public class ShoppingcarActivity extends BaseActivity {

    @AfterViews
    void afterView() {
        ShoppingcartFragment fragment = ShoppingcartFragment_.builder().build();
        // getExtras() is null when the intent carries no extras, and the fragment then receives
        // null arguments.
        fragment.setArguments(getIntent().getExtras());
        showActivityFragment(fragment);
    }
}
