/*
 * Renders the member's "mine" page from the login and user-info caches in UserSpreManager: avatar,
 * nickname, invitation code, balances, agent-level badges, order shortcuts and the optional brand
 * and franchise contact rows. It then routes each tap to an activity, a phone dialog or a
 * presenter request. MineVPresenter is built with this fragment as its MineView, and the
 * overridden view methods setPageView, setOrderCount and setTaskData are where results are
 * applied. When the page becomes visible with its view created, it requests fresh user info, order
 * counts and system config. The daily-task dialog reads the taskData field, which setTaskData
 * fills just before building the dialog.
 */
package com.dorrora.eob.fragments.mine;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrora.eob.R;
import com.dorrora.eob.activities.CollectActivity_;
import com.dorrora.eob.activities.MessageActivity_;
import com.dorrora.eob.activities.MineIntegralActivity_;
import com.dorrora.eob.activities.MyOrderActivity_;
import com.dorrora.eob.activities.PersonalSettingActivity_;
import com.dorrora.eob.activities.SettingActivity_;
import com.dorrora.eob.activities.ShareAppActivity_;
import com.dorrora.eob.activities.UserSafeActivity_;
import com.dorrora.eob.activities.WebActivity_;
import com.dorrora.eob.activities.base.BaseActivity;
import com.dorrora.eob.activities.mine.AddressMangerActivity;
import com.dorrora.eob.activities.mine.AgentRechageActivity;
import com.dorrora.eob.activities.mine.ChatListActivity;
import com.dorrora.eob.activities.mine.CominDetailActivity;
import com.dorrora.eob.activities.mine.CouponDetailActivity;
import com.dorrora.eob.activities.mine.FansActivity;
import com.dorrora.eob.activities.mine.RechargeActivity;
import com.dorrora.eob.activities.mine.RefundActivity;
import com.dorrora.eob.activities.mine.WithdrawalActivity;
import com.dorrora.eob.base.common.BaseVPFragment;
import com.dorrora.eob.fragments.FootprintShopmallFragment_;
import com.dorrora.eob.interfaces.SetCurturpageListener;
import com.dorrora.eob.manager.UserSpreManager;
import com.dorrora.eob.network.models.responses.LoginResponse;
import com.dorrora.eob.network.models.responses.MemberTaskInfoResponse;
import com.dorrora.eob.network.models.responses.UserInfoResponse;
import com.dorrora.eob.network.models.responses.UserOrderCountResponse;
import com.dorrora.eob.presenterimpl.presenter.mine.MineVPresenter;
import com.dorrora.eob.presenterimpl.view.mine.MineView;
import com.dorrora.eob.utils.ImageLoader;
import com.dorrora.eob.utils.LogUtil;
import com.dorrora.eob.utils.Tool;
import com.dorrora.eob.views.widget.ItemMineIcTeIc;
import com.dorrora.eob.views.widget.ToastUtil;
import com.dorrora.eob.views.widget.dialog.BaseDialog;

import java.util.Date;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的
 */
public class MineFragment extends BaseVPFragment<MineVPresenter> implements MineView {

    /**
     * The four order shortcuts get their icon and label in setPageView. Only the first three get a
     * count badge, in setOrderCount.
     */
    @BindView(R.id.tv_unpay)
    ItemMineIcTeIc itemUnpay;

    @BindView(R.id.tv_delivered)
    ItemMineIcTeIc itemDelivered;

    @BindView(R.id.tv_receive)
    ItemMineIcTeIc itemReceuve;

    @BindView(R.id.tv_refund)
    ItemMineIcTeIc itemRefund;

    @BindView(R.id.tv_nick)
    TextView tvNick;

    @BindView(R.id.tv_invidenub)
    TextView tvInvidenub;

    @BindView(R.id.tv_integral)
    TextView tvIntegral;

    @BindView(R.id.tv_account)
    TextView tvAccount;

    /**
     * The avatar is also a click target that opens personal settings, the same as the nickname.
     */
    @BindView(R.id.iv_avar)
    ImageView ivAvar;

    /**
     * Of these three badges, only one switches to its "reach" image, and only when the agent level
     * is "1", "2" or "3".
     */
    @BindView(R.id.iv_gold)
    ImageView ivGold;

    @BindView(R.id.iv_platinum)
    ImageView ivPlatinum;

    @BindView(R.id.iv_diamond)
    ImageView ivDiamond;

