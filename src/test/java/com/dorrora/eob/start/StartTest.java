package com.dorrora.eob.start;

import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dorrora.eob.R;
import com.dorrora.eob.TestShop;
import com.dorrora.eob.activities.FlashActivity_;
import com.dorrora.eob.activities.MainActivity_;
import com.dorrora.eob.activities.NewBrandGroupActivity_;
import com.dorrora.eob.activities.ProductDetailActivity_;
import com.dorrora.eob.activities.WebActivity_;
import com.dorrora.eob.activities.WebPrivacyActivity_;
import com.dorrora.eob.adapters.viewholder.HomeCustomListViewHold;
import com.dorrora.eob.manager.UserSpreManager;
import com.dorrora.eob.views.widget.dialog.MyAlertFlashDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start (issue 6): splash and consent, main screen, home feed, brand-group list, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() {
        TestShop.server();
    }

    static Intent launcher() {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        return intent;
    }

    static FlashActivity_ launch() {
        return Robolectric.buildActivity(FlashActivity_.class, launcher()).setup().get();
    }

    static Dialog shownDialog() {
        TestShop.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** Job 1: first launch asks for consent; "同意" stores it and starts the page. */
    @Test
    public void firstLaunchShowsPrivacyDialogAndAgreeStoresConsent() {
        UserSpreManager.getInstance().setAPPLYPermission(true);
        FlashActivity_ flash = launch();
        Dialog dialog = shownDialog();
        assertTrue(dialog instanceof MyAlertFlashDialog);
        assertTrue(UserSpreManager.getInstance().isAPPLYPermission());
        dialog.findViewById(R.id.tv_left).performClick();
        assertFalse(UserSpreManager.getInstance().isAPPLYPermission());
        assertEquals(View.VISIBLE, flash.findViewById(R.id.fl_skip).getVisibility());
    }

    /** Job 1: "不同意" then "退出应用" finishes the splash and stores nothing. */
    @Test
    public void declineThenQuitFinishesWithoutConsent() {
        UserSpreManager.getInstance().setAPPLYPermission(true);
        FlashActivity_ flash = launch();
        shownDialog().findViewById(R.id.tv_right).performClick();
        Dialog second = shownDialog();
        assertEquals("退出应用", ((TextView) second.findViewById(R.id.tv_right)).getText().toString());
        second.findViewById(R.id.tv_right).performClick();
        assertTrue(flash.isFinishing());
        assertTrue(UserSpreManager.getInstance().isAPPLYPermission());
    }

    /** Job 1: the privacy link opens the policy page. */
    @Test
    public void privacyLinkOpensPolicyPage() {
        UserSpreManager.getInstance().setAPPLYPermission(true);
        FlashActivity_ flash = launch();
        TextView content = shownDialog().findViewById(R.id.tv_content);
        android.text.Spanned text = (android.text.Spanned) content.getText();
        android.text.style.ClickableSpan[] spans = text.getSpans(0, text.length(), android.text.style.ClickableSpan.class);
        spans[0].onClick(content);
        Intent next = shadowOf(flash).getNextStartedActivity();
        assertEquals(WebPrivacyActivity_.class.getName(), next.getComponent().getClassName());
        assertEquals("http://www.mall.example/article/userPrivacy.htm", next.getStringExtra("URL"));
        assertEquals("1", next.getStringExtra("rule_type"));
    }

    /** Job 2: with consent given, skip opens the main screen with the splash extras. */
    @Test
    public void skipOpensMainScreen() {
        UserSpreManager.getInstance().setAPPLYPermission(false);
        FlashActivity_ flash = launch();
        TestShop.await(() -> flash.findViewById(R.id.fl_skip).getVisibility() == View.VISIBLE);
        flash.findViewById(R.id.fl_skip).performClick();
        Intent next = shadowOf(flash).getNextStartedActivity();
        assertEquals(MainActivity_.class.getName(), next.getComponent().getClassName());
        assertTrue(next.hasExtra("isDownLoadFlashPicture"));
        assertTrue(flash.isFinishing());
    }

    static MainActivity_ main() {
        ActivityController<MainActivity_> c = Robolectric.buildActivity(MainActivity_.class).setup();
        return c.get();
    }

    static RecyclerView feed(MainActivity_ main) {
        TestShop.await(() -> {
            RecyclerView rv = main.findViewById(R.id.mAutoLoadRecycler);
            return rv != null && rv.getAdapter() != null && rv.getAdapter().getItemCount() > 10;
        });
        return main.findViewById(R.id.mAutoLoadRecycler);
    }

    /** Jobs 3 and 4: four tabs, and the home feed shows modules and recommended products. */
    @Test
    public void mainScreenShowsFourTabsAndHomeFeed() {
        MainActivity_ main = main();
        TabLayout tab = main.findViewById(R.id.tab);
        assertEquals(4, tab.getTabCount());
        RecyclerView rv = feed(main);
        boolean product = false;
        for (int i = 0; i < rv.getChildCount(); i++) {
            product |= rv.getChildAt(i) instanceof HomeCustomListViewHold;
        }
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        for (int i = 0; i < rv.getChildCount(); i++) {
            product |= rv.getChildAt(i) instanceof HomeCustomListViewHold;
        }
        assertTrue(product);
    }

    /** Job 3: the cart tab asks a visitor to sign in. */
    @Test
    public void cartTabAsksVisitorToSignIn() {
        MainActivity_ main = main();
        TabLayout tab = main.findViewById(R.id.tab);
        tab.getTabAt(2).select();
        Intent next = shadowOf(main).getNextStartedActivity();
        while (next != null && !next.getComponent().getClassName().endsWith("LoginNewActivity_")) {
            next = shadowOf(main).getNextStartedActivity();
        }
        assertNotNull(next);
    }

    /** Job 5: a recommended product opens the product page with its id. */
    @Test
    public void recommendedProductOpensProductPage() {
        MainActivity_ main = main();
        RecyclerView rv = feed(main);
        View cell = null;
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
        assertTrue(next.getStringExtra("propValId").startsWith("50"));
    }

    /** Job 6: the brand-group list pages from the stand-in; a source-1 row opens its place. */
    @Test
    public void brandGroupListShowsActivitiesAndOpensPlace() {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), NewBrandGroupActivity_.class);
        intent.putExtra("brandTeamTypeId", "1");
        NewBrandGroupActivity_ activity = Robolectric.buildActivity(NewBrandGroupActivity_.class, intent).setup().get();
        TestShop.await(() -> {
            RecyclerView rv = activity.findViewById(R.id.mAutoLoadRecycler);
            return rv != null && rv.getAdapter() != null && rv.getAdapter().getItemCount() == 10;
        });
        RecyclerView rv = activity.findViewById(R.id.mAutoLoadRecycler);
        rv.getChildAt(0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity_.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("show_share"));
    }
}
