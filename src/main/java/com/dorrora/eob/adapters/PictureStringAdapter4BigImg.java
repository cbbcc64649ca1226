/*
 * Shows review pictures as a grid of image tiles with the delete icon hidden. Tapping a tile hands
 * a copy of all picture URLs and the tapped index to ImageItemClickListener.
 */
package com.dorrora.eob.adapters;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrora.eob.R;
import com.dorrora.eob.interfaces.ImageItemClickListener;
import com.dorrora.eob.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 评价图片的九宫格，点一张看大图(全部图片和位置)。条目只由 addAll 加入
 */
public class PictureStringAdapter4BigImg extends BaseQuickAdapter<String, BaseViewHolder> {

    public PictureStringAdapter4BigImg(ImageItemClickListener listener, List<String> pictures) {
        super(R.layout.adapter_photo_item);
        // getData is copied at tap time, so the viewer gets the current list, and changes to the
        // copy do not reach the adapter's own.
        setOnItemClickListener((adapter, view, position) -> listener.onItemClick(new ArrayList<>(getData()), position));
    }

    public void addAll(List<String> pictures) {
        addData(pictures);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // The shared photo item layout has a delete icon, which is hidden here because these
        // pictures are view-only.
        helper.setVisible(R.id.img_delete, false);
        ImageLoader.loadImage(item, (ImageView) helper.getView(R.id.img_photo));
    }
}
