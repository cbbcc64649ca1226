/*
 * Collects a video report: the user picks one of five reason items, attaches up to three JPEG or
 * PNG images, types an optional description and submits them with the video id from the launching
 * intent. Views are injected, and initView wires them once the layout is set. The item listeners
 * keep one reason selected by clearing all five and then refreshing their icons. Images arrive
 * through the Matisse picker in onActivityResult or through the adapter's callback, and both feed
 * the shared photos list that the adapter shows and commit reads. commit builds comma-joined
 * strings, sends one request and finishes the screen on success.
 */
package com.dorrora.eob.activities.videoarea;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.dorrora.eob.R;
import com.dorrora.eob.activities.base.BaseActivity;
import com.dorrora.eob.adapters.VideoComplainPhotoAdapte;
import com.dorrora.eob.interfaces.ResultResponseListener;
import com.dorrora.eob.manager.UserSpreManager;
import com.dorrora.eob.network.InterfaceManager;
import com.dorrora.eob.network.models.requests.VideoTipOffRequest;
import com.dorrora.eob.utils.AndroidBug5497Workaround;
import com.dorrora.eob.utils.PermissionUtili;
import com.dorrora.eob.utils.StatusBarUtil;
import com.dorrora.eob.utils.UnloadPictureFilter;
import com.dorrora.eob.views.selectimg.GifSizeFilter;
import com.dorrora.eob.views.widget.NavBar2;
import com.dorrora.eob.views.widget.ToastUtil;
import com.dorrora.eob.views.widget.VideoComplainItem;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 视频举报：
 */
@EActivity(R.layout.activity_video_complain)
public class VideoComplainActivity extends BaseActivity {
    /**
     * Intent extra key that commit reads the video id under; if the launcher does not put it,
     * getStringExtra returns null and the request carries null.
     */
    public static final String VIDEO_ID = "video_id";//视频id
    /**
     * Image paths or URLs shared by the picker result, the adapter callbacks and commit; the
     * adapter is constructed with this same list object.
     */
    private ArrayList<String> photos = new ArrayList<>();
    private VideoComplainPhotoAdapte adapter_photo;
    @ViewById(R.id.mNavbar)
    NavBar2 mNavbar;

    @ViewById(R.id.video_complain_item_1)
    VideoComplainItem videoComplainItem1;

    @ViewById(R.id.video_complain_item_2)
    VideoComplainItem videoComplainItem2;

    @ViewById(R.id.video_complain_item_3)
    VideoComplainItem videoComplainItem3;

    @ViewById(R.id.video_complain_item_4)
    VideoComplainItem videoComplainItem4;

    @ViewById(R.id.video_complain_item_5)
    VideoComplainItem videoComplainItem5;

    @ViewById(R.id.tv_commit)
    TextView tvCommit;

    @ViewById(R.id.et_description)
    TextView et_description;

