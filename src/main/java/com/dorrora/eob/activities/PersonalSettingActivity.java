/*
 * Shows and edits the logged-in member's profile: avatar, nickname, sex, birthday and region. On
 * start it loads the user info through UserManager and fills the four rows. Each row opens its own
 * editor: a sex dialog, a date picker, a nickname page started for result, or a two-column region
 * picker. The chosen value is sent to the server, and for sex, birthday and nickname the row text
 * changes only in the success callback. Region lists load lazily: provinces (parent id 0) go into
 * item1, and getCity fills item2 with one city list per province at the same index before the
 * picker is built. Avatar picking goes through Matisse, and onActivityResult checks the chosen
 * file, scales it and uploads it.
 */
package com.dorrora.eob.activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.dorrora.eob.R;
import com.dorrora.eob.activities.base.BaseActivity;
import com.dorrora.eob.interfaces.AcitivtyFinishListener;
import com.dorrora.eob.interfaces.ImageUploadListener;
import com.dorrora.eob.interfaces.RefreshListener;
import com.dorrora.eob.interfaces.ResponseResultListener;
import com.dorrora.eob.interfaces.ResultResponseListener;
import com.dorrora.eob.interfaces.WheelOption1Listener;
import com.dorrora.eob.interfaces.WheelOption2Listener;
import com.dorrora.eob.manager.UserManager;
import com.dorrora.eob.manager.UserSpreManager;
import com.dorrora.eob.models.PictureModel;
import com.dorrora.eob.models.RegionInfo;
import com.dorrora.eob.network.InterfaceManager;
import com.dorrora.eob.network.PostSubscriber;
import com.dorrora.eob.network.models.requests.MemberAreaInfoReqest;
import com.dorrora.eob.network.models.responses.UserInfoResponse;
import com.dorrora.eob.utils.FileUtil;
import com.dorrora.eob.utils.ImageLoader;
import com.dorrora.eob.utils.LogUtil;
import com.dorrora.eob.utils.NetUtil;
import com.dorrora.eob.utils.PermissionUtili;
import com.dorrora.eob.utils.Tool;
import com.dorrora.eob.utils.UnloadPictureFilter;
import com.dorrora.eob.utils.Utils;
import com.dorrora.eob.views.selectimg.GifSizeFilter;
import com.dorrora.eob.views.widget.ItemIconTextIcon;
import com.dorrora.eob.views.widget.NavBar2;
import com.dorrora.eob.views.widget.ToastUtil;
import com.dorrora.eob.views.widget.dialog.SexDialog;
import com.dorrora.eob.wheel.view.OptionsPickerView;
import com.dorrora.eob.wheel.view.TimePickerView;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;

@SuppressWarnings("all")
@EActivity(R.layout.activity_personal_setting)
public class PersonalSettingActivity extends BaseActivity {

    /**
     * Avatar view, loaded from the server picture URL and, after a pick, from the local file
     * before the upload finishes.
     */
    @ViewById(R.id.topCiclePic)
    ImageView topCiclePic;
    /**
     * Nickname row; its right text is limited to 18 characters in initView.
     */
    @ViewById(R.id.itemIconTextIcon5)
    ItemIconTextIcon itemIconTextIcon5;
    /**
     * Sex row, edited through SexDialog.
     */
    @ViewById(R.id.itemIconTextIcon2)
    ItemIconTextIcon itemIconTextIcon2;

    /**
     * Birthday row, edited through pvTime.
     */
    @ViewById(R.id.itemIconTextIcon3)
    ItemIconTextIcon itemIconTextIcon3;

    @ViewById(R.id.mNavbar)
    NavBar2 mNavbar;

    /**
     * Region row, edited through pvOptions.
     */
    @ViewById(R.id.itemIconTextIcon4)
    ItemIconTextIcon itemIconTextIcon4;

