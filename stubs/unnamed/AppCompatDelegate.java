package unnamed;

import android.app.Activity;
import android.content.res.Configuration;

import java.util.ArrayList;
import java.util.WeakHashMap;

/**
 * Stand-in for AppCompat's AppCompatDelegate night mode: the app-wide mode (1 = day, 2 = night,
 * anything else follows the system), applied to each activity's configuration so values-night
 * resources are used. Changing it recreates the live activities (DispatchRunnable kind 0) whose
 * configuration shows the other mode.
 */
public final class AppCompatDelegate {
    private static int defaultNightMode = -100;
    private static final WeakHashMap<Activity, Boolean> activities = new WeakHashMap<>();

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

    public static void unregister(Activity activity) {
        activities.remove(activity);
    }

    /**
     * From attachBaseContext: registers the activity (dropping those of another Application) and
     * sets its configuration's night bits from the mode.
     */
    public static void applyNightMode(Activity activity) {
        activities.keySet().removeIf(a -> a.getApplication() != activity.getApplication());
        activities.put(activity, Boolean.TRUE);
        int night = nightBits();
        if (night != 0) {
            Configuration config = new Configuration();
            config.uiMode = (activity.getBaseContext().getResources().getConfiguration().uiMode & ~Configuration.UI_MODE_NIGHT_MASK) | night;
            activity.applyOverrideConfiguration(config);
        }
    }

    private static int nightBits() {
        return defaultNightMode == 2 ? Configuration.UI_MODE_NIGHT_YES : defaultNightMode == 1 ? Configuration.UI_MODE_NIGHT_NO : 0;
    }
}
