/*
 * Robolectric checks for the dashboard. At launch it must show six sections whose icons arrive
 * through the background IconLoader. Tapping a row must start that section's feed screen with
 * CLEAR_TOP, and an unknown screen name must start nothing. The loader must still deliver icons
 * after recycle(). Icons cross threads, so the first test polls with short sleeps while idling the
 * main looper.
 */
package com.mivorio.dev345680.app337296;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class DashboardActivityTest {

    @Test
    public void launcherShowsSectionsWithIconsAndOpensTheTappedFeed() throws Exception {
        final Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.mivorio.dev345680.app337296", DashboardActivity.class.getName());
        final ActivityController<DashboardActivity> controller = Robolectric.buildActivity(DashboardActivity.class, launch).setup();
        final DashboardActivity activity = controller.get();
        // The list is the first child of the content frame, that is, the activity's content view.
        final ListView list = (ListView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(6, list.getAdapter().getCount());
        // Waits at most 30 rounds of 50 ms, about 1.5 s, for the worker threads to finish and the
        // main looper to run the icon updates they posted.
        for (int i = 0; i < 30 && !allIconsLoaded(list); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertTrue("icons delivered through the loader", allIconsLoaded(list));
        assertEquals("Feed 51704", ((TextView) list.getChildAt(0).findViewById(R.id.dashboard_label)).getText().toString());

        // Position 2 is the third section, which maps to Rss52147 through the matching names and
        // classes arrays.
        shadowOf(list).performItemClick(2);
        final Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Rss52147.class.getName(), started.getComponent().getClassName());
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);

        // A class name that cannot be resolved must start no activity.
        ActivityLauncher.startActivityByName(activity, "NoSuchScreen", "none");
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void iconsStillLoadAfterTheLoaderRecyclesItsArray() {
        final Context context = RuntimeEnvironment.getApplication();
        final IconLoader loader = new IconLoader(new LruIconCache(context), context);
        final ImageView icon = new ImageView(context);
        icon.setTag(0);
        final IconRequest request = new IconRequest(loader, (byte) 0);
        request.callback = new ImageViewTarget(icon, 0);
        loader.requests.add(request);
        // recycle() runs before the drain, to show that a request already queued still completes
        // afterwards.
        loader.recycle();
        // Running the worker on the test thread drains the queue synchronously. Only the posted
        // result then needs the main looper.
        loader.worker.run();
        ShadowLooper.idleMainLooper();
        assertNotNull(icon.getDrawable());
    }

    private static boolean allIconsLoaded(ListView list) {
        // A list that has no children yet counts as not loaded, so the poll cannot pass on an
        // empty list.
        if (list.getChildCount() == 0) {
            return false;
        }
        for (int i = 0; i < list.getChildCount(); i++) {
            final ImageView icon = (ImageView) list.getChildAt(i).findViewById(R.id.dashboard_icon);
            if (icon.getDrawable() == null) {
                return false;
            }
        }
        return true;
    }
}
