/*
 * Collects a refund request for a service order and submits it either as an update to an existing
 * record or as a new one. initView reads the order and any earlier values from the launching
 * intent, fills the fields, and starts the reason request. callback_type fills apperList, which
 * showRefundTypeDialog copies into the dialog each time it opens, and picking an item sets
 * appealType. addCustomServer checks the phone and the reason, joins the image paths with commas,
 * and uses isCanclick to block a second submit until callback_refund reports a failure. On success
 * it posts a refresh event, returns result code 10001 with refundSuccess set, and finishes.
 */
package com.dorrora.eob.activities;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrora.eob.R;
import com.dorrora.eob.activities.base.BaseActivity;
import com.dorrora.eob.adapters.ComplainTypeAdapter;
import com.dorrora.eob.adapters.PhotoAdapte;
import com.dorrora.eob.interfaces.AdapterClickListener;
import com.dorrora.eob.interfaces.RefreshListener;
import com.dorrora.eob.interfaces.ResponseResultListener;
import com.dorrora.eob.manager.UserManager;
import com.dorrora.eob.manager.UserSpreManager;
import com.dorrora.eob.models.ComplainModel;
import com.dorrora.eob.network.PostSubscriber;
import com.dorrora.eob.network.models.responses.CustomListResponse;
import com.dorrora.eob.network.models.responses.DataDicResponse;
import com.dorrora.eob.utils.AndroidBug5497Workaround;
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
 * 退款申请
 */

@EActivity(R.layout.activity_refund_apply)
public class RefundApplyActivity extends BaseActivity {

    /**
     * Shows the chosen reason text, and clicking it opens the reason dialog.
     */
    @ViewById(R.id.btnBes)
    TextView btnBes;

    @ViewById(R.id.btnMoney)
    TextView btnMoney;

    @ViewById(R.id.edtBes)
    EditText edtBes;

    /**
     * An EditText holding the contact phone, which Tool.checkPhoneNum validates on submit.
     */
    @ViewById(R.id.btnPhone)
    EditText btnPhone;

    @ViewById(R.id.mNavbar)
    NavBar2 mNavbar;

