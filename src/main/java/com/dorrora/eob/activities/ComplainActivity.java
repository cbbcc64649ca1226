/*
 * A complaint form for an order. It reads the order ids from the intent and loads complaint types
 * through UserManager.getDataDic into apperList for a picker dialog. The user can add up to SIZE
 * JPEG/PNG images through Matisse into photos, and the form submits through
 * UserManager.addComplaint. applyComplain checks contact name, phone, type and message, and
 * requires at least one photo entry that passes the path filter, before calling addComplaint.
 * canApplyComplain blocks a second submit until callback_complain resets it; on success the screen
 * posts a RefreshListener event, sets result 100 and finishes.
 */
package com.dorrora.eob.activities;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dorrora.eob.R;
import com.dorrora.eob.activities.base.BaseActivity;
import com.dorrora.eob.adapters.ComplainTypeAdapter;
import com.dorrora.eob.adapters.PhotoAdapte;
import com.dorrora.eob.interfaces.AdapterClickListener;
import com.dorrora.eob.interfaces.RefreshListener;
import com.dorrora.eob.interfaces.ResponseResultListener;
import com.dorrora.eob.manager.UserManager;
import com.dorrora.eob.models.ComplainModel;
import com.dorrora.eob.network.PostSubscriber;
import com.dorrora.eob.network.models.responses.DataDicResponse;
import com.dorrora.eob.utils.LogUtil;
import com.dorrora.eob.utils.PermissionUtili;
import com.dorrora.eob.utils.Tool;
import com.dorrora.eob.utils.UnloadPictureFilter;
import com.dorrora.eob.views.selectimg.GifSizeFilter;
import com.dorrora.eob.views.widget.NavBar2;
import com.dorrora.eob.views.widget.ToastUtil;
import com.dorrora.eob.views.widget.dialog.RecycleViewDialog;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;

/**
 * 投诉界面
 */
@EActivity(R.layout.activity_complain)
public class ComplainActivity extends BaseActivity {

