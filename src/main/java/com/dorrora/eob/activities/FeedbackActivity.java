/*
 * Screen for sending feedback: the user picks one of two categories, writes a description, may
 * give a contact phone and add up to five JPEG or PNG images, and submits through
 * UserManager.addMemberFeedback. initView sets up the category items, the complaint hotline row
 * and a guide text read from UserSpreManager, and a five-column photo grid. The photos list is
 * shared by the picker result, the adapter callbacks and commitFeed, and the adapter is handed
 * that same list after each change. The server reply ends in callback_feed, which closes the
 * progress and either finishes the screen or shows the error message.
 */
package com.dorrora.eob.activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.dorrora.eob.R;
import com.dorrora.eob.activities.base.BaseActivity;
import com.dorrora.eob.adapters.PhotoAdapte;
import com.dorrora.eob.interfaces.ResponseResultListener;
import com.dorrora.eob.manager.UserManager;
import com.dorrora.eob.manager.UserSpreManager;
import com.dorrora.eob.network.PostSubscriber;
import com.dorrora.eob.utils.AndroidBug5497Workaround;
import com.dorrora.eob.utils.EmojiFilter;
import com.dorrora.eob.utils.PermissionUtili;
import com.dorrora.eob.utils.Tool;
import com.dorrora.eob.utils.UnloadPictureFilter;
import com.dorrora.eob.utils.Utils;
import com.dorrora.eob.views.selectimg.GifSizeFilter;
import com.dorrora.eob.views.widget.FeedbackItem;
import com.dorrora.eob.views.widget.ItemIconTextIcon;
import com.dorrora.eob.views.widget.NavBar2;
import com.dorrora.eob.views.widget.ToastUtil;
import com.dorrora.eob.views.widget.dialog.CallAlertDialog;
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

import rx.Subscriber;

/**
 * @描述 :反馈页面
 */
@EActivity(R.layout.activity_feedback)
public class FeedbackActivity extends BaseActivity {

    @ViewById(R.id.mNavbar)
    NavBar2 mNavbar;

    @ViewById(R.id.edtPhone)
    EditText edtPhone;

    @ViewById(R.id.edtContent)
    EditText edtContent;

    @ViewById(R.id.commitFeed)
    TextView commitFeed;

    @ViewById(R.id.feedbackItem1)
    FeedbackItem feedbackItem1;

    @ViewById(R.id.feedbackItem2)
    FeedbackItem feedbackItem2;
    @ViewById(R.id.itemIcon_complaint_hotline)
    ItemIconTextIcon itemIcon_complaint_hotline;

    @ViewById(R.id.tv_guide_language)
    TextView tvGuideLanguage;
    private PopupWindow mPopWindow;
    /**
     * Category sent with the feedback: 1 for feedbackItem1, 2 for feedbackItem2; its start value
     * of 2 matches feedbackItem2 being selected in initView.
     */
    private int SELECTITEM=2;

