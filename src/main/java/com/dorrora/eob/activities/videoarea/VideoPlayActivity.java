package com.dorrora.eob.activities.videoarea;

import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dorrora.eob.R;
import com.dorrora.eob.activities.base.BaseActivity;
import com.dorrora.eob.views.autorefresh.AutoLoadMoreRecyclerView;
import com.dorrora.eob.views.widget.NavBar2;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 视频播放(页面内容随对应功能补全)：标题栏、视频ID(extra "video_id")和评论区
 */
@EActivity(R.layout.activity_videoplay)
public class VideoPlayActivity extends BaseActivity {

    @ViewById(R.id.mRecyclerView)
    AutoLoadMoreRecyclerView mRecyclerView;
    @ViewById(R.id.pb_comment)
    ProgressBar pbComment;
    @ViewById(R.id.v_comment_shape)
    View commentShape;
    @ViewById(R.id.view_comment)
    View viewComment;
    @ViewById(R.id.clv_comment)
    ExpandableListView clvComment;
    @ViewById(R.id.et_comment_content)
    EditText etCommentContent;
    @ViewById(R.id.tv_comment_send)
    TextView tvCommentSend;
    @ViewById(R.id.ll_bottom_comment)
    LinearLayout llBottomComment;
    @ViewById(R.id.ll_bottom_comment_input)
    View llBottomCommentiInput;
    @ViewById(R.id.v_comment_input_shape)
    View commentInputShape;
    @ViewById(R.id.view_comment_input)
    View viewCommentInput;
    @ViewById(R.id.et_comment_content_input)
    EditText etCommentContentInput;
    @ViewById(R.id.tv_comment_send_input)
    TextView tvCommentSendInput;
    @ViewById(R.id.ll_comment_empty)
    LinearLayout llCommentEmpty;
    @ViewById(R.id.netErrorViewstub)
    ViewStub netErrorViewstub;

    public static final String VIDEO_ID = "video_id";

    private String videoId;

    @AfterViews
    void afterView() {
        videoId = getIntent().getStringExtra(VIDEO_ID);

        NavBar2 mNavbar = findViewById(R.id.mNavbar);
        mNavbar.setMiddleTitle("视频");
        mNavbar.setOnMenuClickListener(new NavBar2.OnMenuClickListener() {
            @Override
            public void onLeftMenuClick(View v) {
                super.onLeftMenuClick(v);
                finish();
            }
        });
        TextView tvVideoId = findViewById(R.id.tv_content);
        tvVideoId.setText("视频ID：" + (videoId == null ? "" : videoId));

        pbComment.setVisibility(View.GONE);
        llCommentEmpty.setVisibility(View.VISIBLE);
    }
}
