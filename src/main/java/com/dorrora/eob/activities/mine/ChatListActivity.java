/*
 * Runs a customer-service chat screen: it loads the chat partner's info and history through the
 * presenter, shows them in a RecyclerView, and sends new text, picture, product and order messages
 * over a bound WebSocket service. Incoming socket messages arrive as local broadcasts, are parsed
 * with Gson and appended to the same adapter that local sends append to. A bar for an order or
 * product card is shown when the launching intent carries one. Sending needs both socketService
 * (set on service connection) and chatuserModel (set by setUserInfo), so sends that happen before
 * either is ready do not reach the socket. Pull-to-refresh pages older history by the id of the
 * first message.
 */
package com.dorrora.eob.activities.mine;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.os.IBinder;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dorrora.eob.R;
import com.dorrora.eob.adapters.ChatMessageAdapter;
import com.dorrora.eob.base.AppManager;
import com.dorrora.eob.base.common.BaseVPActivity;
import com.dorrora.eob.manager.UserSpreManager;
import com.dorrora.eob.models.ChartProductEntity;
import com.dorrora.eob.models.ChatOrderEntity;
import com.dorrora.eob.models.OrderInfoEntity;
import com.dorrora.eob.models.ProductInfoEntity;
import com.dorrora.eob.network.models.responses.ChatListEntity;
import com.dorrora.eob.network.models.responses.ChatUserInfoResponse;
import com.dorrora.eob.network.models.responses.LoginResponse;
import com.dorrora.eob.presenterimpl.presenter.mine.ChatListPresenter;
import com.dorrora.eob.presenterimpl.view.mine.ChatListView;
import com.dorrora.eob.server.JWebSocketClientService;
import com.dorrora.eob.utils.FileUtil;
import com.dorrora.eob.utils.GsonInstance;
import com.dorrora.eob.utils.ImageLoader;
import com.dorrora.eob.utils.PermissionUtili;
import com.dorrora.eob.utils.UnloadPictureFilter;
import com.dorrora.eob.utils.Utils;
import com.dorrora.eob.views.selectimg.GifSizeFilter;
import com.dorrora.eob.views.widget.EaseCommonTitleBar;
import com.dorrora.eob.views.widget.ToastUtil;
import com.dorrora.eob.views.widget.custom.EaseChatInputMenu;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The presenter is created in getPresenter and reached through getP(); the ChatListView callbacks
 * below (setUserInfo, setAdapterData, updatePictureSuccess/Fail) are how its results come back
 * into this screen.
 */
public class ChatListActivity extends BaseVPActivity<ChatListPresenter> implements ChatListView {

    @BindView(R.id.mAutoLoadRecycler)
    RecyclerView recyclerView;
    @BindView(R.id.mEaseCommonTitleBar)
    EaseCommonTitleBar mEaseCommonTitleBar;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout rerefreshLayout;
    @BindView(R.id.inputMenu)
    EaseChatInputMenu inputMenu;
    @BindView(R.id.tv_order_code)
    TextView tvOrderCode;
    @BindView(R.id.tv_cerat_date)
    TextView tvCreatDate;
    @BindView(R.id.tv_order_name)
    TextView tvOrderName;
    @BindView(R.id.tv_order_statu)
    TextView tvOrderStatu;
    @BindView(R.id.tv_order_price)
    TextView tvOrderPrice;
    @BindView(R.id.iv_order_picture)
    ImageView ivOrderPicture;
    @BindView(R.id.ll_order)
    LinearLayout ll_order;

    @BindView(R.id.rl_product)
    RelativeLayout rl_product;
    @BindView(R.id.tv_product_name)
    TextView tvProductName;
    @BindView(R.id.tv_product_price)
    TextView tvProductPrice;
    @BindView(R.id.iv_product_picture)
    ImageView ivProductPic;

