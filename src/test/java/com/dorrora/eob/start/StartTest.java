/*
 * Robolectric tests of the start path against TestShop's ShopServer: the splash consent dialog,
 * splash reporting and skip, the main screen's tabs and feed, the brand-group list and deep links
 * through JupshReceiveActivity. Consent lives in UserSpreManager's APPLYPermission flag, set
 * before each launch: true means the dialog is still to be shown, and agreeing clears it. Started
 * activities are read from each shadow's queue of started intents. feed() is also what
 * HomeFeedTest.main waits on.
 */
package com.dorrora.eob.start;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.dorrora.eob.R;
import com.dorrora.eob.TestShop;
import com.dorrora.eob.activities.FlashActivity_;
import com.dorrora.eob.activities.JupshReceiveActivity;
import com.dorrora.eob.activities.MainActivity_;
import com.dorrora.eob.activities.NewBrandGroupActivity_;
import com.dorrora.eob.activities.ProductDetailActivity_;
import com.dorrora.eob.activities.WebActivity_;
import com.dorrora.eob.activities.WebPrivacyActivity_;
import com.dorrora.eob.adapters.viewholder.HomeCustomListViewHold;
import com.dorrora.eob.constants.Constant;
import com.dorrora.eob.fragments.SeckillFragmentNew;
import com.dorrora.eob.manager.UserSpreManager;
import com.dorrora.eob.network.models.responses.BundlePictureResponse;
import com.dorrora.eob.network.models.responses.LoginResponse;
import com.dorrora.eob.views.widget.dialog.MyAlertFlashDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import shopserver.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start: splash and consent, main screen, home feed, brand-group list, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @org.junit.After
    public void settle() {
        TestShop.settle();
    }

    @Before
    public void setUp() {
        TestShop.server();
    }

    static Intent launcher() {
        // The intent the system launcher sends, so the splash starts as it would from the app
        // icon.
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        return intent;
    }

    static FlashActivity_ launch() {
        return Robolectric.buildActivity(FlashActivity_.class, launcher()).setup().get();
    }

    static Dialog shownDialog() {
        // Polls until a dialog is created and showing, since the consent dialog can appear after
        // setup returns.
        TestShop.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** First launch asks for consent; the privacy link opens the policy page; "同意" stores it and starts the page. */
    @Test
    public void firstLaunchShowsPrivacyDialogAndAgreeStoresConsent() {
        // true here means consent is still to be asked; after agreeing the test expects false.
        UserSpreManager.getInstance().setAPPLYPermission(true);
        FlashActivity_ flash = launch();
        Dialog dialog = shownDialog();
        assertTrue(dialog instanceof MyAlertFlashDialog);
        TextView content = dialog.findViewById(R.id.tv_content);
        Spanned text = (Spanned) content.getText();
        // Clicks the first clickable span of the dialog text, which must open the privacy page.
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(content);
        Intent policy = shadowOf(flash).getNextStartedActivity();
        assertEquals(WebPrivacyActivity_.class.getName(), policy.getComponent().getClassName());
        assertEquals("http://www.mall.example/article/userPrivacy.htm", policy.getStringExtra("URL"));
        // Opening the policy page must leave the flag unchanged, so no consent is stored yet.
        assertTrue(UserSpreManager.getInstance().isAPPLYPermission());
        dialog.findViewById(R.id.tv_left).performClick();
        assertFalse(UserSpreManager.getInstance().isAPPLYPermission());
        // After agreeing, the skip control shows and the splash goes on.
        assertEquals(View.VISIBLE, flash.findViewById(R.id.fl_skip).getVisibility());
    }

    /** "不同意" then "退出应用" finishes the splash and stores nothing. */
    @Test
    public void declineThenQuitFinishesWithoutConsent() {
        UserSpreManager.getInstance().setAPPLYPermission(true);
        FlashActivity_ flash = launch();
        // tv_right first declines; the second dialog's tv_right must read 退出应用 and quit.
        shownDialog().findViewById(R.id.tv_right).performClick();
        Dialog second = shownDialog();
        assertEquals("退出应用", ((TextView) second.findViewById(R.id.tv_right)).getText().toString());
        second.findViewById(R.id.tv_right).performClick();
        assertTrue(flash.isFinishing());
        // The flag is still true, so nothing was stored.
        assertTrue(UserSpreManager.getInstance().isAPPLYPermission());
    }

    /**
     * A signed-in member with consent given and the splash ad saved by a former start: the splash
     * reports the device and the start-up log, refreshes the saved ad's record (same image: no new
     * download), and skip opens the main screen with the splash extras.
     */
    @Test
    public void splashReportsStartAndSkipOpensMainScreen() {
        ShopServer server = TestShop.server();
        LoginResponse login = new LoginResponse();
        login.setMemberId("1");
        // Stored as a signed-in member with id 1, so the start-up log can carry that id.
        login.setIsBingMobile("1");
        UserSpreManager.getInstance().setLoginResponseCache(login);
        // false means consent was given in a former start, so no dialog blocks the splash.
        UserSpreManager.getInstance().setAPPLYPermission(false);
        BundlePictureResponse ad = new BundlePictureResponse();
        ad.setPic("flash/splash-190.png");
        // The cached path points at the image saved before; with the same picture served, the
        // record is expected to become id 190 without a new download.
        ad.setCacheStoryPicure(new File(Constant.FLASH_PICTURE, "splash-190.png").getPath());
        UserSpreManager.getInstance().setFlashNewPicture(ad);
        // Table sizes before launch, so the wait looks only for new rows.
        int logs = server.table("startUpLogs").size();
        int landings = server.table("landingPages").size();
        FlashActivity_ flash = launch();
        // All three effects are awaited together, since they may arrive in any order.
        TestShop.await(() -> server.table("startUpLogs").size() > logs && server.table("landingPages").size() > landings
                && "190".equals(UserSpreManager.getInstance().getFlashNewPicture().getId()));
        // The first new start-up log row must carry member id 1.
        assertEquals("1", server.table("startUpLogs").get(logs).getAsJsonObject().get("memberId").getAsString());
        flash.findViewById(R.id.fl_skip).performClick();
        Intent next = shadowOf(flash).getNextStartedActivity();
        assertEquals(MainActivity_.class.getName(), next.getComponent().getClassName());
        // The default is true, so this fails unless the splash passed false explicitly.
        assertFalse(next.getBooleanExtra("isDownLoadFlashPicture", true));
        assertEquals("190", ((BundlePictureResponse) next.getSerializableExtra("systemBootPage")).getId());
        assertTrue(flash.isFinishing());
    }

    static MainActivity_ main() {
        // Only builds and sets up the activity; unlike HomeFeedTest.main it does not wait for the
        // feed.
        ActivityController<MainActivity_> c = Robolectric.buildActivity(MainActivity_.class).setup();
        return c.get();
    }

    static RecyclerView feed(MainActivity_ main) {
        // Polls until the list exists, has an adapter and holds more than 10 items; the view is
        // looked up again on each check.
        TestShop.await(() -> {
            RecyclerView rv = main.findViewById(R.id.mAutoLoadRecycler);
            return rv != null && rv.getAdapter() != null && rv.getAdapter().getItemCount() > 10;
        });
        return main.findViewById(R.id.mAutoLoadRecycler);
    }

    /** The cart tab asks a visitor to sign in. */
    @Test
    public void cartTabAsksVisitorToSignIn() {
        MainActivity_ main = main();
        TabLayout tab = main.findViewById(R.id.tab);
        // Index 2 is the cart tab, and a visitor has no stored login, so selecting it must start a
        // login page among other intents.
        tab.getTabAt(2).select();
        Intent next = shadowOf(main).getNextStartedActivity();
        // Skips intents until one whose class name ends in LoginNewActivity_; next is null if none
        // was started.
        while (next != null && !next.getComponent().getClassName().endsWith("LoginNewActivity_")) {
            next = shadowOf(main).getNextStartedActivity();
        }
        assertNotNull(next);
    }

    /** Four tabs, the home feed down to its recommended products; a product opens its page. */
    @Test
    public void mainScreenShowsFourTabsAndFeedWhoseProductOpensItsPage() {
        MainActivity_ main = main();
        assertEquals(4, ((TabLayout) main.findViewById(R.id.tab)).getTabCount());
        RecyclerView rv = feed(main);
        View cell = null;
        // Scans from the last position backwards; after each scroll the looper idles so children
        // are bound, and the last matching child on screen is kept.
        for (int i = rv.getAdapter().getItemCount() - 1; i >= 0 && cell == null; i--) {
            rv.scrollToPosition(i);
            shadowOf(android.os.Looper.getMainLooper()).idle();
            for (int j = 0; j < rv.getChildCount(); j++) {
                if (rv.getChildAt(j) instanceof HomeCustomListViewHold) {
                    cell = rv.getChildAt(j);
                }
            }
        }
        assertNotNull(cell);
        cell.performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        while (next != null && !next.getComponent().getClassName().equals(ProductDetailActivity_.class.getName())) {
            next = shadowOf(main).getNextStartedActivity();
        }
        assertNotNull(next);
        // The served product ids start with 50, as 5001 does.
        assertTrue(next.getStringExtra("propValId").startsWith("50"));
    }

    /** The brand-group list pages from the stand-in; a source-1 row opens its place; its back button closes the page. */
    @Test
    public void brandGroupListShowsActivitiesAndOpensPlace() {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), NewBrandGroupActivity_.class);
        intent.putExtra("brandTeamTypeId", "1");
        NewBrandGroupActivity_ activity = Robolectric.buildActivity(NewBrandGroupActivity_.class, intent).setup().get();
        TestShop.await(() -> {
            RecyclerView rv = activity.findViewById(R.id.mAutoLoadRecycler);
            // Exactly 10 rows, one page of the list.
            return rv != null && rv.getAdapter() != null && rv.getAdapter().getItemCount() == 10;
        });
        RecyclerView rv = activity.findViewById(R.id.mAutoLoadRecycler);
        // The first row is clicked and must open WebActivity_ with sharing on.
        rv.getChildAt(0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity_.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("show_share"));
        // The back control sits in the title bar's left layout.
        activity.findViewById(R.id.mTitleBar).findViewById(R.id.left_layout).performClick();
        assertTrue(activity.isFinishing());
    }

    /** A VIEW link reaches IntentMethod.intentPages: a product page and a shop web page open and the relay closes; a page shown in it stays. */
    @Test
    public void viewLinkOpensItsPage() {
        // A deep link naming a product page; the relay passes productId on as propValId and
        // finishes.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("eob://open?pageName=productDetailPage&productId=5001"));
        JupshReceiveActivity relay = Robolectric.buildActivity(JupshReceiveActivity.class, link).setup().get();
        Intent next = shadowOf(relay).getNextStartedActivity();
        assertEquals(ProductDetailActivity_.class.getName(), next.getComponent().getClassName());
        assertEquals("5001", next.getStringExtra("propValId"));
        assertTrue(relay.isFinishing());
        // The page URL ends in userId=, and the relay must append the current user id to it.
        String page = TestShop.server().baseUrl() + "n/platform/protocol?userId=";
        // The URL is encoded so its own query stays inside the single webUrl parameter.
        link = new Intent(Intent.ACTION_VIEW, Uri.parse("eob://open?pageName=H5Page&webTitle=协议&webUrl=" + Uri.encode(page)));
        next = shadowOf(Robolectric.buildActivity(JupshReceiveActivity.class, link).setup().get()).getNextStartedActivity();
        assertEquals(WebActivity_.class.getName(), next.getComponent().getClassName());
        assertEquals(page + UserSpreManager.getInstance().getUserId(), next.getStringExtra("URL"));
        // seckillPage shows as a fragment inside the relay, so the relay stays open until back is
        // pressed.
        link = new Intent(Intent.ACTION_VIEW, Uri.parse("eob://open?pageName=seckillPage"));
        relay = Robolectric.buildActivity(JupshReceiveActivity.class, link).setup().get();
        assertFalse(relay.isFinishing());
        assertTrue(relay.getSupportFragmentManager().findFragmentById(R.id.container) instanceof SeckillFragmentNew);
        relay.onBackPressed();
        // Idling runs what the back press posted, after which the relay must be finishing.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(relay.isFinishing());
    }
}
