/*
 * Shows the user's invitation code and a server-supplied QR image, and saves a snapshot of that
 * page to the photo gallery. initView requests the QR URL through getShareInfo and wires the save
 * button. Pressing it needs a loaded URL and granted storage permissions; it then renders rl_page
 * to a bitmap once, caches the saved path and, after a short delay, asks the media scanner to
 * index the file. sharePicture and localPictureUrl are the state shared between the network
 * callback and the click handler.
 */
package com.dorrora.eob.activities;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrora.eob.R;
import com.dorrora.eob.activities.base.BaseActivity;
import com.dorrora.eob.manager.UserSpreManager;
import com.dorrora.eob.network.api.HttpInterfaceManager;
import com.dorrora.eob.network.api.ResponseCallback;
import com.dorrora.eob.network.models.ResponseParent;
import com.dorrora.eob.network.models.requests.MemberIdRequest;
import com.dorrora.eob.network.models.responses.ShareInfoResponse;
import com.dorrora.eob.utils.ImageLoader;
import com.dorrora.eob.utils.PermissionUtili;
import com.dorrora.eob.utils.Tool;
import com.dorrora.eob.views.widget.NavBar2;
import com.dorrora.eob.views.widget.ToastUtil;

import java.io.File;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_share_app)
public class ShareAppActivity extends BaseActivity {
    @ViewById(R.id.mNavbar)
    NavBar2 mNavbar;
    /**
     * A TextView used as the save button; it is made invisible while a save is in progress.
     */
    @ViewById(R.id.img_share)
    TextView img_share;
    @ViewById(R.id.tv_introduct)
    TextView tvIntroduct;
    /**
     * The layout captured into the saved share image.
     */
    @ViewById(R.id.rl_page)
    RelativeLayout rl_page;
    @ViewById(R.id.iv_share_qrcode)
    ImageView iv_share_qrcode;
    private String sharePicture;//二维码地址
    private String localPictureUrl;//分享图本地缓存地址

    @AfterViews
    void initView() {
        // Runs before the nav bar setup; the click handler below treats a still-empty sharePicture
        // as not loaded yet.
        getShareInfo();//获取分享二维码图片
        mNavbar.setTopBackGround(R.color.white);
        mNavbar.setTitleColor(R.color.color_333333);
        mNavbar.setMiddleTitle("我的分享");
        // Precondition: the cached user info must exist, since getInvitationCode is called on it
        // directly.
        String inviteCode = UserSpreManager.getInstance().getUserInfoResponseCache().getInvitationCode();
        tvIntroduct.setText(inviteCode);
        mNavbar.setOnMenuClickListener(new NavBar2.OnMenuClickListener() {
            @Override
            public void onLeftMenuClick(View v) {
                super.onLeftMenuClick(v);
                finish();
            }
        });
        img_share.setOnClickListener(v->{
            // An empty URL means the QR request has not succeeded yet, so this press only retries
            // the fetch instead of saving.
            if (TextUtils.isEmpty(sharePicture)) {
                ToastUtil.showToast("请重试...");
                getShareInfo();
                return;
            }
            // When the check returns false, nothing is saved on this press.
            if (applyPermissions()){
                img_share.setVisibility(View.INVISIBLE);
                // The bitmap is rendered and saved only on the first successful press; later
                // presses reuse the cached path and just rescan it.
                if (TextUtils.isEmpty(localPictureUrl)) {
                    Bitmap bitmap = loadBitmapFromView(rl_page);
                    //保存生成的分享图到相册
                    localPictureUrl = Tool.saveImageToGallery(bitmap);
                }
                // After 500 ms the button is shown again, the media-scan broadcast is sent and the
                // toast appears.
                img_share.postDelayed(()->runOnUiThread(()->{
                    img_share.setVisibility(View.VISIBLE);
                    //发送广播,通知系统更新图库
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    Uri uri = Uri.fromFile(new File(localPictureUrl));
                    intent.setData(uri);
                    sendBroadcast(intent);
                    //弹出保存的提示
                    ToastUtil.showToast(getActivity(),"已保存到相册");
                }),500);

            }

        });
    }

    private void getShareInfo() {
        showProgress();
        MemberIdRequest request = new MemberIdRequest();
        // memberId comes from the cached login response, so the request needs a logged-in session.
        request.memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        HttpInterfaceManager.getShareInfo(ShareAppActivity.class.getName(), request, new ResponseCallback<ShareInfoResponse>() {
            @Override
            public void onResponse(ShareInfoResponse data, String info, String extra, String status) {
                closeProgress();
                // Once stored, the save button's empty check passes for every later press.
                sharePicture = data.getQrPicUrl();
                 ImageLoader.loadImage(sharePicture,iv_share_qrcode);

            }

            @Override
            public void onError(boolean isRequestError, String info, String extra, ResponseParent<ShareInfoResponse> parent) {
                closeProgress();
                // sharePicture keeps its previous value, so a later press on an empty URL retries
                // the fetch.
                handleErrorMsg(isRequestError, info, extra);
            }
        });
    }

    /**
     * 将View对象转换为Bitmap对象
     */
    private Bitmap loadBitmapFromView(View v) {
        //创建相同大小的Bitmap图片
        Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        //用这个图片生成一个画布
        Canvas canvas = new Canvas(bitmap);
        //给画布填充一个颜色（防止背景透明）
        canvas.drawColor(Color.WHITE);
        //把View的内容画到画布上
        v.draw(canvas);
        // createBitmap throws for a zero width or height, so rl_page must already be laid out when
        // the first save runs.
        return bitmap;
    }

    //申请权限，保存图片必须获取手机权限
    private boolean applyPermissions() {
        // Read and write external storage are checked in one call; only a true result lets the
        // click handler save.
        return PermissionUtili.checkPermission(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, "需要获取手机权限", "需要获取读取手机文件权限，请到设置中设置应用权限");
    }

}
