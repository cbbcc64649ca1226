package com.dorrora.eob.orders;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dorrora.eob.R;
import com.dorrora.eob.TestShop;
import com.dorrora.eob.activities.OrderDetailActivity_;
import com.dorrora.eob.manager.UserSpreManager;
import com.dorrora.eob.mine.MineTestBase;
import com.dorrora.eob.network.models.responses.LoginResponse;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.fail;
import static shopserver.ShopServer.str;

/** Signs in member 3, the buyer whose orders the seed holds for these tests, and finds what screens show. */
public abstract class OrdersTestBase extends MineTestBase {

    @Before
    public void signInBuyer() {
        LoginResponse login = new LoginResponse();
        login.setMemberId("3");
        login.setIsBingMobile("1");
        login.setMustBeBoundMobile("0");
        UserSpreManager.getInstance().setLoginResponseCache(login);
        UserSpreManager.getInstance().setUserTelePhone("13800000003");
    }

    protected static Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    /** The seed row of a table whose key equals value. */
    protected JsonObject row(String table, String key, String value) {
        return server.find(table, key, value);
    }

    protected String status(String subOrderId) {
        return str(row("orders", "subOrderId", subOrderId), "subOrderStatus");
    }

    /** Opens the order detail and taps a form button of its first item; returns the form's intent. */
    protected static Intent fromOrderDetail(String subOrderId, String button) {
        OrderDetailActivity_ detail = start(OrderDetailActivity_.class, intent(OrderDetailActivity_.class).putExtra("subOrderId", subOrderId));
        TestShop.await(() -> find(detail.getWindow().getDecorView(), button) != null);
        tap(detail, button);
        return next();
    }

    /** The view under root that shows exactly this text, or null. */
    protected static View find(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()) && root.isShown()) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Waits until the list, laid out, has a row showing this text; returns that row. */
    protected static View awaitRow(RecyclerView list, String text) {
        View[] row = new View[1];
        TestShop.await(() -> {
            layout(list);
            for (int i = 0; i < list.getChildCount(); i++) {
                if (find(list.getChildAt(i), text) != null) {
                    row[0] = list.getChildAt(i);
                    return true;
                }
            }
            return false;
        });
        return row[0];
    }

    /** Taps the text, as a finger on it reaches the view that takes the click. */
    protected static void tap(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            fail("no \"" + text + "\" shown");
        }
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        tap(view);
    }

    protected static void tap(Activity a, String text) {
        tap(a.getWindow().getDecorView(), text);
    }

    /** Taps the left (confirming) button of the alert the screen shows. */
    protected static void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        tap(dialog.findViewById(R.id.tv_left));
    }

    /** Picks the item with this text from the bottom list dialog the screen shows. */
    protected static void choose(String text) {
        View[] row = new View[1];
        TestShop.await(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            RecyclerView list = dialog == null || !dialog.isShowing() ? null : dialog.findViewById(R.id.recyclerView);
            if (list != null) {
                layout(list);
                for (int i = 0; i < list.getChildCount(); i++) {
                    row[0] = find(list.getChildAt(i), text) != null ? list.getChildAt(i) : row[0];
                }
            }
            return row[0] != null;
        });
        tap(row[0]);
    }

    /** Types text at the end of the field, as a keyboard does. */
    protected static void type(Activity a, int id, String text) {
        EditText field = a.findViewById(id);
        field.getText().append(text);
    }

    /** The pictures the system picker hands back, in a device's camera folder (the screens drop such local paths once uploaded). */
    protected static void pickCameraPictures(Activity a, String... names) throws java.io.IOException {
        java.io.File dir = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "storage/emulated/0/DCIM");
        dir.mkdirs();
        android.content.ClipData clip = null;
        for (String name : names) {
            java.io.File file = new java.io.File(dir, name);
            android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(40, 40, android.graphics.Bitmap.Config.ARGB_8888);
            try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
                bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
            }
            android.content.ClipData.Item item = new android.content.ClipData.Item(android.net.Uri.fromFile(file));
            if (clip == null) {
                clip = new android.content.ClipData("pictures", new String[]{"image/jpeg"}, item);
            } else {
                clip.addItem(item);
            }
        }
        Intent result = new Intent();
        result.setClipData(clip);
        org.robolectric.shadows.ShadowActivity.IntentForResult pick = org.robolectric.Shadows.shadowOf(a).getNextStartedActivityForResult();
        org.robolectric.Shadows.shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, result);
    }

    /** Taps the grid's add cell (the last one), which opens the system picker. */
    protected static void tapAddPicture(RecyclerView grid) {
        layout(grid);
        tap(grid.getChildAt(grid.getChildCount() - 1));
    }
}
