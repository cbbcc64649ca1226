package com.dorrora.eob.shop;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.dorrora.eob.R;
import com.dorrora.eob.TestShop;
import com.dorrora.eob.activities.videoarea.VideAreaActivity_;
import com.dorrora.eob.adapters.viewholder.VideoViewhold;
import com.dorrora.eob.fragments.video.VideoListFragment;
import com.dorrora.eob.product.ProductTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import shopserver.ShopServer;

import static org.junit.Assert.assertEquals;

/** The video area: VideAreaActivity_ as the home's link "24" opens it. */
@RunWith(RobolectricTestRunner.class)
public class VideoAreaTest extends ProductTestBase {

    private static final String MENU = "api/n/getVideoColumnMenu";

    private static VideAreaActivity_ openArea() {
        return launch(VideAreaActivity_.class, new Intent(RuntimeEnvironment.getApplication(), VideAreaActivity_.class));
    }

    private static TabLayout tabs(VideAreaActivity_ area, int count) {
        TabLayout tabs = area.findViewById(R.id.mSlidingTabLayout);
        TestShop.await(() -> tabs.getTabCount() == count);
        return tabs;
    }

    /** One tab per column but the type-"0" one, titled by its column; the selected column opens, its videos in players. */
    @Test
    public void aTabPerShownColumnOpenOnTheSelectedOne() {
        VideAreaActivity_ area = openArea();
        TabLayout tabs = tabs(area, 3);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            titles.add(((TextView) tabs.getTabAt(i).getCustomView().findViewById(R.id.homeTitle)).getText().toString());
        }
        assertEquals(Arrays.asList("推荐", "穿搭", "数码"), titles);
        assertEquals(1, ((ViewPager) area.findViewById(R.id.mViewpager)).getCurrentItem());
        RecyclerView videos = null;
        for (Fragment f : area.getSupportFragmentManager().getFragments()) {
            if (f instanceof VideoListFragment && "穿搭".equals(f.getArguments().getString("titalName"))) {
                videos = f.getView().findViewById(R.id.mRecyclerView);
            }
        }
        RecyclerView list = videos;
        TestShop.await(() -> count(list) == 1);
        layout(list);
        assertEquals("video/903.mp4", ((VideoViewhold) list.getChildAt(0)).getJzvdStd().jzDataSource.getCurrentUrl());
    }

    /** When the columns fail to load, the empty page offers 点击刷新, which loads them. */
    @Test
    public void aFailedLoadOffersRetry() {
        ShopServer.Api menu = server.api(MENU);
        VideAreaActivity_ area;
        try {
            server.route(MENU, req -> {
                throw new ShopServer.ApiError("5000", "服务繁忙");
            });
            area = openArea();
            TestShop.await(() -> shows(area, "点击刷新"));
        } finally {
            server.route(MENU, menu);
        }
        tap(byText(root(area), "点击刷新"));
        tabs(area, 3);
    }
}
