/*
 * Holds one video player view and sets it up for a list item in bind: the video URL with the
 * JZMediaIjk engine class, the cover image in the player's thumbnail, a 16:9 ratio, the position
 * tag and the button listener. getJzvdStd exposes the player so callers can control it directly.
 */
package com.dorrora.eob.adapters.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.dorrora.eob.R;
import com.dorrora.eob.models.VideoModel;
import com.dorrora.eob.utils.ImageLoader;
import com.dorrora.eob.video.JZMediaIjk;
import com.dorrora.eob.video.MyJzvdStd;
import com.dorrora.eob.video.VideoBtnClickListener;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.adapter_video)
public class VideoViewhold extends LinearLayout {

    @ViewById(R.id.mJzvdStd)
    MyJzvdStd mJzvdStd;

    public VideoViewhold(Context context) {
        super(context);
    }

    public VideoViewhold(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public void bind(VideoModel videoModel, int position, VideoBtnClickListener videoClickListener) {
        mJzvdStd.setInsideToast(48);
        mJzvdStd.setUp(videoModel.getVideoUrl(), "",
                0, JZMediaIjk.class);

        ImageLoader.loadImage(videoModel.getVideoCover(), mJzvdStd.thumbImageView);
        mJzvdStd.widthRatio = 16;
        mJzvdStd.heightRatio = 9;
        // Stores the adapter position as the player's tag, so code that reads the tag can map the
        // player back to its list item.
        mJzvdStd.setTag(position);
        mJzvdStd.setVideoBtnClickListener(videoClickListener);
    }

    public MyJzvdStd getJzvdStd() {
        return mJzvdStd;
    }
}