    @ViewById(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    @AfterViews
    public void initView() {
        AndroidBug5497Workaround.assistActivity(this);
        StatusBarUtil.setStatusTextColor(true, this, true);
        mNavbar.setLeftMenuIcon(R.drawable.icon_back_login);
        mNavbar.setTopBackGround(R.color.white);
        mNavbar.setTitleTextColor(getResources().getColor(R.color.color_333333));
        setSupportActionBar(mNavbar);

        videoComplainItem1.setTitle(R.string.app_video_complain_item_1);
        // Item 1 starts selected, and setSelectOrUnselect draws its icon to match before any
        // click, so commit has a type even if the user taps nothing.
        videoComplainItem1.setSelected(true);
        videoComplainItem1.setSelectOrUnselect();
        videoComplainItem2.setTitle(R.string.app_video_complain_item_2);
        videoComplainItem3.setTitle(R.string.app_video_complain_item_3);
        videoComplainItem4.setTitle(R.string.app_video_complain_item_4);
        videoComplainItem5.setTitle(R.string.app_video_complain_item_5);

        mNavbar.setOnMenuClickListener(new NavBar2.OnMenuClickListener() {
            @Override
            public void onLeftMenuClick(View v) {
                super.onLeftMenuClick(v);
                VideoComplainActivity.this.finish();
            }
        });
        // Each of the five listeners clears every item, selects its own and then redraws all
        // icons; the selection must be set before the refresh, because the refresh draws each icon
        // from the current selected state.
        videoComplainItem1.setVideoComplainListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //选择图标点击
                setItemSelectFalse();
                videoComplainItem1.setSelected(true);
                setItemImageSelectOrUnselect();
            }
        });
        videoComplainItem2.setVideoComplainListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setItemSelectFalse();
                videoComplainItem2.setSelected(true);
                setItemImageSelectOrUnselect();
            }
        });
        videoComplainItem3.setVideoComplainListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setItemSelectFalse();
                videoComplainItem3.setSelected(true);
                setItemImageSelectOrUnselect();
            }
        });
        videoComplainItem4.setVideoComplainListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setItemSelectFalse();
                videoComplainItem4.setSelected(true);
                setItemImageSelectOrUnselect();
            }
        });
        videoComplainItem5.setVideoComplainListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setItemSelectFalse();
                videoComplainItem5.setSelected(true);
                setItemImageSelectOrUnselect();
            }
        });

        //相片的适配器
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Horizontal strip over the shared photos list; the 3 matches the picker's maxSelectable
        // limit, and itemClickListener routes delete, add and picker-return events back to this
        // activity.
        mRecyclerView.setAdapter(adapter_photo = new VideoComplainPhotoAdapte(this, photos, 3, true, itemClickListener));
    }

    /**
     * 根据选中状态刷新所有图标
     */
    private void setItemImageSelectOrUnselect() {
        videoComplainItem1.setSelectOrUnselect();
        videoComplainItem2.setSelectOrUnselect();
        videoComplainItem3.setSelectOrUnselect();
        videoComplainItem4.setSelectOrUnselect();
        videoComplainItem5.setSelectOrUnselect();
    }

    /**
     * 让五个选项都设置为false
     */
    private void setItemSelectFalse() {
        videoComplainItem1.setSelected(false);
        videoComplainItem2.setSelected(false);
        videoComplainItem3.setSelected(false);
        videoComplainItem4.setSelected(false);
        videoComplainItem5.setSelected(false);
    }


    /**
     * Adapter callbacks that keep photos and the adapter in step.
     */
    VideoComplainPhotoAdapte.ItemClickListener itemClickListener = new VideoComplainPhotoAdapte.ItemClickListener() {
        @Override
        public void deleteimg(String url, int position) {
            // The entry is removed from photos by value and from the adapter by position, so both
            // arguments must refer to the same image.
            photos.remove(url);
            adapter_photo.removePosition(url, position);
        }

        @Override
        public void itemListener() {
            // The add tile opens the picker only through the permission and count checks in
            // selectImage.
            selectImage();

        }

        @Override
        public void imgbackListener(List<String> photo) {
            //选择器返回来的数据
            for (String item : photo) {
                // Merges the returned items into photos and skips any already present, so picking
                // the same item again adds nothing.
                if (photos.contains(item)) {
                    continue;
                } else {
                    photos.add(item);
                    continue;
                }
            }

            // The list is then rebuilt keeping only entries whose text lacks "/storage/"; for
            // example ["/storage/a.jpg", "u1"] becomes ["u1"]. It is cleared and refilled in
            // place, so the field still points at the list object that was passed to the adapter.
            List<String> filters = new ArrayList<>();
            for (int i = 0; i < photos.size(); i++) {
                String urls = photos.get(i);
                if (urls.contains("/storage/")) {
                    continue;
                } else {
                    filters.add(urls);
                }
            }

            photos.clear();
            photos.addAll(filters);
            adapter_photo.setData(photos, true);

        }

    };


    private void selectImage() {
        // Camera access and storage read and write are requested together; the picker opens only
        // when checkPermission returns true, so a refusal leaves photos unchanged.
        String[] permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (PermissionUtili.checkPermission(getActivity(), permissions, "需要获取手机权限", "需要使用相机和读取相册权限，请到设置中设置应用权限。")) {
            // When three photos are already attached, the picker stays closed and a toast says at
            // most three files may be chosen.
            if (photos.size() < 3) {
                // Request code 23 must match the check in onActivityResult. Both filters get the
                // byte limit 3 * 1 << 20, which evaluates as (3 * 1) << 20 = 3145728, because
                // multiplication binds tighter than the shift. The current photo count is passed
                // alongside maxSelectable(3).
                Matisse.from(this)
                        .choose(MimeType.of(MimeType.JPEG, MimeType.PNG))
                        .countable(true)
                        .capture(true)
                        .addFilter(new UnloadPictureFilter(320, 320, 3 * 1 << 20))
                        .captureStrategy(
                                new CaptureStrategy(true, "com.dorrora.eob.fileProvider"))
                        .maxSelectable(3)
                        .currentSize(photos.size())
                        .addFilter(new GifSizeFilter(320, 320, 3 * 1 << 20))
                        .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.dp_120))
                        .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                        .thumbnailScale(0.85f)
                        .imageEngine(new GlideEngine())
                        .originalEnable(true)
                        .maxOriginalSize(10)
                        .forResult(23);
            } else {
                ToastUtil.showToast("最多只能选择3个文件");
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes fall through with no change.
        if (resultCode == RESULT_OK) {
            if (requestCode == 23 && data != null) {
                // Paths from the picker; each is kept only if it passes the extension check and is
                // non-empty on disk.
                List<String> mSelected = Matisse.obtainPathResult(data);
                ArrayList<String> list = new ArrayList<>();
                for (String item : mSelected) {
                    // The extension check is case-sensitive and lists only these six forms, so a
                    // name ending in ".Jpeg" or ".Png" is rejected with a format toast.
                    if (item.endsWith(".jpg") || item.endsWith(".jpeg") || item.endsWith(".png") || item.endsWith(".JPG") || item.endsWith(".JPEG") || item.endsWith(".PNG")) {
                        File file = new File(item);
                        // File.length() returns 0 both for an empty file and for a missing one, so
                        // either case shows the damaged-image toast and drops the path.
                        if (file.length() < 1) {
                            //图片有问题
                            ToastUtil.showToast("图片损毁，请重新选择");
                            continue;
                        }
                        list.add(item);
                    } else {
                        //图片格式有问题
                        ToastUtil.showToast("图片格式错误，请重新选择");
                    }
                }

                // Accepted paths are appended as they come, and the adapter is refreshed only when
                // the list is non-empty.
                photos.addAll(list);
                if (photos.size() != 0) {
                    adapter_photo.setData(photos, false);
                }
            }
        }
    }

    @Click(R.id.tv_commit)
    void commit() {
        // Submitting with no images stops here with a toast asking for a video screenshot.
        if (photos.size() <= 0) {
            ToastUtil.showToast(getActivity(), "请上传视频截图");
            return;
        }
        // Joins the entries with commas and skips any that contain "/storage/" or "/DCIM/"; for
        // photos ["u1", "/DCIM/x.jpg", "u2"] this gives "u1,u2". If every entry is skipped, imgs
        // stays empty and is still sent.
        String imgs = "";
        for (String url : photos) {
            if (url.contains("/storage/") || url.contains("/DCIM/")) {
                continue;
            }
            if (TextUtils.isEmpty(imgs)) {
                imgs = url;
            } else {
                imgs = imgs + "," + url;
            }
        }
        // Appends the number of each selected item and puts a comma before every one after the
        // first; the shown listeners keep one item selected, so the result is normally a single
        // digit such as "3".
        StringBuilder types = new StringBuilder();
        if (videoComplainItem1.isSelected()) {
            //类型1
            if (types.length() > 0) {
                types.append(",");
            }
            types.append("1");
        }

        if (videoComplainItem2.isSelected()) {
            if (types.length() > 0) {
                types.append(",");
            }
            types.append("2");
        }

        if (videoComplainItem3.isSelected()) {
            if (types.length() > 0) {
                types.append(",");
            }
            types.append("3");
        }

        if (videoComplainItem4.isSelected()) {
            if (types.length() > 0) {
                types.append(",");
            }
            types.append("4");
        }

        if (videoComplainItem5.isSelected()) {
            if (types.length() > 0) {
                types.append(",");
            }
            types.append("5");
        }

        // The description may be empty and is sent as typed.
        String description = et_description.getText().toString();


        // The progress indicator opened here is closed in both callbacks below.
        showProgress();
        String videoId = getIntent().getStringExtra(VIDEO_ID);
        // The member id comes from the cached login response.
        String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        VideoTipOffRequest videoTipOffRequest = new VideoTipOffRequest();
        videoTipOffRequest.setMemberId(memberId);
        videoTipOffRequest.setVideoId(videoId);
        videoTipOffRequest.setImgs(imgs);
        videoTipOffRequest.setType(types.toString());
        videoTipOffRequest.setDescription(description);
        // On success the activity shows a toast and closes. On failure it stays open for another
        // attempt and shows resMsg only if that message is non-empty.
        addSubscription(new InterfaceManager().videoTipOff(videoTipOffRequest, new ResultResponseListener<String>() {
            @Override
            public void success(String stateCode, String resMsg, String result, String timeStamp) {
                closeProgress();
                ToastUtil.showToast("提交成功");
                VideoComplainActivity.this.finish();
            }

            @Override
            public void fialed(String errorCode, String resMsg, boolean isNeedPrompt) {
                closeProgress();
                if (!TextUtils.isEmpty(resMsg)) {
                    Toast.makeText(VideoComplainActivity.this, resMsg, Toast.LENGTH_SHORT).show();
                }
            }
        }));
    }
}