    @ViewById(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    /**
     * Root layout whose height initView sets from Tool.getScreenHeightWithoutVirtualkeyboard.
     */
    @ViewById(R.id.refundApply)
    RelativeLayout refundApply;

    /**
     * A new dialog is created on each click of btnBes, and the item listener dismisses the latest
     * one.
     */
    private RecycleViewDialog dialog;
    private ComplainTypeAdapter adapter;
    /**
     * Image paths shown in the grid and filtered on submit; seeded from the piclist extra and
     * handed to PhotoAdapte as the same list object.
     */
    private ArrayList<String> photos = new ArrayList<>();
    private PhotoAdapte adapter_photo;

    /**
     * Reason options from the last successful dictionary response, after the deposit filter.
     */
    private List<ComplainModel> apperList = new ArrayList<>();

    /**
     * Value code of the selected reason, seeded from the reasonvalue extra; submit is refused
     * while it is empty.
     */
    private String appealType;

    // 服务单号
    private String serviceorderid;

    // 服务单金额
    private String saleprice;

    // 订单明细ID
    private String OrderDtlId;

    // 服务单数量
    private String quantity;

    /**
     * Blocks duplicate submits: it is cleared before a request is sent and set back only on
     * failure, because on success the activity finishes.
     */
    private boolean isCanclick = true;

    /**
     * Runs once the views are bound. The extras must be read before the views are filled, because
     * btnMoney, the phone and the reason request (which uses OrderDtlId) depend on them.
     */
    @AfterViews
    void initView() {
        // The cast is unchecked, and a missing piclist extra leaves photos empty.
        ArrayList<String> filePath = (ArrayList<String>) getIntent().getSerializableExtra("piclist");
        if (filePath != null) {
            photos.addAll(filePath);
        }
        mNavbar.setMiddleTitle("退款申请");
        mNavbar.setOnMenuClickListener(new NavBar2.OnMenuClickListener() {
            @Override
            public void onLeftMenuClick(View view) {
                super.onLeftMenuClick(view);
                finish();
            }
        });
        // Fixes the root layout's height to the value returned by
        // Tool.getScreenHeightWithoutVirtualkeyboard.
        AndroidBug5497Workaround.assistActivity(this);
        ViewGroup.LayoutParams relParams = refundApply.getLayoutParams();
        relParams.height = Tool.getScreenHeightWithoutVirtualkeyboard(getActivity());
        refundApply.setLayoutParams(relParams);
        serviceorderid = getIntent().getStringExtra("serviceorderid");
        String reason = getIntent().getStringExtra("reason");
        appealType = getIntent().getStringExtra("reasonvalue");
        String Message = getIntent().getStringExtra("remarks");
        String telephone = getIntent().getStringExtra("telephone");
        serverType = getIntent().getStringExtra("serverType");
        subOrderId = getIntent().getStringExtra("subOrderId");


        saleprice = getIntent().getStringExtra("saleprice");
        OrderDtlId = getIntent().getStringExtra("OrderDtlId");
        quantity = getIntent().getStringExtra("quantity");
        isAddNew = getIntent().getBooleanExtra("isAddNew", false);
        depositStatus = getIntent().getStringExtra("depositStatus");
        String phone = "";
        //存在服务单号就是编辑退货单
        if (TextUtils.isEmpty(serviceorderid)) {
            // A new request prefills the phone stored for the user, while an edit shows the phone
            // passed with the existing record.
            phone = UserSpreManager.getInstance().getUserTelePhone();
        } else {
            phone = telephone;
        }
        // The raw saleprice extra is formatted to 2 places with 元 appended for display, but the
        // unformatted string is what gets submitted.
        btnMoney.setText(Tool.formatPrice(saleprice, 2) + "元");
        btnBes.setText(reason);
        edtBes.setText(Message);
        btnPhone.setText(phone);
        // Holds the reason items for the dialog and is filled only when the dialog opens.
        adapter = new ComplainTypeAdapter(adapterClickListener);
        // Requests reasons now so that apperList can already be filled before btnBes is first
        // clicked.
        getComplainTypt();
        // Three-column grid for the image thumbnails.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        adapter_photo = new PhotoAdapte(RefundApplyActivity.this, photos, 3, true, itemClickListener);
        mRecyclerView.setAdapter(adapter_photo);
    }

    /**
     * 服务单类型
     */
    private String serverType;
    /**
     * Used only when isAddNew is true, and a new submit without it sends nothing.
     */
    private String subOrderId;
    /**
     * Chooses addCustomerService over updateCustomerService on submit.
     */
    private boolean isAddNew = false;
    private String depositStatus = "";

    /**
     * If apperList is empty it requests the reasons again, but the reply is asynchronous. This
     * dialog therefore opens with whatever apperList holds now, possibly nothing, and reopening
     * after the reply shows the list.
     */
    @Click(R.id.btnBes)
    void showRefundTypeDialog() {
        if (apperList.isEmpty()) {
            getComplainTypt();
        }
        dialog = new RecycleViewDialog(this, adapter);
        dialog.show();
        // Refills the adapter from apperList on every open, so a newer response is picked up.
        adapter.clear();
        adapter.addAll(apperList);
    }

    /*
    申诉类型
     */
    ResponseResultListener callback_type = new ResponseResultListener<List<DataDicResponse>>() {
        @Override
        public void success(List<DataDicResponse> obj) {
            LogUtil.E("success", "success");
            // Items whose value is "A7" are dropped unless depositStatus is set and not "0".
            // The list is rebuilt on each response, and the request is repeated when the dialog
            // opens with an empty list.
            apperList.clear();
            for (DataDicResponse bean : obj) {
                // 如果需要过滤掉定金类型
                if (TextUtils.isEmpty(depositStatus) || "0".equals(depositStatus)) {
                    if ("A7".equals(bean.getStatusValue())) {
                        continue;
                    }
                }
                ComplainModel model = new ComplainModel(bean.getStatusValue(), bean.getStatusDesc());
                apperList.add(model);
            }
        }

        @Override
        public void fialed(String code, String messaeg) {
            LogUtil.E("fialed", "fialed");
            ToastUtil.showToast("获取退款理由失败，请重试");
        }
    };
    /**
     * Receives the result of both the update call and the add call.
     */
    ResponseResultListener callback_refund = new ResponseResultListener<List<CustomListResponse>>() {
        @Override
        public void success(List<CustomListResponse> obj) {
            // Posts RefreshListener(true) on the default EventBus before the screen closes.
            EventBus.getDefault().post(new RefreshListener(true));
            closeProgress();
            LogUtil.E("success", "fiasuccessled");
            ToastUtil.showToast("退款申请成功");
            Intent intent = new Intent();
            intent.putExtra("refundSuccess", true);
            // The caller receives result code 10001 with refundSuccess true, and isCanclick stays
            // false because the activity finishes.
            setResult(10001, intent);
            finish();
        }

        @Override
        public void fialed(String code, String messaeg) {
            // Re-enables submitting so the user can retry.
            isCanclick = true;
            closeProgress();
            LogUtil.E("fialed", "fialed");
            ToastUtil.showToast("退款申请失败");
        }
    };


    /**
     * Asks the data dictionary for reason entries with the fixed arguments shown, scoped by
     * OrderDtlId, and the response goes to callback_type.
     */
    private void getComplainTypt() {
        Subscriber subscriber = new PostSubscriber<List<DataDicResponse>>().getSubscriber(callback_type);
        UserManager.getDataDic("BU_CUSTOMER_SERVICE_ORDER", "REASON", "A", OrderDtlId, subscriber);
    }

    /**
     * Selecting a reason stores its value code in appealType and its text in btnBes, then closes
     * the dialog; view clicks are ignored.
     */
    AdapterClickListener<ComplainModel> adapterClickListener = new AdapterClickListener<ComplainModel>() {

        @Override
        public void setOnViewClickListener(ComplainModel model) {

        }

        @Override
        public void setOnItemClickListener(int i, ComplainModel model) {
            appealType = model.getValue();
            btnBes.setText(model.getText());
            if (dialog != null)
                dialog.dismiss();
        }
    };

    /*
    选择照片
     */
    private void selectImage() {
        // If PermissionUtili.checkPermission returns false for these three permissions, the picker
        // does not open.
        String[] rationale = new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (PermissionUtili.checkPermission(getActivity(), rationale, "需要获取手机权限", "需要使用相机和读取相册权限，请到设置中设置应用权限。")) {
            // num is passed as currentSize alongside maxSelectable(3), and at three or more photos
            // the picker is not opened at all.
            int num = photos.size();
            if (num < 3) {
                // Request code 23 must match the check in onActivityResult, or the picked images
                // are ignored.
                Matisse.from(this)
                        .choose(MimeType.of(MimeType.JPEG, MimeType.PNG))
                        .countable(true)
                        .capture(true)
                        .addFilter(new UnloadPictureFilter(320, 320, 5 * 1024 * 1024))
                        .captureStrategy(new CaptureStrategy(true, "com.dorrora.eob.fileProvider"))
                        .maxSelectable(3)
                        .currentSize(num)
                        .addFilter(new GifSizeFilter(320, 320, 5 * 1024 * 1024))
                        .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.dp_120))
                        .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                        .thumbnailScale(0.85f)
                        .imageEngine(new GlideEngine())
                        .originalEnable(true)
                        .maxOriginalSize(10)
                        .forResult(23);
            } else {
                ToastUtil.showToast("最多只能修改3个文件");
            }
        }
    }

    /**
     * Acts only on RESULT_OK with request code 23, so cancelled picks and other request codes
     * leave photos unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Activity context = getActivity();
        if (resultCode == context.RESULT_OK) {
            if (requestCode == 23) {
                if (data != null) {
                    // The cast to ArrayList is unchecked, and each entry is treated as a file
                    // path.
                    ArrayList<String> mSelectedUri = (ArrayList<String>) Matisse.obtainPathResult(data);
                    ArrayList<String> mSelectedPath = new ArrayList<>();
                    for (String temp : mSelectedUri) {
                        // Only these six exact suffixes are accepted, so mixed case such as
                        // ".Jpg" is rejected with a toast. A file of length 0, including a
                        // missing file, is skipped.
                        if (temp.endsWith(".jpg") || temp.endsWith(".jpeg") || temp.endsWith(".png") || temp.endsWith(".JPG") || temp.endsWith(".JPEG") || temp.endsWith(".PNG")) {
                            File file = new File(temp);
                            if (file.length() < 1) {
                                ToastUtil.showToast("图片损毁，请重新选择");
                                continue;
                            }
                            mSelectedPath.add(temp);
                        } else {
                            ToastUtil.showToast("图片格式错误，请重新选择");
                        }
                    }
                    // Accepted paths are appended after the existing ones without any duplicate
                    // check.
                    photos.addAll(mSelectedPath);
                    // The adapter is refreshed only when photos is not empty.
                    if (photos.size() != 0) {
                        adapter_photo.setData(photos, false);
                    }
                }
            }
        }
    }

    PhotoAdapte.ItemClickListener itemClickListener = new PhotoAdapte.ItemClickListener() {
        @Override
        public void itemListener() {
            // A tap on the add cell opens the picker through the permission check.
            selectImage();
        }

        @Override
        public void imgbackListener(List<String> lis) {
            for (String Filestr : lis) {
                if (!photos.contains(Filestr)) {
                    photos.add(Filestr);
                }
            }
            List<String> paths = new ArrayList<>();
            for (int i = 0; i < photos.size(); i++) {
                String check_str = photos.get(i);
                if (!check_str.contains("/storage/")) {
                    paths.add(check_str);
                }
            }
            photos.clear();
            photos.addAll(paths);

            adapter_photo.setData(photos, true);
        }

        @Override
        public void deleteimg(String path, int position) {
            // Removes the first matching path from photos and passes both the path and the
            // position to the adapter.
            photos.remove(path);
            adapter_photo.removePosition(path, position);
        }
    };

    @Click(R.id.textView167)
    void conmitCustomServer() {
        // Handler for the submit view textView167.
        addCustomServer();
    }


    /**
     * 添加客服工单
     */
    private void addCustomServer() {
        String phone = btnPhone.getText().toString();
        String remarks = edtBes.getText().toString();
        // Checks run in order: phone, then reason, then isCanclick, and each failure shows its own
        // toast.
        if (!TextUtils.isEmpty(phone) && Tool.checkPhoneNum(phone)) {
            if (!TextUtils.isEmpty(appealType)) {
                // 只提交已上传的图片，本地路径不提交
                String photoArr = "";
                for (String path : photos) {
                    // Paths containing /storage/ or /DCIM/ are skipped and the rest are joined by
                    // commas, so [p1, /storage/x.jpg, p2] gives "p1,p2", and with no such paths an
                    // empty string is sent.
                    if (!path.contains("/storage/") && !path.contains("/DCIM/")) {
                        if (TextUtils.isEmpty(photoArr)) {
                            photoArr = path;
                        } else {
                            photoArr = photoArr + "," + path;
                        }
                    }
                }
                if (isCanclick) {
                    // An edit updates the record by serviceorderid and serverType, passing
                    // quantity and saleprice from the extras unchanged.
                    if (!isAddNew) {
                        isCanclick = false;
                        showProgress();
                        Subscriber subscriber = new PostSubscriber<List<CustomListResponse>>().getSubscriber(callback_refund);
                        UserManager.updateCustomerService(serviceorderid, serverType, phone, appealType, quantity, saleprice, remarks, photoArr, "0", subscriber);
                    } else {
                        isCanclick = false;
                        //新增的
                        if (!TextUtils.isEmpty(subOrderId)) {
                            showProgress();
                            Subscriber subscriber = new PostSubscriber<List<CustomListResponse>>().getSubscriber(callback_refund);
                            // A new record also sends subOrderId, OrderDtlId and the fixed type
                            // "A", the same one used in the reason request.
                            UserManager.addCustomerService(serviceorderid, subOrderId, OrderDtlId, "A", phone, appealType, quantity, saleprice, remarks, photoArr, "0", subscriber);
                        } else {
                            // Without subOrderId a new submit does nothing, shows no toast, and
                            // resets the guard.
                            isCanclick = true;
                        }
                    }
                } else {
                    ToastUtil.showToast(getActivity(), "正在提交，请稍后...");
                }
            } else {
                ToastUtil.showToast("请选择理由");
            }
        } else {
            ToastUtil.showToast("请输入正确的手机号");
        }
    }


    @Override
    protected void onDestroy() {
        // Only calls super, so nothing is released here.
        super.onDestroy();
    }
}
