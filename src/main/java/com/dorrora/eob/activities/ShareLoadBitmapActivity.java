/*
 * Fills a poster layout from intent string extras and, when save is tapped, renders that layout
 * into a bitmap and hands it to Tool.saveImageToGallery. The result code is set only after that
 * call returns a non-empty value; closing by the back arrow leaves the caller with the default
 * cancelled result.
 */
package com.dorrora.eob.activities;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrora.eob.R;
import com.dorrora.eob.activities.base.BaseActivity;
import com.dorrora.eob.utils.ImageLoader;
import com.dorrora.eob.utils.Tool;
import com.dorrora.eob.views.widget.NavBar2;
import com.dorrora.eob.views.widget.ToastUtil;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 分享图：由传入的商品图片、名称、售价、原价和商品id画出分享海报，"保存图片"把海报存进相册，
 * 然后以结果码 20111 关闭(商品详情收到后重新打开分享弹窗)
 */
@EActivity(R.layout.activity_share_load_bitmap)
public class ShareLoadBitmapActivity extends BaseActivity {

    /** fromType：商品分享图 */
    public static final int ACTIVITY_TYPE_PRODUCT = 1;
    /**
     * Sent only from save, after the gallery write reports success.
     */
    public static final int RESULT_SAVED = 20111;

    @ViewById(R.id.mNavbar)
    NavBar2 mNavbar;
    @ViewById(R.id.ll_poster)
    LinearLayout llPoster;
    @ViewById(R.id.iv_product)
    ImageView ivProduct;
    @ViewById(R.id.tv_name)
    TextView tvName;
    @ViewById(R.id.tv_price)
    TextView tvPrice;
    @ViewById(R.id.tv_code)
    TextView tvCode;
    @ViewById(R.id.tv_save)
    TextView tvSave;

    @AfterViews
    void afterView() {
        mNavbar.setMiddleTitle("分享图");
        mNavbar.setOnMenuClickListener(new NavBar2.OnMenuClickListener() {
            @Override
            public void onLeftMenuClick(View v) {
                finish();
            }
        });
        ImageLoader.loadImage(getIntent().getStringExtra("productPath"), ivProduct);
        tvName.setText(getIntent().getStringExtra("productName"));
        String target = getIntent().getStringExtra("productTargetMoney");
        // Example: a sale price of "99" and an original of "129" give "¥99  原价¥129"; an empty or
        // missing original leaves just "¥99".
        tvPrice.setText("¥" + getIntent().getStringExtra("productSaleMoney") + (TextUtils.isEmpty(target) ? "" : "  原价¥" + target));
        tvCode.setText("商品编号：" + getIntent().getStringExtra("productId"));
        tvSave.setOnClickListener(v -> save());
    }

    private void save() {
        // The bitmap takes the poster's laid-out size; the view must have been measured, since
        // createBitmap rejects a zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(llPoster.getWidth(), llPoster.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // White fill first, so areas the poster leaves transparent are not transparent in the
        // saved image.
        canvas.drawColor(Color.WHITE);
        llPoster.draw(canvas);
        // An empty or null result from saveImageToGallery counts as failure; the page stays open
        // so the user can try again.
        if (TextUtils.isEmpty(Tool.saveImageToGallery(bitmap))) {
            ToastUtil.showToast(this, "保存失败");
            return;
        }
        ToastUtil.showToast(this, "已保存到相册");
        setResult(RESULT_SAVED);
        finish();
    }
}
