package unnamed;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

/**
 * Stand-in for AndroidX ActivityRecreator's reflected hooks (used before API 28): the activity's
 * token and main thread fields and the main thread's stop and relaunch methods, null where absent.
 */
public final class ActivityRecreateSupport {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static final Field mainThreadField = field("mMainThread");
    public static final Field tokenField = field("mToken");
    public static final Method stopWithReasonMethod = method("performStopActivity", IBinder.class, boolean.class, String.class);
    public static final Method stopMethod = method("performStopActivity", IBinder.class, boolean.class);
    /**
     * Looked up on every API level here, whereas AndroidX looks up this relaunch method only on
     * API 26 and 27 and leaves it null elsewhere.
     */
    public static final Method relaunchMethod = method("requestRelaunchActivity", IBinder.class, List.class, List.class,
            int.class, boolean.class, Configuration.class, Configuration.class, boolean.class, boolean.class);

    private static Field field(String name) {
        try {
            Field field = Activity.class.getDeclaredField(name);
            field.setAccessible(true);
            return field;
        } catch (Throwable e) {
            return null;
        }
    }

    private static Method method(String name, Class<?>... parameterTypes) {
        try {
            Method method = Class.forName("android.app.ActivityThread").getDeclaredMethod(name, parameterTypes);
            method.setAccessible(true);
            return method;
        } catch (Throwable e) {
            return null;
        }
    }
}
