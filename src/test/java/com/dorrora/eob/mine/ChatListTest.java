/*
 * Drives the chat screen over the app's websocket service. openChat binds that service into
 * Robolectric, starts the screen and waits until the server counts one more socket connection, so
 * the sends that follow go over an open socket. The first test reaches a chat from the Mine tab,
 * sends a text and then a picture, and checks the replies on screen, the stored messages and the
 * history on a second open. The second test sends in a chat with no history and checks that a pull
 * to refresh keeps the rows.
 */
package com.dorrora.eob.mine;

import android.content.ComponentName;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.dorrora.eob.R;
import com.dorrora.eob.TestShop;
import com.dorrora.eob.activities.mine.ChatListActivity;
import com.dorrora.eob.server.JWebSocketClientService;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import shopserver.MineApi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChatListTest extends MineTestBase {

    /**
     * Returns the last stored message of the given content type with sayerType "2" and an id above
     * 702. The id bound skips rows the server already held, and because later matches overwrite
     * earlier ones, the newest sent message wins; it is null when none matches.
     */
    private JsonObject sent(String contentType) {
        JsonObject last = null;
        for (JsonElement e : server.table("mineChatMessages")) {
            JsonObject m = e.getAsJsonObject();
            if (m.get("sayerType").getAsString().equals("2") && m.get("contentType").getAsString().equals(contentType)
                    && Long.parseLong(m.get("id").getAsString()) > 702) {
                last = m;
            }
        }
        return last;
    }

    /**
     * Reads the chat text of the bottom child view, which is the newest row as long as every row
     * fits in the 5000-pixel layout.
     */
    private static String last(RecyclerView list) {
        layout(list);
        return text(list.getChildAt(list.getChildCount() - 1), R.id.tvChatcontent);
    }

    /** Android binds the app's socket service to the screen; returns once the socket is open. */
    private static ChatListActivity openChat(Intent chat) {
        JWebSocketClientService service = Robolectric.setupService(JWebSocketClientService.class);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), JWebSocketClientService.class), service.onBind(chat));
        // The connection count is read before the start, so the wait below needs a connection
        // opened by this screen, not one left by an earlier one.
        int connected = MineApi.chatConnections();
        ChatListActivity c = start(ChatListActivity.class, chat);
        TestShop.await(() -> MineApi.chatConnections() > connected);
        return c;
    }

    /** History, then a text and a picture sent over the stand-in's socket, whose reply shows; the next history keeps them. */
    @Test
    public void historyShowsAndTextAndPictureGoOverTheSocket() throws Exception {
        View mine = openMineTab();
        tap(mine.findViewById(R.id.tv_plat_custom_server));
        Intent chat = next();
        assertEquals("0", chat.getStringExtra("mechatId"));
        ChatListActivity c = openChat(chat);
        RecyclerView list = c.findViewById(R.id.mAutoLoadRecycler);
        // The history for chat "0" holds two messages, the later being the user's question.
        TestShop.await(() -> count(list) == 2);
        assertEquals("我想问一下发货时间", last(list));

        ((EditText) c.findViewById(R.id.et_sendmessage)).setText("什么时候发货？");
        tap(c.findViewById(R.id.btn_send));
        // Each send adds two rows, the message and the server's reply: the text takes 2 to 4 and
        // the picture 4 to 6.
        TestShop.await(() -> count(list) == 4);
        assertEquals("您好，客服已收到您的消息，请稍候", last(list));
        assertEquals("什么时候发货？", sent("1").get("content").getAsString());

        grantPictures();
        tap(c.findViewById(R.id.btn_more));
        pickPicture(c);
        TestShop.await(() -> sent("2") != null && count(list) == 6);
        // The picture's stored content is an upload URL; cutting off the digits and the temp-file
        // name that pickPicture made must leave exactly the base URL plus pic/.
        assertEquals(server.baseUrl() + "pic/", sent("2").get("content").getAsString().replaceAll("\\d+_picked.*", ""));

        // the next history lists what was sent and answered
        ChatListActivity again = start(ChatListActivity.class, chat);
        RecyclerView history = again.findViewById(R.id.mAutoLoadRecycler);
        TestShop.await(() -> count(history) == 6);
        layout(history);
        // Index 2 is the first row after the two history rows, which is the text this test sent.
        assertEquals("什么时候发货？", text(history.getChildAt(2), R.id.tvChatcontent));
    }

    /** In a new chat whose first row is the user's own message, a pull finds nothing older and the rows stay. */
    @Test
    public void pullInANewChatKeepsItsMessages() throws Exception {
        openMineTab();
        // Chat "101" has no history here, so the only rows are the ones this test produces.
        Intent chat = new Intent(RuntimeEnvironment.getApplication(), ChatListActivity.class).putExtra("mechatId", "101");
        ChatListActivity c = openChat(chat);
        RecyclerView list = c.findViewById(R.id.mAutoLoadRecycler);
        ((EditText) c.findViewById(R.id.et_sendmessage)).setText("在吗");
        tap(c.findViewById(R.id.btn_send));
        // Two rows: the message sent and the reply to it.
        TestShop.await(() -> count(list) == 2);
        SmartRefreshLayout refresh = c.findViewById(R.id.refreshLayout);
        refresh.autoRefresh();
        // RefreshState.None means the pull has ended; settle then runs whatever was posted after
        // it ends, before the rows are counted.
        TestShop.await(() -> refresh.getState() == RefreshState.None);
        TestShop.settle();
        assertEquals(2, count(list));
        assertEquals("在吗", text(list.getChildAt(0), R.id.tvChatcontent));
    }
}
