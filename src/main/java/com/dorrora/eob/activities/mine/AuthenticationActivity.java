/*
 * Lets the user supply three identity-card photos (front, back, and holding the card) and submit
 * them for real-name verification through AuthenticationPresebter. initData asks the presenter for
 * the saved record, and getAuthenticationInfo fills the three image slots and sets the submit
 * button from the returned status string. Tapping a slot records that slot in licenceType and
 * opens the Matisse picker. onActivityResult checks the picked file and hands it to the presenter
 * for upload, and updatePictureSuccess stores the returned string in the slot licenceType names.
 * Submit sends all three strings; isLoadding blocks repeat submits until submitFail clears it, and
 * canClick gates every editing action on the current status.
 */
package com.dorrora.eob.activities.mine;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrora.eob.R;
import com.dorrora.eob.base.AppManager;
import com.dorrora.eob.base.common.BaseVPActivity;
import com.dorrora.eob.network.models.responses.AuthenticationInfoResponse;
import com.dorrora.eob.presenterimpl.presenter.mine.AuthenticationPresebter;
import com.dorrora.eob.presenterimpl.view.mine.AuthenticationView;
import com.dorrora.eob.utils.FileUtil;
import com.dorrora.eob.utils.ImageLoader;
import com.dorrora.eob.utils.PermissionUtili;
import com.dorrora.eob.utils.UnloadPictureFilter;
import com.dorrora.eob.views.selectimg.GifSizeFilter;
import com.dorrora.eob.views.widget.EaseCommonTitleBar;
import com.dorrora.eob.views.widget.ToastUtil;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 实名认证
 */
public class AuthenticationActivity extends BaseVPActivity<AuthenticationPresebter> implements AuthenticationView {

    @BindView(R.id.mEaseCommonTitleBar)
    EaseCommonTitleBar mEaseCommonTitleBar;
    @BindView(R.id.iv_licence_pre)
    ImageView ivLicencePre;
    @BindView(R.id.iv_licence_pre_camera)
    ImageView iv_licence_pre_camera;

    @BindView(R.id.iv_licence_back)
    ImageView iv_licence_back;
    @BindView(R.id.iv_licence_back_camera)
    ImageView iv_licence_back_camera;

    @BindView(R.id.iv_licence_hold)
    ImageView iv_licence_hold;
    @BindView(R.id.iv_licence_hold_camera)
    ImageView iv_licence_hold_camera;

    @BindView(R.id.iv_licence_pre_cancle)
    ImageView iv_licence_pre_cancle;
    @BindView(R.id.iv_licence_back_cancle)
    ImageView iv_licence_back_cancle;
    @BindView(R.id.iv_hold_cancle)
    ImageView iv_hold_cancle;

    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    @BindView(R.id.tv_rejectReason)
    TextView tvRejectReason;
    @BindView(R.id.fl_rejectReson)
    FrameLayout flRejectReson;

    /**
     * Values sent on submit, one per slot: filled from the server record or from
     * updatePictureSuccess, and set to null when the slot is cleared. Submit refuses while any of
     * them is empty.
     */
    private String licencePre;
    private String licenceBack;
    private String licenceHold;

    /**
     * True while a submit request is outstanding; set just before memberAuthentication and reset
     * only in submitFail, since success finishes the activity.
     */
    private boolean isLoadding = false;

    /**
     * Slot the next upload result belongs to: 0 front, 1 back, 2 hand-held. It stays -1 until a
     * slot is tapped, and -1 matches no case in updatePictureSuccess.
     */
    private int licenceType = -1;
    /**
     * Status string from the server; null until getAuthenticationInfo runs, which canClick treats
     * as editable.
     */
    private String authonStatu;

    /**
     * Starts this screen from whatever activity AppManager reports as current, so callers need no
     * Context.
     */
    public static void start() {
        Intent intent = new Intent(AppManager.getAppManager().getCurrentActivity(), AuthenticationActivity.class);
        AppManager.getAppManager().startActivity(intent);
    }

    @Override
    protected AuthenticationPresebter getPresenter() {
        return new AuthenticationPresebter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_authentication;
    }

