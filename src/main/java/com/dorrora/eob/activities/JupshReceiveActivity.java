/*
 * Entry page for a deep-link uri: finishes at once without data, otherwise hands the uri to
 * IntentMethod.intentPages and stays open only while fragments it added are on the back stack.
 */
package com.dorrora.eob.activities;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.dorrora.eob.R;
import com.dorrora.eob.activities.base.BaseActivity;
import com.dorrora.eob.utils.IntentMethod;

/**
 * 推送/外部链接的中转页：按 uri 的 pageName 打开页面或在本页显示 fragment
 */
public class JupshReceiveActivity extends BaseActivity {

    /**
     * 已经从 uri 打开了别的页面，本页随即关闭
     */
    private boolean finishFromUri = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nomal);
        Uri uri = getIntent().getData();
        if (uri == null) {
            finish();
            return;
        }
        new IntentMethod().intentPages(this, uri);
        // 在本页显示了 fragment 时留下本页，退出最后一个 fragment 时关闭本页
        getSupportFragmentManager().executePendingTransactions();
        // The listener is added after the pending transactions run, so it reacts only to later
        // pushes and pops.
        getSupportFragmentManager().addOnBackStackChangedListener(() -> finishActivity(true));
        if (finishFromUri && getSupportFragmentManager().getBackStackEntryCount() == 0) {
            finish();
        }
    }

    public void setFinishFromUri(boolean finishFromUri) {
        this.finishFromUri = finishFromUri;
    }

    /**
     * 本页显示的 fragment 都已退出时关闭本页
     */
    public void finishActivity(boolean isFinish) {
        if (isFinish && getSupportFragmentManager().getBackStackEntryCount() == 0) {
            finish();
        }
    }
}