    /**
     * Current nickname, passed to the edit page; updateNick sets it before the request so
     * callback_updatenickg can show it.
     */
    private String nickName = "";
    /**
     * Pending sex value, set by updateSex and shown by callback_updatesex only on success.
     */
    private String sex = "";
    /**
     * Pending birthday string, set by updateBirthday and shown by callback_updatebithday only on
     * success.
     */
    private String birthday = "";
    private SexDialog dialog;


    /**
     * Created by initpvTime, which initView calls before attaching the select listener to it.
     */
    private TimePickerView pvTime;

    /**
     * Stays null until the first successful city load builds it; the region row's click uses null
     * to choose between showing the picker and loading data.
     */
    private OptionsPickerView pvOptions;
    /**
     * Server profile from callback_getuserinfo; its province and city ids drive the picker's
     * preselection, and while it is null the picker starts at the first province.
     */
    UserInfoResponse userInfoResponse;

    /**
     * Index into item1 of the selected province, kept in step by preselection and the first-wheel
     * listener.
     */
    private int provincePosition = 0;
    /**
     * Index into item2.get(provincePosition); reset to 0 whenever the province wheel moves.
     */
    private int cityPosition = 0;

    /**
     * Province list; item2 is index-paired with it.
     */
    ArrayList<RegionInfo> item1 = new ArrayList<>();
    /**
     * item2.get(i) holds the cities of item1.get(i), or an empty list when that province's cities
     * have not been fetched yet.
     */
    ArrayList<ArrayList<RegionInfo>> item2 = new ArrayList<>();
    /**
     * Area ids of the last confirmed selection, sent by saveMemberAreaInfo.
     */
    private int province;
    private int city;

    /**
     * Enables matching loaded lists against the saved province and city.
     */
    private boolean initChoise = true;
    /**
     * Row text before the latest region selection, restored if the save fails.
     */
    private String lastAreaText = "";

