/*
 * Shop page for the mchtId extra. afterView fetches the shop info behind a progress indicator; on
 * failure it shows the message and closes, on success showShop puts MechatInfoFragment into the
 * container and starts two presenters whose views, StoryView and ConditionsView, fill llStory and
 * llConditions with plain text rows through addText.
 */
package com.dorrora.eob.activities;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrora.eob.R;
import com.dorrora.eob.activities.base.BaseActivity;
import com.dorrora.eob.contract.MechatSearchContract;
import com.dorrora.eob.contract.MechatStoryContract;
import com.dorrora.eob.fragments.MechatInfoFragment;
import com.dorrora.eob.fragments.MechatInfoFragment_;
import com.dorrora.eob.interfaces.ResponseResultListener;
import com.dorrora.eob.manager.UserManager;
import com.dorrora.eob.manager.UserSpreManager;
import com.dorrora.eob.models.EmptyPage;
import com.dorrora.eob.models.MechatListModel;
import com.dorrora.eob.models.MechatStoryMode;
import com.dorrora.eob.models.NameAndValueMode;
import com.dorrora.eob.network.models.responses.MchtShopInfoResponse;
import com.dorrora.eob.presenterimpl.MechatInfoPresenterImpl;
import com.dorrora.eob.presenterimpl.MechatSearchPresenterImpl;
import com.dorrora.eob.presenterimpl.MechatStoryPresenterImpl;
import com.dorrora.eob.views.widget.ToastUtil;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import rx.Subscription;

/**
 * 店铺(extra mchtId)：先取店铺信息，交给 MechatInfoFragment(带 presenter)显示；
 * 下面是店铺故事(暂停营业的店铺只显示其提示)和店铺商品的筛选条件
 */
@EActivity(R.layout.activity_mechat)
public class MechatActivity extends BaseActivity {

    @ViewById(R.id.llStory)
    LinearLayout llStory;
    @ViewById(R.id.llConditions)
    LinearLayout llConditions;

    /**
     * Null until the shop info has loaded; onActivityResult checks it before asking for a reload.
     */
    private MechatInfoFragment infoFragment;

    @AfterViews
    void afterView() {
        final String mchtId = getIntent().getStringExtra("mchtId");
        // Both callbacks close the progress before anything else.
        showProgress();
        UserManager.getMchtShopInfo(mchtId, new ResponseResultListener<MchtShopInfoResponse>() {
            @Override
            public void success(MchtShopInfoResponse info) {
                closeProgress();
                showShop(mchtId, info);
            }

            @Override
            public void fialed(String code, String msg) {
                closeProgress();
                ToastUtil.showToast(getActivity(), msg);
                // On failure the page closes, so showShop never runs without info.
                finish();
            }
        });
    }

    private void showShop(String mchtId, MchtShopInfoResponse info) {
        // The fragment gets the id and the loaded response as arguments, and its presenter is set
        // before the transaction is committed.
        infoFragment = MechatInfoFragment_.builder().arg("mchtId", mchtId).arg("mchtShopInfoResponse", info).build();
        infoFragment.setPresenter(new MechatInfoPresenterImpl(infoFragment));
        // commitAllowingStateLoss lets the commit go through even if the response arrives after
        // the activity's state was saved, where commit would throw.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, infoFragment).commitAllowingStateLoss();

        StoryView storyView = new StoryView();
        MechatStoryPresenterImpl story = new MechatStoryPresenterImpl(storyView);
        story.getView(storyView);
        story.setMchtId(mchtId);
        // Shop id and the status pair are set before getshopStoryDetail starts the request.
        story.setRepStatusAndReqmsg(info.getRepStatus(), info.getRepMsg());
        story.getshopStoryDetail(this);

        ConditionsView conditionsView = new ConditionsView();
        MechatSearchPresenterImpl search = new MechatSearchPresenterImpl(conditionsView);
        search.getView(conditionsView);
        // Conditions are requested with the same mchtId as the story and the fragment.
        search.getShopProductScreeningConditions(mchtId);
    }

    /**
     * 从店铺信息去登录(20710)或绑定手机(20711)回来、已登录时，重新取店铺信息并打开资质页
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Requests started from a support fragment arrive with the fragment's index in the upper
        // 16 bits; masking keeps the plain code, e.g. 0x10000 + 20710 becomes 20710.
        int code = requestCode & 0xffff;
        // Reloads only when the fragment exists and a user id is now stored.
        if ((code == 20710 || code == 20711) && infoFragment != null && !TextUtils.isEmpty(UserSpreManager.getInstance().getUserId())) {
            infoFragment.getMchtShopInfo();
        }
    }

    private void addText(LinearLayout parent, String text) {
        TextView tv = new TextView(this);
        tv.setText(text);
        tv.setTextColor(getResources().getColor(R.color.color_666666));
        // Padding is in pixels: 8 above and 8 below, none at the sides.
        tv.setPadding(0, 8, 0, 8);
        parent.addView(tv);
    }

    /** 店铺故事：简介、故事各段，或空页面的提示 */
    private class StoryView implements MechatStoryContract.View {
        @Override
        public void finishLoad() {
        }

        @Override
        public boolean isActive() {
            // Reports false once the activity is finishing.
            return !isFinishing();
        }

        @Override
        public void clearAdapterData() {
            llStory.removeAllViews();
        }

        @Override
        public void setAdapterData(List<Object> list) {
            for (Object item : list) {
                if (item instanceof MechatStoryMode) {
                    addText(llStory, ((MechatStoryMode) item).getContent());
                } else {
                    // Any item that is not a MechatStoryMode is cast to EmptyPage; another type
                    // would throw ClassCastException.
                    EmptyPage page = (EmptyPage) item;
                    // Message precedence: the page's repMsg when not null, else 加载失败 on error,
                    // else 暂无店铺故事.
                    addText(llStory, page.getRepMsg() != null ? page.getRepMsg() : page.isError() ? "加载失败" : "暂无店铺故事");
                }
            }
        }

        @Override
        public void addSubscription(Subscription subscription) {
            MechatActivity.this.addSubscription(subscription);
        }
    }

    /** 店铺商品的筛选条件：每组一行(说明：各项) */
    private class ConditionsView implements MechatSearchContract.View {
        @Override
        public void showLoading() {
        }

        @Override
        public void hideLoading() {
        }

        @Override
        public void clearAdapterData() {
            llConditions.removeAllViews();
        }

        @Override
        public void showEmptyView(boolean empty, boolean error) {
            // Nothing is added when empty is false, whatever error says.
            if (empty) {
                addText(llConditions, error ? "加载失败" : "暂无筛选条件");
            }
        }

        @Override
        public void setAdapterData(List<MechatListModel> list) {
            for (MechatListModel group : list) {
                // Builds one row per group, e.g. describ 颜色 with names A and B gives 颜色：A  B  and
                // trim drops the trailing spaces; a group with no items shows just 颜色：.
                StringBuilder names = new StringBuilder(group.getItemDescrib()).append("：");
                for (NameAndValueMode item : group.getDataList()) {
                    names.append(item.getName()).append("  ");
                }
                addText(llConditions, names.toString().trim());
            }
        }

        @Override
        public boolean isActive() {
            return !isFinishing();
        }

        @Override
        public void addSubscription(Subscription subscription) {
            // Subscriptions from both presenters are handed to the activity's own addSubscription.
            MechatActivity.this.addSubscription(subscription);
        }
    }
}
