/*
 * Shows one video, given by the "video_id" extra, together with a list of the products in it.
 * afterView reads the id, sets up the nav bar and the list layout, then calls loadVideo. loadVideo
 * shows the progress bar and asks UserManager for the detail. On success it binds the video view
 * and fills a new product adapter. On failure it shows an error view that is inflated once and
 * then reused; its retry button hides the view and calls loadVideo again, so the request can
 * repeat any number of times.
 */
package com.dorrora.eob.activities.videoarea;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dorrora.eob.R;
import com.dorrora.eob.activities.ProductDetailActivity_;
import com.dorrora.eob.activities.base.BaseActivity;
import com.dorrora.eob.adapters.base.BaseRecyclerAdapter;
import com.dorrora.eob.adapters.viewholder.VideoProductViewhold;
import com.dorrora.eob.adapters.viewholder.VideoProductViewhold_;
import com.dorrora.eob.adapters.viewholder.VideoViewhold;
import com.dorrora.eob.interfaces.ResponseResultListener;
import com.dorrora.eob.manager.UserManager;
import com.dorrora.eob.network.models.responses.VideoPlayDetailResponse;
import com.dorrora.eob.views.autorefresh.AutoLoadMoreRecyclerView;
import com.dorrora.eob.views.widget.NavBar2;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 视频播放(extra "video_id")：视频和视频里的商品(点击打开商品页)，标题栏右边举报视频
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

    /**
     * Extra key read in afterView; callers put the video id string under it.
     */
    public static final String VIDEO_ID = "video_id";

    /**
     * Set once in afterView and reused by the complaint button and by every retry of loadVideo.
     */
    private String videoId;
    /**
     * Null until the first failure. A ViewStub can be inflated only once, so later failures reuse
     * this view instead of inflating again.
     */
    private View errorView;

    @AfterViews
    void afterView() {
        // Null if the extra is absent; the value is passed on unchanged to the request and to the
        // complaint page.
        videoId = getIntent().getStringExtra(VIDEO_ID);

        NavBar2 mNavbar = findViewById(R.id.mNavbar);
        mNavbar.setMiddleTitle("视频");
        mNavbar.setRightTxt("举报");
        mNavbar.setOnMenuClickListener(new NavBar2.OnMenuClickListener() {
            @Override
            public void onLeftMenuClick(View v) {
                super.onLeftMenuClick(v);
                finish();
            }

            @Override
            public void onRightMenuClick(View v) {
                super.onRightMenuClick(v);
                // The complaint page gets the same id under its own extra key.
                startActivity(new Intent(getActivity(), VideoComplainActivity_.class).putExtra(VideoComplainActivity.VIDEO_ID, videoId));
            }
        });
        // A RecyclerView lays out nothing without a layout manager, so it is set here before
        // loadVideo attaches the adapter.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        loadVideo();
    }

    /**
     * 视频和它的商品；失败时显示空页面，点击刷新重新加载
     */
    private void loadVideo() {
        pbComment.setVisibility(View.VISIBLE);
        UserManager.getVideoPlayDetail(videoId, new ResponseResultListener<VideoPlayDetailResponse>() {
            @Override
            public void success(VideoPlayDetailResponse detail) {
                pbComment.setVisibility(View.GONE);
                VideoViewhold videoView = findViewById(R.id.videoView);
                videoView.bind(detail, 0, null);
                // Each success builds a fresh adapter and replaces any earlier one, so a retry
                // does not duplicate the products.
                BaseRecyclerAdapter<VideoPlayDetailResponse.ProductListBean, VideoProductViewhold> adapter =
                        new BaseRecyclerAdapter<VideoPlayDetailResponse.ProductListBean, VideoProductViewhold>() {
                            @Override
                            protected VideoProductViewhold onCreateItemView(ViewGroup parent, int viewType) {
                                return VideoProductViewhold_.build(parent.getContext());
                            }

                            @Override
                            protected void onBindView(VideoProductViewhold view, VideoPlayDetailResponse.ProductListBean item, int position) {
                                view.bind(item);
                            }
                        };
                adapter.addAll(detail.getProductList());
                // Tapping a product opens its detail page with the product id under "propValId".
                adapter.setItemClickListener((view, item, position) ->
                        startActivity(new Intent(getActivity(), ProductDetailActivity_.class).putExtra("propValId", item.getProductId())));
                mRecyclerView.setAdapter(adapter);
            }

            @Override
            public void fialed(String code, String msg) {
                pbComment.setVisibility(View.GONE);
                // Only the first failure inflates the view, sets the message and wires the retry
                // button; later failures just show the view as it is, message included.
                if (errorView == null) {
                    errorView = netErrorViewstub.inflate();
                    ((TextView) errorView.findViewById(R.id.textView191)).setText(msg);
                    TextView retry = errorView.findViewById(R.id.txtGoshopping);
                    retry.setText("点击刷新");
                    retry.setVisibility(View.VISIBLE);
                    // The view is hidden before reloading and is shown again by the next failure.
                    retry.setOnClickListener(v -> {
                        errorView.setVisibility(View.GONE);
                        loadVideo();
                    });
                }
                errorView.setVisibility(View.VISIBLE);
            }
        });
    }
}
