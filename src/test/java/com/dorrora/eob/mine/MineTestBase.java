package com.dorrora.eob.mine;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dorrora.eob.TestShop;
import com.dorrora.eob.manager.UserSpreManager;
import com.dorrora.eob.network.models.responses.LoginResponse;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import shopserver.ShopServer;

/** Signs member 1 in against the stand-in and helps read what a screen shows. */
public abstract class MineTestBase {

    protected ShopServer server;

    @Before
    public void signIn() {
        server = TestShop.server();
        LoginResponse login = new LoginResponse();
        login.setMemberId("1");
        login.setIsBingMobile("1");
        login.setMustBeBoundMobile("0");
        UserSpreManager.getInstance().setLoginResponseCache(login);
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    protected static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    protected static int count(RecyclerView rv) {
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    /** Lays the list out so its rows exist as views. */
    protected static void layout(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 5000);
    }

    protected static void awaitToast(String text) {
        TestShop.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }
}
