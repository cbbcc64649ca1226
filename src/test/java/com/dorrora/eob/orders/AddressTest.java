/*
 * Exercises the address list screen against the server's addresses table: each change is made
 * through the screen's dialog or row buttons and then checked both in the list and in the stored
 * row. The steps depend on one another: the added address is edited, then made the default, and
 * finally the seeded address is deleted, leaving one row.
 */
package com.dorrora.eob.orders;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.dorrora.eob.R;
import com.dorrora.eob.TestShop;
import com.dorrora.eob.activities.mine.AddressMangerActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static shopserver.ShopServer.str;

/** The address list; add, edit, set default and delete each show in the next list. */
@RunWith(RobolectricTestRunner.class)
public class AddressTest extends OrdersTestBase {

    /** Fills the address dialog the screen shows and taps 保存. */
    private static void save(String... values) {
        // The dialog must already be open; values fill the fields in the order name, phone,
        // province, city, county, address, and fewer values leave the later fields untouched.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        int[] fields = {R.id.edt_name, R.id.edt_phone, R.id.edt_province, R.id.edt_city, R.id.edt_county, R.id.edt_address};
        for (int i = 0; i < values.length; i++) {
            EditText field = dialog.findViewById(fields[i]);
            field.setText(values[i]);
        }
        tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /**
     * Scans the stored rows for an exact match on the address field and returns null when none
     * matches, which the delete check relies on.
     */
    private JsonObject address(String address) {
        for (com.google.gson.JsonElement e : server.table("addresses")) {
            if (str(e.getAsJsonObject(), "address").equals(address)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    @Test
    public void addEditSetDefaultAndDeleteShowInTheList() {
        AddressMangerActivity page = start(AddressMangerActivity.class, intent(AddressMangerActivity.class));
        RecyclerView list = page.findViewById(R.id.mRecyclerView);
        awaitRow(list, "广东省深圳市南山区科技园8号");
        tap(page, "新增");
        save("王五", "123", "福建省", "厦门市", "湖里区", "园山南路1号");
        // A three-digit phone is refused with a toast, so this first 新增 stores nothing.
        awaitToast("请输入正确的手机号码");
        tap(page, "新增");
        save("王五", "13900000005", "福建省", "厦门市", "湖里区", "园山南路1号");
        View added = awaitRow(list, "福建省厦门市湖里区园山南路1号");
        // A newly added address is stored as not primary, N.
        assertEquals("N", str(address("园山南路1号"), "isPrimary"));

        tap(added, "编辑");
        assertEquals("王五", ((EditText) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.edt_name)).getText().toString());
        save("王五", "13900000005", "福建省", "厦门市", "湖里区", "园山南路2号");
        added = awaitRow(list, "福建省厦门市湖里区园山南路2号");
        tap(added, "默认地址");
        TestShop.await(() -> str(address("园山南路2号"), "isPrimary").equals("Y"));
        // Making the new address the default drops the seeded row back to N.
        assertEquals("N", str(address("科技园8号"), "isPrimary"));

        tap(awaitRow(list, "广东省深圳市南山区科技园8号"), "删除");
        confirm();
        // A count of 1 means the edited address remains and the seeded one is gone.
        TestShop.await(() -> count(list) == 1);
        assertNull(address("科技园8号"));
    }
}
