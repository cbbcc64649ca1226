package com.dorrora.eob.fragments.video;

import android.widget.TextView;

import com.dorrora.eob.R;
import com.dorrora.eob.fragments.base.BaseFragment;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 视频专区的一个栏目页(页面内容随对应功能补全)：显示栏目名称
 */
@EFragment(R.layout.fragment_video_list)
public class VideoListFragment extends BaseFragment {

    @ViewById(R.id.tv_content)
    TextView tvContent;

    @AfterViews
    void afterView() {
        tvContent.setText(getArguments() == null ? "" : getArguments().getString("titalName"));
    }
}
