package unnamed;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.ArrayList;
import java.util.WeakHashMap;

/**
 * Stand-in for AppCompat's AppCompatDelegate night mode: the app-wide mode (1 = day, 2 = night,
 * anything else follows the system), applied to each activity's configuration so values-night
 * resources are used. Changing it recreates the live activities (DispatchRunnable kind 0) whose
 * configuration shows the other mode.
 */
public final class AppCompatDelegate {
    public static final int MODE_NIGHT_NO = 1;
    public static final int MODE_NIGHT_YES = 2;
    private static int defaultNightMode = -100;
    private static final WeakHashMap<Activity, Boolean> activities = new WeakHashMap<>();

    private AppCompatDelegate() {
    }

    public static int getDefaultNightMode() {
        return defaultNightMode;
    }

    public static void setDefaultNightMode(int mode) {
        if (mode == defaultNightMode) {
            return;
        }
        defaultNightMode = mode;
        int night = nightBits();
        for (Activity activity : new ArrayList<>(activities.keySet())) {
            int current = activity.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
            if (night != 0 && current != night && !activity.isDestroyed()) {
                new DispatchRunnable(0, activity).run();
            }
        }
    }

    /** Adds a created activity to those a mode change recreates (activities of another Application are dropped). */
    public static void register(Activity activity) {
        activities.keySet().removeIf(a -> a.getApplication() != activity.getApplication());
        activities.put(activity, Boolean.TRUE);
    }

    public static void unregister(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Registers the activity and sets the night bits of its configuration from the mode. Best
     * called in attachBaseContext right after super.attachBaseContext; called later (onCreate),
     * when the activity's resources exist already, it updates their configuration in place.
     */
    public static void applyNightMode(Activity activity) {
        register(activity);
        int night = nightBits();
        if (night == 0) {
            return;
        }
        Configuration config = new Configuration();
        config.uiMode = (activity.getBaseContext().getResources().getConfiguration().uiMode & ~Configuration.UI_MODE_NIGHT_MASK) | night;
        try {
            activity.applyOverrideConfiguration(config);
        } catch (IllegalStateException resourcesMadeAlready) {
            Resources resources = activity.getResources();
            Configuration current = new Configuration(resources.getConfiguration());
            current.uiMode = config.uiMode;
            resources.updateConfiguration(current, resources.getDisplayMetrics());
        }
    }

    private static int nightBits() {
        return defaultNightMode == MODE_NIGHT_YES ? Configuration.UI_MODE_NIGHT_YES
                : defaultNightMode == MODE_NIGHT_NO ? Configuration.UI_MODE_NIGHT_NO : 0;
    }
}
