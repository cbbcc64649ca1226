/*
 * Screen for writing a follow-up to an existing product review. On start it reads orderDtlId from
 * the intent and fetches the earlier review. It fills in the product picture, name, review text,
 * date and properties, plus a 3-column grid of the review's pictures; a failure or a null result
 * shows an empty view instead. The user types up to 200 characters and picks photos into the
 * shared photos list, through the picker or the photo adapter's callbacks. commit then sends the
 * text, the filtered photo paths and the order line id, using a subOrderId that only the load
 * response sets.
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
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dorrora.eob.R;
import com.dorrora.eob.activities.base.BaseActivity;
import com.dorrora.eob.adapters.PictureStringAdapter4BigImg;
import com.dorrora.eob.adapters.SelectPhotoAdapter;
import com.dorrora.eob.interfaces.ImageItemClickListener;
import com.dorrora.eob.interfaces.ResponseResultExtendListener;
import com.dorrora.eob.manager.UserManager;
import com.dorrora.eob.manager.UserSpreManager;
import com.dorrora.eob.models.AddCommentListBean;
import com.dorrora.eob.network.models.requests.AddCommentRequest;
import com.dorrora.eob.network.models.requests.AppendCommentRequest;
import com.dorrora.eob.network.models.responses.AddCommentResponse;
import com.dorrora.eob.network.models.responses.AppendCommentResponse;
import com.dorrora.eob.utils.ImageLoader;
import com.dorrora.eob.utils.PermissionUtili;
import com.dorrora.eob.utils.SpaceItemDecoration;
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

/**
 * @function :追加评论
 */
@EActivity(R.layout.activity_append_comment)
public class AppendCommentActivity extends BaseActivity {

    @ViewById(R.id.mNavbar)
    NavBar2 mNavbar;

