/*
 * Each test builds its components with Robolectric and advances the main looper by hand. Downloads
 * run on real threads, so each wait polls the looper with short sleeps for a bounded number of
 * rounds. The tests share the last activity started and an optional local games server, which
 * @After stops.
 */
package com.valsarex.hexagems;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.pridano.common.AppWallActivity;
import com.pridano.common.MoreGameActivity;
import com.valsarex.hexagems.ads.BootReceiver;

import gameslist.GamesListServer;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * The rate prompt, the more-games list, the app wall and the boot receiver, each started the way
 * the system or the player starts it.
 */
@RunWith(RobolectricTestRunner.class)
public class AndroidComponentsTest {
    /**
     * Supplies empty data folders for the servers in the failure test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private GamesListServer server;
    private Activity activity;

    @After
    public void stopServer() {
        if (server != null)
            server.stop();
    }

    /**
     * Runs queued main-looper work, then sleeps so background download threads can progress;
     * callers loop this up to 500 times, about five seconds of sleeping.
     */
    private static void pause() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(10);
    }

    /** Launches MainActivity and returns the rate prompt it opened, or null. */
    private AlertDialog launch() {
        // Robolectric keeps the latest alert across launches, so an unchanged reference means this
        // launch opened no prompt.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs main-looper tasks due within the next 100 ms as well as those already queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        return d == before ? null : d;
    }

    /** Taps the button of a showing alert after checking its label. */
    private static void click(AlertDialog d, int button, String label) {
        assertTrue(d.isShowing());
        assertEquals(label, d.getButton(button).getText().toString());
        d.getButton(button).performClick();
        // Runs whatever the click posted to the main looper before the caller checks its effects.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void market(Activity a, String pkg) {
        // Takes the next started intent off the queue, so each call checks one opening of the
        // store page.
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals("market://details?id=" + pkg, i.getDataString());
    }

    /**
     * Launches one and two show nothing, and the third prompts with NUMOFLAUNCH at 3. Not Now
     * resets the count to 0, so the sixth launch prompts again. Rate it! opens the store page for
     * the app's own package and stores RATE_IT as 1, after which three more launches stay silent.
     */
    @Test
    public void ratePromptOnThirdLaunch() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        assertNull(launch());
        assertNull(launch());
        AlertDialog d = launch();
        assertTrue(shadowOf(d).getMessage().toString().startsWith("If you like this app"));
        assertEquals(3, prefs.getInt("NUMOFLAUNCH", 0));
        click(d, AlertDialog.BUTTON_NEGATIVE, "Not Now");
        assertEquals(0, prefs.getInt("NUMOFLAUNCH", -1));

        assertNull(launch());
        assertNull(launch());
        click(launch(), AlertDialog.BUTTON_POSITIVE, "Rate it!");
        market(activity, "com.valsarex.hexagems");
        assertEquals(1, prefs.getInt("RATE_IT", 0));
        for (int i = 0; i < 3; i++)
            assertNull(launch());
    }

    @Test
    public void moreGamesList() throws Exception {
        // Serves the games list and logo files from the stubs data folder.
        server = GamesListServer.start(new File("stubs/games-server/data"));
        activity = Robolectric.buildActivity(MoreGameActivity.class).setup().get();
        // The progress dialog is shown while the list downloads and must be dismissed once the
        // list arrives.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof ProgressDialog && ShadowDialog.getShownDialogs().contains(progress));
        ListView list = activity.findViewById(R.id.gameList);
        // Polls until both rows are laid out, since the list comes from a background download.
        for (int i = 0; i < 500 && list.getChildCount() < 2; i++)
            pause();
        assertTrue(shadowOf(progress).hasBeenDismissed());
        assertEquals(2, list.getCount());
        String[][] games = {{"Block Drop", "Stack the falling blocks.", "logo2"}, {"Word Hunt", "Find the hidden words.", "logo3"}};
        for (int r = 0; r < 2; r++) {
            View row = list.getChildAt(r);
            assertEquals(games[r][0], ((TextView) row.findViewById(R.id.txtGameName)).getText().toString());
            assertEquals(games[r][1], ((TextView) row.findViewById(R.id.txtGameDesc)).getText().toString());
            Bitmap file = BitmapFactory.decodeFile("stubs/games-server/data/" + games[r][2] + ".png");
            ImageView logo = row.findViewById(R.id.imgGameLogo);
            // Each logo starts as the stub, so this waits until its pixels match the served image
            // file.
            for (int i = 0; i < 500 && !file.sameAs(((BitmapDrawable) logo.getDrawable()).getBitmap()); i++)
                pause();
            assertTrue(file.sameAs(((BitmapDrawable) logo.getDrawable()).getBitmap()));
        }
        // Tapping the second row opens the store page for that game's package.
        list.performItemClick(list.getChildAt(1), 1, list.getItemIdAtPosition(1));
        market(activity, "com.example.wordhunt");
        activity.findViewById(R.id.back).performClick();
        assertTrue(activity.isFinishing());
    }

    /** Starts MoreGameActivity and returns the alert it ends with, checking that OK finishes it. */
    private String alert() throws Exception {
        activity = Robolectric.buildActivity(MoreGameActivity.class).setup().get();
        Dialog progress = ShadowDialog.getLatestDialog();
        // ProgressDialog is an AlertDialog, so the latest alert stays the progress dialog until
        // the failure alert replaces it.
        for (int i = 0; i < 500 && ShadowAlertDialog.getLatestAlertDialog() == progress; i++)
            pause();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        String msg = shadowOf(d).getMessage().toString();
        click(d, AlertDialog.BUTTON_POSITIVE, "OK");
        assertTrue(activity.isFinishing());
        return msg;
    }

    /**
     * Three failures, each ending in its own alert: no active network, a server with an empty
     * folder, and a games.dat entry with only name, logo and package. The network is restored
     * after the first case so the later cases reach the server.
     */
    @Test
    public void moreGamesFailures() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        assertEquals("Can not connecto to the Internet.", alert());
        shadowOf(cm).setActiveNetworkInfo(network);

        server = GamesListServer.start(tmp.newFolder());
        assertEquals("Can not download game list.", alert());
        // Stopped here because the next case starts a new server, and @After only stops the last
        // one held.
        server.stop();

        File dir = tmp.newFolder();
        Files.writeString(new File(dir, "games.dat").toPath(), "[{\"name\": \"A\", \"logo\": \"x\", \"package\": \"a.b\"}]");
        server = GamesListServer.start(dir);
        assertEquals("Oops! Something wrong!", alert());
    }

    @Test
    public void appWallLoadsUrl() {
        activity = Robolectric.buildActivity(AppWallActivity.class).setup().get();
        WebView web = activity.findViewById(R.id.webView);
        // The web view is the activity's whole content, as the first child of the content frame.
        assertSame(web, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
        assertEquals("http://ad.leadboltads.net/show_app_wall?section_id=YOUR_SECTION_ID", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void bootReceiverLoadsNotification() {
        Application app = RuntimeEnvironment.getApplication();
        Intent boot = new Intent(Intent.ACTION_BOOT_COMPLETED);
        // Checks that exactly one receiver is registered for boot completion and that it is
        // BootReceiver.
        List<ResolveInfo> found = app.getPackageManager().queryBroadcastReceivers(boot, 0);
        assertEquals(1, found.size());
        assertEquals(BootReceiver.class.getName(), found.get(0).activityInfo.name);
        app.sendBroadcast(boot);
        // Runs the receiver's work on the main looper before the log is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one line under the AdController tag records the notification load.
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("AdController");
        assertEquals(1, logs.size());
        assertEquals("loadNotification YOUR_LEADBOLT_SECTION_ID", logs.get(0).msg);
    }
}