    @ViewById(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    private PhotoAdapte adapter_photo;
    /**
     * Image paths shown in the grid and filtered for submit; the count checked against five in
     * selectImage includes every image already in this list.
     */
    private ArrayList<String> photos = new ArrayList<>();

    /**
     * Read again from edtPhone on each submit; an empty value is allowed and sent as empty.
     */
    private String contactPhone="";

    @AfterViews
    public void initView() {
        AndroidBug5497Workaround.assistActivity(this);
        setSupportActionBar(mNavbar);
        feedbackItem1.setTitle(R.string.app_feedback_item1);
        feedbackItem1.setMiddle(R.string.app_feedback_item1_content);
        feedbackItem1.setunselect();
        feedbackItem2.setTitle(R.string.app_feedback_item2);
        feedbackItem2.setMiddle(R.string.app_feedback_item2_content);
        feedbackItem2.setselect();

//        服务中心反馈电话
        itemIcon_complaint_hotline.setTitle(getString(R.string.complaint_hotline));
        // A null hotline number is shown as empty text rather than the word null.
        itemIcon_complaint_hotline.setRightText(UserSpreManager.getInstance().getAppealMobile() == null ? "" : UserSpreManager.getInstance().getAppealMobile());
        itemIcon_complaint_hotline.setRightImgGone();
        itemIcon_complaint_hotline.setLeftWidth(Utils.dip2px(getActivity(), 20.0F));
        itemIcon_complaint_hotline.setRightTextColor(getResources().getColor(R.color.colorPrimary));
        String rightText = UserSpreManager.getInstance().getIntellectualPropertyRightUrl();
        //投诉建议指引文案
        String appealGuide = UserSpreManager.getInstance().getAppealContent();
        // With no guide text the view is hidden even when a URL is set; otherwise a non-empty URL
        // is appended in brackets in blue, so guide A with URL u becomes A(<font
        // color='#2369d8'>u</font>) before Html.fromHtml.
        if (TextUtils.isEmpty(appealGuide)) {
            tvGuideLanguage.setVisibility(View.GONE);
        } else {
            StringBuffer stringBuffer = new StringBuffer("");
            stringBuffer.append(appealGuide + "");
            if (!TextUtils.isEmpty(rightText)) {
                stringBuffer.append("(<font color='#2369d8'>" + UserSpreManager.getInstance().getIntellectualPropertyRightUrl()
                        + "</font>");
                stringBuffer.append(")");
            }
            tvGuideLanguage.setText(Html.fromHtml(stringBuffer.toString()));
            tvGuideLanguage.setVisibility(View.VISIBLE);

        }

        mNavbar.setOnMenuClickListener(new NavBar2.OnMenuClickListener() {
            @Override
            public void onLeftMenuClick(View view) {
                super.onLeftMenuClick(view);
                finish();
            }


        });
        feedbackItem1.setonFeedbackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selecting item 1 highlights it and clears item 2, so exactly one item shows as
                // selected and SELECTITEM matches it.
                SELECTITEM=1;
                if (SELECTITEM==1){
                    feedbackItem1.setselect();
                    feedbackItem2.setunselect();
                }
            }
        });
        feedbackItem2.setonFeedbackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same as above for item 2, which clears item 1.
                SELECTITEM=2;
                if (SELECTITEM==2){
                    feedbackItem2.setselect();
                    feedbackItem1.setunselect();
                }
            }
        });
