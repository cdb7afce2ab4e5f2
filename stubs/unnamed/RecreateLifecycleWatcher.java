package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Stand-in for AndroidX ActivityRecreator's lifecycle callbacks: while its activity is being
 * recreated (currentlyRecreatingToken set), its pause is followed by the main thread's stop hook.
 */
public final class RecreateLifecycleWatcher implements Application.ActivityLifecycleCallbacks {
    public final Activity activity;
    public Object currentlyRecreatingToken;

    public RecreateLifecycleWatcher(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityPaused(Activity a) {
        // Posts the stop on each pause while the token is set, unlike AndroidX, which queues it
        // once, only after the old activity was destroyed without being started, and then clears
        // the token.
        Object token = currentlyRecreatingToken;
        if (a != activity || token == null) {
            return;
        }
        ActivityRecreateSupport.mainHandler.postAtFrontOfQueue(() -> {
            try {
                Object mainThread = ActivityRecreateSupport.mainThreadField.get(a);
                if (ActivityRecreateSupport.stopWithReasonMethod != null) {
                    ActivityRecreateSupport.stopWithReasonMethod.invoke(mainThread, token, false, "AppCompat recreation");
                } else {
                    ActivityRecreateSupport.stopMethod.invoke(mainThread, token, false);
                }
            } catch (Throwable ignored) {
                // the activity is relaunched without the early stop
            }
        });
    }

    @Override
    public void onActivityCreated(Activity a, Bundle savedInstanceState) {}

    @Override
    public void onActivityStarted(Activity a) {}

    @Override
    public void onActivityResumed(Activity a) {}

    @Override
    public void onActivityStopped(Activity a) {}

    @Override
    public void onActivitySaveInstanceState(Activity a, Bundle outState) {}

    @Override
    public void onActivityDestroyed(Activity a) {}
}
