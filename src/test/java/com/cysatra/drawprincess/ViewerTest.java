/*
 * Drives the two viewers through Robolectric. It pages through each picture set in both
 * directions, checking the counter text, the drawable and which arrows show. It also double-taps
 * the picture to check that PhotoViewAttacher zooms, and checks that back waits for a loaded
 * interstitial. Pictures are matched by resource name, so the seventh of sixteen is "diez7". The
 * interstitial cases depend on the main looper: the posted load arrives only when the looper is
 * idled, and the test expects the viewer to finish only after the close posted by show() has run.
 */
package com.cysatra.drawprincess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

import uk.co.senab.photoview.PhotoViewAttacher;

/** Paging, zoom and back in the two viewers. */
@RunWith(RobolectricTestRunner.class)
public class ViewerTest {

    @Test
    public void diezViewerPagesThroughSixteenPictures() {
        page(Robolectric.buildActivity(Diez2Activity.class).setup().get(), "diez", 16);
    }

    @Test
    public void doceViewerPagesThroughTwentyPictures() {
        page(Robolectric.buildActivity(Doce2Activity.class).setup().get(), "doce", 20);
    }

    private static void page(Activity viewer, String pictures, int count) {
        View prev = viewer.findViewById(R.id.bprev);
        View next = viewer.findViewById(R.id.bnext);
        assertShows(viewer, pictures, 1, count);
        assertEquals(View.INVISIBLE, prev.getVisibility());
        // performClick still fires on an invisible view, so this checks that prev does nothing at
        // the first picture.
        prev.performClick();
        assertShows(viewer, pictures, 1, count);

        for (int i = 2; i <= count; i++) {
            next.performClick();
            assertShows(viewer, pictures, i, count);
            assertEquals(View.VISIBLE, prev.getVisibility());
            // Next hides only on the last picture, for example i = 16 when count is 16.
            assertEquals(i == count ? View.INVISIBLE : View.VISIBLE, next.getVisibility());
        }
        // One more next at the last picture must leave it in place.
        next.performClick();
        assertShows(viewer, pictures, count, count);

        for (int i = count - 1; i >= 1; i--) {
            prev.performClick();
            assertShows(viewer, pictures, i, count);
            assertEquals(View.VISIBLE, next.getVisibility());
        }
        assertEquals(View.INVISIBLE, prev.getVisibility());
    }

    private static void assertShows(Activity viewer, String pictures, int number, int count) {
        assertEquals(number + "/" + count, ((TextView) viewer.findViewById(R.id.textview)).getText().toString());
        ImageView image = viewer.findViewById(R.id.idImageViewPic);
        // The expected drawable is looked up by name, so a missing picture gives id 0 and fails
        // the check.
        int picture = viewer.getResources().getIdentifier(pictures + number, "drawable", viewer.getPackageName());
        assertEquals(picture, shadowOf(image.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void doubleTapZoomsThePicture() throws Exception {
        Diez2Activity viewer = Robolectric.buildActivity(Diez2Activity.class).setup().get();
        ImageView image = viewer.findViewById(R.id.idImageViewPic);
        float x = image.getWidth() / 2f, y = image.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // Two taps at the centre, 100 ms apart, each lifted 50 ms after its press, make a double
        // tap.
        for (int tap = 0; tap < 2; tap++, t += 100) {
            image.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
            image.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        }
        // The zoom animates against the wall clock.
        PhotoViewAttacher attacher = viewer.mAttacher;
        // The loop sleeps for real time while advancing the looper by 16 ms a frame. It stops at
        // the medium scale or after 100 frames.
        for (int frame = 0; frame < 100 && attacher.getScale() < attacher.getMediumScale(); frame++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
        assertTrue(attacher.getScale() > 1f);
    }

    @Test
    public void backShowsALoadedInterstitialBeforeTheViewerCloses() {
        for (Class<? extends Activity> type : List.of(Diez2Activity.class, Doce2Activity.class)) {
            // Resumed but not yet run the main looper: no interstitial has arrived, back closes at once.
            Activity viewer = Robolectric.buildActivity(type).create().start().resume().get();
            // No looper run has happened yet, so no interstitial is loaded and back finishes at
            // once.
            viewer.onBackPressed();
            assertTrue(viewer.isFinishing());

            viewer = Robolectric.buildActivity(type).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            viewer.onBackPressed();
            // With a loaded interstitial, back shows it instead of finishing.
            assertFalse(viewer.isFinishing());
            // Idling runs the posted close, after which the viewer finishes.
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(viewer.isFinishing());
        }
    }
}
