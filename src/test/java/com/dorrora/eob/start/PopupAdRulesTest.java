/*
 * Tests how MainActivity_.showCustomByType decides whether to show the pop-up ad by count type:
 * "1" once ever, "2" once per process, "3" once a day, "4" every count days. Each check clears
 * MyApplication's isCustomDialog flag and ShadowDialog, calls the method with a chosen time and
 * treats any new dialog as shown. A fresh activity is built between calls that must act as a later
 * start. setUp marks type "3" as shown now, so the server's own ad stays away.
 */
package com.dorrora.eob.start;

import com.dorrora.eob.MyApplication;
import com.dorrora.eob.TestShop;
import com.dorrora.eob.activities.MainActivity_;
import com.dorrora.eob.manager.UserSpreManager;
import com.dorrora.eob.network.models.responses.IndexPopupAdsItemResponse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/** The home pop-up ad's show rules (MainActivity.showCustomByType). */
@RunWith(RobolectricTestRunner.class)
public class PopupAdRulesTest {

    /**
     * Milliseconds in a day: 24 * 3600 * 1000 = 86,400,000; the L keeps the product and its sums
     * with currentTimeMillis in long arithmetic.
     */
    private static final long DAY = 24L * 3600 * 1000;
    private MainActivity_ main;

    @org.junit.After
    public void settle() {
        TestShop.settle();
    }

    @Before
    public void setUp() {
        TestShop.server();
        // the stand-in's own pop-up ad is a once-a-day one: shown today already, so it stays away
        UserSpreManager.getInstance().setIndexPopupAdsIsShowTime("3", String.valueOf(System.currentTimeMillis()));
        // Built after the marker is stored, so this start already sees type "3" as shown today.
        main = Robolectric.buildActivity(MainActivity_.class).setup().get();
    }

    private static IndexPopupAdsItemResponse ad(String type, String count) {
        IndexPopupAdsItemResponse ad = new IndexPopupAdsItemResponse();
        ad.setPrpupCountType(type);
        ad.setCount(count);
        // Fixed link fields; only the count type and count vary between tests.
        ad.setLinkType("3");
        ad.setLinkValue("5001");
        return ad;
    }

    /** Whether the rule shows the ad at time now, as a new process would (flag cleared). */
    private boolean shows(IndexPopupAdsItemResponse ad, long now) {
        // Clearing the flag makes the call act as in a new process; resetting ShadowDialog drops
        // earlier dialogs, so getLatestDialog reports only this call.
        MyApplication.getInstance().setIsCustomDialog(false);
        ShadowDialog.reset();
        main.showCustomByType(ad, String.valueOf(now));
        return ShadowDialog.getLatestDialog() != null;
    }

    @Test
    public void onceShowsOnlyTheFirstTime() {
        long now = System.currentTimeMillis();
        assertEquals(true, shows(ad("1", ""), now));
        main = Robolectric.buildActivity(MainActivity_.class).setup().get();
        // Three days later, on a new activity, the once rule still refuses.
        assertEquals(false, shows(ad("1", ""), now + 3 * DAY));
    }

    @Test
    public void everyTimeShowsOncePerProcess() {
        long now = System.currentTimeMillis();
        assertEquals(true, shows(ad("2", ""), now));
        // Without clearing the flag, a second call in the same process shows nothing.
        ShadowDialog.reset();
        main.showCustomByType(ad("2", ""), String.valueOf(now));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void onceADayWaitsForTheNextDay() {
        long now = System.currentTimeMillis();
        // Last shown at now: the same instant refuses, now + DAY shows.
        UserSpreManager.getInstance().setIndexPopupAdsIsShowTime("3", String.valueOf(now));
        assertEquals(false, shows(ad("3", ""), now));
        main = Robolectric.buildActivity(MainActivity_.class).setup().get();
        assertEquals(true, shows(ad("3", ""), now + DAY));
    }

    @Test
    public void everyNDaysWaitsNDays() {
        long now = System.currentTimeMillis();
        UserSpreManager.getInstance().setIndexPopupAdsIsShowTime("4", String.valueOf(now));
        // With count "3" and the last show at now, one day later refuses and three days later
        // shows; a show time for type "4" is still stored afterwards.
        assertEquals(false, shows(ad("4", "3"), now + DAY));
        main = Robolectric.buildActivity(MainActivity_.class).setup().get();
        assertEquals(true, shows(ad("4", "3"), now + 3 * DAY));
        assertNotNull(UserSpreManager.getInstance().getIndexPopupAdsIsShowTime("4"));
    }
}
