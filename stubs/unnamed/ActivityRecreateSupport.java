package unnamed;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

/**
 * Stand-in for AndroidX ActivityRecreator's reflected hooks, which recreate an activity on API
 * levels before 28: the activity's token and main thread fields and the main thread's stop and
 * relaunch methods. Each is null where this platform has none.
 */
public final class ActivityRecreateSupport {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static final Class<?> activityThreadClass = findClass("android.app.ActivityThread");
    public static final Field mainThreadField = findField("mMainThread");
    public static final Field tokenField = findField("mToken");
    public static final Method stopWithReasonMethod = findMethod("performStopActivity", IBinder.class, boolean.class, String.class);
    public static final Method stopMethod = findMethod("performStopActivity", IBinder.class, boolean.class);
    public static final Method relaunchMethod = Build.VERSION.SDK_INT == 26 || Build.VERSION.SDK_INT == 27
            ? findMethod("requestRelaunchActivity", IBinder.class, List.class, List.class, int.class, boolean.class,
                    Configuration.class, Configuration.class, boolean.class, boolean.class)
            : null;

    private ActivityRecreateSupport() {
    }

    private static Class<?> findClass(String name) {
        try {
            return Class.forName(name);
        } catch (Throwable e) {
            return null;
        }
    }

    private static Field findField(String name) {
        try {
            Field field = Activity.class.getDeclaredField(name);
            field.setAccessible(true);
            return field;
        } catch (Throwable e) {
            return null;
        }
    }

    private static Method findMethod(String name, Class<?>... parameterTypes) {
        try {
            Method method = activityThreadClass.getDeclaredMethod(name, parameterTypes);
            method.setAccessible(true);
            return method;
        } catch (Throwable e) {
            return null;
        }
    }
}
