/*
 * Copies the five share and product strings from the launching intent into a Bundle under the same
 * keys and hands a new CommentListFragment carrying them to showActivityFragment. The fragment
 * therefore reads exactly the keys the caller set.
 */
package com.dorrora.eob.activities;

import android.os.Bundle;

import com.dorrora.eob.R;
import com.dorrora.eob.activities.base.BaseActivity;
import com.dorrora.eob.fragments.CommentListFragment;
import com.dorrora.eob.fragments.CommentListFragment_;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;

@EActivity(R.layout.activity_nomal)
public class CommentListActivity extends BaseActivity {

    /**
     * CommentListActivity_ calls this from onViewChanged once the content view is set. A missing
     * extra arrives as null and is stored under its key as a null value.
     */
    @AfterViews
    void afterView() {
        String contentTile = getIntent().getStringExtra("shareTitle");
        String share_url = getIntent().getStringExtra("shareUrl");
        String mainTitle = getIntent().getStringExtra("shareMainTitle");
        String picurl = getIntent().getStringExtra("picurl");
        String productId = getIntent().getStringExtra("productId");
        CommentListFragment fragment = CommentListFragment_.builder().build();
        Bundle bundle = new Bundle();
        bundle.putString("shareTitle", contentTile);
        bundle.putString("shareUrl", share_url);
        bundle.putString("shareMainTitle", mainTitle);
        bundle.putString("picurl", picurl);
        bundle.putString("productId", productId);
        fragment.setArguments(bundle);
        showActivityFragment(fragment);
    }

}
