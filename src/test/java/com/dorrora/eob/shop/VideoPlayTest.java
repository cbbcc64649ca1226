package com.dorrora.eob.shop;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.dorrora.eob.R;
import com.dorrora.eob.TestShop;
import com.dorrora.eob.activities.ProductDetailActivity_;
import com.dorrora.eob.activities.videoarea.VideoComplainActivity_;
import com.dorrora.eob.activities.videoarea.VideoPlayActivity_;
import com.dorrora.eob.adapters.viewholder.VideoViewhold;
import com.dorrora.eob.product.ProductTestBase;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Video play and its report: VideoPlayActivity_ as the home's link 32 opens it with video_id. */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayTest extends ProductTestBase {

    @Before
    public void noReports() {
        server.db.add("videoTipOffs", new JsonArray());
        grantPictures();
    }

    private static VideoPlayActivity_ play(String videoId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayActivity_.class).putExtra("video_id", videoId);
        return launch(VideoPlayActivity_.class, intent);
    }

    /** The phone's picker hands back n screenshots from its camera folder; the screen uploads those it takes. */
    private void pickScreenshots(VideoComplainActivity_ a, int n, int taken) throws IOException {
        RecyclerView photos = a.findViewById(R.id.mRecyclerView);
        layout(photos);
        tap(photos.getChildAt(photos.getChildCount() - 1));
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        File dir = Files.createTempDirectory("phone").resolve("storage/emulated/0/DCIM").toFile();
        dir.mkdirs();
        ClipData clip = null;
        for (int i = 0; i < n; i++) {
            File png = new File(dir, "shot" + i + ".png");
            ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", png);
            if (clip == null) {
                clip = ClipData.newRawUri("", Uri.fromFile(png));
            } else {
                clip.addItem(new ClipData.Item(Uri.fromFile(png)));
            }
        }
        int uploaded = server.table("pictures").size();
        Intent picked = new Intent();
        picked.setClipData(clip);
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, picked);
        TestShop.await(() -> server.table("pictures").size() == uploaded + taken);
        TestShop.settle();
    }

    /** The video plays above its products; an off-shelf product is marked; a product opens its page. */
    @Test
    public void playPageShowsTheVideoAndItsProducts() {
        VideoPlayActivity_ page = play("901");
        RecyclerView products = page.findViewById(R.id.mRecyclerView);
        TestShop.await(() -> count(products) == 2);
        assertEquals("video/901.mp4", ((VideoViewhold) page.findViewById(R.id.videoView)).getJzvdStd().jzDataSource.getCurrentUrl());
        layout(products);
        View first = products.getChildAt(0);
        assertEquals("纯棉短袖T恤", text(first, R.id.tvProductName));
        assertEquals("¥59.00", text(first, R.id.tvMoney));
        assertEquals(View.GONE, first.findViewById(R.id.ivProductXJ).getVisibility());
        assertEquals(View.VISIBLE, products.getChildAt(1).findViewById(R.id.ivProductXJ).getVisibility());
        tap(first);
        Intent product = next();
        assertEquals(ProductDetailActivity_.class.getName(), product.getComponent().getClassName());
        assertEquals("5001", product.getStringExtra("propValId"));
    }

    /** 举报 opens the report of the video; without a screenshot it is refused, with one the server keeps it. */
    @Test
    public void aReportNeedsAScreenshot() throws IOException {
        VideoPlayActivity_ page = play("901");
        tap(page.findViewById(R.id.ivMenuRightTxt));
        Intent report = next();
        assertEquals("901", report.getStringExtra("video_id"));
        VideoComplainActivity_ complain = launch(VideoComplainActivity_.class, report);
        tap(complain.findViewById(R.id.video_complain_item_3));
        ((EditText) complain.findViewById(R.id.et_description)).setText("视频里有违规广告");
        tap(complain.findViewById(R.id.tv_commit));
        awaitToast("请上传视频截图");
        assertEquals(0, server.table("videoTipOffs").size());

        pickScreenshots(complain, 1, 1);
        tap(complain.findViewById(R.id.tv_commit));
        awaitToast("提交成功");
        JsonObject kept = server.table("videoTipOffs").get(0).getAsJsonObject();
        assertEquals("901", kept.get("videoId").getAsString());
        assertEquals("3", kept.get("type").getAsString());
        assertEquals("视频里有违规广告", kept.get("description").getAsString());
        assertTrue(kept.get("imgs").getAsString().matches(server.baseUrl() + "pic/[^,]+"));
        assertTrue(complain.isFinishing());
    }

    /** Screenshots stop at three: after one, a pick of three takes two, and the add button goes. */
    @Test
    public void atMostThreeScreenshots() throws IOException {
        VideoComplainActivity_ complain = launch(VideoComplainActivity_.class,
                new Intent(RuntimeEnvironment.getApplication(), VideoComplainActivity_.class).putExtra("video_id", "902"));
        pickScreenshots(complain, 1, 1);
        pickScreenshots(complain, 3, 2);
        assertEquals(3, count(complain.findViewById(R.id.mRecyclerView)));
        tap(complain.findViewById(R.id.tv_commit));
        awaitToast("提交成功");
        assertEquals(3, server.table("videoTipOffs").get(0).getAsJsonObject().get("imgs").getAsString().split(",").length);
    }
}
