/*
 * Shows one column's videos in a vertical list. Once the views are bound, it reads the
 * VideolistMenu argument and attaches an adapter that builds one VideoViewhold per item. It then
 * requests that column's videos by the menu's id: success fills the adapter, and failure shows the
 * server message.
 */
package com.dorrora.eob.fragments.video;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.dorrora.eob.R;
import com.dorrora.eob.adapters.base.BaseRecyclerAdapter;
import com.dorrora.eob.adapters.viewholder.VideoViewhold;
import com.dorrora.eob.adapters.viewholder.VideoViewhold_;
import com.dorrora.eob.fragments.base.BaseFragment;
import com.dorrora.eob.interfaces.ResponseResultListener;
import com.dorrora.eob.manager.UserManager;
import com.dorrora.eob.models.VideoModel;
import com.dorrora.eob.network.models.responses.VideolistMenu;
import com.dorrora.eob.views.widget.ToastUtil;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 视频专区的一个栏目页(参数 VideoMenu)：栏目的视频，每个一个播放器
 */
@EFragment(R.layout.fragment_video_list)
public class VideoListFragment extends BaseFragment {

    /**
     * Assigned by VideoListFragment_ before afterView runs, and set back to null in onDestroyView.
     */
    @ViewById(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    @AfterViews
    void afterView() {
        // The fragment must be built with arguments holding a VideolistMenu under "VideoMenu";
        // with no bundle or no such entry, menu.getId() below throws a NullPointerException.
        VideolistMenu menu = getArguments().getParcelable("VideoMenu");
        final BaseRecyclerAdapter<VideoModel, VideoViewhold> adapter = new BaseRecyclerAdapter<VideoModel, VideoViewhold>() {
            @Override
            protected VideoViewhold onCreateItemView(ViewGroup parent, int viewType) {
                VideoViewhold view = VideoViewhold_.build(parent.getContext());
                // Each row takes the full list width and a height that wraps its content.
                view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return view;
            }

            @Override
            protected void onBindView(VideoViewhold view, VideoModel item, int position) {
                view.bind(item, position, null);
            }
        };
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(adapter);
        // The adapter is attached before the request goes out, so the list stays empty until
        // success adds the videos.
        UserManager.getVideoList(menu.getId(), new ResponseResultListener<List<VideoModel>>() {
            @Override
            public void success(List<VideoModel> videos) {
                adapter.addAll(videos);
            }

            @Override
            public void fialed(String code, String msg) {
                // The toast is shown only while the fragment is attached, because getActivity can
                // be null after it is detached.
                if (isAdded()) {
                    ToastUtil.showToast(getActivity(), msg);
                }
            }
        });
    }
}
