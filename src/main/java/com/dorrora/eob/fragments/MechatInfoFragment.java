/*
 * Shows a merchant's shop details: logo, name, three average scores as text and progress bars,
 * company data, a collect toggle and a popup menu for moving on to other screens.
 * AndroidAnnotations binds the views and clicks, and afterView either renders a response passed in
 * the arguments or asks the presenter to load it. The presenter reports back through the
 * MechatInfoContract.View methods, mainly setMechatView and setCollectView, and the shown response
 * is kept for later clicks. Most click targets share one gate order: member type "3" without a
 * bound mobile goes to phone binding, then no user id goes to login, then no bound mobile goes to
 * phone binding, and only then the chosen screen opens. Calling getMchtShopInfo() sets
 * loginSuccess, so the next setMechatView also opens the licence page or phone binding.
 */
package com.dorrora.eob.fragments;

import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrora.eob.R;
import com.dorrora.eob.activities.BindPhoneActivity_;
import com.dorrora.eob.activities.CollectActivity_;
import com.dorrora.eob.activities.LoginNewActivity_;
import com.dorrora.eob.activities.MainActivity_;
import com.dorrora.eob.activities.MessageActivity_;
import com.dorrora.eob.activities.ShoppingcarActivity_;
import com.dorrora.eob.activities.ShowPhotoAcitivity_;
import com.dorrora.eob.activities.WebActivity_;
import com.dorrora.eob.contract.MechatInfoContract;
import com.dorrora.eob.fragments.base.BaseFragment;
import com.dorrora.eob.manager.UserSpreManager;
import com.dorrora.eob.network.models.responses.MchtShopInfoResponse;
import com.dorrora.eob.utils.ImageLoader;
import com.dorrora.eob.utils.Tool;
import com.dorrora.eob.utils.Utils;
import com.dorrora.eob.views.widget.NavBar;
import com.dorrora.eob.views.widget.ToastUtil;
import com.dorrora.eob.views.widget.dialog.CallAlertDialog;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_mechat_info)
public class MechatInfoFragment extends BaseFragment implements MechatInfoContract.View {
    @ViewById(R.id.imglogo)
    ImageView imglogo;
    @ViewById(R.id.tv_mechat_name)
    TextView tv_mechat_name;
    /**
     * The three score bars get the matching average score times ten in setMechatView.
     */
    @ViewById(R.id.pb_miaoshu)
    ProgressBar pb_miaoshu;
    @ViewById(R.id.pb_sever)
    ProgressBar pb_sever;
    @ViewById(R.id.pb_logist)
    ProgressBar pb_logist;
    @ViewById(R.id.tv_logist)
    TextView tv_logist;
    @ViewById(R.id.tv_sever)
    TextView tv_sever;
    @ViewById(R.id.tv_miaoshupf)
    TextView tv_miaoshupf;
    @ViewById(R.id.tv_savemechat)
    TextView tv_savemechat;
    @ViewById(R.id.tv_mechat_type)
    TextView tv_mechat_type;
    @ViewById(R.id.tv_openmechat_time)
    TextView tv_openmechat_time;
    @ViewById(R.id.tv_info_servername)
    TextView tv_info_servername;
    @ViewById(R.id.tv_mechat_companyname)
    TextView tv_mechat_companyname;
    @ViewById(R.id.tv_mechat_address)
    TextView tv_mechat_address;
    @ViewById(R.id.tv_mechat_product_commit)
    TextView tv_mechat_product_commit;
    @ViewById(R.id.mNavbar)
    NavBar mNavbar;

    @ViewById(R.id.rlMechtName)
    RelativeLayout rlMechtName;
    /**
     * 商家营业执照
     */
    @ViewById(R.id.relaBusinessCertificate)
    RelativeLayout relaBusinessCertificate;

    /**
     * A new window is built on each showPopupWindow call; canclePopWindows dismisses only the most
     * recent one.
     */
    PopupWindow popupWindow;
    /**
     * Built on the first showServerNotopenDialog call and reused when it is not showing.
     */
    CallAlertDialog callAlertDialog;

