/*
 * Checks that the app starts on the counters screen, that each drawer row opens its screen with a
 * single child in the host container, and that back returns to the counters. It also checks that
 * setGraph rejects a graph whose start destination is missing or isn't a direct child, and renders
 * the start screen to a PNG file. Native graphics mode is set so that drawing the window produces
 * real pixels.
 */
package com.valterio.onetwo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.valterio.onetwo.ui.chooser.ChooserFragment;
import com.valterio.onetwo.ui.counter.CounterFragment;
import com.valterio.onetwo.ui.dice.DiceFragment;
import com.valterio.onetwo.ui.life.MtgLifeFragment;
import com.valterio.onetwo.ui.settings.SettingsFragment;
import com.valterio.onetwo.ui.timer.TimerFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import unnamed.GraphDestination;
import unnamed.NavController;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    /**
     * Returns the class of the fragment on the current back stack entry, for comparison with the
     * expected screen.
     */
    private static Class<?> shown(MainActivity activity) {
        return activity.navController.getCurrentBackStackEntry().fragment.getClass();
    }

    @Test
    public void startsOnCountersAndOpensEachScreenFromTheNavigationView() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(CounterFragment.class, shown(activity));
        assertNotNull(activity.findViewById(R.id.recyclerview_counters));

        // Rows and screens are paired by index; the last row leads back to the counters.
        int[] rows = {R.id.nav_dice, R.id.nav_timer, R.id.nav_chooser, R.id.nav_mtg, R.id.nav_settings, R.id.nav_counter};
        Class<?>[] screens = {DiceFragment.class, TimerFragment.class, ChooserFragment.class, MtgLifeFragment.class,
                SettingsFragment.class, CounterFragment.class};
        View navigationView = activity.findViewById(R.id.nav_view);
        for (int i = 0; i < rows.length; i++) {
            navigationView.findViewById(rows[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(screens[i], shown(activity));
            // Exactly one child means the previous screen's view was removed when the new one was
            // shown.
            assertEquals(1, ((android.view.ViewGroup) activity.findViewById(R.id.nav_host_container)).getChildCount());
        }

        // The dice click isn't idled before back, yet back still ends on the counters screen.
        navigationView.findViewById(R.id.nav_dice).performClick();
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(CounterFragment.class, shown(activity));
    }

    @Test
    public void graphWithoutAStartDestinationAmongItsChildrenFails() {
        // A graph fresh from the "navigation" navigator has no start destination, so setGraph must
        // throw IllegalStateException.
        NavController navController = new NavController(Robolectric.buildActivity(MainActivity.class).setup().get());
        GraphDestination graph = (GraphDestination) navController.provider.getNavigator("navigation").createDestination();
        try {
            navController.setGraph(graph, null);
            fail();
        } catch (IllegalStateException e) {
            assertEquals("no start destination defined via app:startDestination for the root navigation", e.getMessage());
        }
        // Pointing the start at an id that isn't among the graph's children fails with
        // IllegalArgumentException instead.
        graph.startDestination.id = R.id.nav_dice;
        try {
            navController.setGraph(graph, null);
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals("navigation destination " + R.id.nav_dice + " is not a direct child of this NavGraph", e.getMessage());
        }
    }

    /** The start command of the README: the first screen, saved as target/screen.png. */
    @Test
    public void savesScreenshotOfTheStartScreen() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Advances one virtual second so that posted startup work runs before drawing.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        View decor = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, so the activity must be set up first.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and FileOutputStream throws if the target
        // directory doesn't exist.
        File file = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        assertEquals(CounterFragment.class, shown(activity));
    }
}
