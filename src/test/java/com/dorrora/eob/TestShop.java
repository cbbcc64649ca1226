package com.dorrora.eob;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import shopserver.ShopServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Starts the shop server stand-in once per test JVM and points the app's base URL at it. */
public final class TestShop {

    private static ShopServer server;

    public static synchronized ShopServer server() {
        if (server == null) {
            try {
                server = new ShopServer();
                server.start(0);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("shop.baseUrl", server.baseUrl());
        }
        return server;
    }

    /** Runs the main looper until the condition holds, failing after thirty seconds. */
    public static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 30_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * Lets the requests still on their way finish and their answers reach the screens, so that
     * none lands in the next test.
     */
    public static void settle() {
        long end = System.currentTimeMillis() + 10_000;
        int quiet = 0;
        while (quiet < 5 && System.currentTimeMillis() < end) {
            quiet = server().active.get() == 0 ? quiet + 1 : 0;
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    private TestShop() {
    }
}