    /**
     * Set only by getMchtShopInfo(); while true, each setMechatView also redirects to the licence
     * web page or to phone binding.
     */
    private boolean loginSuccess=false;
    /**
     * The response last rendered or passed in; the click handlers read its verify flag,
     * intelligence URL and licence picture from here.
     */
    private MchtShopInfoResponse mchtShopInfoResponse;
    @AfterViews
    void afterView() {
        // The arguments must hold "mchtId"; the presenter needs it before any fetch or collect
        // call.
        String mechatId = getArguments().getString("mchtId");
        presenter.initMechatId(mechatId);
        String userId = UserSpreManager.getInstance().getUserId();
        mchtShopInfoResponse = (MchtShopInfoResponse) getArguments().getSerializable("mchtShopInfoResponse");
        // The passed response is used only when no user is logged in; with a logged-in user, or
        // with no response passed, the presenter is asked to load the shop instead.
        if (mchtShopInfoResponse != null && TextUtils.isEmpty(userId)) {
            // Seeds the presenter's collect flag and customer-service type from the passed
            // response, so later collect and connect-server clicks start from these values.
            presenter.setCollect(mchtShopInfoResponse.isCollectuonShop());
            presenter.setCustomerServiceSoftType(mchtShopInfoResponse.getCustomerServiceSoftType());
            setMechatView(mchtShopInfoResponse);
        } else {
            presenter.getMchtShopInfo();
        }
        // Runs in both branches, so the nav bar listeners are in place even while a fetch is still
        // pending.
        initEvent();
    }

    private void initEvent() {
        mNavbar.setOnMenuClickListener(new NavBar.OnMenuClickListener() {
            @Override
            public void onLeftMenuClick(View v) {
                super.onLeftMenuClick(v);
                //把收藏状态传回去
                Intent intent = new Intent();
                // Hands the presenter's current collect state back to the hosting activity with
                // result code 12019 before finishing it.
                intent.putExtra("isCollect", presenter.isCollect());
                getActivity().setResult(12019,intent);
                getActivity().finish();
            }

            @Override
            public void onRightMenuClick(View v) {
                super.onRightMenuClick(v);
                // The popup drops down from the nav bar itself.
                showPopupWindow(mNavbar);
            }
        });
    }



    /**
     * Exposes the presenter's collect flag to the host.
     */
    public boolean getCollect(){
        return presenter.isCollect();
    }
    @Override
    public void setCollectView(boolean collect) {
        String collectStatus = collect ? "已收藏" : "收藏";
        tv_savemechat.setText(collectStatus);
    }


    @Override
    public void setMechatView(MchtShopInfoResponse bean) {
        mchtShopInfoResponse=bean;
        // This redirect runs before the views are filled: a verify flag other than "1" opens phone
        // binding with request code 20711, and "1" opens the intelligence URL in the web screen.
        if(loginSuccess){
            if(!mchtShopInfoResponse.getmVerfiyFlag().equals("1")){
                Intent intentCertificate=new Intent(getActivity(), BindPhoneActivity_.class);
                intentCertificate.putExtra("visitor", true);
                intentCertificate.putExtra("hindeRegist",false);
                startActivityForResult(intentCertificate, 20711);
            }else{
                Intent toWebMechInfoIntent = new Intent(getActivity(), WebActivity_.class);
                toWebMechInfoIntent.putExtra("URL", mchtShopInfoResponse.getIntelligenceUrl());
                toWebMechInfoIntent.putExtra("POPWINDOWSHOW",true);
                startActivity(toWebMechInfoIntent);
            }
        }
        mNavbar.setMiddleTitle("店铺信息");
        // The right menu, whose click opens the popup set up in initEvent, is enabled and given
        // its icon here, once shop data is shown.
        mNavbar.setRightMenuEnabled(true);
        mNavbar.setRightMenuIcon(R.drawable.icon_black_more);
        // The company-name row is hidden when the company name is empty.
        rlMechtName.setVisibility(TextUtils.isEmpty(mchtShopInfoResponse.getCompanyName())?View.GONE:View.VISIBLE);

        tv_openmechat_time.setText(mchtShopInfoResponse.getShopOpenDate());
        tv_mechat_address.setText(mchtShopInfoResponse.getCompanyAddress());
        tv_mechat_companyname.setText(mchtShopInfoResponse.getCompanyName());
        tv_info_servername.setText(mchtShopInfoResponse.getShopName());
        tv_logist.setText(mchtShopInfoResponse.getWuliuAvgScore());
        // Each score string is parsed and scaled by ten, then cut to an int: "4.8" gives 48.0 and
        // progress 48, while "4.85" gives 48.5 and also 48. A null or non-numeric score makes
        // Double.valueOf throw here.
        double pro_main = Double.valueOf(mchtShopInfoResponse.getWuliuAvgScore()) * 10;
        pb_logist.setProgress((int) pro_main);
        tv_sever.setText(mchtShopInfoResponse.getMchtAvgScore());
        double pro_server = Double.valueOf(mchtShopInfoResponse.getMchtAvgScore()) * 10;
        pb_sever.setProgress((int) pro_server);
        tv_miaoshupf.setText(mchtShopInfoResponse.getProductAvgScore());
        double pro_miaoshu = Double.valueOf(mchtShopInfoResponse.getProductAvgScore()) * 10;
        pb_miaoshu.setProgress((int) pro_miaoshu);
        tv_mechat_product_commit.setText(mchtShopInfoResponse.getGoodProductScoreCountStr());
        tv_mechat_type.setText("类型：" + mchtShopInfoResponse.getMchtSettledType());
        // The collect label comes from the bean, not from the presenter's flag.
        String text = bean.isCollectuonShop() ? "已收藏" : "收藏";
        tv_savemechat.setText(text);
        tv_mechat_name.setText(mchtShopInfoResponse.getShopName());
        // Loads the shop logo with a placeholder drawable.
        ImageLoader.loadImage(mchtShopInfoResponse.getShopLogo(), imglogo, R.drawable.comment_shop_logo);
        // The licence row is shown only when a licence picture URL is present.
        if(!TextUtils.isEmpty(mchtShopInfoResponse.getBusinessLicensePic())){
            relaBusinessCertificate.setVisibility(View.VISIBLE);
        }else{
            relaBusinessCertificate.setVisibility(View.GONE);
        }
    }