    /**
     * Starts the user-info load with progress shown, creates the time picker, titles the rows with
     * 15dp left width and empty values, and wires every click handler.
     */
    @AfterViews
    public void initView() {
        getUserInfo();
        initpvTime();
        itemIconTextIcon2.setTitle(getString(R.string.persetting_sex));
        itemIconTextIcon2.setLeftWidth(Utils.dip2px(getActivity(), 15));
        itemIconTextIcon2.setRightText("");
        itemIconTextIcon3.setTitle(getString(R.string.persetting_birthday));
        itemIconTextIcon3.setLeftWidth(Utils.dip2px(getActivity(), 15));
        itemIconTextIcon3.setRightText("");

        itemIconTextIcon5.setTitle(getString(R.string.usernick));
        itemIconTextIcon5.setLeftWidth(Utils.dip2px(getActivity(), 15));
        itemIconTextIcon5.setRightText("");

        itemIconTextIcon4.setTitle(getString(R.string.mine_regArea));
        itemIconTextIcon4.setLeftWidth(Utils.dip2px(getActivity(), 15));
        itemIconTextIcon4.setRightText("");

        // Caps the nickname text at 18 characters and a 300dp width so long names do not stretch
        // the row.
        itemIconTextIcon5.getTxtRight().setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)});
        itemIconTextIcon5.getTxtRight().setMaxWidth(Utils.dip2px(getActivity(), 300));
        mNavbar.setOnMenuClickListener(new NavBar2.OnMenuClickListener() {
            @Override
            public void onLeftMenuClick(View view) {
                super.onLeftMenuClick(view);
                finish();
            }
        });

        // Reuses an existing picker; otherwise fetches provinces, and that chain builds and shows
        // the picker once cities arrive.
        itemIconTextIcon4.setOnClickListener(v -> {
            if (pvOptions != null) {
                pvOptions.show();
            } else {
                getAreaByParentId();
            }

        });
        itemIconTextIcon5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The edit page answers through onActivityResult with resultCode 10100 and the
                // "done" and "message" extras; the request code 10012 is not checked there.
                Intent intent = new Intent(PersonalSettingActivity.this, UpdatePageActivity_.class);
                intent.putExtra("actiontitle", "修改昵称");
                intent.putExtra("content", nickName);
                startActivityForResult(intent, 10012);
            }
        });
        itemIconTextIcon2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current row text lets the dialog reflect the current choice. Each button
                // passes its index to getselect and sends the returned text to updateSex.
                String rightText = itemIconTextIcon2.getRightText();
                dialog = new SexDialog(PersonalSettingActivity.this, rightText);
                dialog.show();
                dialog.setManListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String seleResut = dialog.getselect(0);
                        updateSex(seleResut);
                        dialog.dismiss();
                    }
                });
                dialog.setWomenListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String seleResut = dialog.getselect(1);
                        updateSex(seleResut);
                        dialog.dismiss();
                    }
                });
            }
        });
        itemIconTextIcon3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker is reset to today on each open, not to the stored birthday.
                pvTime.setNowTime(new Date());
                pvTime.setTime(new Date());
                pvTime.setCyclic(false);
                pvTime.setCancelable(true);
                pvTime.show();
            }
        });
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {

                // The date is formatted by Tool.formatSimpleDate and sent; the row updates only
                // when the server accepts it.
                String s = Tool.formatSimpleDate(date);
                updateBirthday(s);
            }
        });
    }

    /**
     * Also rerun when a result with code 20711 arrives; callback_getuserinfo closes the progress
     * on both outcomes.
     */
    private void getUserInfo() {
        showProgress();
        UserManager.getUserInfo(new PostSubscriber<UserInfoResponse>(

        ).getSubscriber(callback_getuserinfo));
    }


    /**
     * Called only from getCity's success path while pvOptions is null, so the picker is built once
     * with both wheel listeners and the current lists and positions.
     */
    private void initOptions() {
        pvOptions = new OptionsPickerView<>(PersonalSettingActivity.this, option1Listener1, option1Listener2);
        pvOptions.setSureDismiss(false);
        pvOptions.setPicker(item1, item2, null, true, provincePosition, cityPosition, 17, 5);
        pvOptions.setCyclic(false, false, false);
        pvOptions.setTitle("选择城市");
        pvOptions.setSelectOptions(provincePosition, cityPosition);
        pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3) {

                // item1 is read directly here, while the city lookup is guarded, because the city
                // list of the chosen province may be missing or shorter than the wheel index.
                String sheng = item1.get(options1).getPickerViewText();
                province = item1.get(options1).getAreaId();
                String shi = "";
                // When the guard fails, shi stays empty and city keeps its previous id, so nothing
                // is saved below.
                if (item2 != null && item2.size() > options1 && item2.get(options1) != null && item2.get(options1).size() > options2 && item2.get(options1).get(options2) != null) {
                    // Two spaces separate the names, so province "A" and city "B" show as "A  B".
                    shi = "  " + item2.get(options1).get(options2).getPickerViewText();
                    city = item2.get(options1).get(options2).getAreaId();
                }
                String tx = sheng + shi;
                // Only a full province-and-city choice closes the picker and saves it; the row is
                // updated first and rolled back on failure.
                if (!TextUtils.isEmpty(sheng) && !TextUtils.isEmpty(shi)) {
                    if (pvOptions != null) {
                        pvOptions.dissmissOptionsPickerView();
                    }
                    lastAreaText = itemIconTextIcon4.getRightText();
                    itemIconTextIcon4.setRightText(tx);
                    saveMemberAreaInfo();
                }


            }
        });
        // Shows the picker when it is not already showing and ends the progress started by
        // getAreaByParentId.
        if (!pvOptions.isShowing()) {
            pvOptions.show();
        }
        closeProgress();
    }

    /**
     * Sends the province and city ids as strings with the member id from the cached login
     * response. The call is registered through addSubscription and shows no progress; success
     * keeps the row text already set.
     */
    private void saveMemberAreaInfo() {

        MemberAreaInfoReqest infoReqest = new MemberAreaInfoReqest();
        infoReqest.setCity(String.valueOf(city));
        infoReqest.setProvince(String.valueOf(province));
        infoReqest.setMemberId(UserSpreManager.getInstance().getLoginResponseCache().getMemberId());
        addSubscription(new InterfaceManager().saveMemberAreaInfo(infoReqest, new ResultResponseListener<String>() {
            @Override
            public void success(String result, String resCode, String message, String extraMessage) {

                LogUtil.E("", "");

            }

            @Override
            public void fialed(String message, String resCode, boolean createsuccess) {
                LogUtil.E("", "");
                // Puts back the text saved in lastAreaText before the selection.
                itemIconTextIcon4.setRightText(lastAreaText);
                ToastUtil.showToast("修改失败");

            }
        }));


    }

    /**
     * Moving the province wheel resets the city index and stores option2 as the province index.
     * When options1 is 0 and the index is in range, it asks getCity for that province, and getCity
     * returns early if those cities are already loaded.
     */
    WheelOption1Listener option1Listener1 = (options1, option2) -> {
        cityPosition = 0;
        provincePosition = option2;
        if (item1.size() <= option2)
            return;
        if (options1 == 0) {
            getCity(item1.get(option2).getAreaId());

        }


    };
    /**
     * Stores the city index. When the current province's list is shorter than it, the cities were
     * not loaded, and with a network they are fetched. For example, an empty list with options 0
     * gives 0 <= 0, so a fetch starts.
     */
    WheelOption2Listener option1Listener2 = (i, options) -> {


        cityPosition = options;
        if (item2.get(provincePosition).size() <= options) {
            if (item1.size() > provincePosition) {
                int areaId = item1.get(provincePosition).getAreaId();
                if (NetUtil.getIsHasNetWorkState(getActivity()))
                    getCity(areaId);
            }
        }

    };


    /**
     * Top-level regions are requested with parent id 0. Results replace the contents of item1, and the
     * picker is built only after the first city load in getCity.
     */
    private void getAreaByParentId() {
        showProgress();
        UserManager.getareabyParentId(0, new PostSubscriber<List<RegionInfo>>(

        ).getSubscriber(new ResponseResultListener<List<RegionInfo>>() {
            @Override
            public void success(List<RegionInfo> result) {
                // Clearing both lists together keeps item1 and item2 index-paired; item2 is
                // rebuilt by the getCity call below.
                item1.clear();
                item2.clear();
                item1.addAll(result);
                if (result.size() > 0) {
                    // With a saved province, its index is looked up by area id. A match at index 4
                    // sets provincePosition to 4 and loads those cities; no match falls back to
                    // the first province, leaving provincePosition unchanged.
                    if (userInfoResponse != null && initChoise && !TextUtils.isEmpty(userInfoResponse.getProvince())) {
                        boolean selected = false;
                        for (int j = 0; j < item1.size(); j++) {
                            if (userInfoResponse.getProvince().equals(item1.get(j).getAreaId() + "")) {
                                provincePosition = j;
                                getCity(item1.get(j).getAreaId());
                                selected = true;
                                break;
                            }
                        }
                        if (!selected) {
                            getCity(result.get(0).getAreaId());
                        }

                    } else {
                        getCity(result.get(0).getAreaId());
                    }
                } else {
                    // With no provinces, pvOptions stays null, so the next tap on the row retries
                    // the load.
                    closeProgress();
                }


            }

            @Override
            public void fialed(String message, String resCode) {
                // On failure the progress closes and pvOptions stays null, so a later tap retries.
                closeProgress();

            }
        }));

    }

    /**
     * Counts item2 slots that already hold a city with this parent id. Any hit means the cities
     * are present, so only the progress is closed and no request is made.
     */
    private void getCity(int parentid) {
        // Cities of this province are already loaded
        int provincidCount = 0;
        for (int i = 0; i < item2.size(); i++) {
            for (int j = 0; j < item2.get(i).size(); j++) {
                if (item2.get(i).get(j).getParentId() == parentid) {
                    provincidCount++;
                    break;
                }
            }
        }
        if (provincidCount > 0) {

            closeProgress();
            return;
        }
        UserManager.getareabyParentId(parentid, new PostSubscriber<List<RegionInfo>>(

        ).getSubscriber(new ResponseResultListener<List<RegionInfo>>() {
            @Override
            public void success(List<RegionInfo> result) {

                // Works on a copy of the result.
                ArrayList<RegionInfo> dataItem = new ArrayList<>();
                dataItem.addAll(result);

                // Splits the result by parent id across every province. Before the picker exists,
                // one list is appended per province, so with three provinces and cities of the
                // second, item2 becomes [[], [c1, c2], []].
                for (int j = 0; j < item1.size(); j++) {
                    int areaId = item1.get(j).getAreaId();
                    ArrayList<RegionInfo> itm = new ArrayList<>();
                    for (int k = 0; k < dataItem.size(); k++) {
                        if (dataItem.get(k).getParentId() == areaId) {
                            itm.add(dataItem.get(k));
                        }
                    }

                    if (pvOptions != null) {

                        if (itm.size() > 0) {
                            // Once the picker exists, only the slot of the province these cities
                            // belong to is filled, and only while it is still empty. Slots never
                            // shift, so the index pairing with item1 holds.
                            if (item2.get(j).size() == 0) {
                                item2.remove(j);
                                item2.add(j, itm);
                            }
                        }

                    } else {
                        item2.add(itm);
                    }

                }
                // An empty result only closes the progress; pvOptions is neither built nor
                // refreshed.
                if (result.size() > 0) {
                    if (userInfoResponse != null && initChoise && !TextUtils.isEmpty(userInfoResponse.getCity())) {

                        // Looks for the saved city only inside the current province's list;
                        // without a match cityPosition keeps its value.
                        for (int j = 0; j < item2.get(provincePosition).size(); j++) {
                            if (userInfoResponse.getCity().equals(item2.get(provincePosition).get(j).getAreaId() + "")) {
                                cityPosition = j;
                                break;
                            }
                        }


                    }


                    // An existing picker gets the refreshed lists and positions, so the newly
                    // loaded cities appear in its second wheel.
                    if (pvOptions != null) {
                        pvOptions.setPicker(item1, item2, null, true, provincePosition, cityPosition, 17, 5);
                        pvOptions.setSelectOptions(provincePosition, cityPosition);
                        closeProgress();
                    } else {
                        // The first city load builds and shows the picker, and initOptions closes
                        // the progress.
                        initOptions();
                    }
                } else {
                    closeProgress();
                }


            }

            @Override
            public void fialed(String message, String resCode) {
                closeProgress();
            }
        }));
    }

    /**
     * Keeps the response for picker preselection and fills the avatar and rows. When the server
     * has no sex but local preferences do, that value is sent to the server: "1" selects the first
     * label, any other value the second.
     */
    ResponseResultListener callback_getuserinfo = new ResponseResultListener<UserInfoResponse>() {
        @Override
        public void success(UserInfoResponse result) {
            userInfoResponse = result;
            nickName = result.getNick();
            ImageLoader.loadCircleImage(result.getPic(), topCiclePic, R.drawable.icon_default);
            itemIconTextIcon5.setRightText(result.getNick());
            itemIconTextIcon2.setRightText(result.getSex(result.getSexType()));
            if (TextUtils.isEmpty(result.getSex(result.getSexType())) && !TextUtils.isEmpty(UserSpreManager.getInstance().getSex())) {

                updateSex("1".equals(UserSpreManager.getInstance().getSex()) ? "男" : "女");
            }
            itemIconTextIcon3.setRightText(result.getBirthday());
            itemIconTextIcon4.setRightText(result.getRegArea());
            closeProgress();
        }

        @Override
        public void fialed(String message, String resCode) {

            closeProgress();
        }
    };
    /**
     * Year-month-day picker; it must exist before initView attaches its select listener.
     */
    private void initpvTime() {
        pvTime = new TimePickerView(PersonalSettingActivity.this, TimePickerView.Type.YEAR_MONTH_DAY);
    }

    /**
     * Bound to the avatar area. Only when PermissionUtili reports camera and storage access
     * granted does Matisse open for one JPEG or PNG, with camera capture through the file provider
     * authority, size filters and request code 233.
     */
    @Click(R.id.cicle_lay)
    public void changehead() {
        String[] permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE};
        if (PermissionUtili.checkPermission(getActivity(), permissions, "需要获取手机权限", "需要使用相机和读取相册权限，请到设置中设置应用权限。")) {

            Matisse.from(getActivity())
                    .choose(MimeType.of(MimeType.JPEG, MimeType.PNG))
                    .countable(false)
                    .capture(true)
                    .addFilter(new UnloadPictureFilter(320, 320, 5 * 1024 * 1024))
                    .captureStrategy(
                            new CaptureStrategy(true, "com.dorrora.eob.fileProvider"))
                    .maxSelectable(1)
                    .addFilter(new GifSizeFilter(320, 320, 5 * 1024 * 1024))
                    .gridExpectedSize(
                            getResources().getDimensionPixelSize(R.dimen.dp_120))
                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                    .thumbnailScale(0.85f)
                    .imageEngine(new GlideEngine())
                    .originalEnable(true)
                    .maxOriginalSize(10)
                    .forResult(233);
        }
    }

    /**
     * Results without an intent return early. Only the picker branch checks the request code; the
     * other branches go by result code alone.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        // -1 is Activity.RESULT_OK, paired with the Matisse request code 233.
        if (resultCode == -1 && requestCode == 233) {
            List<String> mSelected = Matisse.obtainPathResult(data);

            List<String> messageList = new ArrayList<>();
            for (String path : mSelected) {
                // The extension check ignores case. Files of zero bytes are rejected as damaged.
                String lowerPath = path.toLowerCase(Locale.ROOT);
                if (lowerPath.endsWith(".jpg") || lowerPath.endsWith(".jpeg") || lowerPath.endsWith(".png")) {
                    if (new File(path).length() < 1) {
                        ToastUtil.showToast("图片损毁，请重新选择");
                    } else {
                        messageList.add(path);
                    }
                } else {
                    ToastUtil.showToast("图片格式错误，请重新选择");
                }
            }
            // Only the first valid path is used. The circle preview is loaded from the local file,
            // then FileUtil.scal's output, with newlines removed, is uploaded alongside the
            // original path; an empty scal result shows a toast instead.
            if (messageList.size() > 0) {
                File file = new File(messageList.get(0));
                ImageLoader.loadLocalImage4Circle(this, file, topCiclePic);
                String imgPath = FileUtil.scal(messageList.get(0));
                if (TextUtils.isEmpty(imgPath)) {
                    ToastUtil.showToast(this, "图片损毁，请重新选择图片");
                } else {
                    updateHeadimg(imgPath.replace("\n", ""), file.getPath());
                }
            }
        } else if (resultCode == 10000) {
            // Result 10000 with "finish" true posts AcitivtyFinishListener on EventBus and closes
            // this screen.
            boolean re = data.getBooleanExtra("finish", false);
            if (re) {
                EventBus.getDefault().post(new AcitivtyFinishListener(true));
                finish();
            }
        } else if (resultCode == 10100) {
            // Result 10100 carries the edited nickname, which is sent only when "done" is true and
            // the text is not empty.
            boolean done = data.getBooleanExtra("done", false);
            if (done) {
                String text = data.getStringExtra("message");
                if (!TextUtils.isEmpty(text))
                    updateNick(text);
            }
        } else if (resultCode == 20711) {
            // Result 20711 reloads the profile from the server.
            getUserInfo();
        }
    }

    /**
     * Stores the name before the request so callback_updatenickg can write it to the row.
     */
    private void updateNick(String nickName) {
        this.nickName = nickName;
        showProgress();
        UserManager.updateNich(nickName, "", new PostSubscriber<Object>().getSubscriber(callback_updatenickg));
    }

    /**
     * Called with the scaled path first and the original file path second.
     */
    private void updateHeadimg(String path2, String path1) {
        showProgress();

        UserManager.updateHeadimg(path2, path1, new PostSubscriber<PictureModel>(

        ).getSubscriber(callback_updateheadimg));

    }

    /**
     * Stores the label before the request so callback_updatesex can show it.
     */
    private void updateSex(String sex) {
        this.sex = sex;
        showProgress();
        UserManager.updateSex(sex, new PostSubscriber<>(

        ).getSubscriber(callback_updatesex));

    }

    /**
     * Stores the formatted date before the request so callback_updatebithday can show it.
     */
    private void updateBirthday(String birthday) {
        this.birthday = birthday;
        showProgress();
        UserManager.updateBirthday(birthday, new PostSubscriber<>(

        ).getSubscriber(callback_updatebithday));

    }

    ImageUploadListener imageUploadListener = new ImageUploadListener() {
        @Override
        public void finishLoading(String imgPath, int width) {
            LogUtil.E("imgPath", imgPath);
        }
    };
    /**
     * Success posts a RefreshListener tagged with this class's name for listeners on EventBus; the
     * avatar already shows the local preview.
     */
    ResponseResultListener callback_updateheadimg = new ResponseResultListener<PictureModel>() {
        @Override
        public void success(PictureModel result) {
            LogUtil.E("success", "success");
            closeProgress();
            EventBus.getDefault().post(new RefreshListener("PersonalSettingActivity", true));
        }

        @Override
        public void fialed(String message, String resCode) {
            LogUtil.E("fialed", "fialed");
            closeProgress();
            ToastUtil.showToast("修改失败");
        }
    };

    /**
     * Success writes the pending nickName into the row and posts the same refresh event as the
     * avatar upload.
     */
    ResponseResultListener callback_updatenickg = new ResponseResultListener() {
        @Override
        public void success(Object result) {
            LogUtil.E("success", "success");
            closeProgress();
            itemIconTextIcon5.setRightText(nickName);
            EventBus.getDefault().post(new RefreshListener("PersonalSettingActivity", true));
        }

        @Override
        public void fialed(String message, String resCode) {
            LogUtil.E("fialed", "fialed");
            closeProgress();
            ToastUtil.showToast("修改失败");
        }
    };

    /**
     * The sex row changes only here, from the value stored by updateSex.
     */
    ResponseResultListener callback_updatesex = new ResponseResultListener() {
        @Override
        public void success(Object result) {
            LogUtil.E("success", "success");
            closeProgress();
            itemIconTextIcon2.setRightText(sex);
        }

        @Override
        public void fialed(String message, String resCode) {
            LogUtil.E("fialed", "fialed");
            closeProgress();
            ToastUtil.showToast("修改失败");
        }
    };


    /**
     * The birthday row changes only here; failures log the result code and show a toast.
     */
    ResponseResultListener callback_updatebithday = new ResponseResultListener() {
        @Override
        public void success(Object result) {
            LogUtil.E("success", "success");
            closeProgress();
            itemIconTextIcon3.setRightText(birthday);
        }

        @Override
        public void fialed(String message, String resCode) {
            LogUtil.E("fialed+resCode", "fialed" + resCode);
            closeProgress();
            ToastUtil.showToast("修改失败");
        }
    };
}