//设置布局管理器
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 5));
//设置adapter
        adapter_photo = new PhotoAdapte(this, photos, 5, true,itemClickListener);
        // The adapter reports deletions, add clicks and returned image lists through
        // itemClickListener below.
        mRecyclerView.setAdapter(adapter_photo);
        // setFilters replaces any filters set in the layout, so EmojiFilter is the only filter on
        // edtContent afterwards.
        edtContent.setFilters(new InputFilter[]{new EmojiFilter()});
    }

    /**
     * 选择图片
     */
    private void selectImage() {
        String[] permissionsRequired = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE};
        // The picker opens only when checkPermission returns true for camera and storage;
        // otherwise nothing further happens here.
        if (PermissionUtili.checkPermission(getActivity(), permissionsRequired, "需要获取手机权限", "需要使用相机和读取相册权限，请到设置中设置应用权限。")) {
//打开相册
            if (photos.size() < 5) {

                // forResult(23) ties the picked images to the request-code check in
                // onActivityResult; currentSize is given the number of images already held.
                Matisse.from(this)
                        .choose(MimeType.of(MimeType.JPEG,MimeType.PNG))
                        .countable(true)
                        .capture(true)
                        .addFilter(new UnloadPictureFilter(320,320,5*1024*1024))
                        .captureStrategy(
                                new CaptureStrategy(true, "com.dorrora.eob.fileProvider"))
                        .maxSelectable(5)
                        .currentSize(photos.size())
                        .addFilter(new GifSizeFilter(320, 320, 5 * 1024 * 1024))
                        .gridExpectedSize(
                                getResources().getDimensionPixelSize(R.dimen.dp_120))
                        .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                        .thumbnailScale(0.85f)
                        .imageEngine(new GlideEngine())
                        .originalEnable(true)
                        .maxOriginalSize(10)
                        .forResult(23);

            } else {
                ToastUtil.showToast("最多只能选择5个文件");
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for request 23 carrying data are handled; a cancelled picker leaves photos
        // unchanged.
        if (resultCode == RESULT_OK && requestCode == 23 && data != null) {

            ArrayList<String> paths = (ArrayList<String>) Matisse.obtainPathResult(data);
            ArrayList<String> resArr = new ArrayList<>();
            for (String image : paths) {
                // Only the exact suffixes .jpg, .jpeg, .png, .JPG, .JPEG and .PNG pass. Mixed case
                // such as .Jpg is rejected with a toast.
                if (image.endsWith(".jpg") || image.endsWith(".jpeg") || image.endsWith(".png") || image.endsWith(".JPG") || image.endsWith(".JPEG") || image.endsWith(".PNG")) {
                    File file = new File(image);
                    // File.length returns 0 for a missing file as well as an empty one, so a path
                    // that no longer exists is rejected the same way.
                    if (file.length() < 1) {
                        ToastUtil.showToast("图片损毁，请重新选择");
                    } else {
                        resArr.add(image);
                    }
                } else {
                    ToastUtil.showToast("图片格式错误，请重新选择");
                }

            }


            // Accepted paths are appended after those already held, without checking for
            // duplicates.
            photos.addAll(resArr);
            // The adapter is left untouched while the list is still empty, as when every picked
            // file was rejected and none were held before.
            if (photos.size() == 0) {
                return;
            }
            adapter_photo.setData(photos, false);


        }
    }


    @Click(R.id.itemIcon_complaint_hotline)
    void callComplaintPhone() {
        // The dialog shows the hotline number and work time, each empty when unset; the positive
        // button dials the number as read at click time.
        final CallAlertDialog myAlertDialog=new CallAlertDialog(getActivity(),true);
        myAlertDialog.show();
        myAlertDialog.setTitle("是否拨打");
        myAlertDialog.setRightText("拨打");
        myAlertDialog.setLeftColor(R.color.color_333333);
        myAlertDialog.setRightColor(R.color.color_333333);
        myAlertDialog.setContent(UserSpreManager.getInstance().getAppealMobile()==null?"":UserSpreManager.getInstance().getAppealMobile());
        myAlertDialog.setSubContent(UserSpreManager.getInstance().getAppealServiceWorkTime()!=null?UserSpreManager.getInstance().getAppealServiceWorkTime():"");
        myAlertDialog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tool.intentPhone(getActivity(), UserSpreManager.getInstance().getAppealMobile());
                myAlertDialog.dismiss();

            }
        });
    }

    @Click(R.id.edtPhone)
    void editPhone() {
    }

    @Click(R.id.commitFeed)
    void commitFeed() {
        // Checks run in order: an empty description stops first, then a non-empty phone must pass
        // Tool.checkPhoneNum; an empty phone skips the check.
        final String content = edtContent.getText().toString();
        String version = Tool.getAppVersion(this, true);
        contactPhone=edtPhone.getText().toString();
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showToast("请输入问题描述");
            return;
        }

        if (!TextUtils.isEmpty(contactPhone)) {
            if (!Tool.checkPhoneNum(contactPhone)) {
                ToastUtil.showToast("请输入正确的手机号码");
                return;
            }
        }

        //提交图片
        String urls = "";
        // Joins with commas only the entries whose path contains neither /storage/ nor /DCIM/; for
        // [a, /storage/x.jpg, b] urls becomes a,b.
        for (String url : photos) {
            if (!(url.contains("/storage/") || url.contains("/DCIM/"))) {
                if (TextUtils.isEmpty(urls))
                    urls += url;
                else
                    urls += "," + url;
            }
        }
        // The progress shown here is closed by callback_feed on both success and failure.
        showProgress();
        Subscriber subscriber = new PostSubscriber<String>().getSubscriber(callback_feed);
        // Category, description, app version, joined urls and phone go in one request; the reply
        // comes back to callback_feed through the PostSubscriber.
        UserManager.addMemberFeedback(SELECTITEM,content, version,urls,contactPhone, subscriber);

    }

    /**
     * Shows a bottom popup with a field prefilled from edtPhone; the keyboard's Done action or the
     * button copies its text back to edtPhone, hides the keyboard and closes the popup.
     */
    private void showPhonePopupWindow() {
        // 一个自定义的布局，作为显示的内容
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.view_popupwindow,null);
        final EditText edtRemark = view.findViewById(R.id.edtRemark);
        // Input type 3 is InputType.TYPE_CLASS_PHONE, which brings up the phone keypad.
        edtRemark.setInputType(3);
        Button button = view.findViewById(R.id.button2);
        String phone = edtPhone.getText().toString();
        edtRemark.setHint("方便客服与您联系");
        edtRemark.setText(phone);

        mPopWindow = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopWindow.setContentView(view);
        mPopWindow.showAtLocation(getView(), Gravity.BOTTOM, 0, 0);
        mPopWindow.setFocusable(true);
        mPopWindow.setOutsideTouchable(false);
        mPopWindow.setBackgroundDrawable(new BitmapDrawable());
        // 设置软键盘的模式
        mPopWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        edtRemark.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the Done action is handled; any other action returns false so the default
                // handling still runs.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    String phone = edtRemark.getText().toString();
                    Tool.hideInputMethod(getActivity(), edtRemark);
                    edtPhone.setText(phone);
                    mPopWindow.dismiss();
                    return true;
                }
                return false;
            }
        });
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = edtRemark.getText().toString();
                Tool.hideInputMethod(getActivity(), edtRemark);
                edtPhone.setText(phone);
                mPopWindow.dismiss();

            }
        });
    }

    private void popupInputMethodWindow(){
        InputMethodManager inputMethodManager =
                (InputMethodManager) getActivity().getSystemService(INPUT_METHOD_SERVICE);
        // toggleSoftInput shows the keyboard when it is hidden and hides it when it is shown.
        inputMethodManager.toggleSoftInput(0,
                InputMethodManager.HIDE_NOT_ALWAYS);
    }

    PhotoAdapte.ItemClickListener itemClickListener = new PhotoAdapte.ItemClickListener() {
        @Override
        public void deleteimg(String imgurl, int position) {
            // Removes the first entry equal to the path from the shared list, then tells the
            // adapter to drop the same item at that position.
            photos.remove(imgurl);
            adapter_photo.removePosition(imgurl, position);
        }

        @Override
        public void itemListener() {
            selectImage();
        }

        @Override
        public void imgbackListener(List<String> list) {
            // Adds returned paths not yet held, then drops every path containing /storage/; photos
            // [u1] with list [u1, /storage/a.jpg, u2] becomes [u1, u2].
            for (String imgurl : list) {
                if (!photos.contains(imgurl)) {
                    photos.add(imgurl);
                }
            }
            ArrayList<String> path = new ArrayList<>();
            for (int i = 0; i < photos.size(); i++) {
                String imgUrl = photos.get(i);
                if (!imgUrl.contains("/storage/")) {
                    path.add(imgUrl);
                }

            }
            // Clears and refills the same list object rather than replacing it, since the adapter
            // and the other methods hold this instance.
            photos.clear();
            photos.addAll(path);
            adapter_photo.setData(photos, true);
        }
    };

    ResponseResultListener callback_feed = new ResponseResultListener<String>() {
        @Override
        public void success(String type) {
            // On success the progress closes, a toast confirms the submit and the screen finishes.
            closeProgress();
            ToastUtil.showToast("提交成功");
            finish();
        }

        @Override
        public void fialed(String code, String msg) {
            closeProgress();
            if (!TextUtils.isEmpty(msg)) {
                // A failure with an empty message shows nothing, and the toast is also skipped
                // while the activity is finishing.
                if (!isFinishing()) {
                    Toast.makeText(FeedbackActivity.this, msg, Toast.LENGTH_SHORT).show();
                }
            }
        }
    };
}
