/*
 * Checks the update offer that HomeActivity shows at start when the back end announces another
 * version. offer resets the shadow dialogs, builds a fresh Home, waits for the offer and checks
 * its title and notes. The single test first declines the offer, then accepts it and follows the
 * download. Last, it announces 1.1 with a second argument of 1, where the negative button reads 退出
 * and finishes Home. The After method announces 1.0 again.
 */
package com.cyvidex.express.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.ProgressBar;

import com.cyvidex.express.TestHost;
import com.cyvidex.express.controllers.activitys.HomeActivity;
import com.cyvidex.express.tongchenghui.R;

import java.io.File;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * The update at start: with another version on the back-end stand-in, HomeActivity offers it;
 * the downloaded file is checked against the app's signers before any installer sees it.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateAtStartTest {

    /**
     * The Home built by the most recent offer call; each call replaces it.
     */
    private HomeActivity home;

    @After
    public void backToTheAppsVersion() throws Exception {
        // Runs even when the test fails midway, so an announced 1.1 is always undone.
        TestHost.server.announce("1.0", "0");
    }

    /** Starts Home and waits for its update offer. */
    private AlertDialog offer() throws Exception {
        // Reset first, so the wait sees only a dialog from this new Home and not the previous
        // offer.
        ShadowAlertDialog.reset();
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TestHost.await(new Callable<Boolean>() {
            public Boolean call() { return ShadowAlertDialog.getLatestAlertDialog() != null; }
        });
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("软件更新", shadowOf(offer).getTitle().toString());
        assertEquals("1. 修复已知问题\n2. 提升配送地图的流畅度", shadowOf(offer).getMessage().toString());
        return offer;
    }

    @Test
    public void anotherVersionIsOfferedAndItsUnsignedDownloadIsDeleted() throws Exception {
        TestHost.start();
        TestHost.server.announce("1.1", "0");
        AlertDialog offer = offer();
        // With 0 as the second argument, the negative button reads 稍后更新. It closes the dialog and
        // Home keeps running.
        assertEquals("稍后更新", offer.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        TestHost.click(offer.getButton(DialogInterface.BUTTON_NEGATIVE));
        assertFalse(offer.isShowing());
        assertFalse(home.isFinishing());

        // External storage is marked mounted before accepting, because the download is looked for
        // under getExternalStorageDirectory.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // only the tap's own task runs: an idle main looper could hear of the download's end
        offer = offer();
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs main-looper tasks one at a time until the latest dialog is no longer the offer,
        // meaning the download dialog has replaced it. The do-while runs at least one task.
        do shadowOf(Looper.getMainLooper()).runOneTask(); while (ShadowAlertDialog.getLatestAlertDialog() == offer);
        final AlertDialog download = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("正在更新", shadowOf(download).getTitle().toString());
        // written whole before the main thread hears of it (the stand-in serves 40 KB)
        File apk = new File(Environment.getExternalStorageDirectory(), "download/tced");
        // Checks the file length every 10 ms. If 40960 bytes have not arrived within 10 seconds,
        // the assertion fails with "no download".
        for (long end = System.currentTimeMillis() + 10000; apk.length() < 40960; Thread.sleep(10)) {
            assertTrue("no download", System.currentTimeMillis() < end);
        }
        TestHost.await(new Callable<Boolean>() {
            public Boolean call() { return !download.isShowing(); }
        });
        // Once the dialog has closed, the bar must stand at 99 or more, so the transfer reached
        // its end before the file vanished.
        assertTrue(((ProgressBar) download.findViewById(R.id.update_progress)).getProgress() >= 99);
        assertFalse(apk.exists());
        // Drains every Intent that Home started and requires that none has ACTION_VIEW, the action
        // used to open a package installer.
        for (Intent started; (started = shadowOf(home).getNextStartedActivity()) != null; ) {
            assertFalse(Intent.ACTION_VIEW.equals(started.getAction()));
        }

        TestHost.server.announce("1.1", "1");
        offer = offer();
        assertEquals("退出", offer.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        TestHost.click(offer.getButton(DialogInterface.BUTTON_NEGATIVE));
        assertTrue(home.isFinishing());
    }
}
