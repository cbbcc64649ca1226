/*
 * Lets a user file or edit an after-sales request for one order line: pick a service type and a
 * reason from server dictionaries, enter a quantity, phone number, remark and up to three photos,
 * then submit. Intent extras seed the fields. getTypeFirst loads the types, and its callback loads
 * reasons when a type is already set; each type or quantity change goes through
 * getCustomerServiceAmount, which stores the server-computed refund in saleprice and btnMoney.
 * serviceType, reasonValue, quantity and saleprice are shared by the listeners and callbacks, so
 * the order in which they are set matters. On submit, isAddNew picks the add or the update call,
 * and success is reported through EventBus and an activity result.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrora.eob.R;
import com.dorrora.eob.activities.base.BaseActivity;
import com.dorrora.eob.adapters.ComplainTypeAdapter;
import com.dorrora.eob.adapters.SelectPhotoAdapter;
import com.dorrora.eob.interfaces.AdapterClickListener;
import com.dorrora.eob.interfaces.RefreshListener;
import com.dorrora.eob.interfaces.ResponseResultExtendListener;
import com.dorrora.eob.interfaces.ResponseResultListener;
import com.dorrora.eob.manager.UserManager;
import com.dorrora.eob.manager.UserSpreManager;
import com.dorrora.eob.models.ComplainModel;
import com.dorrora.eob.network.PostSubscriber;
import com.dorrora.eob.network.models.requests.CustomerServiceAmountRequest;
import com.dorrora.eob.network.models.responses.CustomListResponse;
import com.dorrora.eob.network.models.responses.CustomerServiceResponse;
import com.dorrora.eob.network.models.responses.DataDicResponse;
import com.dorrora.eob.utils.AndroidBug5497Workaround;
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
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;

/**
 * The layout fields are injected by AndroidAnnotations, so they can only be used from initView
 * onward, which runs after injection.
 */
@EActivity(R.layout.fragment_afterserver)
public class AfterServerActivity extends BaseActivity {

