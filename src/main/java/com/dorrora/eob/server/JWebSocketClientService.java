/*
 * Keeps at most one WebSocket client for the callers that bind to it. A caller binds, gets the
 * service from the binder, and calls setUri and then creatSocketClient. sendSocketMessage silently
 * drops messages until that client is open. Each incoming text frame is passed on unchanged in a
 * local broadcast. closeConnect and onDestroy both close the client and clear the field, so a
 * later creatSocketClient starts from scratch.
 */
package com.dorrora.eob.server;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.support.v4.content.LocalBroadcastManager;

import com.dorrora.eob.constants.Constant;
import com.dorrora.eob.network.models.responses.ChatListEntity;
import com.dorrora.eob.utils.GsonInstance;
import com.dorrora.eob.utils.LogUtil;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

import java.net.URI;

/**
 * 客服聊天的WebSocket服务(绑定启动)。
 * 收发的消息都是 ChatListEntity 的JSON；收到的消息以广播 Constant.BROAD_CAST_WEBSOCKET 转发，
 * 数据放在 Constant.SOCKET_MESSAGE_DATA 里。
 */
public class JWebSocketClientService extends Service {
    private static final String TAG = "JWebSocketClientService";

    /**
     * There is one binder per service instance; getService returns the enclosing service, so bound
     * callers call its public methods directly.
     */
    private final JWebSocketClientBinder binder = new JWebSocketClientBinder();
    private URI uri;
    private WebSocketClient client;

    public class JWebSocketClientBinder extends Binder {
        public JWebSocketClientService getService() {
            return JWebSocketClientService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * URI.create throws IllegalArgumentException for a malformed string; a new URI takes effect
     * only at the next creatSocketClient.
     */
    public void setUri(String url) {
        uri = URI.create(url);
    }

    /**
     * 建立连接(在后台线程连接)
     */
    public void creatSocketClient() {
        // Any earlier client is closed first, so repeated calls never leave two connections open;
        // this also runs when uri is null, so such a call still disconnects.
        closeConnect();
        if (uri == null) {
            return;
        }
        client = new WebSocketClient(uri) {
            @Override
            public void onOpen(ServerHandshake handshakedata) {
                LogUtil.E(TAG, "onOpen");
            }

            @Override
            public void onMessage(String message) {
                // The frame is not parsed here; receivers must register with LocalBroadcastManager
                // for this action, because a local broadcast stays inside the app's process.
                Intent intent = new Intent();
                intent.setAction(Constant.BROAD_CAST_WEBSOCKET);
                intent.putExtra(Constant.SOCKET_MESSAGE_DATA, message);
                LocalBroadcastManager.getInstance(JWebSocketClientService.this).sendBroadcast(intent);
            }

            @Override
            public void onClose(int code, String reason, boolean remote) {
                LogUtil.E(TAG, "onClose " + code + " " + reason);
            }

            @Override
            public void onError(Exception ex) {
                LogUtil.E(TAG, "onError " + ex);
            }
        };
        // connect returns at once and the handshake runs on the library's own thread, so the
        // client is not yet open when this method returns.
        client.connect();
    }

    /**
     * 发送消息
     *
     * @param contentType 1文字 2图片地址 3商品id 4子订单id
     * @param time        yyyy-MM-dd HH:mm:ss
     */
    public void sendSocketMessage(String mchtId, String content, String chatId, String contentType, String time) {
        // A message sent before onOpen, or after closeConnect has cleared the client, is dropped
        // with no error and is not queued.
        if (client == null || !client.isOpen()) {
            return;
        }
        ChatListEntity entity = new ChatListEntity();
        entity.setChatId(chatId);
        entity.setMchtId(mchtId);
        entity.setContent(content);
        entity.setContentType(contentType);
        entity.setCreateDate(time);
        // Every outgoing message carries sayerType "2", whatever the caller passes.
        entity.setSayerType("2");
        client.send(GsonInstance.getInstance().toJson(entity));
    }

    /**
     * 断开连接
     */
    public void closeConnect() {
        if (client != null) {
            // Clearing the field is what lets sendSocketMessage see the disconnect and lets
            // creatSocketClient build a new client.
            client.close();
            client = null;
        }
    }

    @Override
    public void onDestroy() {
        closeConnect();
        super.onDestroy();
    }
}
