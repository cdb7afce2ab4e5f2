/*
 * Checks that each settings switch is written to SharedPreferences and applied at once, and that
 * the stored values come back after a simulated fresh start. Helpers find a preference row by its
 * visible title text, read its checkbox and reach the preferences through the application's
 * container. Toggling dark mode recreates the activity, so controller.get() is read again after
 * each toggle. The second half expects the values the first half left, so its assertions depend on
 * that order.
 */
package com.valterio.onetwo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.TextView;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import unnamed.AppCompatDelegate;
import unnamed.DefaultArgs;
import unnamed.PreferencesRepository;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Set by the test and replaced on the simulated restart; every helper reads the current
     * activity through it.
     */
    private ActivityController<MainActivity> controller;

    @Test
    public void switchesAreStoredAndApplied() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Keep screen on is on by default.
        assertTrue(keepsScreenOn());
        openSettings();
        assertTrue(checked("Keep screen on"));
        assertFalse(checked("Dark mode"));
        assertFalse(checked("Chooser order"));
        assertTrue(checked("Life counter vibration"));
        assertEquals("Use night colours", ((TextView) row("Dark mode").findViewById(android.R.id.summary)).getText().toString());

        click("Keep screen on");
        // Each getBoolean default is the opposite of the expected value, so the assertion only
        // passes if the key was actually written.
        assertFalse(prefs().getBoolean("always_on", true));
        assertFalse(checked("Keep screen on"));
        assertFalse(keepsScreenOn());
        click("Keep screen on");
        assertTrue(prefs().getBoolean("always_on", false));
        assertTrue(keepsScreenOn());

        click("Chooser order");
        assertTrue(prefs().getBoolean("chooser_order", false));
        click("Life counter vibration");
        assertFalse(prefs().getBoolean("life_counter_haptic_feedback", true));
        // The repository reports the change straight away, without a restart.
        assertFalse(settings().isHapticFeedbackEnabled());

        Activity day = controller.get();
        assertFalse(night(day));
        click("Dark mode");
        assertTrue(prefs().getBoolean("dark_mode", false));
        // Turning dark mode on recreates the activity: a new instance, now in night mode.
        assertNotSame(day, controller.get());
        assertTrue(night(controller.get()));
        assertTrue(checked("Dark mode"));

        // A new start: a fresh process has no mode until OneTwoApplication reads it.
        controller.pause().stop().destroy();
        // The night mode is cleared to -100, and calling the application's onCreate again must set
        // it back to 2 from the stored value.
        AppCompatDelegate.setDefaultNightMode(-100);
        RuntimeEnvironment.getApplication().onCreate();
        assertEquals(2, AppCompatDelegate.getDefaultNightMode());
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        // The new activity starts in night mode, and all four switches show the values set before
        // the restart.
        assertTrue(night(controller.get()));
        assertTrue(keepsScreenOn());
        openSettings();
        assertTrue(checked("Keep screen on"));
        assertTrue(checked("Dark mode"));
        assertTrue(checked("Chooser order"));
        assertFalse(checked("Life counter vibration"));

        click("Dark mode");
        assertFalse(prefs().getBoolean("dark_mode", true));
        // Turning dark mode off applies to the current activity right away.
        assertFalse(night(controller.get()));
        assertFalse(checked("Dark mode"));
        controller.pause().stop().destroy();
    }

    /**
     * Runs every task that is already due without advancing virtual time.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void openSettings() {
        controller.get().findViewById(R.id.nav_settings).performClick();
        idle();
    }

    private void click(String title) {
        row(title).performClick();
        idle();
    }

    private boolean checked(String title) {
        return ((CompoundButton) row(title).findViewById(android.R.id.checkbox)).isChecked();
    }

    /**
     * Uses the first view whose text matches the title, so titles must be unique on screen; two
     * parents up is the clickable row that also holds the summary and the checkbox.
     */
    private View row(String title) {
        ArrayList<View> found = new ArrayList<>();
        controller.get().getWindow().getDecorView().findViewsWithText(found, title, View.FIND_VIEWS_WITH_TEXT);
        return (View) found.get(0).getParent().getParent();
    }

    /**
     * True when the window carries FLAG_KEEP_SCREEN_ON.
     */
    private boolean keepsScreenOn() {
        return (controller.get().getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0;
    }

    /**
     * Masks uiMode down to its night bits and compares them with UI_MODE_NIGHT_YES.
     */
    private static boolean night(Activity activity) {
        return (activity.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }

    private static DefaultArgs settings() {
        return ((OneTwoApplication) RuntimeEnvironment.getApplication()).container.settingsRepository;
    }

    private static SharedPreferences prefs() {
        return ((PreferencesRepository) settings().value).preferences;
    }
}