    /**
     * These two rows are hidden when their contact number is empty. Tapping one opens the call
     * dialog with that number.
     */
    @BindView(R.id.tv_brand)
    TextView tvBrand;

    @BindView(R.id.tv_jiameng)
    TextView tvJiameng;

    /**
     * Holds the most recent task info from setTaskData. The dialog and its listeners read this
     * field when they run, not a copy taken when the dialog was built.
     */
    MemberTaskInfoResponse taskData;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    /**
     * Each call creates a new presenter bound to this fragment as its view.
     */
    @Override
    protected MineVPresenter getPresenter() {
        return new MineVPresenter(this);
    }

    @Override
    protected void initView(View mView) {
        // Fills the views from cached data as soon as the layout is available.
        setPageView();
        // The cast requires the host activity to be a BaseActivity. Any other host throws
        // ClassCastException when footprint is tapped.
        mView.findViewById(R.id.tv_footprint).setOnClickListener(v -> ((BaseActivity) getActivity()).showFragment(FootprintShopmallFragment_.builder().build()));
    }

    @Override
    protected void initData() {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The visibility hint can arrive before the view exists. The null check keeps requests,
        // and the callbacks that touch bound views, from running until the layout is inflated.
        // Every time the page becomes visible again, all three requests are re-sent.
        if (getView() != null && isVisibleToUser) {
            initMine();
            getP().getSysConfig(OKHTTP_TAG);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.e("onResume*******************");
        // Re-renders from the cache on each resume, so returning from another activity shows
        // whatever the cache holds at that moment.
        setPageView();
    }

    @Override
    public void setPageView() {
        LoginResponse mLoginData = UserSpreManager.getInstance().getLoginResponseCache();
        UserInfoResponse mUserData = UserSpreManager.getInstance().getUserInfoResponseCache();
        // An empty member id in the login cache gives the default avatar. Otherwise the user's
        // picture is loaded as a circle, with the default image passed as its fallback resource.
        if (TextUtils.isEmpty(mLoginData.getMemberId())) {
            ivAvar.setImageResource(R.mipmap.default_user);
        } else {
            ImageLoader.loadCircleImage(mUserData.getPic(), ivAvar, R.mipmap.default_user);
        }

        tvNick.setText(mUserData.getNick());
        tvInvidenub.setText("邀请码：" + mUserData.getInvitationCode());
        tvIntegral.setText("积分：" + Tool.formatPrice(mUserData.getIntegralBalance(), 2));
        tvAccount.setText("账户：" + Tool.formatPrice(mUserData.getCouponBalance(), 2));
        itemUnpay.setIcon(R.mipmap.icon_mine_order_unpay);
        itemUnpay.setText(getString(R.string.tab_ming_pending_payment));
        itemDelivered.setIcon(R.mipmap.icon_mine_order_delivered);
        itemDelivered.setText(getString(R.string.tab_ming_to_be_delivered));
        itemReceuve.setIcon(R.mipmap.icon_mine_order_receive);
        itemReceuve.setText(getString(R.string.tab_ming_to_be_received));
        itemRefund.setIcon(R.mipmap.icon_mine_order_refund);
        itemRefund.setText(getString(R.string.tab_ming_refunds));
        // The agent level is compared as a string. For "1" gold is reached, "2" platinum, "3"
        // diamond. For example, "2" shows platinum reached and gold and diamond unreached. Any
        // other value, including "02" or an empty level, leaves all three unreached.
        if (!TextUtils.isEmpty(mUserData.getAgentLevel())) {
            if (mUserData.getAgentLevel().equals("1")) {
                ivGold.setImageResource(R.mipmap.icon_mine_level_gold_reach);
                ivPlatinum.setImageResource(R.mipmap.icon_mine_level_platinum_unreach);
                ivDiamond.setImageResource(R.mipmap.icon_mine_level_diamond_unreach);
            } else if (mUserData.getAgentLevel().equals("2")) {
                ivGold.setImageResource(R.mipmap.icon_mine_level_gold_unreach);
                ivPlatinum.setImageResource(R.mipmap.icon_mine_level_platinum_reach);
                ivDiamond.setImageResource(R.mipmap.icon_mine_level_diamond_unreach);
            } else if (mUserData.getAgentLevel().equals("3")) {
                ivGold.setImageResource(R.mipmap.icon_mine_level_gold_unreach);
                ivPlatinum.setImageResource(R.mipmap.icon_mine_level_platinum_unreach);
                ivDiamond.setImageResource(R.mipmap.icon_mine_level_diamond_reach);
            } else {
                ivGold.setImageResource(R.mipmap.icon_mine_level_gold_unreach);
                ivPlatinum.setImageResource(R.mipmap.icon_mine_level_platinum_unreach);
                ivDiamond.setImageResource(R.mipmap.icon_mine_level_diamond_unreach);
            }
        } else {
            ivGold.setImageResource(R.mipmap.icon_mine_level_gold_unreach);
            ivPlatinum.setImageResource(R.mipmap.icon_mine_level_platinum_unreach);
            ivDiamond.setImageResource(R.mipmap.icon_mine_level_diamond_unreach);
        }

        // Visibility follows the cached numbers each time the page renders, so a number appearing
        // later in the cache shows the row on the next resume.
        tvBrand.setVisibility(TextUtils.isEmpty(mUserData.getBrandSettledMobile()) ? View.GONE : View.VISIBLE);
        tvJiameng.setVisibility(TextUtils.isEmpty(mUserData.getJmMobile()) ? View.GONE : View.VISIBLE);

    }

    /**
     * Refund has no count in the response, so its badge is never set here.
     */
    @Override
    public void setOrderCount(UserOrderCountResponse orderCountData) {
        itemUnpay.setCicleText(orderCountData.getUnpaidCount());
        itemDelivered.setCicleText(orderCountData.getShipmentPendingCount());
        itemReceuve.setCicleText(orderCountData.getAfterReceivingCount());
    }

    @OnClick({R.id.iv_avar, R.id.tv_address, R.id.rl_order, R.id.tv_unpay, R.id.tv_delivered, R.id.tv_refund, R.id.tv_account, R.id.tv_nick, R.id.tv_share, R.id.tv_income_detail, R.id.tv_receive, R.id.tv_collect, R.id.tv_coupon_rule, R.id.tv_today_task, R.id.tv_detail, R.id.iv_setting, R.id.tv_plat_phone, R.id.tv_account_safe, R.id.iv_message, R.id.tv_plat_custom_server, R.id.tv_fans, R.id.tv_integral, R.id.tv_withdrawal, R.id.tv_recharge, R.id.tv_agent_recharge, R.id.tv_invidenubcode_copy, R.id.tv_brand, R.id.tv_jiameng})
    public void onViewClicked(View view) {
        // The cached user info is read once per tap and shared by every branch below.
        UserInfoResponse mUserinfo = UserSpreManager.getInstance().getUserInfoResponseCache();
        switch (view.getId()) {
            case R.id.iv_avar:
            case R.id.tv_nick:
                startActivity(new Intent(getActivity(), PersonalSettingActivity_.class));
                break;
            case R.id.iv_setting:
                startActivity(new Intent(getActivity(), SettingActivity_.class));
                break;
            case R.id.rl_order:
                startActivity(new Intent(getActivity(), MyOrderActivity_.class));
                break;
            case R.id.iv_message:
                // Messages is the only entry here gated by checkLogin. Every other entry navigates
                // without that check.
                if (checkLogin())
                    startActivity(new Intent(getActivity(), MessageActivity_.class));
                break;

            case R.id.tv_unpay:
                //待支付
                Intent intent1 = new Intent(getActivity(), MyOrderActivity_.class);
                // The "curturnPage" extra selects the order tab: 1 for unpaid, 2 for awaiting
                // shipment, 3 for awaiting receipt. The plain order row passes no extra.
                intent1.putExtra("curturnPage", 1);
                startActivity(intent1);
                break;

            case R.id.tv_delivered:
                //待发货
                Intent intent2 = new Intent(getActivity(), MyOrderActivity_.class);
                intent2.putExtra("curturnPage", 2);
                startActivity(intent2);
                break;

            case R.id.tv_refund:
                RefundActivity.start();
                break;

            case R.id.tv_account_safe:
                startActivity(new Intent(getActivity(), UserSafeActivity_.class));
                break;

            case R.id.tv_share:
                startActivity(new Intent(getActivity(), ShareAppActivity_.class));
                break;
            case R.id.tv_today_task:
                // This tap does not open the dialog directly. It asks the presenter for task info,
                // and the dialog appears when setTaskData is called with the result.
                getP().getMemberTaskInfo(OKHTTP_TAG);
                break;
            case R.id.tv_fans:
                FansActivity.start();
                break;
            case R.id.tv_collect:
                startActivity(new Intent(getActivity(), CollectActivity_.class));
                break;
            case R.id.tv_address:
                AddressMangerActivity.start();
                break;
            case R.id.tv_income_detail:
                // Income detail, withdrawal and points share this gate. With no agent level, the
                // handler shows the upgrade toast and returns without navigating.
                if (TextUtils.isEmpty(mUserinfo.getAgentLevel())) {
                    ToastUtil.showToast("升级为代理商，可联系平台客服~");
                    return;
                }
                CominDetailActivity.stat();
                break;
            case R.id.tv_withdrawal:
                if (TextUtils.isEmpty(mUserinfo.getAgentLevel())) {
                    ToastUtil.showToast("升级为代理商，可联系平台客服~");
                    return;
                }
                WithdrawalActivity.start();
                break;
            case R.id.tv_integral:
                if (TextUtils.isEmpty(mUserinfo.getAgentLevel())) {
                    ToastUtil.showToast("升级为代理商，可联系平台客服~");
                    return;
                }
                startActivity(new Intent(getActivity(), MineIntegralActivity_.class));
                break;
            case R.id.tv_detail:
                CouponDetailActivity.start();
                break;
            case R.id.tv_plat_phone:
                // Null number or work time is replaced with an empty string, so the dialog and the
                // dialer call never receive null.
                platPhoneConnect(null == mUserinfo.getCustomerServiceMobile() ? "" : mUserinfo.getCustomerServiceMobile(),
                        null == mUserinfo.getCustomerServiceWorkTime() ? "" : mUserinfo.getCustomerServiceWorkTime());
                break;
            case R.id.tv_brand:
                // Brand and franchise calls pass an empty work time, which leaves that line of the
                // dialog blank.
                platPhoneConnect(null == mUserinfo.getBrandSettledMobile() ? "" : mUserinfo.getBrandSettledMobile(), "");
                break;
            case R.id.tv_jiameng:
                platPhoneConnect(null == mUserinfo.getJmMobile() ? "" : mUserinfo.getJmMobile(), "");
                break;
            case R.id.tv_plat_custom_server:
                //联系平台客服
                ChatListActivity.start("0");
                break;
            case R.id.tv_receive:
                //待收货
                Intent intent3 = new Intent(getActivity(), MyOrderActivity_.class);
                intent3.putExtra("curturnPage", 3);
                startActivity(intent3);
                break;
            case R.id.tv_coupon_rule:
                // The coupon rules page opens in WebActivity_, with its fixed address passed under
                // the "URL" extra.
                Intent intent = new Intent(getActivity(), WebActivity_.class);
                intent.putExtra("URL", "http://shop.example/appService/n/couponBalance/couponBalanceRules");
                startActivity(intent);
                break;
            case R.id.tv_recharge:
                RechargeActivity.start();
                break;
            case R.id.tv_agent_recharge:
                AgentRechageActivity.start();
                break;
            case R.id.tv_invidenubcode_copy:
                // Copying is skipped silently when there is no cached user or no invitation code.
                if (null != mUserinfo && !TextUtils.isEmpty(mUserinfo.getInvitationCode())) {
                    Tool.toCopy(getActivity(), mUserinfo.getInvitationCode(), true);
                }
                break;
        }
    }

    /**
     * Fires both requests without waiting. Their results come back later through the view methods.
     */
    public void initMine() {
        getP().getUserInfo(OKHTTP_TAG);
        getP().getUserOrderCount(OKHTTP_TAG);
    }


    /**
     * Builds the daily-task dialog from taskData. It must run only after taskData has been
     * assigned, which setTaskData guarantees by setting the field first.
     */
    private void showTaskDilog() {
        BaseDialog dialog = new BaseDialog.Builder(getActivity())
                .setContentRes(R.layout.dialog_alert_task)
                .setGravity(Gravity.CENTER_VERTICAL)
                .setAnimationGravity(Gravity.BOTTOM)
                .create();
        TextView tvSign = (TextView) dialog.getView(R.id.tv_sign);
        TextView tvBrowse = (TextView) dialog.getView(R.id.tv_browse);
        TextView tvBrowseProgress = (TextView) dialog.getView(R.id.tv_browse_progress);
        ImageView ivCancel = (ImageView) dialog.getView(R.id.iv_cancel);
        TextView tvBrowseTask = (TextView) dialog.getView(R.id.tv_browse_task);
        TextView tvIntegral = (TextView) dialog.getView(R.id.tv_coupon);

        // With 10 products required and 4 viewed today, the text asks for 10 products, the
        // progress reads 4/10, and the browse button below stays in its unfinished style.
        tvBrowse.setText("浏览" + taskData.getMustViewProductNum() + "个商品");
        tvBrowseProgress.setText("(浏览进度" + taskData.getTodayWiewProductCount() + "/" + taskData.getMustViewProductNum() + ")");
        tvIntegral.setText(taskData.getTaskGainAmount() + "元");

        if (taskData.isSignIn()) {
            tvSign.setText("已完成");
            tvSign.setBackground(getResources().getDrawable(R.drawable.shape_task_button_complete));
        } else {
            tvSign.setText("去签到");
            tvSign.setBackground(getResources().getDrawable(R.drawable.shape_task_button_uncomplete));
        }

        // The browse task counts as done once today's count reaches the required number.
        if (taskData.getTodayWiewProductCount() >= taskData.getMustViewProductNum()) {
            tvBrowseTask.setText("已完成");
            tvBrowseTask.setBackground(getResources().getDrawable(R.drawable.shape_task_button_complete));
        } else {
            tvBrowseTask.setText("去浏览");
            tvBrowseTask.setBackground(getResources().getDrawable(R.drawable.shape_task_button_uncomplete));
        }
        // Signing in sends the request and closes the dialog. Once signed in, tapping does nothing
        // and the dialog stays open.
        tvSign.setOnClickListener(v -> {
            if (!taskData.isSignIn()) {
                getP().memberSignIn(OKHTTP_TAG);
                dialog.dismiss();
            }
        });

        tvBrowseTask.setOnClickListener(v -> {
            // This runs only while today's count is still short of the target. It stores a flag
            // keyed by the member id followed directly by today's formatted date, so the flag is
            // separate per member and per day. It then posts SetCurturpageListener(0) on the
            // default EventBus and closes the dialog.
            if (taskData.getTodayWiewProductCount() < taskData.getMustViewProductNum()) {
                String nowDate = Tool.formatSimpleDate(new Date());
                String userId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
                UserSpreManager.getInstance().setStartMineLookuptask(userId + nowDate, true);
                EventBus.getDefault().post(new SetCurturpageListener(0));
                dialog.dismiss();
            }
        });

        ivCancel.setOnClickListener(v -> dialog.dismiss());

        dialog.show();

    }


    @Override
    public void setTaskData(MemberTaskInfoResponse taskData) {
        // The field is assigned before the dialog is built because the dialog and its listeners
        // read it. Each call opens a new dialog.
        this.taskData = taskData;
        showTaskDilog();
    }


    /**
     * 联系平台电话号码
     */
    private void platPhoneConnect(String customphone, String workTime) {

        // Shared by customer service, brand and franchise contacts. Only the number and work time
        // change, while the title and confirm text are the same each time.
        BaseDialog dialog = new BaseDialog.Builder(getActivity())
                .setContentRes(R.layout.dialog_alert_call)
                .setGravity(Gravity.CENTER_VERTICAL)
                .setAnimationGravity(Gravity.BOTTOM)
                .create();
        TextView title = (TextView) dialog.getView(R.id.textView59);
        TextView phone = (TextView) dialog.getView(R.id.textView61);
        TextView phoneNub = (TextView) dialog.getView(R.id.textView60);
        TextView workTimes = (TextView) dialog.getView(R.id.textView66);

        title.setText("是否拨打");
        phone.setText("拨打");
        phoneNub.setText(customphone);
        workTimes.setText(workTime);

        dialog.getView(R.id.relaCancle).setVisibility(View.VISIBLE);

        // The cancel area is made visible and closes the dialog without dialing.
        dialog.getView(R.id.relaCancle).setOnClickListener(v -> dialog.dismiss());

        dialog.getView(R.id.relaSure).setOnClickListener(v -> {
            // Dialing goes through Tool.intentPhone with the same number shown in the dialog. It
            // is skipped when the fragment is no longer attached to an activity.
            if (getActivity() != null) Tool.intentPhone(getActivity(), customphone);
        });

        dialog.show();

    }
}