    /**
     * Created in initView and never replaced, so every append, prepend and replace of messages
     * goes through this one instance.
     */
    private ChatMessageAdapter chatMessageAdapter;
    /**
     * Read from the "mechatId" extra in initData, and sent with every presenter request and socket
     * message.
     */
    private String mechatId;
    /**
     * Null until onServiceConnected runs, because bindService connects asynchronously after
     * initView.
     */
    private JWebSocketClientService socketService;
    private MySocketReceiver mySocketReceiver;
    /**
     * Supplies the chatId for outgoing messages; each send path checks it for null first.
     */
    private ChatUserInfoResponse chatuserModel;

    /**
     * At most one of these two is normally set, depending on which start overload was used; both
     * stay null for the id-only overload.
     */
    private ChatOrderEntity orderEntity;
    private ChartProductEntity productEntity;

    private int recyclerViewHeight = 0;//recyclerview的实际高度
    /**
     * Once this is true, mathHeightTosetStackFromEnd returns early and setStackFromEnd is never
     * posted again, so the list keeps stacking from the end.
     */
    private boolean heigherThanRl = false;//内容是否大于容器



    /**
     * Opens the chat with a product card; the entity travels as a Serializable extra and is read
     * back in initView under the same "productEntity" key.
     */
    public static void start(String merchatId, ChartProductEntity productEntity) {
        Intent intent = new Intent(AppManager.getAppManager().getCurrentActivity(),
                ChatListActivity.class);
        intent.putExtra("mechatId", merchatId);
        intent.putExtra("productEntity", productEntity);
        AppManager.getAppManager().startActivity(intent);
    }

    /**
     * Opens the chat with an order card under the "orderEntity" key; the order bar shows in
     * initView only when this extra is present.
     */
    public static void start(String merchatId, ChatOrderEntity orderEntity) {
        Intent intent = new Intent(AppManager.getAppManager().getCurrentActivity(),
                ChatListActivity.class);
        intent.putExtra("mechatId", merchatId);
        intent.putExtra("orderEntity", orderEntity);
        AppManager.getAppManager().startActivity(intent);
    }

    /**
     * Opens the chat with only the merchant id, so neither the order bar nor the product bar is
     * shown.
     */
    public static void start(String mechairId) {
        Intent intent = new Intent(AppManager.getAppManager().getCurrentActivity(),
                ChatListActivity.class);
        intent.putExtra("mechatId", mechairId);
        AppManager.getAppManager().startActivity(intent);
    }

