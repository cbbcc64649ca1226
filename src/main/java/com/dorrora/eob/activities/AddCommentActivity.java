/*
 * Loads the sub-order named by the subOrderId extra and turns each of its items into a product
 * row, then appends one shop-score row. The user fills in scores, text and photos, and everything
 * is posted as one comment request. Photo picks come back through onActivityResult keyed by row
 * position. commit reads text, score and photos from the products list and the two shop scores
 * from shopScore. On success it posts a refresh event and closes.
 */
package com.dorrora.eob.activities;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.dorrora.eob.R;
import com.dorrora.eob.activities.base.BaseActivity;
import com.dorrora.eob.adapters.AddcommentAdapter;
import com.dorrora.eob.interfaces.AddCommentRefreshListener;
import com.dorrora.eob.interfaces.ResponseResultExtendListener;
import com.dorrora.eob.interfaces.ResponseResultListener;
import com.dorrora.eob.manager.UserManager;
import com.dorrora.eob.manager.UserSpreManager;
import com.dorrora.eob.models.AddCommentBottomModel;
import com.dorrora.eob.models.AddCommentListBean;
import com.dorrora.eob.models.AddCommentResponseBean;
import com.dorrora.eob.models.MyOrderItem;
import com.dorrora.eob.network.PostSubscriber;
import com.dorrora.eob.network.models.requests.AddCommentRequest;
import com.dorrora.eob.network.models.responses.AddCommentResponse;
import com.dorrora.eob.network.models.responses.MyorderResponse;
import com.dorrora.eob.views.widget.NavBar2;
import com.dorrora.eob.views.widget.ToastUtil;
import com.zhihu.matisse.Matisse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;

/**
 * 发表评价(subOrderId)：订单里每件商品的评分、评价和图片，最后是店铺和物流评分
 */
@EActivity(R.layout.activity_add_comment)
public class AddCommentActivity extends BaseActivity implements AddcommentAdapter.DataChange {

    @ViewById(R.id.mNavbar)
    NavBar2 mNavbar;
    @ViewById(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    private AddcommentAdapter adapter;
    /**
     * Index i here is also adapter row i, because the products are added first and the shop row
     * last; onActivityResult relies on that match.
     */
    private final List<AddCommentResponseBean> products = new ArrayList<>();
    /**
     * Shop and logistics scores start at "5" each and are sent unchanged if the user never touches
     * the rating bars.
     */
    private final AddCommentBottomModel shopScore = new AddCommentBottomModel("5", "5");
    private String subOrderId;

    @AfterViews
    void initView() {
        subOrderId = getIntent().getStringExtra("subOrderId");
        mNavbar.setMiddleTitle("发表评价");
        mNavbar.setOnMenuClickListener(new NavBar2.OnMenuClickListener() {
            @Override
            public void onLeftMenuClick(View v) {
                super.onLeftMenuClick(v);
                finish();
            }
        });
        adapter = new AddcommentAdapter(this, this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
        UserManager.getOrderDetail(subOrderId, new PostSubscriber<MyorderResponse>().getSubscriber(new ResponseResultListener<MyorderResponse>() {
            @Override
            public void success(MyorderResponse order) {
                for (MyOrderItem item : order.getData()) {
                    products.add(new AddCommentResponseBean(item.getOrderDtlId(), item.getSkuPic()));
                }
                // Products go in first, then the single shop row, so the shop row always sits at
                // position products.size().
                adapter.addAll(products);
                adapter.addAll(Collections.singletonList(shopScore));
            }

            @Override
            public void fialed(String code, String msg) {
                ToastUtil.showToast(msg);
            }
        }));
    }

    @Override
    public void addCommentShopViewHoldChange(int position, float packind_score, float description_quality_score) {
        // String.valueOf on a float keeps the decimal part, so a rating of 4 is stored as "4.0".
        // packind_score goes to the merchant score and description_quality_score to the logistics
        // score.
        shopScore.setMchtScore(String.valueOf(packind_score));
        shopScore.setWuliuScore(String.valueOf(description_quality_score));
    }

    @Override
    public void ImageDelete(int position, ArrayList<String> recycleImege) {
        // Nothing to do: the row removes the picture from the product's own photo list, which commit sends.
    }

    /** 商品行选的图片：请求码是行的位置，加进该商品后重新绑定这一行(由它上传) */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The size check ignores results whose code is not a product row index, including the shop
        // row's position.
        if (resultCode == Activity.RESULT_OK && data != null && requestCode < products.size()) {
            products.get(requestCode).getPhotos().addAll(Matisse.obtainPathResult(data));
            adapter.notifyItemChanged(requestCode);
        }
    }

    @Click(R.id.tv_commit)
    void commit() {
        ArrayList<AddCommentListBean> dataList = new ArrayList<>();
        for (AddCommentResponseBean product : products) {
            // The first product with empty text stops the whole submit with a toast. Nothing is
            // sent, and the partly built dataList is discarded.
            if (TextUtils.isEmpty(product.getProductContent())) {
                ToastUtil.showToast("请输入评价内容");
                return;
            }
            String pics = "";
            for (String s : product.getPhotos()) {
                // Paths containing /storage/ or /DCIM/ are left out and the rest are comma-joined.
                // For photos [p1, /storage/p2, p3], pics becomes "p1,p3"; with none left it stays
                // empty.
                if (!s.contains("/storage/") && !s.contains("/DCIM/")) {
                    pics = TextUtils.isEmpty(pics) ? s : pics + "," + s;
                }
            }
            AddCommentListBean bean = new AddCommentListBean();
            bean.setOrderDtlId(product.getOrderDtlId());
            bean.setContent(product.getProductContent());
            bean.setPics(pics);
            bean.setProductScore(product.getProductScore());
            dataList.add(bean);
        }
        AddCommentRequest request = new AddCommentRequest("1", UserSpreManager.getInstance().getUserId(), subOrderId);
        request.setDataList(dataList);
        request.setScores(shopScore.getMchtScore(), shopScore.getWuliuScore());
        // The progress dialog is closed in both callbacks, so either outcome leaves the screen
        // usable.
        showProgress("正在提交");
        UserManager.addMemberComment(request, new ResponseResultExtendListener<AddCommentResponse>() {
            @Override
            public void success(AddCommentResponse response, String s, String s1, String s2) {
                closeProgress();
                ToastUtil.showToast("评价成功");
                // Subscribers to AddCommentRefreshListener receive true here before this screen
                // finishes.
                EventBus.getDefault().post(new AddCommentRefreshListener(true));
                finish();
            }

            @Override
            public void fialed(String code, String msg) {
                closeProgress();
                ToastUtil.showToast(msg);
            }
        }, this);
    }
}