    /**
     * One handler for the four click targets, wired by AndroidAnnotations.
     */
    @Click({R.id.tv_savemechat, R.id.rela_server, R.id.relaMechatLicence, R.id.relaBusinessCertificate})
    public void clickListener(View view) {
        // Read once per click; memberType is used only by the business-certificate branch.
        String userId = UserSpreManager.getInstance().getUserId();
        String memberType = UserSpreManager.getInstance().getMemberType();
        switch (view.getId()) {
            case R.id.tv_savemechat:
                // Collect toggling is left to the presenter.
                presenter.collectuonShop();
                break;
            case R.id.relaMechatLicence:
                // Without a user id, login opens for result with request code 20710 and
                // "resultLogin" set; a logged-in user gets the same verify-flag routing that
                // setMechatView uses after login.
                if (TextUtils.isEmpty(UserSpreManager.getInstance().getUserId())) {
                    Intent intent = new Intent(getActivity(), LoginNewActivity_.class);
                    intent.putExtra("fromActivity", "MechatInfoActivity");
                    intent.putExtra("resultLogin",true);
                    startActivityForResult(intent, 20710);
                }else{
                    if(!mchtShopInfoResponse.getmVerfiyFlag().equals("1")){
                        Intent intentCertificate=new Intent(getActivity(),BindPhoneActivity_.class);
                        intentCertificate.putExtra("visitor", true);
                        intentCertificate.putExtra("hindeRegist",false);
                        startActivityForResult(intentCertificate, 20711);
                    }else{
                        Intent toWebMechInfoIntent = new Intent(getActivity(), WebActivity_.class);
                        toWebMechInfoIntent.putExtra("URL", mchtShopInfoResponse.getIntelligenceUrl());
                        toWebMechInfoIntent.putExtra("POPWINDOWSHOW",true);
                        startActivity(toWebMechInfoIntent);
                    }

                }
                break;
            case R.id.relaBusinessCertificate:
                // Order matters here: member type "3" without a bound mobile is checked before the
                // user id, so such a member goes to phone binding with hindeRegist false. An empty
                // user id then goes to login, and a logged-in user without a bound mobile goes to
                // phone binding with hindeRegist true.
                boolean bingMobile = UserSpreManager.getInstance().getLoginResponseCache().isBingMobile();
                if(!bingMobile&&memberType.equals("3")){
                    Intent intentCertificate=new Intent(getActivity(),BindPhoneActivity_.class);
                    intentCertificate.putExtra("resultLogin",true);
                    intentCertificate.putExtra("visitor", true);
                    intentCertificate.putExtra("hindeRegist",false);
                    startActivity(intentCertificate);
                }else {
                    if(TextUtils.isEmpty(userId)){
                        Intent intent = new Intent(getActivity(), LoginNewActivity_.class);
                        startActivity(intent);
                    }else{
                        if(!bingMobile){
                            Intent intent = new Intent(getActivity(), BindPhoneActivity_.class);
                            intent.putExtra("isFromMain", true);
                            intent.putExtra("visitor", true);
                            intent.putExtra("hindeRegist", true);
                            startActivity(intent);
                        }else{
                            // The photo viewer gets a one-element list holding the licence picture
                            // and opens at position 0.
                            if(mchtShopInfoResponse!=null&&!TextUtils.isEmpty(mchtShopInfoResponse.getBusinessLicensePic())){
                                ArrayList<String> temp=new ArrayList<String>();
                                temp.add(mchtShopInfoResponse.getBusinessLicensePic());
                                Intent intent = new Intent(getActivity(), ShowPhotoAcitivity_.class);
                                intent.putExtra("from","MechatInfoFragment");
                                intent.putExtra("imagepathList", temp);
                                intent.putExtra("position", 0);
                                startActivity(intent);
                            }
                        }
                    }

                }
                break;
            case R.id.rela_server:
                // Whether and how customer service is reached is decided by the presenter.
                presenter.connectServer();
                break;
        }
    }


