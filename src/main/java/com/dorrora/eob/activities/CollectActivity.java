/*
 * Lists the member's collected products and opens a product's detail page when its row is tapped.
 * afterView builds the ProductRowAdapter once, with a binder that supplies each row's picture and
 * text. onResume fetches the list from UserManager every time the screen comes back and replaces
 * the adapter's contents, so changes made elsewhere show up. The empty-state text is set once, and
 * only its visibility follows each successful load.
 */
package com.dorrora.eob.activities;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dorrora.eob.R;
import com.dorrora.eob.activities.base.BaseActivity;
import com.dorrora.eob.adapters.ProductRowAdapter;
import com.dorrora.eob.interfaces.ResponseResultListener;
import com.dorrora.eob.manager.UserManager;
import com.dorrora.eob.models.ShoppingCartItem;
import com.dorrora.eob.network.PostSubscriber;
import com.dorrora.eob.views.widget.NavBar2;
import com.dorrora.eob.views.widget.ToastUtil;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import java.util.List;

/**
 * 我的收藏：会员在商品详情收藏的商品，点一件打开它的详情；回到页面时重新加载
 */
@EActivity(R.layout.activity_list_page)
public class CollectActivity extends BaseActivity {

    @ViewById(R.id.mNavbar)
    NavBar2 mNavbar;
    @ViewById(R.id.rv_list)
    RecyclerView rvList;
    @ViewById(R.id.tv_empty)
    TextView tvEmpty;

    /**
     * Created in afterView, which runs during onCreate, so it exists before the callback started
     * in onResume uses it.
     */
    private ProductRowAdapter<ShoppingCartItem> adapter;

    @AfterViews
    void afterView() {
        mNavbar.setMiddleTitle("我的收藏");
        mNavbar.setOnMenuClickListener(new NavBar2.OnMenuClickListener() {
            @Override
            public void onLeftMenuClick(View v) {
                finish();
            }
        });
        adapter = new ProductRowAdapter<>(new ProductRowAdapter.RowBinder<ShoppingCartItem>() {
            @Override
            public String pic(ShoppingCartItem item) {
                return item.getPic();
            }

            @Override
            public CharSequence text(ShoppingCartItem item) {
                // Builds two-line row text; e.g. name Tea with sale price 12.5 gives Tea, a line
                // break, then ¥12.5.
                return item.getProductName() + "\n¥" + item.getSalePrice();
            }
        }, null, null);
        // The tapped item's product id travels to ProductDetailActivity_ as the "propValId" extra.
        adapter.setItemClickListener((view, item, position) ->
                startActivity(new Intent(this, ProductDetailActivity_.class).putExtra("propValId", item.getProductId())));
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(adapter);
        tvEmpty.setText("还没有收藏的商品");
    }

    @Override
    protected void onResume() {
        super.onResume();
        UserManager.getCollectProductList(new PostSubscriber<>().getSubscriber(new ResponseResultListener<List<ShoppingCartItem>>() {
            @Override
            public void success(List<ShoppingCartItem> items) {
                adapter.replaceAll(items);
                // An empty reply shows tv_empty; any item hides it.
                tvEmpty.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void fialed(String code, String msg) {
                // On failure only a toast appears, and the adapter keeps whatever the last
                // successful load put there.
                ToastUtil.showToast(msg);
            }
        }));
    }
}
