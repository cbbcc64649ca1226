/*
 * Edits one line of text. The nav title and the starting text come from the "actiontitle" and
 * "content" extras. On confirm, the trimmed text goes back to the caller under result code 10100
 * with "done" set to true.
 */
package com.dorrora.eob.activities;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.dorrora.eob.R;
import com.dorrora.eob.activities.base.BaseActivity;
import com.dorrora.eob.views.widget.NavBar2;
import com.dorrora.eob.views.widget.ToastUtil;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 修改单项资料(如昵称)：标题取 actiontitle，初始内容取 content，确定后以 10100 返回 message
 */
@EActivity(R.layout.activity_update_page)
public class UpdatePageActivity extends BaseActivity {
    @ViewById(R.id.mNavbar)
    NavBar2 mNavbar;
    @ViewById(R.id.edtoldPwd)
    EditText edtoldPwd;

    @AfterViews
    void initView() {
        mNavbar.setMiddleTitle(getIntent().getStringExtra("actiontitle"));
        mNavbar.setOnMenuClickListener(new NavBar2.OnMenuClickListener() {
            @Override
            public void onLeftMenuClick(View view) {
                super.onLeftMenuClick(view);
                // Finishing without setResult leaves the caller with RESULT_CANCELED, so closing
                // from the nav bar returns no text.
                finish();
            }
        });
        String content = getIntent().getStringExtra("content");
        if (!TextUtils.isEmpty(content)) {
            edtoldPwd.setText(content);
            // Placing the cursor after the last character lets the user keep typing at the end
            // rather than at position 0.
            edtoldPwd.setSelection(content.length());
        }
    }

    @Click(R.id.textView3)
    void updatemessage() {
        // Trimming first makes input of only spaces count as empty, so the check below rejects it;
        // "  Tom " is returned as "Tom".
        String message = edtoldPwd.getText().toString().trim();
        if (TextUtils.isEmpty(message)) {
            ToastUtil.showToast(this, "请输入内容");
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("done", true);
        intent.putExtra("message", message);
        // Callers must match the custom code 10100 rather than RESULT_OK to pick up the edited
        // text.
        setResult(10100, intent);
        finish();
    }
}