    @Override
    protected void initView() {
        setTitleBar(mEaseCommonTitleBar, "实名认证", true);
    }

    @Override
    protected void initData() {
        // The reply arrives in getAuthenticationInfo.
        getP().getAuthenticationInfo(OKHTTP_TAG);
    }

    @Override
    public void getAuthenticationInfo(AuthenticationInfoResponse authenticationInfoResponse) {
        // A slot with a server-side picture shows it and hides both its camera and cancel icons;
        // the stored URL is what submit sends unless a new picture replaces it.
        if (!TextUtils.isEmpty(authenticationInfoResponse.getIdcardFrontPic())) {

            ImageLoader.loadImage(authenticationInfoResponse.getIdcardFrontPic(), ivLicencePre);
            iv_licence_pre_cancle.setVisibility(View.GONE);
            iv_licence_pre_camera.setVisibility(View.GONE);
            licencePre = authenticationInfoResponse.getIdcardFrontPic();
        }
        if (!TextUtils.isEmpty(authenticationInfoResponse.getIdcardBackPic())) {

            ImageLoader.loadImage(authenticationInfoResponse.getIdcardBackPic(), iv_licence_back);
            iv_licence_back_cancle.setVisibility(View.GONE);
            iv_licence_back_camera.setVisibility(View.GONE);
            licenceBack = authenticationInfoResponse.getIdcardBackPic();
        }
        if (!TextUtils.isEmpty(authenticationInfoResponse.getHandIdcardPic())) {

            ImageLoader.loadImage(authenticationInfoResponse.getHandIdcardPic(), iv_licence_hold);
            iv_hold_cancle.setVisibility(View.GONE);
            iv_licence_hold_camera.setVisibility(View.GONE);
            licenceHold = authenticationInfoResponse.getHandIdcardPic();
        }
        authonStatu = authenticationInfoResponse.getStatus();
        // Status maps to button state: "0" red submit, "1" grey pending, "2" grey and disabled as
        // approved, "3" red re-upload with the rejection panel shown. Any other value leaves the
        // button as laid out. For "1" the button stays enabled, but canClick makes its taps do
        // nothing.
        if (authonStatu.equals("0")) {
            tvSubmit.setText("提交认证");
            tvSubmit.setEnabled(true);
            tvSubmit.setBackground(getResources().getDrawable(R.drawable.shape_radio5_red));
        } else if (authonStatu.equals("1")) {
            tvSubmit.setText("待审核");
            tvSubmit.setEnabled(true);
            tvSubmit.setBackground(getResources().getDrawable(R.drawable.shape_cicle_grey_bg_radio4));
        } else if (authonStatu.equals("2")) {
            tvSubmit.setText("审核通过");
            tvSubmit.setEnabled(false);
            tvSubmit.setBackground(getResources().getDrawable(R.drawable.shape_cicle_grey_bg_radio4));
        } else if (authonStatu.equals("3")) {
            flRejectReson.setVisibility(View.VISIBLE);
            tvSubmit.setText("重新上传");
            tvSubmit.setEnabled(true);
            tvSubmit.setBackground(getResources().getDrawable(R.drawable.shape_radio5_red));
            tvRejectReason.setText("驳回理由" + authenticationInfoResponse.getRejectReason());
        }
    }


    /**
     * One handler for all clickable views; a slot's area and its camera icon share a case, so
     * either opens the picker for that slot.
     */
    @OnClick({R.id.rl_licence_pref, R.id.iv_licence_pre_camera, R.id.rl_licence_back, R.id.iv_licence_back_camera, R.id.iv_licence_hold, R.id.iv_licence_hold_camera, R.id.iv_licence_pre_cancle, R.id.iv_licence_back_cancle, R.id.iv_hold_cancle, R.id.tv_submit, R.id.fl_rejectReson})
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.rl_licence_pref:
            case R.id.iv_licence_pre_camera:
                // canClick blocks edits while status is "1" or "2". licenceType must be set before
                // the picker opens because the later upload result is routed by it.
                if (canClick()) {
                    licenceType = 0;
                    openImageChooserActivity();
                }
                break;
            case R.id.rl_licence_back:
            case R.id.iv_licence_back_camera:
                if (canClick()) {
                    licenceType = 1;
                    openImageChooserActivity();
                }
                break;
            case R.id.iv_licence_hold:
            case R.id.iv_licence_hold_camera:
                if (canClick()) {
                    licenceType = 2;
                    openImageChooserActivity();
                }
                break;