    @ViewById(R.id.mNavbar)
    NavBar2 mNavbar;
    @ViewById(R.id.btnPhone)
    EditText btnPhone;
    @ViewById(R.id.edtBes)
    EditText edtReasonv;
    @ViewById(R.id.btnType)
    TextView btnType;
    @ViewById(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @ViewById(R.id.edtNumber)
    EditText edtNumber;
    @ViewById(R.id.btnBes)
    TextView btnBes;
    @ViewById(R.id.btnMoney)
    TextView btnMoney;
    @ViewById(R.id.txtNumber)
    TextView txtNumber;
    @ViewById(R.id.txtRefunt)
    TextView txtRefunt;
    @ViewById(R.id.imgSelectBottom)
    ImageView imgSelectBottom;
    @ViewById(R.id.relaSelectBottom)
    RelativeLayout relaSelectBottom;
    @ViewById(R.id.topRela)
    RelativeLayout topRela;

    /**
     * Created in initView; the photo listeners below use it, so they depend on initView having
     * run.
     */
    private SelectPhotoAdapter adapter_photo;

    /**
     * Paths shown in the photo grid. They are seeded from the piclist extra, extended by picker
     * results and filtered in imgbackListener; selectImage refuses to open once three are held.
     */
    private ArrayList<String> photos = new ArrayList<>();

    // 售后订单需要的参数
    private String orderDtlId, quantity, serviceType = "", telephone, remark, serverTypedesc;
    // 售后单上面的其他参数
    private String serviceorderid, reasonValue, saleprice, reasondesc,subOrderId;

    /**
     * isCanclick blocks a second submit while one is in flight. It is cleared before the add or
     * update call and restored only on failure, because success finishes the activity. isAddNew
     * chooses addCustomerService over updateCustomerService.
     */
    private boolean isCanclick = true,isAddNew = false;
    /**
     * Set only by a tap on the reason field, so that the reason callback creates and opens the
     * dialog the first time; the automatic reason load after the types arrive leaves it false.
     */
    private boolean isGetServerReason;

    private ComplainTypeAdapter adaptertype, adapterreason;
    /**
     * Last pay amount from getCustomerServiceInfo, formatted to two decimals;
     * callback_customdisamount also copies it into saleprice.
     */
    private String disAmout = "0";
    /**
     * Sent as "1" or "0" on submit. It is seeded from the isAllowMchtModify extra and flipped by
     * taps on relaSelectBottom.
     */
    private boolean isAllowMchtModify = false;// 是否允许商家修改



    SelectPhotoAdapter.ItemClickListener itemClickListener = new SelectPhotoAdapter.ItemClickListener() {
        @Override
        public void deleteimg(final String path, int position) {
            // Removes the path from the local list and tells the adapter which position went, so
            // the list and the grid stay in step.
            photos.remove(path);
            adapter_photo.removePosition(path,position);
        }

        @Override
        public void itemListener() {
            selectImage();
        }

        // Merges the paths handed back by the adapter, skipping duplicates, then keeps only
        // entries without "/storage/". For example, ["/storage/a.jpg", "img1"] leaves ["img1"].
        // photos is cleared and refilled rather than replaced, so the field keeps the same list
        // object.
        @Override
        public void imgbackListener(List<String> paths) {
            for (String path : paths) {
                if (!photos.contains(path)) {
                    photos.add(path);
                }
            }
            List<String > list = new ArrayList<>();
            for (int i = 0;i<photos.size();i++){
                String s = photos.get(i);
                if (!s.contains("/storage/")){
                    list.add(s);
                }
            }
            photos.clear();
            photos.addAll(list);
            adapter_photo.setData(photos, true);
        }
    };
    /**
     * Choosing a type invalidates the current reason, because reasons are loaded per type.
     * reasonValue and reasondesc are therefore cleared, and the user must pick a reason again
     * before submitting.
     */
    AdapterClickListener adapterClickListener = new AdapterClickListener<ComplainModel>() {
        @Override
        public void setOnItemClickListener(int position, ComplainModel ComplainModel) {

            serviceType = ComplainModel.getValue();
            // For an existing service order, the pay amount is re-read for the new type; that
            // callback calls showRefundMoney again.
            if(!TextUtils.isEmpty(serviceorderid)){
                getCustomerServiceInfo();
            }
            btnType.setText(ComplainModel.getText());
            if (dialogtype != null) {
                dialogtype.dismiss();
            }
            reasondesc = "";
            reasonValue = "";
            btnBes.setText("");
            // Resets the count to the full line quantity and requests the refund for the new type.
            showRefundMoney();
        }

        @Override
        public void setOnViewClickListener(ComplainModel ComplainModel) {

        }
    };
    AdapterClickListener adapterreasonClickListener = new AdapterClickListener<ComplainModel>() {
        @Override
        public void setOnItemClickListener(int position, ComplainModel ComplainModel) {

            // reasonValue is what addCustomServer sends and validates; the label only mirrors it.
            reasonValue = ComplainModel.getValue();
            btnBes.setText(ComplainModel.getText());
            if (dialogreason != null || dialogreason.isShowing()) {
                dialogreason.dismiss();
            }
        }

        @Override
        public void setOnViewClickListener(ComplainModel ComplainModel) {

        }
    };

    /**
     * Reads every extra before any listener is attached. Because of this, the setText calls made
     * here do not reach the quantity watcher that is added further down.
     */
    @AfterViews
    void initView() {
        // 修复输入法问题
        AndroidBug5497Workaround.assistActivity(this);
        serviceorderid = getIntent().getStringExtra("serviceorderid");
        ArrayList piclist = (ArrayList) getIntent().getSerializableExtra("piclist");
        if(piclist!=null){
            photos.addAll(piclist);
        }
        subOrderId  = getIntent().getStringExtra("subOrderId");

        saleprice = getIntent().getStringExtra("saleprice");
        orderDtlId = getIntent().getStringExtra("OrderDtlId");
        quantity = getIntent().getStringExtra("quantity");
        reasonValue = getIntent().getStringExtra("reasonValue");
        serviceType = getIntent().getStringExtra("serverTypeValue");
        telephone = getIntent().getStringExtra("telephone");
        remark = getIntent().getStringExtra("remark");
        serverTypedesc = getIntent().getStringExtra("serverTypedesc");
        reasondesc = getIntent().getStringExtra("reasondesc");
        isAddNew = getIntent().getBooleanExtra("isAddNew",false);

        // Only the exact string "1" turns the flag on; any other value or a missing extra leaves
        // it false.
        if ("1".equals(getIntent().getStringExtra("isAllowMchtModify"))) {
            isAllowMchtModify = true;
        }

        // Empty extras fall back to "0" so that later numeric parsing has a value. With quantity
        // "0", every entered count above zero is over the limit.
        if (TextUtils.isEmpty(quantity)) {
            quantity = "0";
        }
        if (TextUtils.isEmpty(saleprice)) {
            saleprice = "0";
        }
        edtNumber.setText(quantity);

        // A new request, which has no service order id, prefills the stored user phone instead of
        // the telephone extra.
        if (TextUtils.isEmpty(serviceorderid)) {
            telephone = UserSpreManager.getInstance().getUserTelePhone();
        }
        String number = edtNumber.getText().toString();
        // Does nothing when no type came in; otherwise it resets the count and fetches the refund
        // for the full quantity.
        showRefundMoney();
        btnPhone.setText(telephone);
        edtReasonv.setText(TextUtils.isEmpty(remark) ? "" : remark);
        btnType.setText(serverTypedesc);
        btnBes.setText(reasondesc);

        mNavbar.setMiddleTitle("退换货");
        mNavbar.setOnMenuClickListener(new NavBar2.OnMenuClickListener() {
            @Override
            public void onLeftMenuClick(View view) {
                super.onLeftMenuClick(view);
                finish();
            }
        });

        adaptertype = new ComplainTypeAdapter(adapterClickListener);
        adapterreason = new ComplainTypeAdapter(adapterreasonClickListener);
        // Loads the service types; the callback chains into getReason when serviceType was preset,
        // which fills in both labels.
        getTypeFirst();

        // Three columns, matching the three-photo limit passed to the adapter.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        adapter_photo = new SelectPhotoAdapter(this, photos, 3, true, itemClickListener);
        mRecyclerView.setAdapter(adapter_photo);

        btnType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Normalises the count before the type dialog opens, which also requests a fresh
                // amount.
                checkCount();
                Tool.hideInputMethod(getActivity(), edtReasonv);
                // Stops a dialog from being shown on an activity that is finishing.
                if (isFinishing()) {
                    return;
                }
                // The type dialog is built once and reused, so its adapter keeps the list loaded
                // by callback_servertype.
                if (dialogtype != null) {
                    dialogtype.show();
                } else {
                    dialogtype = new RecycleViewDialog(AfterServerActivity.this, adaptertype);
                    dialogtype.show();
                }
            }
        });
        edtNumber.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                // Validation runs only when the field loses focus; while typing, the watcher below
                // handles the display.
                if (!hasFocus){
                    checkCount();
                }
            }
        });
        edtNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // An empty, too-large or non-positive entry only redisplays saleprice, which by now
            // holds the last computed refund rather than a unit price. A count inside 1..quantity
            // asks the server. For example, with quantity "3", entering "2" calls
            // getCustomerServiceAmount("2"), while entering "5" shows the previous amount.
            @Override
            public void afterTextChanged(Editable s) {
                String number = edtNumber.getText().toString();
                if(TextUtils.isEmpty(number)){
                    btnMoney.setText(Tool.formatPrice(saleprice,2)+"元");

                }else if(Double.valueOf(number)>Integer.valueOf(quantity)){
                    btnMoney.setText(Tool.formatPrice(saleprice,2)+"元");
                }else if(Double.valueOf(number)<=0){
                    btnMoney.setText(Tool.formatPrice(saleprice,2)+"元");
                }else {
                    // No request is made when the line quantity is zero.
                    if (Double.valueOf(quantity)>0){
                        getCustomerServiceAmount(number);
                    }
                }

            }
        });

        // Matches the checkbox icon to the flag read from the extras.
        if (isAllowMchtModify) {
            imgSelectBottom.setImageResource(R.mipmap.icon_select);
        } else {
            imgSelectBottom.setImageResource(R.drawable.ic_unselected_roundnew);
        }

    }

    /**
     * An empty, too-large or non-positive count is reset to the full quantity with a toast; for
     * example, "4" with quantity "3" becomes "3". The amount is then requested for the resulting
     * count, so each call makes one network request.
     */
    private void checkCount() {
        String number = edtNumber.getText().toString();
        if (TextUtils.isEmpty(number)) {
            edtNumber.setText(quantity);
        } else if (Long.valueOf(number) > Long.valueOf(quantity)) {
            ToastUtil.showToast("填写数量不允许大于" + quantity);
            edtNumber.setText(quantity);
        } else if (Long.valueOf(number) <= 0) {
            ToastUtil.showToast("填写数量不允许小于0");
            edtNumber.setText(quantity);
        }
        getCustomerServiceAmount(edtNumber.getText().toString());
    }

    /**
     * The progress indicator shown here is closed by callback_customdisamount on both success and
     * failure.
     */
    private void getCustomerServiceInfo() {
        showProgress();
        Subscriber subscriber = new PostSubscriber().getSubscriber(callback_customdisamount);
        UserManager.getCustomerServiceInfo(serviceorderid, serviceType, subscriber);
    }

    private RecycleViewDialog dialogtype, dialogreason;

    /**
     * Type "C" is the exchange case: the count label changes and the refund row is hidden. Every
     * other type shows the refund row. relaSelectBottom ends up invisible in both branches. The
     * count is reset to the full quantity before the amount is fetched; once initView has attached
     * the watcher, that setText also fires it.
     */
    private void showRefundMoney() {

        if(TextUtils.isEmpty(serviceType)){
            return;
        }
        edtNumber.setText(quantity);
        if (serviceType.equals("C")) {
            txtNumber.setText("换货数量");
            txtRefunt.setVisibility(View.GONE);
            btnMoney.setVisibility(View.GONE);
            relaSelectBottom.setVisibility(View.INVISIBLE);
        } else {
            txtNumber.setText("退货数量");
            txtRefunt.setVisibility(View.VISIBLE);
            btnMoney.setVisibility(View.VISIBLE);
            relaSelectBottom.setVisibility(View.INVISIBLE);
        }
        getCustomerServiceAmount(edtNumber.getText().toString());
    }

    /**
     * Sets isGetServerReason so the reason callback opens the picker for this tap.
     */
    @Click(R.id.btnBes)
    void getServerReason() {
        checkCount();
        Tool.hideInputMethod(getActivity(), edtReasonv);
        isGetServerReason = true;
        getReason();
    }

    /**
     * Toggles the flag and its icon together, so the icon always reflects the value that will be
     * sent.
     */
    @Click(R.id.relaSelectBottom)
    void isAllowMchtModify() {
        if (isAllowMchtModify) {
            isAllowMchtModify = false;
            imgSelectBottom.setImageResource(R.drawable.ic_unselected_roundnew);
        } else {
            isAllowMchtModify = true;
            imgSelectBottom.setImageResource(R.mipmap.icon_select);
        }

    }

    /**
     * A type is required because reasons are filtered by it. reasondesc is cleared first, so the
     * callback sets it only when the returned list contains reasonValue.
     */
    void getReason() {
        if (TextUtils.isEmpty(serviceType)) {
            ToastUtil.showToast("请先选择售后类型");
            return;
        }
        reasondesc = "";
        Subscriber subscriber = new PostSubscriber().getSubscriber(callback_servertype_reason);
        UserManager.getDataDic("BU_CUSTOMER_SERVICE_ORDER", "REASON", serviceType,orderDtlId, subscriber);
    }

    /**
     * Passes an empty filter argument, so the type list does not depend on any previous choice.
     */
    void getTypeFirst() {
        Subscriber subscriber = new PostSubscriber().getSubscriber(callback_servertype);
        UserManager.getDataDic("BU_CUSTOMER_SERVICE_ORDER", "SERVICE_TYPE", "",orderDtlId, subscriber);
    }

    /**
     * 调取系统图库
     */
    private void selectImage() {

        // Both camera and storage permissions are requested because the picker has capture
        // enabled; when checkPermission reports them missing, the method returns without opening
        // the picker.
        String[] mPermissionList = new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE};
        if (!PermissionUtili.checkPermission(getActivity(), mPermissionList, "需要获取手机权限", "需要使用相机和读取相册权限，请到设置中设置应用权限。")) {
            return;
        }
        // currentSize(photos.size()) tells the picker how many of the maxSelectable(3) slots are
        // already used. The result comes back in onActivityResult under request code 23.
        if (photos.size() < 3) {
            Matisse.from(this)
                    .choose(MimeType.of(MimeType.JPEG, MimeType.PNG))
                    .countable(true)
                    .capture(true)
                    .addFilter(new UnloadPictureFilter(320,320,5242880))
                    .captureStrategy(new CaptureStrategy(true, "com.dorrora.eob.fileProvider"))
                    .maxSelectable(3).currentSize(photos.size())
                    .addFilter(new GifSizeFilter(320, 320, 5242880))
                    .gridExpectedSize(
                            getResources().getDimensionPixelSize(R.dimen.dp_120))
                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                    .thumbnailScale(0.85f)
                    .imageEngine(new GlideEngine())
                    .originalEnable(true)
                    .maxOriginalSize(10).forResult(23);
        } else {
            ToastUtil.showToast("最多只能选择3个文件");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Activity activity = getActivity();
        // Only RESULT_OK with request code 23, the code used by selectImage, is handled; other
        // results leave photos unchanged.
        if (resultCode == activity.RESULT_OK) {
            if (requestCode == 23) {
                if (data != null) {
                    List<String> resultsPath = Matisse.obtainPathResult(data);
                    List<String> toPath = new ArrayList<>();
                    for (String path : resultsPath){
                        // Only exact ".jpg", ".jpeg", ".png", ".JPG", ".JPEG" or ".PNG" suffixes are
                        // accepted. Other spellings such as ".Jpg" are rejected with a toast.
                        if (path.endsWith(".jpg")||path.endsWith(".jpeg")||path.endsWith(".png")||path.endsWith(".JPG")||path.endsWith(".JPEG")||path.endsWith(".PNG")){
                            File file = new File(path);
                            // A file of zero length is treated as broken and skipped with a toast;
                            // the rest of the batch is still accepted.
                            if (file.length()<1){
                                ToastUtil.showToast("图片损毁，请重新选择");
                            }else {
                                toPath.add(path);
                            }
                        }else {
                            ToastUtil.showToast("图片格式错误，请重新选择");
                        }
                    }
                    // Accepted paths are appended to the existing photos rather than replacing
                    // them.
                    photos.addAll(toPath);
                    if (photos.size() != 0) {
                        adapter_photo.setData(photos, false);
                    }
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
    @Click(R.id.txtOk)
    void conmitCustomServer() {
        addCustomServer();
    }

    /**
     * Checks run in this order: type, reason, phone, count. The first failure shows a toast and
     * returns before any request is built. Here the count is parsed with Integer, unlike the Long
     * parsing in checkCount.
     */
    private void addCustomServer() {
        String phone = btnPhone.getText().toString();
        String Reason = edtReasonv.getText().toString();
        if (TextUtils.isEmpty(serviceType)) {
            ToastUtil.showToast("请选择类型");
            return;
        }
        if (TextUtils.isEmpty(reasonValue)) {
            ToastUtil.showToast("请选择理由");
            return;
        }
        if (TextUtils.isEmpty(phone) || !Tool.checkPhoneNum(phone)) {
            ToastUtil.showToast("请输入正确的手机号");
            return;
        }
        String number = edtNumber.getText().toString();
        if (TextUtils.isEmpty(number)) {
            edtNumber.setText(quantity);
            ToastUtil.showToast("请填写数量");
            return;
        } else if (Integer.valueOf(number) > Integer.valueOf(quantity)) {
            ToastUtil.showToast("填写数量不允许大于" + quantity);
            edtNumber.setText(quantity);
            return;
        }else if (Integer.valueOf(number) <=0 ){
            ToastUtil.showToast("填写数量不允许小于0");
            edtNumber.setText(quantity);
            return;
        }

        // Only entries containing neither "/storage/" nor "/DCIM/" are sent, joined with commas;
        // for example, ["a", "/DCIM/x.jpg", "b"] gives "a,b".
        String  files = "";
        for (String s : photos){
            if (!s.contains("/storage/")&&!s.contains("/DCIM/")){
                if (TextUtils.isEmpty(files)){
                    files = s;
                }else{
                    files = files+","+s;
                }
            }
        }
        // The busy check comes after validation, so a blocked tap still runs the checks and their
        // toasts.
        if(!isCanclick){
            ToastUtil.showToast(getActivity(),"正在提交，请稍后...");
            return;
        }
        String isAllowMchtModifyStr = isAllowMchtModify ? "1" : "0";
        number = edtNumber.getText().toString();
        String s1 = btnMoney.getText().toString();
        // Drops the last character, the currency suffix added in getCustomerServiceAmount; for
        // example, "12.50元" gives "12.50". Text of two characters or fewer is sent unchanged.
        String rfMoney = s1.length()>2? s1.substring(0,s1.length()-1):s1;
        // The update call identifies the request by serviceorderid alone. The add call also sends
        // subOrderId and orderDtlId.
        if (!isAddNew){
            isCanclick = false;
            showProgress();
            Subscriber subscriber = new PostSubscriber().getSubscriber(callback_refund);
            UserManager.updateCustomerService(serviceorderid, serviceType, phone, reasonValue, number, rfMoney, Reason, files, isAllowMchtModifyStr, subscriber);
        }else {
            isCanclick = false;
            showProgress();
            Subscriber subscriber = new PostSubscriber().getSubscriber(callback_refund);
            UserManager.addCustomerService(serviceorderid, subOrderId,orderDtlId, serviceType, phone, reasonValue, number, rfMoney, Reason, files, isAllowMchtModifyStr, subscriber);
        }
    }

    /**
     * On success, other screens are notified through RefreshListener(true), and the caller
     * receives result code 10012 with "success" set to true before the activity finishes. Failure
     * only re-enables submitting, so the form keeps its contents.
     */
    ResponseResultListener callback_refund = new ResponseResultListener<List<CustomListResponse>>() {
        @Override
        public void success(List<CustomListResponse> customListResponses) {

            String str = btnType.getText().toString();
            closeProgress();
            ToastUtil.showToast(str + "申请成功");
            EventBus.getDefault().post(new RefreshListener(true));
            Intent intent = new Intent();
            intent.putExtra("success",true);
            setResult(10012,intent);
            finish();
        }

        @Override
        public void fialed(String errorCode, String des) {
            closeProgress();
            ToastUtil.showToast(btnType.getText().toString() + "申请失败");
            isCanclick = true;
        }
    };
    /**
     * Builds the type list, leaving out value "D", and resolves serverTypedesc for a preset
     * serviceType. If serviceType is set, it chains into getReason so the preset reason label can
     * be resolved as well. Failure leaves the list empty and silent.
     */
    ResponseResultListener callback_servertype = new ResponseResultListener<List<DataDicResponse>>() {
        @Override
        public void success(List<DataDicResponse> data) {
            ArrayList<ComplainModel> mList = new ArrayList<>();
            for (DataDicResponse once : data) {
                ComplainModel ComplainModel = new ComplainModel(once.getStatusValue(), once.getStatusDesc());
                if(!ComplainModel.getValue().equals("D")){
                    mList.add(ComplainModel);
                    if(ComplainModel.getValue().equals(serviceType)){
                        serverTypedesc = ComplainModel.getText();
                    }
                }

            }
            adaptertype.clear();
            adaptertype.addAll(mList);
            btnType.setText(serverTypedesc);
            if (!TextUtils.isEmpty(serviceType)) {
                getReason();
            }

        }

        @Override
        public void fialed(String errorCode, String des) {

        }
    };
    /**
     * Rebuilds the reason list for the current type and looks up the label of reasonValue. If
     * reasonValue is not in the list, reasondesc stays empty, because getReason cleared it.
     */
    ResponseResultListener callback_servertype_reason = new ResponseResultListener<List<DataDicResponse>>() {
        @Override
        public void success(List<DataDicResponse> data) {
            List<ComplainModel> mList = new ArrayList<>();
            for (DataDicResponse once : data) {
                ComplainModel ComplainModel = new ComplainModel(once.getStatusValue(), once.getStatusDesc());
                mList.add(ComplainModel);
                if(ComplainModel.getValue().equals(reasonValue)){
                    reasondesc = ComplainModel.getText();
                }
            }
            adapterreason.clear();
            adapterreason.addAll(mList);
            btnBes.setText(reasondesc);
            // The labels are updated before this check, so they are correct even when the dialog
            // is skipped.
            if (isFinishing()) {
                return;
            }
            // Once created, the reason dialog opens on every reason load, including the automatic
            // one after the types load; before that, only a tap, through isGetServerReason,
            // creates it.
            if (dialogreason != null) {
                dialogreason.show();
            } else {
                if(isGetServerReason){
                    dialogreason = new RecycleViewDialog(AfterServerActivity.this,adapterreason);
                    dialogreason.show();
                    isGetServerReason = false;
                }

            }
        }

        @Override
        public void fialed(String errorCode, String des) {

        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    /**
     * Handles the pay amount of an existing service order for the newly chosen type.
     */
    ResponseResultListener callback_customdisamount = new ResponseResultListener<CustomerServiceResponse>() {
        @Override
        public void success(CustomerServiceResponse customerServiceResponse) {
            closeProgress();
            disAmout = Tool.formatPrice(customerServiceResponse.getPayAmount(),2);
            // saleprice then holds the pay amount, and showRefundMoney resets the count and
            // requests the amount for it again.
            saleprice = disAmout;
            showRefundMoney();
        }

        @Override
        public void fialed(String errorCode, String des) {
            closeProgress();
        }
    };

    /**
     * The parameter shadows the quantity field: it is the entered count, while the field stays the
     * line maximum. Progress is closed in both callbacks. On success, saleprice is overwritten
     * with the formatted result, so later out-of-range entries redisplay this amount.
     */
    private void getCustomerServiceAmount(String quantity) {

        showProgress();
        CustomerServiceAmountRequest request = new CustomerServiceAmountRequest();
        request.setOrderDtlId(orderDtlId);
        request.setQuantity(quantity);
        request.setServiceType(serviceType);
        request.setMemberId(UserSpreManager.getInstance().getUserId());
        UserManager.getCustomerServiceAmount(request, new ResponseResultExtendListener<String>() {
            @Override
            public void success(String s, String successText, String code, String tag) {
                saleprice = Tool.formatPrice(s,2);
                btnMoney.setText(saleprice+"元");
                closeProgress();
            }
            @Override
            public void fialed(String errorCode, String des) {
                closeProgress();
            }
        });
    }

}
