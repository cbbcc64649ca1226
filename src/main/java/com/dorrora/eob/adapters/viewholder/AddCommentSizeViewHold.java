/*
 * Binds one product row of the add-comment form: the product image, a star rating with a word
 * label, a description box capped at 200 characters, and a five-column grid of up to six photos.
 * bind points the views at a response bean and writes user edits straight back into it. The rating
 * listener and the text watcher are kept in each view's tag so the next bind can detach them
 * first. Photo actions arrive through itemClickListener: deletions are reported via DataChange,
 * picks are merged from a result, and adding opens the Matisse picker after a permission check.
 */
package com.dorrora.eob.adapters.viewholder;

import android.Manifest;
import android.app.Activity;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.willy.ratingbar.BaseRatingBar;
import com.willy.ratingbar.ScaleRatingBar;
import com.dorrora.eob.R;
import com.dorrora.eob.adapters.AddcommentAdapter;
import com.dorrora.eob.adapters.SelectPhotoAdapter;
import com.dorrora.eob.models.AddCommentResponseBean;
import com.dorrora.eob.utils.ImageLoader;
import com.dorrora.eob.utils.PermissionUtili;
import com.dorrora.eob.utils.UnloadPictureFilter;
import com.dorrora.eob.views.selectimg.GifSizeFilter;
import com.dorrora.eob.views.widget.ToastUtil;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@SuppressWarnings("all")
@EViewGroup(R.layout.item_addcomment)
public class AddCommentSizeViewHold extends LinearLayout {

