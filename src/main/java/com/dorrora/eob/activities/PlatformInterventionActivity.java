/*
 * Form for filing or editing a platform intervention on a service order. The user picks a reason
 * from a list loaded from the data dictionary, enters a contact name, a phone number and a
 * message, and attaches up to five JPEG or PNG images. initView reads the intent extras; when a
 * GetInterventionOrderListResponse is present, it prefills the form and submission calls
 * updateInterventionOrder instead of addInterventionOrder, with result code 1 on success. Image
 * paths live in the shared photos list, which the picker result, the adapter callbacks and
 * toCommit all change or read.
 */
package com.dorrora.eob.activities;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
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
import com.dorrora.eob.interfaces.ResponseResultExtendListener;
import com.dorrora.eob.interfaces.ResponseResultListener;
import com.dorrora.eob.manager.UserManager;
import com.dorrora.eob.manager.UserSpreManager;
import com.dorrora.eob.models.ComplainModel;
import com.dorrora.eob.network.PostSubscriber;
import com.dorrora.eob.network.models.requests.InterventionRequest;
import com.dorrora.eob.network.models.responses.DataDicResponse;
import com.dorrora.eob.network.models.responses.GetInterventionOrderListResponse;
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
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_platform_intervention)
public class PlatformInterventionActivity extends BaseActivity {
    @ViewById(R.id.mNavbar)
    NavBar2 mNavbar;

    @ViewById(R.id.btnBes)
    TextView btnBes;

    @ViewById(R.id.edt_contacts)
    EditText edt_contacts;

    @ViewById(R.id.edt_phone)
    EditText edt_phone;

    @ViewById(R.id.edt_liuyan)
    EditText edt_liuyan;

