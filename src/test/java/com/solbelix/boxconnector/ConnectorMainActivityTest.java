/*
 * Drives the home screen under Robolectric and holds two helpers that other test classes import:
 * setOnline fakes connectivity, and assertDismissOnlyDialog checks and closes the latest alert.
 * start() builds a fresh home screen each time, and tap() clicks one view on a new screen and
 * returns the activity it started, or null. The tests cover the full-screen start with one-time
 * Unity Ads setup, navigation to the two content lists with their type extra, the offline dialogs
 * and the back button.
 */
package com.solbelix.boxconnector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyBoolean;
import static org.mockito.Mockito.mockStatic;
import static org.mockito.Mockito.times;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import com.unity3d.ads.UnityAds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.MockedStatic;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class ConnectorMainActivityTest {

    static void setOnline(boolean online) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connected Wi-Fi network counts as online and a null active network as offline; the
        // setting stays on the application's ConnectivityManager for the rest of the test.
        shadowOf(cm).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    /** The dismiss-only dialog is showing; its button closes it and nothing follows. */
    static void assertDismissOnlyDialog() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        Button ok = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.alertBtnOK), ok.getText().toString());
        ok.performClick();
        // Running two seconds of main-looper time lets any delayed follow-up fire, so the checks
        // below prove the click only dismissed and no new dialog took its place.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertFalse(dialog.isShowing());
        assertSame(dialog, ShadowDialog.getLatestDialog());
    }

    private ConnectorMainActivity start() {
        return Robolectric.buildActivity(ConnectorMainActivity.class).setup().get();
    }

    @Test
    public void startShowsFullScreenHomeInitialisesUnityOnceAndAsksForBanner() {
        try (MockedStatic<UnityAds> unity = mockStatic(UnityAds.class)) {
            ConnectorMainActivity home = start();
            // The window's flag bits must include FLAG_FULLSCREEN.
            assertTrue((home.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
            assertTrue(home.findViewById(R.id.image_video).isShown());
            assertTrue(home.findViewById(R.id.image_game).isShown());
            assertTrue(home.findViewById(R.id.txtPortalBtn).isShown());
            // The stand-in's banner always fails to load, which hides the container.
            assertEquals(View.GONE, home.findViewById(R.id.layout_ad).getVisibility());
            // The first start initialises with the shared game id and test mode false.
            unity.verify(() -> UnityAds.initialize(home, ProUtility.gameId, false));

            // Once isInitialized answers true, a second home screen must not initialise again, so
            // initialize is seen only once.
            unity.when(UnityAds::isInitialized).thenReturn(true);
            start();
            unity.verify(() -> UnityAds.initialize(any(), any(), anyBoolean()), times(1));
        }
    }

    private Intent tap(int id) {
        ConnectorMainActivity home = start();
        home.findViewById(id).performClick();
        // Null when the click started nothing.
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void videosOpensTheVideoList() {
        Intent next = tap(R.id.image_video);
        assertEquals(ConnectorContentListActivity.class.getName(), next.getComponent().getClassName());
        // The -1 default makes a missing extra fail instead of passing as 0; 1 is the video type,
        // as in list(1).
        assertEquals(1, next.getIntExtra("type", -1));
    }

    @Test
    public void gamesOpensTheGameList() {
        Intent next = tap(R.id.image_game);
        assertEquals(ConnectorContentListActivity.class.getName(), next.getComponent().getClassName());
        // 0 is the game type, the same value list(0) uses.
        assertEquals(0, next.getIntExtra("type", -1));
    }

    @Test
    public void offlineHomeButtonsShowTheDismissOnlyDialog() {
        setOnline(false);
        // Offline, the tap starts nothing and leaves the dialog checked next.
        assertNull(tap(R.id.image_video));
        assertDismissOnlyDialog();
        assertNull(tap(R.id.image_game));
        assertDismissOnlyDialog();
    }

    @Test
    public void backGoesToTheLauncherHomeWithoutFinishing() {
        ConnectorMainActivity home = start();
        home.onBackPressed();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, next.getAction());
        assertTrue(next.hasCategory(Intent.CATEGORY_HOME));
        // The home intent must carry FLAG_ACTIVITY_NEW_TASK, and the screen itself stays alive
        // rather than finishing.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertFalse(home.isFinishing());
    }
}