    /**
     * Held as an Activity because the grid, the adapter, the permission check and Matisse.from all
     * need it.
     */
    private Activity activity;
    @ViewById(R.id.edt_addcommentitem_describe)
    EditText edt_addcommentitem_describe;//描述
    @ViewById(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @ViewById(R.id.myImageView)
    ImageView myImageView;
    @ViewById(R.id.myTextView)
    TextView myTextView;
    @ViewById(R.id.rb_seller_rate)
    ScaleRatingBar rb_seller_rate;//店家评价

    private SelectPhotoAdapter adapter_photo;
    /**
     * Replaced on every bind, so the photo callbacks below edit whichever list bind assigned last.
     */
    private ArrayList<String> photos = new ArrayList<>();

    private AddCommentResponseBean addCommentResponseBean;
    private AddcommentAdapter.DataChange dataChange;

    /**
     * position is used as the picker's request code in selectImage, while mPosition, set to the
     * same value, is the index that deletions report.
     */
    private int position;
    private int mPosition;

    public AddCommentSizeViewHold(Activity context) {
        super(context);
        this.activity = context;
    }

    public AddCommentSizeViewHold(Activity context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.activity = context;
    }


    public void bind(final AddCommentResponseBean addCommentResponseBean, final int position, AddcommentAdapter.DataChange dataChange) {
        this.dataChange = dataChange;
        this.addCommentResponseBean = addCommentResponseBean;
        this.position = position;
        mPosition = position;
        if (addCommentResponseBean != null && addCommentResponseBean.getPhotos() != null) {
            // The cast throws ClassCastException if getPhotos returns a List that is not an
            // ArrayList.
            photos = (ArrayList<String>) addCommentResponseBean.getPhotos();
        } else {
            photos = new ArrayList<>();
        }
        ImageLoader.loadImage(addCommentResponseBean.getSkuPic(), myImageView);
        mRecyclerView.setLayoutManager(new GridLayoutManager(activity, 5));
        // The adapter receives the same photos object that the callbacks below edit.
        mRecyclerView.setAdapter(adapter_photo = new SelectPhotoAdapter(activity, photos, 6, true, itemClickListener, true));
        adapter_photo.setData(photos, false);

        // Detaches the listener left by the previous bind before calling setRating. Otherwise
        // moving the bar to this bean's score could call a listener that writes into the previous
        // bean.
        if (rb_seller_rate.getTag() != null && rb_seller_rate.getTag() instanceof BaseRatingBar.OnRatingChangeListener) {
            rb_seller_rate.setOnRatingChangeListener(null);
        }
        rb_seller_rate.setRating(Float.parseFloat(addCommentResponseBean.getProductScore()));
        // Truncates the score string, so "4.5" becomes 4 and shows 好. A score of 0, or any value
        // outside 0 to 5, leaves the label's previous text.
        switch ((int) Double.parseDouble(addCommentResponseBean.getProductScore())) {
            case 0:
                break;
            case 1:
                myTextView.setText("非常差");
                break;
            case 2:
                myTextView.setText("差");
                break;
            case 3:
                myTextView.setText("一般");
                break;
            case 4:
                myTextView.setText("好");
                break;
            case 5:
                myTextView.setText("非常好");
                break;
        }
        BaseRatingBar.OnRatingChangeListener ratingListener = new BaseRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(BaseRatingBar ratingBar, float rating) {
                // Stores the bar's value as a string, so 4.0f becomes "4.0", which the parsing
                // above reads back as 4 on the next bind.
                addCommentResponseBean.setProductScore(rb_seller_rate.getRating() + "");
                switch ((int) rating) {
                    case 0:
                        break;
                    case 1:
                        myTextView.setText("非常差");
                        break;
                    case 2:
                        myTextView.setText("差");
                        break;
                    case 3:
                        myTextView.setText("一般");
                        break;
                    case 4:
                        myTextView.setText("好");
                        break;
                    case 5:
                        myTextView.setText("非常好");
                        break;
                }
            }
        };
        rb_seller_rate.setOnRatingChangeListener(ratingListener);
        // The tag is what the next bind checks to find the listener it must detach.
        rb_seller_rate.setTag(ratingListener);

        // Removing the old watcher before setText keeps the new content from being written into
        // the previous bean and stops watchers from piling up across binds.
        if (edt_addcommentitem_describe.getTag() != null && edt_addcommentitem_describe.getTag() instanceof TextWatcher) {
            edt_addcommentitem_describe.removeTextChangedListener((TextWatcher) edt_addcommentitem_describe.getTag());
        }
        edt_addcommentitem_describe.setText(addCommentResponseBean.getProductContent());
        TextWatcher describeWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // s.length() - count + after is the length after the edit. Typing 10 characters
                // into 195 gives 205, so the edit is dropped and the text stays at 195.
                if ((s.length() - count + after) > 200) {
                    ToastUtil.showToast("亲最多输入200个中文哟");
                    // Putting back the pre-edit text undoes the change. The cursor is then moved
                    // to the end, because setText resets the selection.
                    edt_addcommentitem_describe.setText(s.toString());
                    edt_addcommentitem_describe.setSelection(edt_addcommentitem_describe.getText()
                            .toString().length());
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Copies the whole current text into the bean on every change, so the bean always
                // holds what the box shows.
                addCommentResponseBean.setProductContent(edt_addcommentitem_describe.getText().toString());
            }
        };
        edt_addcommentitem_describe.addTextChangedListener(describeWatcher);
        edt_addcommentitem_describe.setTag(describeWatcher);
    }

    /**
     * This listener is created with the instance, before any bind. Its callbacks use photos,
     * adapter_photo and dataChange, which only bind sets, so they must not fire on an unbound
     * view.
     */
    SelectPhotoAdapter.ItemClickListener itemClickListener = new SelectPhotoAdapter.ItemClickListener() {

        @Override
        public void deleteimg(String id, int position) {
            // remove(Object) drops the first path equal to id, not an entry by index.
            photos.remove(id);
            adapter_photo.removePosition(id, position);
            dataChange.ImageDelete(mPosition, photos);

        }

        @Override
        public void itemListener() {
            selectImage();
        }

        @Override
        public void imgbackListener(List<String> list) {
            // Merges the picked paths and skips ones already present, so picking the same file
            // twice keeps one copy.
            for (String photo : list) {
                if (!photos.contains(photo)) {
                    photos.add(photo);
                }
            }

            // keep only paths that are not local storage files
            List<String> mTemppath = new ArrayList<>();
            for (int n = 0; n < photos.size(); n++) {

                String pathStr = photos.get(n);
                if (!pathStr.contains("/storage/")) {
                    mTemppath.add(pathStr);
                }
            }
            // Refills photos in place instead of reassigning it, so the same list object handed to
            // the adapter and taken from the bean carries the filtered result.
            photos.clear();
            photos.addAll(mTemppath);

            adapter_photo.setData(photos, true);

        }
    };
    /**
     * 选择图片
     **/
    private void selectImage() {

        String[] PERMISSIONS = {
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };

        // When checkPermission returns false the picker is not opened; the two strings are handed
        // to it for its prompt.
        if (!PermissionUtili.checkPermission(activity, PERMISSIONS, "需要获取手机权限", "需要使用相机和读取相册权限，请到设置中设置应用权限。")) {
            return;
        }
        // Opens the picker only while fewer than six photos are held; at six, a toast is shown
        // instead.
        if (photos.size() < 6) {

            // forResult uses the row position as the request code, so the result handler can tell
            // which row the picked images belong to. maxSelectable matches the six-photo cap
            // checked above.
            Matisse.from(activity)
                    .choose(MimeType.of(MimeType.JPEG, MimeType.PNG))
                    .countable(true)
                    .capture(true)
                    .addFilter(new UnloadPictureFilter(320, 320, 5242880))//自定义过滤方案
                    .captureStrategy(new CaptureStrategy(true, "com.dorrora.eob.fileProvider"))
                    .maxSelectable(6)
                    .currentSize(photos.size())
                    .addFilter(new GifSizeFilter(320, 320, 5242880))
                    .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.dp_120))
                    .restrictOrientation(1)
                    .thumbnailScale(0.85f)
                    .imageEngine(new GlideEngine())
                    .originalEnable(true)
                    .maxOriginalSize(10)
                    .forResult(position);
        } else {
            ToastUtil.showToast("最多只能选择6个文件");
        }

    }
}
