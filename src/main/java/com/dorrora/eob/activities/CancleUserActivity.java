/*
 * Lets a member pick one cancellation reason from a string-array resource, add a free-text note,
 * and submit both through UserManager.cancelMember. The reasons list is shared by the RecyclerView
 * adapter, which draws it and keeps a single selection, and by the submit handler, which reads the
 * selected entry back. afterView fills that list, so it has to run before any row or submit click
 * means anything. Both server outcomes close the progress dialog and hand off to the same result
 * page, then this screen finishes.
 */
package com.dorrora.eob.activities;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrora.eob.R;
import com.dorrora.eob.activities.base.BaseActivity;
import com.dorrora.eob.adapters.viewholder.CancleUserReasonViewHold;
import com.dorrora.eob.adapters.viewholder.CancleUserReasonViewHold_;
import com.dorrora.eob.interfaces.ResponseResultListener;
import com.dorrora.eob.manager.UserManager;
import com.dorrora.eob.models.CancleUserModel;
import com.dorrora.eob.network.PostSubscriber;
import com.dorrora.eob.views.widget.NavBar2;
import com.dorrora.eob.views.widget.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 注销账号：选择原因、填写说明后提交，结果页显示成功或失败
 */
@EActivity(R.layout.activity_cancleuser)
public class CancleUserActivity extends BaseActivity {
    @ViewById(R.id.mNavbar)
    NavBar2 mNavbar;
    @ViewById(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @ViewById(R.id.edt_inputmessage)
    EditText edt_inputmessage;
    @ViewById(R.id.root)
    RelativeLayout root;
    @ViewById(R.id.tv_cancel_submit)
    TextView tv_cancel_submit;

    /**
     * Backing list for the adapter; a row click rewrites every entry's flag, so after any click
     * exactly one entry is selected.
     */
    private List<CancleUserModel> reasons = new ArrayList<>();

    @AfterViews
    void afterView() {
        mNavbar.setMiddleTitle("注销账号");
        mNavbar.setOnMenuClickListener(new NavBar2.OnMenuClickListener() {
            @Override
            public void onLeftMenuClick(View view) {
                super.onLeftMenuClick(view);
                finish();
            }
        });
        // Each array string becomes one model, so a three-item array gives three rows in array
        // order.
        for (String reason : getResources().getStringArray(R.array.cancle_user_reasons)) {
            reasons.add(new CancleUserModel(reason));
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                CancleUserReasonViewHold view = CancleUserReasonViewHold_.build(parent.getContext());
                view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return new RecyclerView.ViewHolder(view) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
                ((CancleUserReasonViewHold) holder.itemView).bind(reasons.get(position));
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sets selection true only at the tapped position and false everywhere
                        // else, e.g. tapping row 1 of 3 yields false, true, false;
                        // notifyDataSetChanged then rebinds every row so the previous highlight
                        // clears.
                        for (int i = 0; i < reasons.size(); i++) {
                            reasons.get(i).setSelection(i == position);
                        }
                        notifyDataSetChanged();
                    }
                });
            }

            @Override
            public int getItemCount() {
                return reasons.size();
            }
        });
    }

    @Click({R.id.mNavbar, R.id.tv_cancle_condition, R.id.tv_cancel_submit})
    void clickListener(View view) {
        int id = view.getId();
        if (id == R.id.tv_cancle_condition) {
            startActivity(new Intent(this, CancleConditionActivity_.class));
        } else if (id == R.id.tv_cancel_submit) {
            // Starts empty so that, with nothing selected, the isEmpty check below stops the
            // submit before any progress dialog or request.
            String reason = "";
            // If several entries were flagged the last one would win, but the row click handler
            // leaves only one.
            for (CancleUserModel model : reasons) {
                if (model.isSelection()) {
                    reason = model.getContent();
                }
            }
            if (TextUtils.isEmpty(reason)) {
                ToastUtil.showToast("请选择注销原因");
                return;
            }
            // Both callbacks close this dialog before navigating, so every response path dismisses
            // it.
            showProgress();
            UserManager.cancelMember(reason, edt_inputmessage.getText().toString(), new PostSubscriber<String>().getSubscriber(new ResponseResultListener<String>() {
                @Override
                public void success(String content) {
                    closeProgress();
                    showResult(true, content);
                }

                @Override
                public void fialed(String code, String msg) {
                    closeProgress();
                    // A failure still opens the result page, with the server message in place of
                    // the content, so one screen reports either outcome.
                    showResult(false, msg);
                }
            }));
        }
    }

    /**
     * Passes the outcome under "success" and the text under "canclecontent", then finishes, so
     * Back from the result page does not return to this form.
     */
    private void showResult(boolean success, String content) {
        Intent intent = new Intent(this, CancleUserResultAcitivty_.class);
        intent.putExtra("success", success);
        intent.putExtra("canclecontent", content);
        startActivity(intent);
        finish();
    }
}
