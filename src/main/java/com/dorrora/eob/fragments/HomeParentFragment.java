/*
 * Hosts the home screen: on attach it places a NewHomeFragment into the fragment_home container,
 * and once views are bound it hooks the navigation bar's search click to open a
 * ShoppingmallSearchFragment on the back stack. getFloatingWindowAd refreshes a floating advert
 * image whenever the page becomes visible, a sticky RedBagsRainEvent arrives, or an EventBusNormal
 * of type "0016" arrives. Every visibility change is also posted on EventBus so child pages can
 * tell whether the home page is showing. The EventBus registration lasts from onCreate to
 * onDestroy.
 */
package com.dorrora.eob.fragments;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.dorrora.eob.R;
import com.dorrora.eob.activities.base.BaseActivity;
import com.dorrora.eob.fragments.base.BaseFragment;
import com.dorrora.eob.interfaces.ChildFragmentGetHomeFragmentIsVisibleToUserEvent;
import com.dorrora.eob.interfaces.EventBusNormal;
import com.dorrora.eob.interfaces.HomeToolbarListener;
import com.dorrora.eob.interfaces.RedBagsRainEvent;
import com.dorrora.eob.interfaces.ResultResponseListener;
import com.dorrora.eob.network.InterfaceManager;
import com.dorrora.eob.network.models.requests.PushcodeRequest;
import com.dorrora.eob.network.models.responses.GetFloatingWindowAdResponse;
import com.dorrora.eob.utils.ImageLoader;
import com.dorrora.eob.utils.IntentMethod;
import com.dorrora.eob.views.FloatingImageView;
import com.dorrora.eob.views.widget.NavBarHome;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@EFragment(R.layout.fragment_home_parent)
public class HomeParentFragment extends BaseFragment {
    @ViewById(R.id.mNavbar)
    NavBarHome mNavbar;
    @ViewById(R.id.imgFloatingAd)
    FloatingImageView imgFloatingAd;

    /**
     * Set in onAttach and never cleared here; setUserVisibleHint checks it because the hint can
     * arrive before the fragment is attached.
     */
    private boolean isAttach = false;

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here means a sticky RedBagsRainEvent that was already posted is delivered at
        // once, possibly before views exist; the ad callback copes with that by checking
        // imgFloatingAd.
        EventBus.getDefault().register(this);

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        isAttach = true;
        // NewHomeFragment is added through getFragmentManager() on attach when none with its tag
        // exists yet, not through the child manager. commitAllowingStateLoss lets the add go
        // through after state is saved, but then it is not kept across a restore.
        if (getFragmentManager().findFragmentByTag(NewHomeFragment.class.getName()) == null) {
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            NewHomeFragment newHomeFragment = NewHomeFragment_.builder().build();
            ft.add(R.id.fragment_home, newHomeFragment, NewHomeFragment.class.getName());
            ft.commitAllowingStateLoss();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        //刷新悬浮广告
        if (isVisibleToUser && getView() != null && isAttach) {
            getFloatingWindowAd();
        }
        //发消息 通知子页面当前界面是否可见
        ChildFragmentGetHomeFragmentIsVisibleToUserEvent ev = new ChildFragmentGetHomeFragmentIsVisibleToUserEvent(isVisibleToUser);
        EventBus.getDefault().post(ev);
    }


    @AfterViews
    void afterView() {
        initview();
    }

    /**
     * 初始化
     */
    private void initview() {
        mNavbar.setListener(listener);
        // The search text is made unfocusable so it cannot take input focus on this page.
        mNavbar.getTxtSearchMsg().setFocusable(false);
    }

    /**
     * Created together with the fragment, before any view exists; afterView later hands it to the
     * nav bar.
     */
    HomeToolbarListener listener = new HomeToolbarListener() {
        @Override
        public void onSearchClick() {
            ShoppingmallSearchFragment shoppingmallSearchFragment = ShoppingmallSearchFragment_.builder().build();
            Bundle args = new Bundle();
            args.putString("fromtype", "101");
            args.putString("searchNameFromList", "");
            shoppingmallSearchFragment.setArguments(args);
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            transaction.add(R.id.container, shoppingmallSearchFragment, ShoppingmallSearchFragment.class.getName());
            // The back stack entry lets the back key remove the search page and return here; the
            // search page is added over R.id.container rather than replacing its content.
            transaction.addToBackStack("ShoppingmallSearchFragment");
            transaction.commitAllowingStateLoss();
        }
    };

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    /**
     * 收到发红包的消息
     *
     * @param event
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RedBagsRainEvent event) {
        getFloatingWindowAd();
    }

    /**
     * 刷新浮窗
     * @param normal
     */
    @Subscribe
    public void todoRedRain(EventBusNormal normal){
        if (null == normal) {
            return;
        }
        if ("0016".equals(normal.getType())) {
            getFloatingWindowAd();
        }
    }

    /**
     * 悬浮图标
     */
    private void getFloatingWindowAd() {
        PushcodeRequest request = new PushcodeRequest();
        InterfaceManager interfaceManager = new InterfaceManager();
        // A new InterfaceManager and an empty PushcodeRequest are built for every call; fialed
        // does nothing, so a failed refresh leaves the image in its previous state.
        interfaceManager.getFloatingWindowAd(request, new ResultResponseListener<GetFloatingWindowAdResponse>() {
            @Override
            public void success(GetFloatingWindowAdResponse response, String code, String message, String detail) {
                // Drops a response that arrives after onDestroyView cleared the field or before
                // views were bound.
                if (imgFloatingAd == null) {
                    return;
                }
                // The ad is shown only when position contains the character "1": for example "1"
                // shows it, while "2" or a null response hides it.
                if (null == response || null == response.getPosition() || !response.getPosition().contains("1")) {
                    imgFloatingAd.setVisibility(View.GONE);
                } else {
                    ImageLoader.loadImage(response.getPic(), imgFloatingAd);
                    imgFloatingAd.setVisibility(View.VISIBLE);

                    //广告页跳转
                    imgFloatingAd.setOnClickListener(v -> {
                        IntentMethod intentMethod = new IntentMethod();
                        intentMethod.intentResourceBannerMethod((BaseActivity) HomeParentFragment.this.getActivity(), Integer.parseInt(response.getLinkType()), response.getLinkValue());
                    });
                }
            }

            @Override
            public void fialed(String code, String message, boolean netWorkError) {
            }
        });
    }
}