            // Clearing a slot nulls its value first, so loadImage receives the null value together
            // with the slot's placeholder image, and the camera icon comes back.
            case R.id.iv_licence_pre_cancle:
                if (canClick()) {
                    licencePre = null;
                    iv_licence_pre_cancle.setVisibility(View.GONE);
                    iv_licence_pre_camera.setVisibility(View.VISIBLE);

                    ImageLoader.loadImage(licencePre, ivLicencePre, R.mipmap.icon_licence_prefore);
                }
                break;
            case R.id.iv_licence_back_cancle:
                if (canClick()) {
                    licenceBack = null;
                    iv_licence_back_cancle.setVisibility(View.GONE);
                    iv_licence_back_camera.setVisibility(View.VISIBLE);

                    ImageLoader.loadImage(licenceBack, iv_licence_back, R.mipmap.icon_licence_back);
                }
                break;
            case R.id.iv_hold_cancle:
                if (canClick()) {
                    licenceHold = null;
                    iv_hold_cancle.setVisibility(View.GONE);
                    iv_licence_hold_camera.setVisibility(View.VISIBLE);

                    ImageLoader.loadImage(licenceHold, iv_licence_hold, R.mipmap.icon_licence_hold);
                }
                break;

            case R.id.tv_submit:
                // Checks run in the order front, back, hand-held, so only the first missing
                // picture is reported. isLoadding is set before the request so a second tap is
                // ignored while it runs.
                if (canClick() && !isLoadding) {
                    if (TextUtils.isEmpty(licencePre)) {
                        ToastUtil.showToast("请上传身份证正面照");
                    } else if (TextUtils.isEmpty(licenceBack)) {
                        ToastUtil.showToast("请上传身份证反面照");
                    } else if (TextUtils.isEmpty(licenceHold)) {
                        ToastUtil.showToast("请上传手持身份证照片");
                    } else {
                        isLoadding = true;
                        getP().memberAuthentication(OKHTTP_TAG, licencePre, licenceBack, licenceHold);
                    }
                }
                break;
            // Tapping the rejection panel only hides it; the status and button are unchanged.
            case R.id.fl_rejectReson:
                flRejectReson.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * True when status is null or empty, or anything other than "1" or "2"; for example "3"
     * (rejected) gives true so the user can upload again.
     */
    private boolean canClick() {
        if (TextUtils.isEmpty(authonStatu)) {
            return true;
        }
        if (authonStatu.equals("1") || authonStatu.equals("2")) {
            return false;
        } else {
            return true;
        }
    }


