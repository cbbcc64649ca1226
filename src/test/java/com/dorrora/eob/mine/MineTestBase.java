package com.dorrora.eob.mine;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dorrora.eob.R;
import com.dorrora.eob.TestShop;
import com.dorrora.eob.activities.MainActivity_;
import com.dorrora.eob.fragments.mine.MineFragment;
import com.dorrora.eob.manager.UserSpreManager;
import com.dorrora.eob.network.models.responses.LoginResponse;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import butterknife.internal.DebouncingOnClickListener;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.time.Duration;

import javax.imageio.ImageIO;

import shopserver.ShopServer;

import static org.robolectric.Shadows.shadowOf;

/** Signs member 1 in against the stand-in and helps read what a screen shows. */
public abstract class MineTestBase {

    protected ShopServer server;

    @org.junit.After
    public void settle() {
        TestShop.settle();
    }

    @Before
    public void signIn() {
        server = TestShop.server();
        LoginResponse login = new LoginResponse();
        login.setMemberId("1");
        login.setIsBingMobile("1");
        login.setMustBeBoundMobile("0");
        UserSpreManager.getInstance().setLoginResponseCache(login);
        // ButterKnife takes no tap until the main looper has run the re-enable that the last tap
        // posted; a test that stopped before that must not block the taps of the next one.
        try {
            java.lang.reflect.Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A user's tap: the click, then the main looper runs what it posted (as between two real taps). */
    protected static void tap(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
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

    protected MainActivity_ main;

    /** Opens the main screen, taps its 我的 tab and waits until the tab shows the server's user info. */
    protected View openMineTab() {
        main = Robolectric.buildActivity(MainActivity_.class).setup().get();
        // a second after start the pager keeps every tab
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        TabLayout tabs = main.findViewById(R.id.tab);
        tap((View) tabs.getTabAt(3).getCustomView().getParent());
        View tab = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) {
                tab = f.getView();
            }
        }
        View mine = tab;
        TestShop.await(() -> text(mine, R.id.tv_nick).equals("小乐"));
        return mine;
    }

    /** The activity the app started last. */
    protected static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The system picker the screen opened hands back one fresh picture. */
    protected static void pickPicture(Activity a) throws IOException {
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        File png = File.createTempFile("picked", ".png");
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", png);
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
    }

    protected static void grantPictures() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    protected static void awaitToast(String text) {
        TestShop.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }
}