    @Override
    public void showServerNotopenDialog() {
        // An existing dialog that is not showing is shown again with its earlier content.
        if (callAlertDialog != null && !callAlertDialog.isShowing()) {
            callAlertDialog.show();
        } else {
            callAlertDialog = new CallAlertDialog(getActivity(), true);
            callAlertDialog.show();
            callAlertDialog.setTitle("商家未开通客服，请联系平台热线");
            callAlertDialog.setTitleStyle(Typeface.NORMAL);
            Drawable drawable = getResources().getDrawable(R.drawable.ic_danger_tip);
            // A drawable needs bounds to have a size when drawn, so they are set to its minimum
            // width and height.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            callAlertDialog.setTitleDrawable(drawable, null, null, null, getResources().getDimensionPixelOffset(R.dimen.dp_10));
            callAlertDialog.setTitleTextSize(16);
            callAlertDialog.setRightText("拨打");
            callAlertDialog.setLeftColor(R.color.color_333333);
            callAlertDialog.setRightColor(R.color.color_333333);
            // A missing hotline number or work time is shown as an empty string.
            callAlertDialog.setContent(UserSpreManager.getInstance().getCustomerServiceMobile() == null ? "" : UserSpreManager.getInstance().getCustomerServiceMobile()
            );
            callAlertDialog.setSubContent(UserSpreManager.getInstance().getCustomerServiceWorkTime() == null ? "" : UserSpreManager.getInstance().getCustomerServiceWorkTime());
            callAlertDialog.setOnPositiveListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The positive "拨打" button dials the stored customer-service number, then
                    // closes the dialog.
                    Tool.intentPhone(getActivity(), UserSpreManager.getInstance().getCustomerServiceMobile());
                    callAlertDialog.dismiss();
                }
            });
        }
    }

    @Override
    public void intentLogin() {
        // Opens login without a request code.
        Intent intent = new Intent(getActivity(), LoginNewActivity_.class);
        startActivity(intent);
    }

    /**
     * Needs mchtShopInfoResponse to be set, since it reads the intelligence URL from it.
     */
    public void intentShowIntelligenceUrl() {
        Intent intent = new Intent(getActivity(), WebActivity_.class);
        intent.putExtra("URL", mchtShopInfoResponse.getIntelligenceUrl());
        intent.putExtra("POPWINDOWSHOW",true);
        startActivity(intent);
    }

    /**
     * loginSuccess is set before the fetch so that the data arriving in setMechatView triggers the
     * licence or phone-binding redirect.
     */
    public void getMchtShopInfo(){
        loginSuccess=true;
        presenter.getMchtShopInfo();
    }



    /**
     * Inflates fresh popup content on each call, hides the merchant-info and share rows, wires
     * home, message, shopping-cart and collect entries, then shows the window under the nav bar.
     */
    private void showPopupWindow(View parent) {
        View contentView = LayoutInflater.from(getActivity()).inflate(
                R.layout.dialog_mechat_popwindow, null);
        RelativeLayout rela_home = (RelativeLayout) contentView.findViewById(R.id.rela_home);
        RelativeLayout rela_message = (RelativeLayout) contentView.findViewById(R.id.rela_message);
        RelativeLayout rela_shopcar = (RelativeLayout) contentView.findViewById(R.id.rela_shopcar);
        RelativeLayout rela_collect = (RelativeLayout) contentView.findViewById(R.id.rela_collect);
        RelativeLayout rela_mechatinfo = (RelativeLayout) contentView.findViewById(R.id.rela_mechatinfo);
        RelativeLayout rela_sahre = (RelativeLayout) contentView.findViewById(R.id.rela_sahre);

        rela_mechatinfo.setVisibility(View.GONE);
        rela_sahre.setVisibility(View.GONE);
        // Same gate order as the business-certificate click; only the final branch dismisses the
        // popup, so the popup stays open after a login or phone-binding redirect.
        rela_message.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String userId = UserSpreManager.getInstance().getUserId();
                String memberType = UserSpreManager.getInstance().getMemberType();
                boolean bingMobile = UserSpreManager.getInstance().getLoginResponseCache().isBingMobile();
                if(!bingMobile&&memberType.equals("3")){
                    Intent intentCertificate=new Intent(getActivity(),BindPhoneActivity_.class);
                    intentCertificate.putExtra("resultLogin",true);
                    intentCertificate.putExtra("visitor", true);
                    intentCertificate.putExtra("hindeRegist",false);
                    startActivity(intentCertificate);
                }else{
                    if(TextUtils.isEmpty(userId)){
                        Intent intent = new Intent(getActivity(), LoginNewActivity_.class);
                        startActivity(intent);
                    }else{
                        if(!bingMobile){
                            Intent intent = new Intent(getActivity(), BindPhoneActivity_.class);
                            intent.putExtra("isFromMain", true);
                            intent.putExtra("visitor", true);
                            intent.putExtra("hindeRegist", true);
                            startActivity(intent);
                        }else{
                            Intent intent = new Intent(getActivity(), MessageActivity_.class);
                            startActivity(intent);
                            canclePopWindows();
                        }
                    }

                }
            }
        });

        rela_home.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The home entry brings the main screen back (singleTask) on its home tab.
                startMainAndSetTabPosition(0);
                canclePopWindows();
            }
        });

        // Same gate order; when all gates pass, the cart screen opens with "nothome" set and the
        // popup closes.
        rela_shopcar.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String userId=UserSpreManager.getInstance().getUserId();
                String memberType = UserSpreManager.getInstance().getMemberType();
                boolean bingMobile = UserSpreManager.getInstance().getLoginResponseCache().isBingMobile();
                if(!bingMobile&&memberType.equals("3")){
                    Intent intentCertificate=new Intent(getActivity(),BindPhoneActivity_.class);
                    intentCertificate.putExtra("resultLogin",true);
                    intentCertificate.putExtra("visitor", true);
                    intentCertificate.putExtra("hindeRegist",false);
                    startActivity(intentCertificate);
                }else{
                    if(TextUtils.isEmpty(userId)){
                        Intent intent=new Intent(getActivity(),LoginNewActivity_.class);
                        startActivity(intent);
                    }else{
                        if(!bingMobile){
                            Intent intent = new Intent(getActivity(), BindPhoneActivity_.class);
                            intent.putExtra("isFromMain", true);
                            intent.putExtra("visitor", true);
                            intent.putExtra("hindeRegist", true);
                            startActivity(intent);
                        }else{
                            Intent intent =new Intent(getActivity(), ShoppingcarActivity_.class);
                            intent.putExtra("nothome",true);
                            startActivity(intent);
                            canclePopWindows();
                        }
                    }

                }

            }
        });


        // Same gate order; when all gates pass, the collection screen opens and the popup closes.
        rela_collect.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String userId=UserSpreManager.getInstance().getUserId();
                String memberType = UserSpreManager.getInstance().getMemberType();
                boolean bingMobile = UserSpreManager.getInstance().getLoginResponseCache().isBingMobile();
                if(!bingMobile&&memberType.equals("3")){
                    Intent intentCertificate=new Intent(getActivity(),BindPhoneActivity_.class);
                    intentCertificate.putExtra("resultLogin",true);
                    intentCertificate.putExtra("visitor", true);
                    intentCertificate.putExtra("hindeRegist",false);
                    startActivity(intentCertificate);
                }else{
                    if(TextUtils.isEmpty(userId)){
                        Intent intent=new Intent(getActivity(),LoginNewActivity_.class);
                        startActivity(intent);
                    }else{
                        if(!bingMobile){
                            Intent intent = new Intent(getActivity(), BindPhoneActivity_.class);
                            intent.putExtra("isFromMain", true);
                            intent.putExtra("visitor", true);
                            intent.putExtra("hindeRegist", true);
                            startActivity(intent);
                        }else{
                            Intent intent =new Intent(getActivity(), CollectActivity_.class);
                            startActivity(intent);
                            canclePopWindows();
                        }
                    }

                }
            }
        });

        // The popup is 115 dp wide and 140 dp tall, converted to pixels for the current screen
        // density.
        int hint = Utils.dip2px(getActivity(), 115);
        int vint = Utils.dip2px(getActivity(), 140);

        // The fourth argument makes the window focusable, so it takes key and touch focus while
        // shown.
        popupWindow = new PopupWindow(contentView, hint, vint, true);

        popupWindow.setTouchable(true);


        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 这里如果返回true的话，touch事件将被拦截
                // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
                return false;
            }
        });

        popupWindow.setBackgroundDrawable(getResources().getDrawable(
                R.drawable.select_main_item));

        // This transparent background replaces the one set just before; a non-null background lets
        // a touch outside the popup dismiss it.
        ColorDrawable dw = new ColorDrawable(getActivity().getResources().getColor(R.color.transparent));
        popupWindow.setBackgroundDrawable(dw);

        // With the nav bar starting at the left screen edge, this offset puts the popup's right
        // edge 10 dp from the screen's right edge: on a 1080 px screen at density 3, x = 1080 -
        // 345 - 30 = 705.
        int x = Tool.getScreenWidth(getActivity())
                - Utils.dip2px(getActivity(), 115)
                - Utils.dip2px(getActivity(), 10);
        popupWindow.showAsDropDown(parent, x, 0);

    }

    /**
     * Tolerates a popup that was never created.
     */
    private void canclePopWindows() {
        if (popupWindow != null) popupWindow.dismiss();
    }

    /**
     * 切换到相应tab
     *
     * @param position
     */
    private void startMainAndSetTabPosition(final int position) {
        // After 100 ms the main screen is started and the tab switch is sent as a local
        // broadcast. A position outside 0 to 4
        // sends the action with no page extra.
        mNavbar.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The chosen page name goes in the "curturnPage" extra, for example position 0
                // gives "homefragment".
                Intent intent = new Intent("android.intent.action.SetTab");
                switch (position) {
                    case 0:
                        intent.putExtra("curturnPage", "homefragment");
                        break;
                    case 1:
                        intent.putExtra("curturnPage", "shopmallfragment");
                        break;
                    case 2:
                        intent.putExtra("curturnPage", "messagefragment");
                        break;
                    case 3:
                        intent.putExtra("curturnPage", "shopcarfragment");
                        break;
                    case 4:
                        intent.putExtra("curturnPage", "minefragment");
                        break;
                }
                // The main screen is started first and the broadcast follows at once in the same
                // run; a local broadcast stays within this app's process.
                startActivity(new Intent(getActivity(), MainActivity_.class));
                LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
            }
        }, 100);
    }

    /**
     * Must be set through setPresenter before afterView runs, because afterView calls the
     * presenter straight away.
     */
    MechatInfoContract.MechatInfoPresenter presenter;

    @Override
    public void setPresenter(MechatInfoContract.MechatInfoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showLoading() {
        // Loading indicators are delegated to the BaseFragment progress methods.
        showProgress();
    }

    @Override
    public void hideLoading() {
        hideProgress();
    }

    @Override
    public boolean isActive() {
        // True only while the fragment is attached, so the presenter can tell whether view
        // callbacks still have a screen to update.
        return isAdded();
    }

    @Override
    public void showToast(String msg) {
        // Shows the message as a toast on the hosting activity.
        ToastUtil.showToast(getActivity(), msg);
    }
}
