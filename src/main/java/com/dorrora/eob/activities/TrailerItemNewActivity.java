/*
 * Hosts TrailerItemNewFragment in activity_nomal, with the launching intent's extras as its
 * arguments.
 */
package com.dorrora.eob.activities;

import com.dorrora.eob.R;
import com.dorrora.eob.activities.base.BaseActivity;
import com.dorrora.eob.fragments.TrailerItemNewFragment;
import com.dorrora.eob.fragments.TrailerItemNewFragment_;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;

/**
 * 活动专场：承载TrailerItemNewFragment，传入的参数(activityId)即专场的参数
 */
@EActivity(R.layout.activity_nomal)
public class TrailerItemNewActivity extends BaseActivity {

    @AfterViews
    void afterView() {
        TrailerItemNewFragment fragment = TrailerItemNewFragment_.builder().build();
        // Forwarded unchanged, so every key the fragment reads must be on the launching intent;
        // without extras getExtras() is null and the fragment gets null arguments.
        fragment.setArguments(getIntent().getExtras());
        showActivityFragment(fragment);
    }
}
