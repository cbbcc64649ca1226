/*
 * Lets the user enter the courier company and tracking number for a refund return, attach up to
 * three photos, and submit them. initView reads the intent extras, starts loading the courier list
 * into listExpress and wires the inputs. Typing in, focusing or tapping the company field filters
 * that list through initExpressData and setExpressName into a dropdown RecyclerView, and picking
 * an entry writes it back and hides the dropdown. Photos come from the Matisse picker through
 * onActivityResult and are kept in photos, which PhotoAdapte displays. commitBtn validates both
 * fields and sends them with the service order id; success posts a RefreshListener event and
 * closes the screen.
 */
package com.dorrora.eob.activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.dorrora.eob.R;
import com.dorrora.eob.activities.base.BaseActivity;
import com.dorrora.eob.adapters.ExpressNameAdapter;
import com.dorrora.eob.adapters.PhotoAdapte;
import com.dorrora.eob.interfaces.AdapterClickListener;
import com.dorrora.eob.interfaces.RefreshListener;
import com.dorrora.eob.interfaces.ResponseResultExtendListener;
import com.dorrora.eob.interfaces.ResponseResultListener;
import com.dorrora.eob.manager.UserManager;
import com.dorrora.eob.network.PostSubscriber;
import com.dorrora.eob.network.models.responses.IDAndNameResponse;
import com.dorrora.eob.network.models.responses.RefundInfoResponse;
import com.dorrora.eob.utils.AndroidBug5497Workaround;
import com.dorrora.eob.utils.LogUtil;
import com.dorrora.eob.utils.PermissionUtili;
import com.dorrora.eob.utils.Tool;
import com.dorrora.eob.utils.UnloadPictureFilter;
import com.dorrora.eob.views.selectimg.GifSizeFilter;
import com.dorrora.eob.views.widget.NavBar2;
import com.dorrora.eob.views.widget.ToastUtil;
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

@EActivity(R.layout.activity_edit_refund)
public class EditRefundActivity extends BaseActivity {

    @ViewById(R.id.edtBes)
    EditText edtBes;
    @ViewById(R.id.btnPhone)
    EditText btnPhone;