    @ViewById(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    @ViewById(R.id.relaTop)
    RelativeLayout relaTop;

    /**
     * Paths shown in the image grid; both remote paths and local picker paths can be held here,
     * and toCommit drops the local ones before sending.
     */
    private ArrayList<String> photos = new ArrayList<>();
    private PhotoAdapte adapter_photo;
    /**
     * Dictionary value of the chosen reason; it stays empty until the user picks a reason or edit
     * mode prefills it, and toCommit will not submit while it is empty.
     */
    private String besreson;
    private RecycleViewDialog dialog;
    /**
     * Reason options in dictionary order; positions clicked in the reason dialog index into this
     * list.
     */
    private List<ComplainModel> apperList = new ArrayList<>();
    private String serviceOrderId;
    private GetInterventionOrderListResponse getInterventionOrderListResponse;
    private  String interventionOrderId;

    /**
     * Each successful load appends one ComplainModel per entry, keeping its value and description;
     * the list is never cleared here.
     */
    ResponseResultListener callback_type = new ResponseResultListener<List<DataDicResponse>>() {
        @Override
        public void success(List<DataDicResponse> list) {
            closeProgress();

            for (DataDicResponse entity : list){
                ComplainModel complainModel = new ComplainModel(entity.getStatusValue(), entity.getStatusDesc());
                apperList.add(complainModel);
            }
        }

        @Override
        public void fialed(String s, String s1) {
            closeProgress();
        }
    };

    @AfterViews
    void initView() {
        AndroidBug5497Workaround.assistActivity(this);

        mNavbar.setOnMenuClickListener(new NavBar2.OnMenuClickListener() {
            @Override
            public void onLeftMenuClick(View v) {
                super.onLeftMenuClick(v);
                finish();
            }
        });

        //设置默认值

        if (!TextUtils.isEmpty(UserSpreManager.getInstance().getUserTelePhone())){
            edt_phone.setText(UserSpreManager.getInstance().getUserTelePhone());
        }

        // callback_type closes this progress indicator on both success and failure.
        showProgress();
        UserManager.getDataDic("BU_INTERVENTION_ORDER", "REASON", "", "", new PostSubscriber<List<DataDicResponse>>().getSubscriber(callback_type));

        //获取屏幕可用高度，设置界面高度
        int screenHeightWithoutVirtualkeyboard = Tool.getScreenHeightWithoutVirtualkeyboard(getActivity());
        // Fixes the root layout's height to the screen height without the virtual keyboard area.
        ViewGroup.LayoutParams layoutParams = relaTop.getLayoutParams();
        layoutParams.height = screenHeightWithoutVirtualkeyboard;
        relaTop.setLayoutParams(layoutParams);

        // Precondition: the launching intent must carry extras, otherwise getExtras returns null
        // and the next line throws NullPointerException.
        Bundle bundle = getIntent().getExtras();
        serviceOrderId = bundle.getString("SERVICEORDERID");
        interventionOrderId = bundle.getString("INTERVENTIONORDERID");
        getInterventionOrderListResponse = (GetInterventionOrderListResponse) bundle.getSerializable("GETINTERVENTIONORDERLISTRESPONSE");

        // Five columns, matching the limit of five images passed to the adapter and checked in
        // selectImage.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        mRecyclerView.setAdapter(adapter_photo = new PhotoAdapte(this,photos,5,true, itemClickListener));

        if (getInterventionOrderListResponse!=null){
            LogUtil.E("getInterventionOrderListResponse",getInterventionOrderListResponse.getReasonStr());
            //重新更新内容
            btnBes.setText(getInterventionOrderListResponse.getReasonStr());
            edt_phone.setText(getInterventionOrderListResponse.getTel());
            edt_contacts.setText(getInterventionOrderListResponse.getContacts());
            edt_liuyan.setText(getInterventionOrderListResponse.getMessage());
            besreson = getInterventionOrderListResponse.getReason();
            mNavbar.setMiddleTitle("修改介入信息");
            List<String> list_paths = new ArrayList<>();
            // Replaces the list with the order's pictures, which must be an ArrayList for this
            // cast to succeed.
            photos = (ArrayList<String>) getInterventionOrderListResponse.getPicList();
            // Keeps only paths without /storage/, e.g. [img/a.jpg, /storage/emulated/0/b.jpg]
            // becomes [img/a.jpg].
            for (int i=0;i<photos.size();i++){
                String bitmap_path = photos.get(i);
                if (!bitmap_path.contains("/storage/")){
                    list_paths.add(bitmap_path);
                }
            }
            photos.clear();
            photos.addAll(list_paths);
            adapter_photo.setData(photos,true);
        }
    }

    AdapterClickListener adapterClickListener = new AdapterClickListener<ComplainModel>() {
        @Override
        public void setOnItemClickListener(int position, ComplainModel data) {

            btnBes.setText(data.getText());
            // Reads the value from apperList by position; the positions match because toReson
            // fills the dialog adapter with apperList in the same order.
            besreson = apperList.get(position).getValue();
            if (dialog!=null) {
                dialog.dismiss();
            }

        }

        @Override
        public void setOnViewClickListener(ComplainModel data) {

        }
    };

    PhotoAdapte.ItemClickListener itemClickListener = new PhotoAdapte.ItemClickListener() {

        @Override
        public void deleteimg(String path,int position) {
            // Removes the first equal path from photos and also from the adapter, so the two stay
            // in step.
            photos.remove(path);
            adapter_photo.removePosition(path,position);
        }

        @Override
        public void itemListener() {
            selectImage();
        }

        @Override
        public void imgbackListener(List<String> paths) {
            // Adds the returned paths that are not yet held, then drops every path containing
            // /storage/, leaving only non-local ones.
            for (String path: paths){
                if (!photos.contains(path)){
                    photos.add(path);
                }
            }

            //去掉本地图片
            List<String> list_paths = new ArrayList<>();
            for (int i=0;i<photos.size();i++){
                String bitmap_path = photos.get(i);
                if (!bitmap_path.contains("/storage/")){
                    list_paths.add(bitmap_path);
                }
            }
            photos.clear();
            photos.addAll(list_paths);
           adapter_photo.setData(photos,true);
        }
    };

    @Click(R.id.btnBes)
    void toReson(){
        // Builds a new adapter and dialog on each click; if the dictionary has not loaded yet, the
        // dialog opens empty.
        ComplainTypeAdapter tag_adapter = new ComplainTypeAdapter(adapterClickListener);
        dialog = new RecycleViewDialog(this,tag_adapter);
        dialog.show();
        tag_adapter.clear();
        tag_adapter.addAll(apperList);
    }

    @Click(R.id.tv_commit)
    void toCommit(){
        final String contacts = edt_contacts.getText().toString();
        final String phone = edt_phone.getText().toString();
        final String liuyian = edt_liuyan.getText().toString();

        // The checks run in this order, and only the first failing one shows a toast; nothing is
        // sent until all of them pass.
        if (TextUtils.isEmpty(besreson)){
            ToastUtil.showToast("请选择投诉类型");
        }else if (TextUtils.isEmpty(contacts)){
            ToastUtil.showToast("请输入联系人");
        }else if (TextUtils.isEmpty(phone)||!Tool.checkPhoneNum(phone)){
            ToastUtil.showToast("请输入正确的手机号码");
        }else if (TextUtils.isEmpty(liuyian)){
            ToastUtil.showToast("请填写介入留言");
        }else {

            // Joins the non-local paths with commas and skips any containing /storage/ or /DCIM/,
            // e.g. [a.jpg, /storage/x.jpg, b.jpg] gives a.jpg,b.jpg; with no photos the result is
            // an empty string.
            String baseImgs = "";
            for (String imgurl : photos){
                if (imgurl.contains("/storage/")||imgurl.contains("/DCIM/"))continue;
                if (TextUtils.isEmpty(baseImgs)){
                    baseImgs = imgurl;
                }else {
                    baseImgs=baseImgs+","+imgurl;
                }
            }
            InterventionRequest request = new InterventionRequest();
            request.setMemberId(UserSpreManager.getInstance().getUserId());
            request.setReason(besreson);
            request.setContacts(contacts);
            request.setTel(phone);
            request.setMessage(liuyian);
            request.setPics(baseImgs);
            request.setServiceOrderId(serviceOrderId);

            showProgress();
            // Edit mode depends on whether the prefilled response is present, and only an update
            // carries the intervention order id.
            if (getInterventionOrderListResponse==null){
                UserManager.addInterventionOrder(request, callback_addinterventionorder);
            }else {
                request.setInterventionOrderId(interventionOrderId);
                UserManager.updateInterventionOrder(request, callback_addinterventionorder);
            }
        }
    }

    ResponseResultExtendListener callback_addinterventionorder = new ResponseResultExtendListener<String>() {
        @Override
        public void success(String code, String resource, String msg, String data) {
            closeProgress();
            // Result code 1 is set only when editing; a new order just finishes.
            if (getInterventionOrderListResponse!=null){
                setResult(1);
            }
            finish();
        }

        @Override
        public void fialed(String s, String s1) {
            // On failure the form stays open with its input, so the user can submit again.
            closeProgress();
        }
    };

    private void selectImage(){
        String[] arr = new String[] {
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
        boolean hasPermissionOrNot= PermissionUtili.checkPermission(getActivity(),arr,
                "需要获取手机权限", "需要使用相机和读取相册权限，请到设置中设置应用权限。");
        // Without all three permissions granted, the picker is not opened.
        if (!hasPermissionOrNot){
            return;
        }
        int size = photos.size();
        // The picker opens only while fewer than five photos are held; the current count is passed
        // along with the cap of five.
        if (size<5){
            Matisse.from(this)
                    .choose(MimeType.of(MimeType.JPEG, MimeType.PNG))
                    .countable(true)
                    .capture(true)
                    .addFilter(new UnloadPictureFilter(320, 320, 5242880))
                    .captureStrategy(new CaptureStrategy(true, "com.dorrora.eob.fileProvider"))
                    .maxSelectable(5)
                    .currentSize(size)
                    .addFilter(new GifSizeFilter(320, 320, 5242880))
                    .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.dp_120))
                    .restrictOrientation(1)
                    .thumbnailScale(0.85f)
                    .imageEngine(new GlideEngine())
                    .originalEnable(true)
                    .maxOriginalSize(10)
                    .forResult(23);
        }else {
            ToastUtil.showToast("最多只能选择5个文件");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getActivity();
        // Only a successful result for request code 23, the code passed to forResult above, that
        // carries data is handled; other results are ignored.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 23) {
                if (data != null) {
                    final List<String> select_paths = Matisse.obtainPathResult(data);
                    List<String> paths = new ArrayList<>();
                    for (String path : select_paths){
                        // Accepts only the exact suffixes .jpg, .jpeg, .png, .JPG, .JPEG and .PNG, so ".Jpg" is
                        // rejected. Zero-length files are also rejected with a toast.
                        if (path.endsWith(".jpg")||path.endsWith(".jpeg")||path.endsWith(".png")||path.endsWith(".JPG")||path.endsWith(".JPEG")||path.endsWith(".PNG")) {
                            if (new File(path).length()<1){
                                ToastUtil.showToast("图片损毁，请重新选择");
                            }else {
                                paths.add(path);
                            }

                        }else {
                            ToastUtil.showToast("图片格式错误，请重新选择");
                        }
                    }
                    // Valid paths are appended without a duplicate check, and the adapter is
                    // refreshed only when the list is non-empty.
                    photos.addAll(paths);
                    if (photos.size()!=0){
                        adapter_photo.setData(photos,false);
                    }
                }
            }
        }
    }
}