    private void openImageChooserActivity() {
        String[] permissions = {
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // The picker opens only when checkPermission returns true and the activity is not
        // finishing; otherwise the tap does nothing further.
        boolean permission = PermissionUtili.checkPermission(getActivity(), permissions, "需要获取手机权限", "需要使用相机和读取相册权限，请到设置中设置应用权限。");
        if (permission && !isFinishing()) {
            // One pick at most; onActivityResult also uses only the first accepted path. Both
            // filters get 320 by 320 and 1024 * 1024 * 5 = 5,242,880 bytes.
            int mMaxCount = 1;
            Matisse.from(getActivity())
                    //图片类型
                    .choose(MimeType.of(MimeType.JPEG, MimeType.PNG))
                    //是否显示选择序号
                    .countable(false)
                    //传入true 表示拍照和相册同时显示,传入false表示仅仅显示相册
                    .capture(true)
                    //过滤不可用的图片
                    .addFilter(new UnloadPictureFilter(320, 320, 1024 * 1024 * 5))
                    //拍照文件通过FileProvider保存
                    .captureStrategy(new CaptureStrategy(true, "com.dorrora.eob.fileProvider"))
                    //最大选择数量
                    .maxSelectable(mMaxCount)
                    //添加自定义过滤器
                    .addFilter(new GifSizeFilter(320, 320, 1024 * 1024 * 5))
                    //列表中显示的图片大小
                    .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.dp_120))
                    //屏幕方向
                    .restrictOrientation(
                            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    )
                    //在列表中预览缩略图的缩放比例
                    .thumbnailScale(0.85f)
                    //使用的图片加载引擎
                    .imageEngine(new GlideEngine())
                    //原图功能开启
                    .originalEnable(true)
                    //原图功能选择最大值
                    .maxOriginalSize(10)
                    //图片选择回调值，在onActivityResult中获取返回数据
                    .forResult(233);
        }
    }

    /**
     * Success closes the screen, so isLoadding is never reset on this path.
     */
    @Override
    public void submitSuccess() {
        ToastUtil.showToast("提交成功");
        finish();
    }

    @Override
    public void submitFail() {
        // Lets submit be tapped again after a failed request.
        isLoadding = false;
    }

    @Override
    public void updatePictureSuccess(String szImg) {
        // Puts the uploaded result into the slot chosen when the picker opened; the stored string
        // is what submit sends, and the cancel icon appears so the user can clear it.
        switch (licenceType) {
            case 0:
                licencePre = szImg;
                ImageLoader.loadImage(szImg, ivLicencePre);

                iv_licence_pre_cancle.setVisibility(View.VISIBLE);
                iv_licence_pre_camera.setVisibility(View.GONE);

                break;
            case 1:
                licenceBack = szImg;
                ImageLoader.loadImage(szImg, iv_licence_back);

                iv_licence_back_cancle.setVisibility(View.VISIBLE);
                iv_licence_back_camera.setVisibility(View.GONE);

                break;
            case 2:
                licenceHold = szImg;
                ImageLoader.loadImage(szImg, iv_licence_hold);

                iv_hold_cancle.setVisibility(View.VISIBLE);
                iv_licence_hold_camera.setVisibility(View.INVISIBLE);
                break;
        }
    }

    @Override
    public void updatePictureFail() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 233 must match the forResult request code in openImageChooserActivity; cancelled picks
        // and other requests are ignored.
        if (resultCode == RESULT_OK && requestCode == 233) {
            List<String> mSelected = Matisse.obtainPathResult(data);
            final ArrayList<String> strings = new ArrayList<>();
            // A zero-length file is reported as damaged and skipped, and a wrong extension is
            // reported and skipped, so a rejected pick leaves nothing to upload.
            for (String path : mSelected) {
                // The match is exact: ".jpg", ".jpeg", ".png", ".JPG", ".JPEG" and ".PNG" pass,
                // while ".Jpg" is rejected as a wrong format.
                if (path.endsWith(".jpg") || path.endsWith(".jpeg") || path.endsWith(".png") || path.endsWith(".JPG") || path.endsWith(".JPEG") || path.endsWith(".PNG")) {
                    File file = new File(path);
                    if (file.length() < 1) {
                        ToastUtil.showToast("图片损毁，请重新选择");
                    } else {
                        strings.add(path);
                    }
                } else {
                    ToastUtil.showToast("图片格式错误，请重新选择");
                }
            }
            // Only the first accepted path is uploaded; its file name goes along with the string
            // from FileUtil.scal, and licenceType tells the presenter which slot it is for.
            if (strings.size() > 0) {
                File file = new File(strings.get(0));
                String imagePath = FileUtil.scal(strings.get(0));
                // An empty result from FileUtil.scal is reported as a damaged picture and nothing
                // is sent; otherwise line breaks are stripped from it before the call.
                if (TextUtils.isEmpty(imagePath)) {
                    ToastUtil.showToast(getActivity(), "图片损毁，请重新选择图片");
                } else {
                    imagePath = imagePath.replace("\n", "");
                    getP().updateHeadimg(imagePath, file.getName(), licenceType);
                }
            }
        }
    }
}