    @ViewById(R.id.mNavbar)
    NavBar2 mNavbar;
    @ViewById(R.id.btnBes)
    TextView btnBes;
    @ViewById(R.id.edtBes)
    EditText edtBes;
    @ViewById(R.id.contactName)
    EditText contactName;
    @ViewById(R.id.contactPhone)
    EditText contactPhone;
    @ViewById(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    private PhotoAdapte adapter_photo;
    /**
     * Holds both picker file paths and strings returned through imgbackListener. Only entries
     * containing neither "/storage/" nor "/DCIM/" are submitted.
     */
    private ArrayList<String> photos = new ArrayList<>();
    private ComplainTypeAdapter adapter;
    private RecycleViewDialog dialog;
    /**
     * appealType stays null until a type is picked, which blocks submission. The three ids come
     * from intent extras and go to addComplaint unchanged.
     */
    private String appealType, subOrderId, orderDtlId, mchtId;
    /**
     * Complaint types as value/text pairs, copied into adapter each time the dialog opens.
     */
    private List<ComplainModel> apperList = new ArrayList<>();
    /**
     * Image limit, given to PhotoAdapte, used as Matisse's maxSelectable and checked before the
     * picker opens.
     */
    private int SIZE = 5;


    @AfterViews
    void initView() {
        subOrderId = getIntent().getStringExtra("subOrderId");
        // The extra key is "OrderDtlId" with a capital O, so callers must use that exact spelling.
        orderDtlId = getIntent().getStringExtra("OrderDtlId");
        mchtId = getIntent().getStringExtra("mchtId");
        mNavbar.setOnMenuClickListener(new NavBar2.OnMenuClickListener() {
            @Override
            public void onLeftMenuClick(View v) {
                super.onLeftMenuClick(v);
                finish();
            }
        });
        // Complaint types load asynchronously into apperList. Until callback_type succeeds, the
        // type dialog lists nothing and asks for them again.
        getComplainTypt();
        // One adapter is shared by every dialog opened from btnBes; a click on an item sets
        // appealType and dismisses the current dialog.
        adapter = new ComplainTypeAdapter(adapterClickListener);
        //每行3列
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        adapter_photo = new PhotoAdapte(this, photos, SIZE, true, itemClickListener);
        mRecyclerView.setAdapter(adapter_photo);

        edtBes.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // An edit that would make the message longer than 200 characters is dropped with
                // a toast, so the text stays as it was.
                if (s.length() - count + after > 200) {
                    // Example: with 198 characters, pasting 5 over no selection gives 198 - 0 + 5
                    // = 203, over the limit; replacing 3 characters with 5 gives 200, which
                    // passes.
                    ToastUtil.showToast(getActivity(), "投诉留言不能超过200个字~");
                    edtBes.setText(s.toString());
                    edtBes.setSelection(s.length());
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        
    }

    PhotoAdapte.ItemClickListener itemClickListener = new PhotoAdapte.ItemClickListener() {
        @Override
        public void deleteimg(String data, int position) {
            // Removes by value, so with duplicate strings only the first match leaves photos; the
            // adapter is given the position separately.
            photos.remove(data);
            adapter_photo.removePosition(data, position);
        }

        @Override
        public void itemListener() {
            selectImage();
        }

        @Override
        public void imgbackListener(List<String> list) {
            for (String s : list) {
                if (!photos.contains(s)) {
                    photos.add(s);//避免出现重复添加URL的问题
                }
            }
            List<String> temp_photos = new ArrayList<>();
            for (int i = 0; i < photos.size(); i++) {
                if (!photos.get(i).contains("/storage/")) {
                    temp_photos.add(photos.get(i));
                }
            }
            // Clearing and refilling keeps the same photos list object instead of replacing it.
            photos.clear();
            photos.addAll(temp_photos);
            adapter_photo.setData(photos, true);
        }
    };

    AdapterClickListener adapterClickListener = new AdapterClickListener<ComplainModel>() {
        @Override
        public void setOnItemClickListener(int position, ComplainModel dataBean) {
            // value becomes the code sent as appealType; text is only shown on the button.
            appealType = dataBean.getValue();
            btnBes.setText(dataBean.getText());
            // dialog is still null if the picker was never opened.
            if (dialog != null) {
                dialog.dismiss();
            }
        }

        @Override
        public void setOnViewClickListener(ComplainModel dataBean) {

        }
    };

    /**
     * 获取投诉类型
     */
    private void getComplainTypt() {
        PostSubscriber<List<DataDicResponse>> postSubscriber = new PostSubscriber<>();
        Subscriber<List<DataDicResponse>> subscriber = postSubscriber.getSubscriber(callback_type);
        // Looks up appeal types in the data dictionary for this orderDtlId; the result reaches
        // callback_type through the PostSubscriber wrapper.
        UserManager.getDataDic("BU_APPEAL_ORDER", "APPEAL_TYPE", "", orderDtlId, subscriber);
    }

    @Click(R.id.btnBes)
    void getAppealType() {
        // callback_type fills apperList but not adapter, so a response that arrives while this
        // dialog is open appears only when the dialog is opened again.
        if (apperList.isEmpty()) {
            getComplainTypt();
        }
        dialog = new RecycleViewDialog(this, adapter);
        dialog.show();
        // Clearing before addAll keeps entries from piling up across openings.
        adapter.clear();
        adapter.addAll(apperList);
    }

    /**
     * Cleared just before addComplaint and set back in both branches of callback_complain, so taps
     * during a pending request do nothing.
     */
    boolean canApplyComplain = true;

    @Click(R.id.textView167)
    void applyComplain() {
        //投诉留言
        String message = edtBes.getText().toString().trim();
        //联系电话
        String tel = contactPhone.getText().toString();
        //联系人
        String contactPerson = contactName.getText().toString();
        // Only the first failing check is reported, in this order: contact, phone
        // (Tool.checkPhoneNum), type, message, images.
        if (TextUtils.isEmpty(contactPerson)) {
            ToastUtil.showToast("请输入联系人");
        } else if (TextUtils.isEmpty(tel) || !Tool.checkPhoneNum(tel)) {
            ToastUtil.showToast("请输入正确的手机号码");
        } else if (TextUtils.isEmpty(appealType)) {
            ToastUtil.showToast("请选择投诉类型");
        } else if (TextUtils.isEmpty(message)) {
            ToastUtil.showToast("您提交的留言为空，请填写您的投诉留言！");
        } else {
            String imgUrl = "";
            // Joins qualifying entries with commas, e.g. [u1, /storage/a.jpg, u2] gives "u1,u2";
            // if none qualify, a toast stops submission.
            for (String temp : photos) {
                if (!temp.contains("/storage/") && !temp.contains("/DCIM/")) {
                    if (TextUtils.isEmpty(imgUrl)) {
                        imgUrl = temp;
                    } else {
                        imgUrl += "," + temp;
                    }
                }
            }
            if (TextUtils.isEmpty(imgUrl)) {
                ToastUtil.showToast("请上传图片");
            } else {
                if (canApplyComplain) {
                    canApplyComplain = false;
                    addComplaint();
                }
            }
        }
    }

    /**
     * 提交投诉
     */
    private void addComplaint() {
        // The progress indicator stays up until callback_complain closes it on either outcome.
        showProgress();
        String message = edtBes.getText().toString();
        String tel = contactPhone.getText().toString();
        String contactperson = contactName.getText().toString();
        // Rebuilds the same comma-joined string as applyComplain from the current photos.
        String img = "";
        for (String temp : photos) {
            if (!temp.contains("/storage/") && !temp.contains("/DCIM/")) {
                if (TextUtils.isEmpty(img)) {
                    img = temp;
                } else {
                    img += "," + temp;
                }
            }
        }
        PostSubscriber<String> postSubscriber = new PostSubscriber<>();
        Subscriber<String> subscriber = postSubscriber.getSubscriber(callback_complain);
        UserManager.addComplaint(mchtId, subOrderId, orderDtlId, appealType, contactperson, tel, message, img, subscriber);
    }

    /**
     * 拍照,相册
     */
    private void selectImage() {
        String[] PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE};
        // The picker opens only when checkPermission returns true for both camera and storage
        // read.
        if (PermissionUtili.checkPermission(getActivity(), PERMISSIONS, "需要获取手机权限", "需要使用相机和读取相册权限，请到设置中设置应用权限。")) {
            // Once photos holds SIZE entries, the toast is shown instead of the picker.
            if (photos.size() < SIZE) {
                Matisse.from(ComplainActivity.this)
                        //只显示JPEG和PNG图片
                        .choose(MimeType.of(MimeType.JPEG, MimeType.PNG))
                        //true:选中后显示数字;false:选中后显示对号
                        .countable(true)
                        //可拍照
                        .capture(true)
                        .addFilter(new UnloadPictureFilter(320, 320, 5 * 1024 * 1024))
                        //参数1 true表示拍照存储在共有目录，false表示存储在私有目录；参数2与 AndroidManifest中authorities值相同，用于适配7.0系统 必须设置
                        .captureStrategy(new CaptureStrategy(true, "com.dorrora.eob.fileProvider"))
                        //最大选择数量
                        .maxSelectable(SIZE)
                        //当前已选中的图片数量
                        .currentSize(photos.size())
                        //选择的规则
                        .addFilter(new GifSizeFilter(320, 320, 5 * 1024 * 1024))
                        //图片缩略图的大小
                        .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.dp_120))
                        //图片显示方向竖屏
                        .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                        //缩放比例
                        .thumbnailScale(0.85f)
                        //使用的图片加载引擎
                        .imageEngine(new GlideEngine())
                        .originalEnable(true)
                        .maxOriginalSize(10)
                        //设置作为标记的请求码
                        .forResult(23);
            } else {
                ToastUtil.showToast("最多只能选择" + SIZE + "个文件");
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Activity activity = getActivity();
        // Other result codes, other request codes and null data are ignored.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 23) {
                if (data != null) {
                    // The cast assumes obtainPathResult hands back an ArrayList of file paths.
                    ArrayList<String> mSelected = (ArrayList<String>) Matisse.obtainPathResult(data);

                    ArrayList<String> temp_mSelected = new ArrayList<>();
                    for (String path : mSelected) {
                        // Only .jpg, .jpeg and .png, in all-lower or all-upper case, are accepted;
                        // ".Jpg" is rejected. File.length() returns 0 for a missing
                        // file, so missing and empty files are both refused.
                        if (!path.endsWith(".jpg") && !path.endsWith(".jpeg") && !path.endsWith(".png") && !path.endsWith(".JPG") && !path.endsWith(".JPEG") && !path.endsWith(".PNG")) {
                            ToastUtil.showToast("图片格式错误，请重新选择");
                        } else {
                            File file = new File(path);
                            if (file.length() < 1) {
                                ToastUtil.showToast("图片损毁，请重新选择");
                            } else {
                                temp_mSelected.add(path);
                            }
                        }
                    }


                    // Accepted paths are appended after the existing entries; setData runs only
                    // when photos is non-empty.
                    photos.addAll(temp_mSelected);
                    if (photos.size() != 0) {
                        adapter_photo.setData(photos, false);
                    }
                }
            }
        }
    }


    //投诉类型查询
    ResponseResultListener callback_type = new ResponseResultListener<List<DataDicResponse>>() {
        @Override
        public void success(List<DataDicResponse> response) {
            LogUtil.E("success", "success");
            // The list is rebuilt on each response, and the request is repeated when the dialog
            // opens with an empty list.
            apperList.clear();
            for (DataDicResponse dataDicResponse : response) {
                // statusValue becomes the type code that is submitted; statusDesc becomes the
                // label shown in the dialog.
                ComplainModel cm_bean = new ComplainModel(dataDicResponse.getStatusValue(), dataDicResponse.getStatusDesc());
                apperList.add(cm_bean);
            }
        }

        @Override
        public void fialed(String code, String error) {
            LogUtil.E("fialed", "fialed");
            ToastUtil.showToast("获取投诉类型失败，请重试");
        }
    };

    //提交投诉
    ResponseResultListener callback_complain = new ResponseResultListener() {
        @Override
        public void success(Object response) {
            // Re-enabling the guard on both outcomes allows a later submit.
            canApplyComplain = true;
            closeProgress();
            // Sent on the default EventBus to whatever subscribers listen for RefreshListener.
            EventBus.getDefault().post(new RefreshListener(true));
            ToastUtil.showToast("提交成功");
            // Result code 100 marks a successful submit for a caller that started this screen for
            // a result.
            setResult(100);
            finish();
        }

        @Override
        public void fialed(String code, String error) {
            canApplyComplain = true;
            closeProgress();
            ToastUtil.showToast("提交失败");
        }
    };


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