    @Override
    protected ChatListPresenter getPresenter() {
        return new ChatListPresenter(this);
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void initView() {
        // Binding and receiver registration come first, so the socket can be connecting while the
        // rest of the view is built.
        bindSocketService();
        initReceive();
        orderEntity = (ChatOrderEntity) getIntent().getSerializableExtra("orderEntity");
        productEntity = (ChartProductEntity) getIntent().getSerializableExtra("productEntity");
        ll_order.setVisibility(orderEntity == null ? View.GONE : View.VISIBLE);
        rl_product.setVisibility(productEntity == null ? View.GONE : View.VISIBLE);
        if (orderEntity != null) {
            tvOrderCode.setText("订单号" + orderEntity.getOrderCode());
            tvCreatDate.setText(orderEntity.getOrderTime());
            tvOrderName.setText(orderEntity.getOrderName());
            tvOrderStatu.setText(orderEntity.getOrderStatu());
            tvOrderPrice.setText("￥" + orderEntity.getOrderPrice());
            ImageLoader.loadImage(orderEntity.getOrderPic(), ivOrderPicture);
        }
        if (productEntity != null) {
            tvProductName.setText(productEntity.getProductName());
            tvProductPrice.setText(productEntity.getProductPrice());
            ImageLoader.loadImage(productEntity.getProductPicture(), ivProductPic);
        }


        inputMenu.init();
        inputMenu.showAddButton(true);
        inputMenu.setHintText("请输入内容");
        // Load-more is off because older messages come from pull-down refresh at the top, not from
        // scrolling to the bottom.
        rerefreshLayout.setEnableLoadMore(false);
        setTitleBar(mEaseCommonTitleBar, "客服", true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        chatMessageAdapter = new ChatMessageAdapter();
        recyclerView.setAdapter(chatMessageAdapter);
        // Height is read in a posted runnable because before the first layout pass getHeight()
        // returns 0; setStackFromEnd compares content height against this value.
        recyclerView.post(() -> {
            recyclerViewHeight = recyclerView.getHeight();//获取布局的实际高度
        });



        inputMenu.setChatInputMenuListener(new EaseChatInputMenu.ChatInputMenuListener() {
            @Override
            public void onSendMessage(String content) {
                // An empty string or null content is rejected here, before any socket call.
                if (TextUtils.isEmpty(content)) {
                    ToastUtil.showToast("请输入内容");
                    return;
                }
                // Without user info there is no chatId to send with, so the info is requested
                // again and this message is dropped; the user has to send it again after
                // setUserInfo arrives.
                if (chatuserModel == null) {
                    getP().getChatUserinfo(OKHTTP_TAG, mechatId);
                    return;
                }
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
                String time = sdf.format(new Date());
                // Content type "1" marks plain text; the picture, product and order paths send
                // "2", "3" and "4" with the url or id as content.
                socketService.sendSocketMessage(mechatId, content, chatuserModel.getChatId(), "1", time);
                // The local copy is built with the same fields and time as the socket message, so
                // the list shows it without waiting for an echo; it has no id, which the refresh
                // listener relies on.
                ChatListEntity chatListEntity = new ChatListEntity();
                chatListEntity.setChatId(chatuserModel.getChatId());
                chatListEntity.setMchtId(mechatId);
                chatListEntity.setContent(content);
                chatListEntity.setContentType("1");
                chatListEntity.setCreateDate(time);
                chatListEntity.setSayerType("2");
                if (chatMessageAdapter == null) {
                    return;
                }
                chatMessageAdapter.add(chatListEntity);
                // The 100 ms delay lets the adapter lay out the new row before scrolling to the
                // last index and measuring child heights.
                rerefreshLayout.postDelayed(() -> {
                    recyclerView.scrollToPosition(chatMessageAdapter.size() - 1);
                    mathHeightTosetStackFromEnd();
                }, 100);
            }

            @Override
            public void onAddPicture() {
                openImageChooserActivity();
                inputMenu.getPrimaryMenu().hideKeyboard();
            }

            @Override
            public void onTyping(CharSequence charSequence, int i, int i1, int i2) {

            }
        });

        // Returning false hides the keyboard but still lets the RecyclerView handle the touch for
        // scrolling.
        recyclerView.setOnTouchListener((view, motionEvent) -> {
            inputMenu.getPrimaryMenu().hideKeyboard();
            return false;
        });

        rerefreshLayout.setOnRefreshListener(refreshlayout -> {

            if (chatMessageAdapter == null) {
                return;
            }
            // 首条为本机刚发的消息(无 id)时，之前没有更早的消息
            if (chatMessageAdapter.size() > 0 && !TextUtils.isEmpty(chatMessageAdapter.get(0).getId())) {
                ChatListEntity model = chatMessageAdapter.get(0);
                String id = model.getId();
                getP().getChatDtlList(OKHTTP_TAG, mechatId, id);
            } else {
                rerefreshLayout.finishRefresh();
            }
        });
    }

    /**
     * Both branches end in setStackFromEnd whenever heigherThanRl is false; the size check only
     * separates small lists for the inline comment and does not change what is called.
     */
    private void mathHeightTosetStackFromEnd() {
        if (heigherThanRl) {
            return;
        }
        if (chatMessageAdapter != null && chatMessageAdapter.size() < 7) {//消息数量少于7条时不必再去考虑资源消耗，保证每次都能保持位置在满
            setStackFromEnd();
        } else {
            if (heigherThanRl) {
                return;
            } else {
                setStackFromEnd();
            }
        }
    }

    private void setStackFromEnd() {
        // Posted so the measurement runs after the pending layout, when the new children are
        // attached.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                int height = 0;
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

                // Only attached children are summed, which are the rows currently laid out rather
                // than all adapter items. For example, with recyclerViewHeight 1200 and five rows
                // of 200 the sum is 1000, so the flag stays false unless there are more than 7
                // messages.
                for (int i = 0; i < linearLayoutManager.getChildCount(); i++) {//获取item的实际高度之和
                    height += linearLayoutManager.getChildAt(i).getHeight();
                }

                heigherThanRl = recyclerViewHeight <= height
                        || chatMessageAdapter.size() > 7;
                // stackFromEnd turns on only when content fills the view, so a short conversation
                // stays at the top instead of hanging at the bottom with a gap above.
                linearLayoutManager.setStackFromEnd(heigherThanRl);
            }
        });
    }

    @Override
    protected void initData() {
        mechatId = getIntent().getStringExtra("mechatId");
        // Two independent requests: user info fills chatuserModel through setUserInfo, and
        // refreshData fills the first page through setAdapterData with type "0".
        getP().getChatUserinfo(OKHTTP_TAG, mechatId);
        getP().refreshData(OKHTTP_TAG, mechatId);
    }

    @Override
    public void setUserInfo(ChatUserInfoResponse model) {
        chatuserModel = model;
        if (chatMessageAdapter != null) {
            // The adapter gets the same model, for use in binding rows; the null check covers a
            // callback that arrives before initView created the adapter.
            chatMessageAdapter.setChatUserModel(model);
        }
    }

    @Override
    public void setAdapterData(List<ChatListEntity> listData, String type) {
        // Called first so the refresh spinner stops for both the initial load and the older-page
        // load.
        rerefreshLayout.finishRefresh();
        // Type "0" replaces the whole list and scrolls to the newest message; any other type is an
        // older page inserted at index 0 with no scroll, so the user's position is kept.
        if (type.equals("0")) {
            chatMessageAdapter.replaceAll(listData);
            rerefreshLayout.postDelayed(() -> {
                recyclerView.scrollToPosition(chatMessageAdapter.size() - 1);
                mathHeightTosetStackFromEnd();
            }, 100);
        } else {
            chatMessageAdapter.addAll(0, listData);
        }
    }

    //绑定service
    private void bindSocketService() {
        Intent bindIntent = new Intent(getActivity(), JWebSocketClientService.class);
        // BIND_AUTO_CREATE starts the service if needed; serviceConnection then sets socketService
        // and opens the socket.
        bindService(bindIntent, serviceConnection, BIND_AUTO_CREATE);
    }

    //广播接收者
    public class MySocketReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("broad_cast_websocket".equals(action)) {
                String content = intent.getStringExtra("broad_cast_websocket_data");
                // The broadcast extra is a JSON string parsed straight into ChatListEntity, so the
                // incoming message uses the same model as history items and local sends.
                ChatListEntity model = GsonInstance.getInstance().fromJson(content, ChatListEntity.class);
                if (chatMessageAdapter == null) {
                    return;
                }
                chatMessageAdapter.add(model);

                rerefreshLayout.postDelayed(() -> {
                    recyclerView.scrollToPosition(chatMessageAdapter.size() - 1);
                    mathHeightTosetStackFromEnd();
                }, 100);
            }
        }
    }

    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            // Assumes cached login and sysconfig responses already exist; their member id and
            // WebSocket base URL build the address.
            LoginResponse loginResponse = UserSpreManager.getInstance().getLoginResponseCache();
            // A fresh 16-character random string is added to each connection URL, so each bind
            // opens a new path of the form base/2/memberId/random.
            String randomStr = Utils.getStringRandom(16);
            String memberId = loginResponse.getMemberId();
            String socketUrl = UserSpreManager.getInstance().getSysconfigResponseCache().getWebsocketUrl()
                    + "/2/" + memberId + "/" + randomStr;
            // The URI must be set before creatSocketClient, which opens the connection with it.
            socketService = ((JWebSocketClientService.JWebSocketClientBinder) iBinder).getService();
            socketService.setUri(socketUrl);
            socketService.creatSocketClient();
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            socketService.closeConnect();
        }
    };

    //注册广播接收者
    private void initReceive() {
        mySocketReceiver = new MySocketReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("broad_cast_websocket");
        // Registered with LocalBroadcastManager, so only broadcasts sent inside this process reach
        // it; onDestroy unregisters it.
        LocalBroadcastManager.getInstance(this).registerReceiver(mySocketReceiver, filter);
    }


    private void openImageChooserActivity() {
        String[] permissions = {
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
        // The picker opens only when all three permissions are granted and the activity is not
        // finishing; otherwise the permission helper is left to handle the prompt.
        boolean isPermission = PermissionUtili.checkPermission(getActivity(), permissions, "需要获取手机权限",
                "需要使用相机和读取相册权限，请到设置中设置应用权限。");
        if (isPermission && !isFinishing()) {
            // One JPEG or PNG can be picked or captured, and both size filters get the same
            // 320×320 and 5·K·K limits; 233 is the request code matched in onActivityResult.
            Matisse.from(getActivity())
                    .choose(MimeType.of(MimeType.JPEG, MimeType.PNG))
                    .countable(false)
                    .capture(true)
                    .addFilter(new UnloadPictureFilter(320, 320, 5 * Filter.K * Filter.K))
                    .captureStrategy(new CaptureStrategy(true, "com.dorrora.eob.fileProvider"))
                    .maxSelectable(1)
                    .addFilter(new GifSizeFilter(320, 320, 5 * Filter.K * Filter.K))
                    .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.dp_120))
                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                    .thumbnailScale(0.85f)
                    .imageEngine(new GlideEngine())
                    .originalEnable(true)
                    .maxOriginalSize(10)
                    .forResult(233);
        }
    }

    /**
     * Follows the same steps as a text send, but with the picture URL as content and type "2"; if
     * user info is missing it is requested again and this picture is not sent.
     */
    @Override
    public void updatePictureSuccess(String picurl) {
        if (chatuserModel == null) {
            getP().getChatUserinfo(OKHTTP_TAG, mechatId);
            return;
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        String time = sdf.format(new Date());
        socketService.sendSocketMessage(mechatId, picurl, chatuserModel.getChatId(), "2", time);

        ChatListEntity chatListEntity = new ChatListEntity();
        chatListEntity.setChatId(chatuserModel.getChatId());
        chatListEntity.setMchtId(mechatId);
        chatListEntity.setContent(picurl);
        chatListEntity.setContentType("2");
        chatListEntity.setCreateDate(time);
        chatListEntity.setSayerType("2");
        if (chatMessageAdapter == null) {
            return;
        }
        chatMessageAdapter.add(chatListEntity);
        rerefreshLayout.postDelayed(() -> {
            recyclerView.scrollToPosition(chatMessageAdapter.size() - 1);
            mathHeightTosetStackFromEnd();
        }, 100);
    }

    @Override
    public void updatePictureFail() {

    }

    /**
     * Both buttons build the time the same way; each sends only when its entity and user info
     * exist, and after adding the item both bars are hidden.
     */
    @OnClick({R.id.tv_submit_order, R.id.tv_submit_product})
    public void viewClick(View view) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        String time = sdf.format(new Date());
        switch (view.getId()) {
            case R.id.tv_submit_product:
                if (productEntity != null && chatuserModel != null) {
                    socketService.sendSocketMessage(mechatId, productEntity.getProductId(), chatuserModel.getChatId(), "3", time);
                    // Both entities are passed whichever button was clicked, and setAdapterItem
                    // fills the order first and the product second. So when both are set, the
                    // product id and type "3" become the content, while the order info stays
                    // attached.
                    setAdapterItem(orderEntity, productEntity, time);
                }
                break;
            case R.id.tv_submit_order:
                if (orderEntity != null && chatuserModel != null) {
                    socketService.sendSocketMessage(mechatId, orderEntity.getSubOrderId(), chatuserModel.getChatId(), "4", time);
                    setAdapterItem(orderEntity, productEntity, time);
                }
                break;
        }
    }

    /**
     * With only an order the item is type "4" with the sub-order id as content. With only a
     * product it is type "3" with the product id.
     */
    private void setAdapterItem(ChatOrderEntity orderEntity1, ChartProductEntity productEntity1, String time) {
        ChatListEntity chatListEntity = new ChatListEntity();
        chatListEntity.setChatId(chatuserModel.getChatId());
        chatListEntity.setMchtId(mechatId);
        if (orderEntity1 != null) {
            chatListEntity.setContent(orderEntity1.getSubOrderId());
            chatListEntity.setContentType("4");
            OrderInfoEntity orderInfoEntity = new OrderInfoEntity();
            orderInfoEntity.setAmount(orderEntity1.getOrderPrice());
            orderInfoEntity.setProductName(orderEntity1.getOrderName());
            orderInfoEntity.setPic(orderEntity1.getOrderPic());
            orderInfoEntity.setSubOrderCode(orderEntity1.getOrderCode());
            orderInfoEntity.setSubOrderId(orderEntity1.getSubOrderId());
            orderInfoEntity.setCombineOrderId(orderEntity1.getCombineOrderId());
            orderInfoEntity.setStatus(orderEntity1.getStatu());
            orderInfoEntity.setStatusDesc(orderEntity1.getOrderStatu());
            chatListEntity.setOrderInfo(orderInfoEntity);
        }
        if (productEntity1 != null) {
            chatListEntity.setContentType("3");
            chatListEntity.setContent(productEntity1.getProductId());
            ProductInfoEntity productInfoEntity = new ProductInfoEntity();
            productInfoEntity.setPic(productEntity1.getProductPicture());
            productInfoEntity.setPrice(productEntity1.getProductPrice());
            productInfoEntity.setName(productEntity1.getProductName());
            productInfoEntity.setProductId(productEntity1.getProductId());
            chatListEntity.setProductInfo(productInfoEntity);
        }
        chatListEntity.setCreateDate(time);
        chatListEntity.setSayerType("2");
        // The check sits after the entity is built, so a missing adapter skips only the display
        // step; the socket send in viewClick has already happened.
        if (chatMessageAdapter == null) {
            return;
        }
        chatMessageAdapter.add(chatListEntity);
        rerefreshLayout.postDelayed(() -> {
            recyclerView.scrollToPosition(chatMessageAdapter.size() - 1);
            mathHeightTosetStackFromEnd();
            // The cards are hidden inside the delayed runnable, after the sent item is in the
            // list, so the same card cannot be submitted twice from the bar.
            rl_product.setVisibility(View.GONE);
            ll_order.setVisibility(View.GONE);
        }, 100);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 233) {
                List<String> strings = Matisse.obtainPathResult(data);
                List<String> list = new ArrayList<>();
                // The extension check is case-sensitive and covers only all-lower or all-upper
                // forms, so a mixed-case name such as ".Jpg" is rejected with the format toast. A
                // file of 0 bytes is rejected as damaged.
                for (String str : strings) {
                    if (str.endsWith(".jpg")
                            || str.endsWith(".jpeg")
                            || str.endsWith(".png")
                            || str.endsWith(".JPG")
                            || str.endsWith(".JPEG")
                            || str.endsWith(".PNG")) {
                        if (new File(str).length() < 1) {
                            ToastUtil.showToast("图片损毁，请重新选择");
                        } else {
                            list.add(str);
                        }
                    } else {
                        ToastUtil.showToast("图片格式错误，请重新选择");
                    }
                }
                // Only the first valid path is used, which matches the picker's maxSelectable(1).
                if (list.size() > 0) {
                    File file = new File(list.get(0));
                    // An empty result from FileUtil.scal is treated as a failed read. Newlines are
                    // stripped from a non-empty result before it is handed to the presenter with
                    // the original file name.
                    String compressedFilePath = FileUtil.scal(list.get(0));
                    if (TextUtils.isEmpty(compressedFilePath)) {
                        ToastUtil.showToast(getActivity(), "图片损毁，请重新选择图片");
                    } else {
                        compressedFilePath = compressedFilePath.replace("\n", "");
                        getP().updateHeadimg(compressedFilePath, file.getName());
                    }
                }
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat_list;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The receiver is unregistered first so no broadcast appends to the adapter while the
        // service is torn down.
        if (mySocketReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mySocketReceiver);
        }
        if (inputMenu != null) {
            inputMenu.removeGlobalLaoutlistener();
        }
        // unbindService runs on every destroy, since initView always binds; closeConnect runs only
        // if the connection had already delivered socketService.
        unbindService(serviceConnection);
        if (socketService != null) {
            socketService.closeConnect();
        }
    }
}
