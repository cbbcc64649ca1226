/*
 * Drives a photo grid with an optional add tile at the end. setData replaces the shown paths and,
 * unless told they are already uploaded, starts a sequential upload. Entries not starting with "/"
 * are skipped. Each local file is passed through FileUtil.scal and sent with
 * UserManager.uploadPic, and the next file starts only after the previous one succeeds or fails.
 * When no local paths remain, the collected URLs go to imgbackListener, while photos keeps the
 * original paths.
 */
package com.dorrora.eob.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dorrora.eob.R;
import com.dorrora.eob.interfaces.ResponseResultListener;
import com.dorrora.eob.manager.UserManager;
import com.dorrora.eob.network.PostSubscriber;
import com.dorrora.eob.utils.FileUtil;
import com.dorrora.eob.utils.ImageLoader;
import com.dorrora.eob.views.widget.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片九宫格：末尾为添加按钮(未满 max 张且 showAdd 时)；setData(list,false) 把本地图片逐张上传(失败的提示后跳过)，
 * 之后通过 imgbackListener 交回已上传的图片地址
 */
public class PhotoAdapte extends RecyclerView.Adapter<PhotoAdapte.PhotoHolder> {

    private final Context context;
    /**
     * Paths or URLs in display order; the add tile is not stored here but sits at index
     * photos.size().
     */
    private final ArrayList<String> photos = new ArrayList<>();
    private final int max;
    /**
     * Whether each photo shows its delete icon.
     */
    private final boolean canDelete;
    private final ItemClickListener listener;
    /** false 时不显示末尾的添加按钮 */
    protected boolean showAdd = true;

    public PhotoAdapte(Context context, ArrayList<String> photos, int max, boolean canDelete, ItemClickListener listener) {
        this.context = context;
        this.photos.addAll(photos);
        this.max = max;
        this.canDelete = canDelete;
        this.listener = listener;
    }

    /**
     * @param uploaded false 时上传其中的本地图片
     */
    public void setData(ArrayList<String> list, boolean uploaded) {
        photos.clear();
        photos.addAll(list);
        notifyDataSetChanged();
        if (!uploaded) {
            // A copy is passed because upload consumes its list with remove(0); this leaves the
            // caller's list and photos untouched.
            upload(new ArrayList<>(list), new ArrayList<String>());
        }
    }

    private void upload(final List<String> rest, final List<String> urls) {
        while (!rest.isEmpty() && !isLocal(rest.get(0))) {
            rest.remove(0);
        }
        if (rest.isEmpty()) {
            // Also reached at once when there are no local paths, in which case the listener gets
            // an empty list.
            listener.imgbackListener(urls);
            return;
        }
        final String path = rest.remove(0);
        String data = FileUtil.scal(path);
        // A null result from FileUtil.scal is sent as an empty string, and newlines are stripped
        // before the upload.
        UserManager.uploadPic(data == null ? "" : data.replace("\n", ""), new File(path).getName(),
                new PostSubscriber<String>().getSubscriber(new ResponseResultListener<String>() {
                    @Override
                    public void success(String url) {
                        urls.add(url);
                        // The next upload is started from this callback, which keeps uploads one
                        // at a time and keeps the URLs in the order of the local paths that
                        // succeeded.
                        upload(rest, urls);
                    }

                    @Override
                    public void fialed(String code, String msg) {
                        ToastUtil.showToast(msg);
                        // A failed file is reported in a toast and left out of urls, and the chain
                        // still continues.
                        upload(rest, urls);
                    }
                }));
    }

    private static boolean isLocal(String path) {
        return path.startsWith("/");
    }

    public void removePosition(String url, int position) {
        // Removes the first entry equal to url.
        photos.remove(url);
        notifyDataSetChanged();
    }

    public void removePosition(int position, int number) {
        // Out-of-range positions, including the add tile's, remove nothing but still refresh.
        if (position < photos.size()) {
            photos.remove(position);
        }
        notifyDataSetChanged();
    }

    @Override
    public PhotoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PhotoHolder(LayoutInflater.from(context).inflate(R.layout.adapter_photo_item, parent, false));
    }

    @Override
    public void onBindViewHolder(PhotoHolder holder, final int position) {
        // The slot just after the last photo is the add tile; it exists only when getItemCount
        // counted it.
        if (position == photos.size()) {
            holder.imgPhoto.setImageResource(R.drawable.icon_add_photo);
            holder.imgDelete.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(v -> listener.itemListener());
            return;
        }
        final String url = photos.get(position);
        ImageLoader.loadImage(url, holder.imgPhoto);
        holder.imgDelete.setVisibility(canDelete ? View.VISIBLE : View.GONE);
        // url and position are captured at bind time; the full refresh after each removal rebinds
        // every row, so they stay current.
        holder.imgDelete.setOnClickListener(v -> listener.deleteimg(url, position));
        // Clears the add-tile click that a recycled holder may still carry.
        holder.itemView.setOnClickListener(null);
    }

    @Override
    public int getItemCount() {
        // E.g. max 9 with 3 photos gives 4 items, while 9 photos give 9 items and no add tile.
        return showAdd && photos.size() < max ? photos.size() + 1 : photos.size();
    }

    static class PhotoHolder extends RecyclerView.ViewHolder {
        ImageView imgPhoto;
        ImageView imgDelete;

        PhotoHolder(View itemView) {
            super(itemView);
            imgPhoto = itemView.findViewById(R.id.img_photo);
            imgDelete = itemView.findViewById(R.id.img_delete);
        }
    }

    public interface ItemClickListener {
        void deleteimg(String imgurl, int position);

        void itemListener();

        void imgbackListener(List<String> list);
    }
}