    @ViewById(R.id.mNavbar)
    NavBar2 mNavbar;
    @ViewById(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @ViewById(R.id.editRefund)
    RelativeLayout editRefund;

    @ViewById(R.id.mExpressRecyclerView)
    RecyclerView mExpressRecyclerView;

    /**
     * Read from the TYPE extra and passed unchanged to addReturnInformation; it is null if the
     * extra is absent.
     */
    private String type;
    private PhotoAdapte adapter_photo;
    /**
     * Attached photo entries, shared with PhotoAdapte as its data list; selectImage stops offering
     * the picker once three are held.
     */
    private ArrayList<String> photos = new ArrayList<String>();
    /**
     * Read from the refundInfo extra. initView tolerates null by leaving both fields empty, but
     * addReturnInformation reads the service order id from it, so submitting requires it.
     */
    private RefundInfoResponse refundInfo;
    /**
     * Full courier list, filled by getExpressNames; until that request succeeds it is empty and
     * the dropdown shows no entries.
     */
    private List<IDAndNameResponse> listExpress = new ArrayList<>();
    private ExpressNameAdapter adapterExpress;
    /**
     * Name last picked from the dropdown; afterTextChanged compares the text against it so that
     * writing the picked name does not reopen the dropdown.
     */
    private String expressName = "";

    @AfterViews
    void initView() {
        AndroidBug5497Workaround.assistActivity(this);
        type = getIntent().getStringExtra("TYPE");
        String title = getIntent().getStringExtra("navTitle");
        refundInfo = (RefundInfoResponse) getIntent().getSerializableExtra("refundInfo");

        mNavbar.setMiddleTitle(title);
        mNavbar.setOnMenuClickListener(new NavBar2.OnMenuClickListener() {
            @Override
            public void onLeftMenuClick(View v) {
                super.onLeftMenuClick(v);
                finish();
            }
        });
        // Started before the adapters exist; the reply only fills listExpress, which is read later
        // whenever the dropdown is filtered.
        getExpressNames();
        initEvent();
        ViewGroup.LayoutParams layoutParams = editRefund.getLayoutParams();
        layoutParams.height = Tool.getScreenHeightWithoutVirtualkeyboard(getActivity());
        editRefund.setLayoutParams(layoutParams);
        // When return info is being edited, the fields are prefilled. The setText on edtBes fires
        // the TextWatcher added in initEvent, but adapterExpress is still null at this point, so
        // initExpressData returns without opening the dropdown.
        if (refundInfo != null) {
            edtBes.setText(refundInfo.getMemberExpressCompany());
            btnPhone.setText(refundInfo.getMemberExpressNo());
        }

        // Three-column grid; the adapter receives the same photos list this activity edits.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        adapter_photo = new PhotoAdapte(this, photos, 3, true, itemClickListener);
        mRecyclerView.setAdapter(adapter_photo);

        adapterExpress = new ExpressNameAdapter(adapterClickListener);
        mExpressRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mExpressRecyclerView.setAdapter(adapterExpress);
    }

    private void initEvent() {

        edtBes.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Refilters unless the text equals the name just picked. For example, after
                // picking a courier, expressName and the text match and the dropdown stays hidden,
                // but any further edit reopens it filtered by the new text.
                if (TextUtils.isEmpty(expressName) || !expressName.equals(editable.toString())) {
                    initExpressData(editable.toString());
                }
            }
        });

        edtBes.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                String name = edtBes.getText().toString();
                // An empty field produces no text change on focus, so the full unfiltered list is
                // shown here instead.
                if (hasFocus && TextUtils.isEmpty(name)) {
                    initExpressData("");
                }
            }
        });

        edtBes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Covers tapping an empty field that already has focus, where no focus change
                // fires.
                if (TextUtils.isEmpty(edtBes.getText().toString())) {
                    initExpressData("");
                }
            }
        });

    }

    @Click(R.id.textView163)
    void dismisRecycView() {
        if (mExpressRecyclerView != null && mExpressRecyclerView.getVisibility() == View.VISIBLE) {
            mExpressRecyclerView.setVisibility(View.GONE);
        }
    }

    @Click(R.id.txtClickTextView)
    void clickTextView() {
        if (mExpressRecyclerView != null && mExpressRecyclerView.getVisibility() == View.VISIBLE) {
            mExpressRecyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Back first collapses an open dropdown; only a press while it is hidden leaves the screen.
     */
    @Override
    public void onBackPressed() {
        if (mExpressRecyclerView != null && mExpressRecyclerView.getVisibility() == View.VISIBLE) {
            mExpressRecyclerView.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Shows progress until the request answers. On success the entries are appended to
     * listExpress; on failure the progress closes and the list stays as it was, with no message.
     */
    private void getExpressNames() {
        showProgress();
        UserManager.getExpressNames(new ResponseResultExtendListener<List<IDAndNameResponse>>() {
            @Override
            public void success(List<IDAndNameResponse> responses, String isShare, String inviteUrl, String promoteSlogan) {
                closeProgress();
                listExpress.addAll(responses);
            }

            @Override
            public void fialed(String code, String message) {
                closeProgress();
            }
        });

    }

    /**
     * PhotoAdapte callbacks: delete removes a photo by its string value, the add tile opens the
     * picker, and imgbackListener merges a list handed back by the adapter.
     */
    PhotoAdapte.ItemClickListener itemClickListener = new PhotoAdapte.ItemClickListener() {
        @Override
        public void deleteimg(String position, int number) {
            // List.remove with a String removes the first equal entry; the adapter is then told
            // the same value and number.
            photos.remove(position);
            adapter_photo.removePosition(position, number);
        }

        @Override
        public void itemListener() {
            selectImage();
        }

        @Override
        public void imgbackListener(List<String> datas) {
            // Adds only entries not already present, keeping existing order.
            for (String item : datas) {
                if (!photos.contains(item)) {
                    photos.add(item);
                }
            }
            // keep only entries that are not local storage paths
            List<String> list = new ArrayList<>();
            // For example, ["x.png", "/storage/a.jpg"] leaves only "x.png".
            for (int i = 0; i < photos.size(); i++) {
                String item = photos.get(i);
                if (!item.contains("/storage/")) {
                    list.add(item);
                }
            }
            photos.clear();
            photos.addAll(list);
            adapter_photo.setData(photos, true);
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 23 is the request code handed to Matisse in selectImage; results for any other code are
        // ignored.
        if (resultCode == getActivity().RESULT_OK) {
            switch (requestCode) {
                case 23:
                    if (data != null) {
                        List<String> mSelected = Matisse.obtainPathResult(data);
                        List<String> newSelected = new ArrayList<>();
                        for (String path : mSelected) {
                            // Accepts .jpg, .jpeg and .png only in all-lower or all-upper case; a
                            // mixed-case name such as a.Jpg is rejected with a toast.
                            if ((path.endsWith(".jpg")) || (path.endsWith(".jpeg")) || (path.endsWith(".png")) || (path.endsWith(".JPG")) || (path.endsWith(".JPEG")) || (path.endsWith(".PNG"))) {
                                // A zero-length file is skipped with a toast; File.length also
                                // returns 0 for a path that does not exist.
                                if (new File(path).length() < 1) {
                                    ToastUtil.showToast("\u56fe\u7247\u635f\u6bc1\uff0c\u8bf7\u91cd\u65b0\u9009\u62e9");
                                } else {
                                    newSelected.add(path);
                                }

                            } else {
                                ToastUtil.showToast("\u56fe\u7247\u683c\u5f0f\u9519\u8bef\uff0c\u8bf7\u91cd\u65b0\u9009\u62e9");
                            }
                        }

                        // Appended without a duplicate check, unlike imgbackListener.
                        photos.addAll(newSelected);
                        // The adapter is refreshed only when at least one photo is held.
                        if (photos.size() != 0) {
                            adapter_photo.setData(photos, false);
                        }
                    }
                    break;
            }
        }
    }

    private void selectImage() {
        // Both camera and storage permissions are checked; the picker opens only when
        // checkPermission returns true.
        String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE};
        boolean isPermiss = PermissionUtili.checkPermission(this.getActivity(), permissions, "\u9700\u8981\u83b7\u53d6\u624b\u673a\u6743\u9650", "\u9700\u8981\u4f7f\u7528\u76f8\u673a\u548c\u8bfb\u53d6\u76f8\u518c\u6743\u9650\uff0c\u8bf7\u5230\u8bbe\u7f6e\u4e2d\u8bbe\u7f6e\u5e94\u7528\u6743\u9650\u3002");
        if (isPermiss) {
            // The picker opens only while fewer than three photos are held; the current count goes
            // to currentSize alongside maxSelectable(3), and the selection comes back through
            // onActivityResult with request code 23.
            if (photos.size() < 3) {
                Matisse.from(EditRefundActivity.this)
                        .choose(MimeType.of(MimeType.JPEG, MimeType.PNG))
                        .countable(true)
                        .capture(true)
                        .addFilter(new UnloadPictureFilter(320, 320, 5242880))
                        .captureStrategy(new CaptureStrategy(true, "com.dorrora.eob.fileProvider"))
                        .maxSelectable(3)
                        .currentSize(photos.size())
                        .addFilter(new GifSizeFilter(320, 320, 5242880))
                        .gridExpectedSize(getResources()
                                .getDimensionPixelSize(R.dimen.dp_120))
                        .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                        .thumbnailScale(0.85f)
                        .imageEngine(new GlideEngine())
                        .originalEnable(true)
                        .maxOriginalSize(10)
                        .forResult(23);
            } else {
                ToastUtil.showToast("\u6700\u591a\u53ea\u80fd\u9009\u62e93\u4e2a\u6587\u4ef6");
            }
        }
    }

    @Click(R.id.textView167)
    void commitBtn() {
        // Both fields must be non-empty; a failing check shows a toast and returns before the
        // progress indicator starts.
        String commony = edtBes.getText().toString();
        String number = btnPhone.getText().toString();
        if (TextUtils.isEmpty(commony)) {
            ToastUtil.showToast("\u8bf7\u8f93\u5165\u7269\u6d41\u516c\u53f8");
            return;
        }
        if (TextUtils.isEmpty(number)) {
            ToastUtil.showToast("\u8bf7\u8f93\u5165\u7269\u6d41\u5355\u53f7");
            return;
        }
        showProgress();
        addReturnInformation(commony, number, type);
    }

    /**
     * Submit result: success closes progress, posts RefreshListener(true) on the default EventBus
     * and finishes the screen; failure only shows a toast, leaving the input in place for another
     * try.
     */
    ResponseResultListener callback_returninfo = new ResponseResultListener<String>() {
        @Override
        public void success(String result) {
            closeProgress();
            LogUtil.E("success", "success");
            ToastUtil.showToast("\u64cd\u4f5c\u6210\u529f");
            EventBus.getDefault().post(new RefreshListener(true));
            finish();
        }

        @Override
        public void fialed(String code, String message) {
            closeProgress();
            LogUtil.E("fialed", "fialed");
            ToastUtil.showToast("\u64cd\u4f5c\u5931\u8d25");
        }
    };

    private void addReturnInformation(String memberExpressCompany, String memberExpressNo, String type) {
        // PostSubscriber wraps callback_returninfo into the Rx subscriber that the request reports
        // to.
        Subscriber mSubscriber = new PostSubscriber<String>().getSubscriber(callback_returninfo);
        UserManager.addReturnInformation(refundInfo.getServiceOrderId(), memberExpressCompany, memberExpressNo, type, mSubscriber);
    }

    AdapterClickListener adapterClickListener = new AdapterClickListener<IDAndNameResponse>() {
        @Override
        public void setOnViewClickListener(IDAndNameResponse idAndNameResponse) {
            // expressName is set before setText so the TextWatcher sees a match and does not
            // reopen the dropdown; the cursor is then moved to the end of the name.
            expressName = idAndNameResponse.getName();
            edtBes.setText(idAndNameResponse.getName());
            edtBes.setSelection(idAndNameResponse.getName().length());
            mExpressRecyclerView.setVisibility(View.GONE);
        }

        @Override
        public void setOnItemClickListener(int position, IDAndNameResponse idAndNameResponse) {

        }
    };

    private void initExpressData(String str) {
        // Returns early until initView has created the adapter, which is the case when the prefill
        // text fires the watcher.
        if (adapterExpress == null) {
            return;
        }
        // Each call opens the dropdown, even when the filter matches nothing, and replaces its
        // contents.
        mExpressRecyclerView.setVisibility(View.VISIBLE);
        adapterExpress.clear();
        List<IDAndNameResponse> searches = setExpressName(str);
        adapterExpress.addAll(searches);
    }

    /**
     * An empty filter returns a copy of the whole list; otherwise it keeps names containing the
     * filter as a case-sensitive substring, so "Ex" matches "Express" but "ex" does not. Order
     * follows listExpress.
     */
    public List<IDAndNameResponse> setExpressName(String nameFilter) {
        List<IDAndNameResponse> list = new ArrayList<>();
        if (TextUtils.isEmpty(nameFilter)) {
            list.addAll(listExpress);
        } else {
            for (IDAndNameResponse item : listExpress) {
                if (item.getName().contains(nameFilter)) {
                    list.add(item);
                }
            }
        }
        return list;
    }

}
