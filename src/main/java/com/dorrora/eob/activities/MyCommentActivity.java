/*
 * Shows a member's reviews for one sub-order. Once the views are bound, it requests the comments
 * for the subOrderId extra and writes them into tvContent as one block of text. If the request
 * fails, it shows the returned message as a toast.
 */
package com.dorrora.eob.activities;

import com.dorrora.eob.R;
import com.dorrora.eob.activities.base.SimplePageActivity;
import com.dorrora.eob.interfaces.ResponseResultListener;
import com.dorrora.eob.manager.UserManager;
import com.dorrora.eob.network.PostSubscriber;
import com.dorrora.eob.network.models.responses.AppendCommentResponse;
import com.dorrora.eob.views.widget.ToastUtil;

import org.androidannotations.annotations.EActivity;

import java.util.List;

/**
 * 我的评价：一个子订单里各商品的评价和追评
 */
@EActivity(R.layout.activity_simple_page)
public class MyCommentActivity extends SimplePageActivity {

    @Override
    protected String pageTitle() {
        return "我的评价";
    }

    @Override
    protected void afterView() {
        super.afterView();
        // getStringExtra gives null when the launcher did not put subOrderId, and the request is
        // sent with that value as is.
        UserManager.getMemberComment(getIntent().getStringExtra("subOrderId"), new PostSubscriber<List<AppendCommentResponse>>()
                .getSubscriber(new ResponseResultListener<List<AppendCommentResponse>>() {
                    @Override
                    public void success(List<AppendCommentResponse> comments) {
                        // Each comment adds the product name, two spaces, the score followed by 星,
                        // then the content, an optional 追评 line and a blank line. For example,
                        // name A, score 5 and content good with no follow-up review give "A
                        // 5星\ngood\n\n".
                        StringBuilder content = new StringBuilder();
                        for (AppendCommentResponse comment : comments) {
                            content.append(comment.getProductName()).append("  ").append(comment.getProductScore()).append("星\n")
                                    .append(comment.getContent()).append("\n");
                            // Only the follow-up review is optional; without it, no 追评 line is
                            // written.
                            if (comment.getAppendContent() != null) {
                                content.append("追评：").append(comment.getAppendContent()).append("\n");
                            }
                            content.append("\n");
                        }
                        // trim removes the blank line after the last comment. An empty list leaves
                        // the text empty, so "A  5星\ngood\n\n" is shown as "A  5星\ngood".
                        tvContent.setText(content.toString().trim());
                    }

                    @Override
                    public void fialed(String code, String msg) {
                        // Only msg reaches the user; code is not used.
                        ToastUtil.showToast(msg);
                    }
                }));
    }
}
