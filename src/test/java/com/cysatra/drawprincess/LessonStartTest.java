package com.cysatra.drawprincess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * Each lesson starts from its launcher entry, as Android's launcher finds it in the
 * manifest, and its start button opens the lesson's viewer. Run alone, this starts the app.
 */
@RunWith(RobolectricTestRunner.class)
public class LessonStartTest {

    @Test
    public void diezLessonStartsItsViewer() {
        startLesson(DiezActivity.class, R.id.btDiezempezar, Diez2Activity.class);
    }

    @Test
    public void doceLessonStartsItsViewer() {
        startLesson(DoceActivity.class, R.id.btDoceempezar, Doce2Activity.class);
    }

    private static void startLesson(Class<? extends Activity> intro, int startButton,
                                    Class<? extends Activity> viewer) {
        Intent launch = launcherEntry(intro);

        // Resumed but not yet run the main looper: no interstitial has arrived, the viewer opens at once.
        Activity activity = Robolectric.buildActivity(intro, launch).create().start().resume().get();
        activity.findViewById(startButton).performClick();
        assertEquals(viewer.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());

        // The interstitial has arrived: it is shown, and the viewer opens once it is closed.
        activity = Robolectric.buildActivity(intro, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(startButton).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(viewer.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    private static Intent launcherEntry(Class<? extends Activity> intro) {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> entries = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(main, 0);
        assertEquals(2, entries.size());
        for (ResolveInfo entry : entries) {
            if (entry.activityInfo.name.equals(intro.getName())) {
                return new Intent(main).setClassName(entry.activityInfo.packageName, entry.activityInfo.name);
            }
        }
        throw new AssertionError("no launcher entry for " + intro.getName());
    }
}
