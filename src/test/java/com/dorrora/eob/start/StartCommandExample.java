/*
 * Runs the start path end to end and mostly reports instead of asserting. It launches
 * FlashActivity_ from a launcher intent, accepts the first dialog, skips the splash and builds
 * MainActivity_ from the intent the splash started. Once the feed holds more than 10 items, it
 * prints every visible non-empty text on the main screen and draws the decor view into a PNG.
 * Native graphics mode makes that drawing produce real pixels.
 */
package com.dorrora.eob.start;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrora.eob.R;
import com.dorrora.eob.TestShop;
import com.dorrora.eob.activities.FlashActivity_;
import com.dorrora.eob.activities.MainActivity_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command: starts the app from its launcher intent against the shop server
 * stand-in, accepts the privacy dialog as a user would, waits for the home feed, prints the texts
 * the main screen shows and writes target/start-home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartCommandExample {

    @Test
    public void startFromLauncher() throws Exception {
        TestShop.server();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        FlashActivity_ flash = Robolectric.buildActivity(FlashActivity_.class, launcher).setup().get();
        // Waits for a dialog that is both created and showing, since it may appear after setup
        // returns.
        TestShop.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        System.out.println("[start] privacy dialog: " + ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_title)).getText());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_left).performClick();   // 同意
        flash.findViewById(R.id.fl_skip).performClick();                             // 跳过广告
        // Takes the first started intent, which must be the main screen.
        Intent next = shadowOf(flash).getNextStartedActivity();
        assertEquals(MainActivity_.class.getName(), next.getComponent().getClassName());
        // visible() attaches the window, so views get real sizes for the screenshot.
        MainActivity_ main = Robolectric.buildActivity(MainActivity_.class, next).setup().visible().get();
        TestShop.await(() -> {
            RecyclerView rv = main.findViewById(R.id.mAutoLoadRecycler);
            return rv != null && rv.getAdapter() != null && rv.getAdapter().getItemCount() > 10;
        });
        View root = main.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        System.out.println("[start] main screen shows: " + texts);
        File png = new File("target/start-home.png");
        write(main, png);
        System.out.println("[start] screenshot: " + png.getAbsolutePath());
    }

    /**
     * A hidden view stops the descent for its whole subtree, GONE and INVISIBLE alike; texts are
     * gathered depth-first in child order.
     */
    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private static void write(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        // At least 1 x 1, because createBitmap rejects a zero width or height when nothing was
        // laid out.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Creates the target directory if it is missing before the file is opened.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