    /**
     * Inflated lazily by showEmptyView; a ViewStub can be inflated only once, so the inflated view
     * is kept in emptyView, which stays null until then.
     */
    @ViewById(R.id.emptyView)
    ViewStub stubEmpty;
    @ViewById(R.id.tv_commit)
    TextView tv_commit;
    @ViewById(R.id.scrollView)
    ScrollView scrollView;
    private View emptyView;
    @ViewById(R.id.myImageView)
    ImageView myImageView;
    @ViewById(R.id.tv_append_title)
    TextView tv_append_title;
    @ViewById(R.id.tv_append_content)
    TextView tv_append_content;
    @ViewById(R.id.tv_append_info)
    TextView tv_append_info;
    @ViewById(R.id.edt_append_describe)
    EditText edt_append_describe;
    @ViewById(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    /**
     * Selected picture paths, in order. The same list object is handed to adapter_photo, edited by
     * itemClickListener and onActivityResult, counted by selectImage against the limit of 6, and
     * read by commit.
     */
    private ArrayList<String> photos = new ArrayList<>();
    private SelectPhotoAdapter adapter_photo;
    @ViewById(R.id.rv_appendcomment)
    RecyclerView rv_appendcomment;

    /**
     * orderDtlId comes from the launching intent, memberId from the stored user, and subOrderId
     * from the load response; commit reads all three, so subOrderId is still null if commit runs
     * before a successful load.
     */
    private String orderDtlId, memberId, subOrderId;

    /**
     * Runs once the views are bound, so initView's listeners and adapters exist before initData's
     * response tries to fill the views.
     */
    @AfterViews
    void afterView() {
        initView();
        initData();
    }

    private void initView() {
        mNavbar.setOnMenuClickListener(new NavBar2.OnMenuClickListener() {
            @Override
            public void onLeftMenuClick(View view) {
                super.onLeftMenuClick(view);
                finish();
            }

        });

        // Five photo thumbnails per row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 5));

        // The adapter shares the photos list itself and reports deletes, add taps and returned
        // paths to itemClickListener; its 6 matches the picker limit in selectImage.
        adapter_photo = new SelectPhotoAdapter(this, photos, 6, true, itemClickListener, true);

        mRecyclerView.setAdapter(adapter_photo);

        edt_append_describe.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                // Runs before each edit. If the text after the edit would pass 200 characters, the
                // edit is dropped and the text stays as it was. For example, 195 chars and a
                // 10-char paste gives 195 - 0 + 10 = 205 > 200, so the text stays at 195. The
                // setText call fires this watcher again with the same 195, so it does not loop.
                if ((s.length() - count + after) > 200) {
                    ToastUtil.showToast("亲最多输入200个中文哟");
                    edt_append_describe.setText(s.toString());
                    edt_append_describe.setSelection(edt_append_describe.getText().toString().length());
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

    /**
     * Shows the progress indicator, then asks the server for the review tied to this order line
     * and member. Every outcome closes the indicator: a non-null result shows the form, while a
     * null result or a failure shows the empty view.
     */
    private void initData() {
        orderDtlId = getIntent().getStringExtra("orderDtlId");
        memberId = UserSpreManager.getInstance().getUserId();
        AppendCommentRequest request = new AppendCommentRequest(memberId, orderDtlId);
        showProgress();

        UserManager.getAppendCommentProduct(request, new ResponseResultExtendListener<AppendCommentResponse>() {
            @Override
            public void success(AppendCommentResponse object, String code, String info, String message) {
                closeProgress();
                if (object != null) {
                    hideEmptyView();
                    ImageLoader.loadImage(object.getSkuPic(), myImageView);
                    tv_append_title.setText(object.getProductName());
                    // An empty or null review text is replaced by a fixed placeholder message.
                    tv_append_content.setText(TextUtils.isEmpty(object.getContent()) ? "此用户没有填写评价" : object.getContent());
                    tv_append_info.setText(object.getCreateDate() + "  " + object.getProductPropDesc());
                    // Kept for commit, which sends it as the sub-order id of the request.
                    subOrderId = object.getSubOrderId();
                    // The review picture grid is set up only when there is at least one picture;
                    // otherwise rv_appendcomment gets no layout manager or adapter.
                    if (object.getCommentPics() != null && object.getCommentPics().size() > 0) {
                        PictureStringAdapter4BigImg adapter = new PictureStringAdapter4BigImg(pictureClickListener, object.getCommentPics());

                        // 10dp gaps to the right of and below each cell of the 3-column grid.
                        rv_appendcomment.addItemDecoration(new SpaceItemDecoration(getResources().getDimensionPixelSize(R.dimen.dp_10),
                                SpaceItemDecoration.Direction.RIGHT));
                        rv_appendcomment.addItemDecoration(new SpaceItemDecoration(getResources().getDimensionPixelSize(R.dimen.dp_10),
                                SpaceItemDecoration.Direction.BOTTOM));

                        rv_appendcomment.setLayoutManager(new GridLayoutManager(AppendCommentActivity.this, 3));
                        rv_appendcomment.setAdapter(adapter);

                        adapter.addAll(object.getCommentPics());
                    }

                } else {
                    showEmptyView();
                }
            }

            @Override
            public void fialed(String code, String message) {
                closeProgress();
                showEmptyView();
            }
        });
    }

    /**
     * Bound to the tv_commit click. Trimmed text is required, so whitespace-only input is rejected
     * with a toast and nothing is sent. The request carries one bean holding the text, the joined
     * picture list if any, and orderDtlId.
     */
    @Click(R.id.tv_commit)
    public void commit() {
        String content = edt_append_describe.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showToast("请输入追评内容");
            return;
        }
        AddCommentRequest request = new AddCommentRequest("2", memberId, subOrderId);
        ArrayList<AddCommentListBean> dataList = new ArrayList<>();
        AddCommentListBean bean = new AddCommentListBean();
        if (!TextUtils.isEmpty(content)) {
            bean.setContent(content);
        }
        // Joins with commas only the paths that contain neither "/storage/" nor "/DCIM/". For
        // example, photos ["a.jpg", "/storage/x.jpg", "b.png"] gives "a.jpg,b.png"; if nothing
        // passes, pics stays empty and no pics value is set on the bean.
        String pics = "";
        for (String s : photos) {
            if (!s.contains("/storage/") && !s.contains("/DCIM/")) {
                if (TextUtils.isEmpty(pics)) {
                    pics = s;
                } else {
                    pics = pics + "," + s;
                }
            }
        }
        if (!TextUtils.isEmpty(pics)) {
            bean.setPics(pics);
        }
        bean.setOrderDtlId(orderDtlId);
        dataList.add(bean);
        request.setDataList(dataList);
        showProgress("正在提交");

        // On success the caller receives result code 73 and the screen closes. On failure only the
        // progress indicator closes, so the user's text and photos stay for another try.
        UserManager.addMemberComment(request, new ResponseResultExtendListener<AddCommentResponse>() {
            @Override
            public void success(AddCommentResponse object, String code, String info, String message) {
                closeProgress();
                setResult(73);
                finish();
            }

            @Override
            public void fialed(String code, String message) {
                closeProgress();
            }
        }, this);
    }

    /**
     * Callbacks from the photo adapter, each of which either edits the shared photos list or opens
     * the picker.
     */
    SelectPhotoAdapter.ItemClickListener itemClickListener =
            new SelectPhotoAdapter.ItemClickListener() {
                @Override
                public void deleteimg(String path, int position) {
                    // Removes the first entry equal to path, then lets the adapter drop its own
                    // item at position.
                    photos.remove(path);
                    adapter_photo.removePosition(path, position);
                }

                @Override
                public void itemListener() {
                    selectImage();
                }

                // Merges the returned paths into photos without duplicates, then keeps only
                // entries without "/storage/". For example, photos ["/storage/a.jpg"] plus paths
                // ["u1", "u2"] becomes ["/storage/a.jpg", "u1", "u2"] and then ["u1", "u2"].
                @Override
                public void imgbackListener(List<String> paths) {
                    for (String s : paths) {
                        if (!photos.contains(s)) {
                            photos.add(s);
                        }
                    }
                    List<String> list = new ArrayList<>();
                    for (int i = 0; i < photos.size(); i++) {
                        String s = photos.get(i);
                        if (!s.contains("/storage/")) {
                            list.add(s);
                        }
                    }
                    photos.clear();
                    photos.addAll(list);
                    adapter_photo.setData(photos, true);
                }
            };

    /**
     * Opens the picker only when the camera and storage permission check passes and fewer than 6
     * photos are held. currentSize passes the current count so the picker counts it toward
     * maxSelectable(6), and results come back to onActivityResult under request code 23.
     */
    private void selectImage() {
        if (PermissionUtili.checkPermission(this,
                new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE},
                "需要获取手机权限",
                "需要使用相机和读取相册权限，请到设置中设置应用权限。")) {
            if (photos.size() < 6) {
                // JPEG and PNG only, with camera capture through the app's file provider. Both
                // size filters get 320, 320 and 5 * 1024 * 1024 bytes (5 MB), and the picker is
                // locked to portrait.
                Matisse.from(AppendCommentActivity.this)
                        .choose(MimeType.of(MimeType.JPEG, MimeType.PNG))
                        .countable(true)
                        .capture(true)
                        .addFilter(new UnloadPictureFilter(320, 320, 5 * 1024 * 1024))
                        .captureStrategy(new CaptureStrategy(true, "com.dorrora.eob.fileProvider"))
                        .maxSelectable(6)
                        .currentSize(photos.size())
                        .addFilter(new GifSizeFilter(320, 320, 5 * 1024 * 1024))
                        .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.dp_120))
                        .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                        .thumbnailScale(0.85f)
                        .imageEngine(new GlideEngine())
                        .originalEnable(true)
                        .maxOriginalSize(10)

                        .forResult(23);

            } else {
                ToastUtil.showToast("最多只能选择6个文件");
            }
        }
    }

    /**
     * Handles only request code 23 with RESULT_OK and non-null data; any other result goes no
     * further than the base class.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getActivity();
        if (resultCode == Activity.RESULT_OK && requestCode == 23 && data != null) {
            List<String> list = Matisse.obtainPathResult(data);
            ArrayList<String> strings = new ArrayList<String>();
            for (String s : list) {
                // The suffix check is case-sensitive and only accepts .jpg, .jpeg, .png, .JPG, .JPEG and .PNG,
                // so a name like "a.Jpg" is rejected. A file whose length is 0, including one that
                // does not exist, is skipped with a toast.
                if (s.endsWith(".jpg") || s.endsWith(".jpeg") || s.endsWith(".png") || s.endsWith(".JPG") || s.endsWith(".JPEG") || s.endsWith(".PNG")) {
                    File file = new File(s);
                    long l = file.length();
                    if (l < 1) {
                        ToastUtil.showToast("图片损毁，请重新选择");
                        continue;
                    }
                    strings.add(s);
                } else {
                    ToastUtil.showToast("图片格式错误，请重新选择");
                }
            }
            // Accepted paths are appended without the duplicate check that imgbackListener
            // applies. The adapter is refreshed only when the list is not empty.
            photos.addAll(strings);
            if (photos.size() != 0) {
                adapter_photo.setData(photos, false);
            }
        }
    }

    /**
     * The first call hides the scroll content and the commit button and inflates the stub. Later
     * calls only make the kept emptyView visible again, since the stub cannot be inflated twice.
     */
    private void showEmptyView() {
        if (emptyView != null) {
            emptyView.setVisibility(View.VISIBLE);
            return;
        }
        if (null != scrollView) {
            scrollView.setVisibility(View.INVISIBLE);
        }
        if (null != tv_commit) {
            tv_commit.setVisibility(View.GONE);
        }
        emptyView = stubEmpty.inflate();
    }

    /**
     * Shows the form and the commit button, and hides the empty view if it was ever inflated; the
     * null checks let this run before any inflation.
     */
    private void hideEmptyView() {
        if (scrollView != null) {
            scrollView.setVisibility(View.VISIBLE);
        }
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
        if (null != tv_commit) {
            tv_commit.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Opens the full-screen viewer on the tapped review picture, passing the whole path list and
     * the tapped index.
     */
    ImageItemClickListener pictureClickListener = new ImageItemClickListener() {
        @Override
        public void onItemClick(ArrayList<String> imagePaths, int position) {

            Intent intent = new Intent(AppendCommentActivity.this, ShowPhotoAcitivity_.class);
            intent.putExtra("imagepathList", imagePaths);
            intent.putExtra("position", position);
            startActivity(intent);

        }
    };
}
