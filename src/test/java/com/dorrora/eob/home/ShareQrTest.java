/*
 * Draws the QR drawable on the share page into a bitmap and decodes it with ZXing, so the test
 * checks the link the picture actually encodes and not how it was built. NATIVE graphics mode
 * makes Robolectric draw real pixels, which the decoder needs. Navigation, starting and the
 * next-intent lookup come from MineTestBase.
 */
package com.dorrora.eob.home;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.dorrora.eob.R;
import com.dorrora.eob.TestShop;
import com.dorrora.eob.activities.ShareAppActivity_;
import com.dorrora.eob.mine.MineTestBase;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;

/** The share page's QR picture against the stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareQrTest extends MineTestBase {

    /** The share page, from the mine tab, shows the QR picture of the member's invitation link. */
    @Test
    public void sharePageShowsTheInvitationLinkAsAQrPicture() throws Exception {
        tap(openMineTab().findViewById(R.id.tv_share));
        // next() returns the intent that the share tap started, and start launches it as a real
        // activity.
        ShareAppActivity_ share = start(ShareAppActivity_.class, next());
        ImageView qr = share.findViewById(R.id.iv_share_qrcode);
        TestShop.await(() -> qr.getDrawable() != null);
        Drawable shown = qr.getDrawable();   // read back as the screen draws it
        Bitmap bitmap = Bitmap.createBitmap(shown.getIntrinsicWidth(), shown.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        // A drawable paints inside its bounds, which start empty, so they are set to the full
        // bitmap before drawing.
        shown.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        shown.draw(new Canvas(bitmap));
        // getPixels fills the array row by row, width times height ARGB ints, which is the layout
        // RGBLuminanceSource reads.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        // HybridBinarizer turns luminance into black and white; decode throws if no QR code is
        // found, which is why the test declares throws Exception.
        String link = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
        assertEquals("http://www.mall.example/invite.htm?invitationCode=EOB001", link);
    }
}
