/*
 * Exercises the content list screen under Robolectric. list() builds the screen from an intent
 * with an optional "type" extra, then drains the main looper so the background load and its UI
 * updates finish before any assertion. row() binds a single row through the screen's adapter so
 * its visibilities and click handlers can be checked directly. The tests cover video versus game
 * rows, the offline retry dialog, play taps that open the item's link in the web view screen, the
 * ad counter shared by both lists, and an asset that cannot be read. Connectivity and the
 * dismiss-only dialog check come from ConnectorMainActivityTest.
 */
package com.solbelix.boxconnector;

import static com.solbelix.boxconnector.ConnectorMainActivityTest.assertDismissOnlyDialog;
import static com.solbelix.boxconnector.ConnectorMainActivityTest.setOnline;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.mockStatic;
import static org.mockito.Mockito.never;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.unity3d.ads.UnityAds;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.MockedStatic;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class ConnectorContentListActivityTest {

    @Before
    public void setUp() {
        // Runs the list's background load on the test's thread, where static mocks apply too.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // ADS_COUNTER is static, so it outlives a single test; resetting it keeps the
        // every-third-tap count from depending on which tests ran earlier.
        ProUtility.ADS_COUNTER = 0;
    }

    private ConnectorContentListActivity list(Integer type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConnectorContentListActivity.class);
        // A null type leaves the extra off entirely, which is how the screen's default list is
        // tested.
        if (type != null) {
            intent.putExtra("type", type);
        }
        ConnectorContentListActivity activity =
                Robolectric.buildActivity(ConnectorContentListActivity.class, intent).setup().get();
        // setup() runs the lifecycle, but work posted to the paused main looper, such as hiding
        // the progress dialog, only runs once the looper is idled here.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Creates and binds the row at position through the screen's own adapter. */
    private ConnectorContentAdapter.MyView row(ConnectorContentListActivity activity, int position) {
        RecyclerView.Adapter<ConnectorContentAdapter.MyView> adapter = activity.connectorContentAdapter;
        // Calling createViewHolder with view type 0 and bindViewHolder directly skips the
        // RecyclerView's own layout pass, so any position can be inspected.
        ConnectorContentAdapter.MyView row = adapter.createViewHolder(activity.recyclerview, 0);
        adapter.bindViewHolder(row, position);
        return row;
    }

    @Test
    public void videoListShowsOneTitledRowPerVideoInOneColumn() {
        ConnectorContentListActivity videos = list(1);
        // The progress dialog must have been shown during the load and be hidden again by the end
        // of it.
        assertTrue(ShadowDialog.getShownDialogs().contains(videos.pd));
        assertFalse(videos.pd.isShowing());
        assertEquals("Videos", videos.textTitle.getText().toString());
        assertEquals(1, ((GridLayoutManager) videos.recyclerview.getLayoutManager()).getSpanCount());
        // The expected counts, three videos here and two games below, come from the assets bundled
        // with the app.
        assertEquals(3, videos.recyclerview.getAdapter().getItemCount());

        ConnectorContentAdapter.MyView row = row(videos, 0);
        assertEquals("Getting Started", row.textView.getText().toString());
        assertEquals(View.VISIBLE, row.textView.getVisibility());
        assertEquals(View.VISIBLE, row.imageVideoPlay.getVisibility());
        assertEquals(View.GONE, row.imagePlay.getVisibility());
        // Glide tags a view when a load is started into it, so a non-null tag shows the thumbnail
        // was requested without waiting for an image.
        assertNotNull(row.imageView.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag));
    }

    @Test
    public void gameListIsTheDefaultAndShowsPlayRowsWithoutTitles() {
        // With no extra the title is "Games", so the game list is the default.
        ConnectorContentListActivity games = list(null);
        assertEquals("Games", games.textTitle.getText().toString());
        assertEquals(2, games.recyclerview.getAdapter().getItemCount());
        ConnectorContentAdapter.MyView row = row(games, 1);
        assertEquals(View.VISIBLE, row.imagePlay.getVisibility());
        assertEquals(View.GONE, row.imageVideoPlay.getVisibility());
        assertEquals(View.GONE, row.textView.getVisibility());
    }

    @Test
    public void offlineListRetriesEverySecondUntilOnline() {
        setOnline(false);
        ConnectorContentListActivity videos = list(1);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog cannot be cancelled, so retry is the only way out of it.
        assertFalse(shadowOf(dialog).isCancelable());
        Button retry = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals(videos.getString(R.string.alertBtn), retry.getText().toString());
        retry.performClick();
        // Still offline, one second after retry a fresh dialog replaces the old one and no adapter
        // is set.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNotSame(dialog, ShadowDialog.getLatestDialog());
        assertNull(videos.recyclerview.getAdapter());

        setOnline(true);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // At 999 ms the retry has not run yet; one more millisecond triggers it and, now online,
        // the three videos load, which pins the delay to exactly one second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(999));
        assertNull(videos.recyclerview.getAdapter());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(3, videos.recyclerview.getAdapter().getItemCount());
    }

    @Test
    public void playOpensTheItemLinkOnlineAndTheDismissOnlyDialogOffline() {
        ConnectorContentListActivity videos = list(1);
        row(videos, 1).imageVideoPlay.performClick();
        Intent next = shadowOf(videos).getNextStartedActivity();
        assertEquals(ConnWebviewActivity.class.getName(), next.getComponent().getClassName());
        // Row 1 of the video list is expected to carry this link.
        assertEquals("https://content-cdn.example/videos/tips.html", next.getStringExtra("link"));

        ConnectorContentListActivity games = list(0);
        row(games, 0).imagePlay.performClick();
        assertEquals("https://content-cdn.example/games/block-drop/index.html",
                shadowOf(games).getNextStartedActivity().getStringExtra("link"));

        // Offline, the tap shows the dismiss-only dialog and starts no activity.
        setOnline(false);
        row(games, 0).imagePlay.performClick();
        assertDismissOnlyDialog();
        assertNull(shadowOf(games).getNextStartedActivity());
    }

    @Test
    public void webViewLoadsTheTappedItemsLink() {
        ConnectorContentListActivity games = list(0);
        row(games, 1).imagePlay.performClick();
        // Feeding the intent the list actually started into the web view screen checks the whole
        // handoff of the "link" extra.
        ConnWebviewActivity web = Robolectric.buildActivity(ConnWebviewActivity.class,
                shadowOf(games).getNextStartedActivity()).setup().get();
        assertEquals("https://content-cdn.example/games/star-runner/index.html",
                shadowOf(web.webView).getLastLoadedUrl());
        assertTrue(web.webView.getSettings().getJavaScriptEnabled());
        // A WebViewClient is required so that tapped links load inside this web view instead of
        // leaving the app.
        assertNotNull(shadowOf(web.webView).getWebViewClient());
    }

    @Test
    public void everyThirdItemTapAcrossListsShowsTheRewardedAd() {
        try (MockedStatic<UnityAds> unity = mockStatic(UnityAds.class)) {
            // Both isReady overloads answer true so the ad path is not stopped by a readiness
            // check.
            unity.when(UnityAds::isReady).thenReturn(true);
            unity.when(() -> UnityAds.isReady(ProUtility.mAdsRewardedId)).thenReturn(true);
            ConnectorContentListActivity videos = list(1);
            ConnectorContentListActivity games = list(0);
            row(videos, 0).imageVideoPlay.performClick();
            row(videos, 1).imageVideoPlay.performClick();
            // Two taps in the video list show nothing; the third, in the game list, shows the
            // rewarded ad, so the count is shared across screens and then returns to 0.
            unity.verify(() -> UnityAds.show(any(), any()), never());
            row(games, 0).imagePlay.performClick();
            unity.verify(() -> UnityAds.show(games, ProUtility.mAdsRewardedId));
            assertEquals(0, ProUtility.ADS_COUNTER);
            // The item still opens after the ad.
            assertNotNull(shadowOf(games).getNextStartedActivity());
        }
    }

    @Test
    public void unreadableAssetSetsNoAdapter() {
        // Only loadJSONFromAsset is replaced, returning null; every other ProUtility call runs its
        // real code, so connectivity checks behave normally.
        try (MockedStatic<ProUtility> utility = mockStatic(ProUtility.class,
                call -> call.getMethod().getName().equals("loadJSONFromAsset") ? null : call.callRealMethod())) {
            ConnectorContentListActivity videos = list(1);
            assertFalse(videos.pd.isShowing());
            // The progress dialog is still hidden and no adapter is set when the asset yields
            // nothing.
            assertNull(videos.recyclerview.getAdapter());
        }
    }
}
