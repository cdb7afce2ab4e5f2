/*
 * Runs one of many small deferred tasks, chosen by the kind code given at construction, on a
 * single target object that each branch casts to the type it needs. Posting an instance to a
 * handler, view or choreographer can run any of these tasks through one Runnable class. The tasks
 * include redrawing a button, loading emoji font metadata, stepping spring animations for one
 * frame, and showing a coach-mark popup near the new-game action. Others dispatch app-wide pause
 * and stop, restore fragment state, recreate an activity and settle a side sheet. A target of the
 * wrong type for its kind fails with ClassCastException when run.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.os.Trace;
import android.view.Choreographer;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
import com.valterio.onetwo.R;
import com.valterio.onetwo.ui.life.MtgLifeFragment;

import java.lang.reflect.Method;
import java.nio.MappedByteBuffer;
import java.util.ArrayList;

public final class DispatchRunnable implements Runnable {

    /**
     * The object the selected task works on; its real type depends on kind.
     */
    public final Object target;
    /**
     * Selects the branch of run(); codes 0 to 16 each have a case, and any other value reaches the
     * default branch, which treats target as a TextInputLayout.
     */
    public final int kind;

    public DispatchRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    // The fragment is not kept; this form always updates the given label.
    public DispatchRunnable(MtgLifeFragment fragment, AppCompatTextView label) {
        this.kind = 11;
        this.target = label;
    }

    @Override
    public final void run() {
        // Every branch ends in a return, so exactly one task runs per call.
        switch (kind) {
            case 10:
                MaterialButton.redraw((MaterialButton) target);
                return;
            // Kind 8 loads emoji font metadata on the calling thread. It fetches the font, builds
            // a Typeface, memory-maps the font file and parses its metadata, then reports to the
            // loader's callback under the loader's lock and cleans up.
            case 8: {
                FontMetadataLoader loader = (FontMetadataLoader) target;
                // If the callback is already null, the task returns before any fetch work starts.
                synchronized (loader.lock) {
                    if (loader.callback == null) {
                        return;
                    }
                }
                try {
                    FontInfo font = loader.fetchFont();
                    int resultCode = font.resultCode;
                    if (resultCode == 2) {
                        synchronized (loader.lock) {
                        }
                    }
                    // Any nonzero result code aborts the load; the exception thrown here is caught
                    // below and reported through onLoadFailed.
                    if (resultCode != 0) {
                        throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
                    }
                    EmojiMetadata metadata;
                    try {
                        // Each beginSection is matched by exactly one endSection on both the
                        // normal path and the throwing path. If the inner section throws, for
                        // example, it is closed inside the inner catch and the outer one inside
                        // the outer catch.
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                        FontFetcher fetcher = loader.fontFetcher;
                        Context context = loader.context;
                        fetcher.getClass();
                        Typeface typeface = TypefaceSupport.impl.createFromFonts(context, new FontInfo[]{font}, 0);
                        MappedByteBuffer buffer = FileSupport.mapFile(loader.context, font.uri);
                        // Both the mapped buffer and the typeface are required; a null from either
                        // is treated as a failed load.
                        if (buffer == null || typeface == null) {
                            throw new RuntimeException("Unable to open file.");
                        }
                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create");
                            metadata = new EmojiMetadata(typeface, MetadataReader.read(buffer));
                        } catch (Throwable createError) {
                            Trace.endSection();
                            throw createError;
                        }
                        Trace.endSection();
                    } catch (Throwable buildError) {
                        Trace.endSection();
                        throw buildError;
                    }
                    Trace.endSection();
                    // The callback is read again under the lock because it may have been cleared
                    // while the font loaded; a null callback means the result is dropped.
                    synchronized (loader.lock) {
                        CallbackBase loadedCallback = loader.callback;
                        if (loadedCallback != null) {
                            loadedCallback.onLoaded(metadata);
                        }
                    }
                    // cleanUp runs after a successful report and also after a failure report
                    // below.
                    loader.cleanUp();
                } catch (Throwable error) {
                    synchronized (loader.lock) {
                        CallbackBase failedCallback = loader.callback;
                        if (failedCallback != null) {
                            failedCallback.onLoadFailed(error);
                        }
                    }
                    loader.cleanUp();
                }
                return;
            }
            case 6:
                DelayedUpdate.execute((DelayedUpdate) target);
                return;
            case 5:
                // The pending action runs once and is then cleared, so running this task again
                // does nothing. If the action throws, the field is left set.
                DeferredTask deferredTask = (DeferredTask) target;
                Runnable pending = deferredTask.pendingAction;
                if (pending != null) {
                    pending.run();
                    deferredTask.pendingAction = null;
                    return;
                }
                return;
            case 3:
                ((RefreshTarget) target).refresh(true);
                return;
            case 1: {
                // Steps every animator registered with this handler by one frame. It then compacts
                // the list and posts another frame callback while any animators remain.
                FrameAnimationHandler animationHandler = ((FrameAnimationHandler) target).callbackProvider.handler;
                // frameTime becomes each animator's frame time, while currentTime is compared
                // against delayed start times; both come from the uptime clock.
                long frameTime = SystemClock.uptimeMillis();
                ArrayList callbacks = animationHandler.callbacks;
                long currentTime = SystemClock.uptimeMillis();
                // Slots may hold null because finished animators are nulled in place rather than
                // removed. This keeps indices valid during the loop; the null slots are removed
                // after it.
                for (int index = 0; index < callbacks.size(); index++) {
                    SpringAnimator animator = (SpringAnimator) callbacks.get(index);
                    if (animator != null) {
                        LookupMap delayedStartTimes = animationHandler.delayedStartTimes;
                        Long startTime = (Long) delayedStartTimes.get(animator);
                        // An animator whose delayed start time is not yet before now is skipped
                        // this frame. Once the time has passed, its entry is removed and the
                        // animator runs.
                        if (startTime != null) {
                            if (startTime >= currentTime) {
                                continue;
                            }
                            delayedStartTimes.remove(animator);
                        }
                        long lastFrameTime = animator.lastFrameTime;
                        // A zero lastFrameTime marks a first frame: the time is recorded and the
                        // current value applied, with no physics step.
                        if (lastFrameTime == 0L) {
                            animator.lastFrameTime = frameTime;
                            animator.applyValue(animator.value);
                        } else {
                            animator.lastFrameTime = frameTime;
                            float durationScale = SpringAnimator.getFrameHandler().durationScale;
                            // Elapsed time is divided by the duration scale, so at a scale of 0.5
                            // a 16 ms gap becomes a 32 ms step. A scale of 0 uses
                            // Integer.MAX_VALUE ms as the step.
                            long deltaTime = durationScale == 0.0F ? Integer.MAX_VALUE : (long) ((frameTime - lastFrameTime) / durationScale);
                            boolean endRequested = animator.endRequested;
                            // Float.MAX_VALUE in pendingFinalPosition means no new target is
                            // waiting.
                            float pendingPosition = animator.pendingFinalPosition;
                            boolean finished;
                            // An end request snaps the value to the final position, taking a
                            // pending target first, zeroes the velocity and reports the animation
                            // finished.
                            if (endRequested) {
                                if (pendingPosition != Float.MAX_VALUE) {
                                    animator.spring.finalPosition = pendingPosition;
                                    animator.pendingFinalPosition = Float.MAX_VALUE;
                                }
                                animator.value = (float) animator.spring.finalPosition;
                                animator.velocity = 0.0F;
                                animator.endRequested = false;
                                finished = true;
                            } else {
                                SpringForceModel spring = animator.spring;
                                float currentValue = animator.value;
                                float currentVelocity = animator.velocity;
                                // With a pending target the step is split in two. Half the time
                                // runs toward the old final position, then the new target is
                                // installed and the second half runs from that midpoint state. For
                                // a 33 ms delta, halfDelta is 16, so both halves are 16 ms and the
                                // odd 1 ms is not stepped.
                                if (pendingPosition != Float.MAX_VALUE) {
                                    long halfDelta = deltaTime / 2L;
                                    SpringState halfState = spring.update(currentValue, currentVelocity, halfDelta);
                                    SpringForceModel nextSpring = animator.spring;
                                    nextSpring.finalPosition = animator.pendingFinalPosition;
                                    animator.pendingFinalPosition = Float.MAX_VALUE;
                                    SpringState state = nextSpring.update(halfState.value, halfState.velocity, halfDelta);
                                    animator.value = state.value;
                                    animator.velocity = state.velocity;
                                } else {
                                    SpringState state = spring.update(currentValue, currentVelocity, deltaTime);
                                    animator.value = state.value;
                                    animator.velocity = state.velocity;
                                }
                                // Clamps the value into the finite float range before the settle
                                // test.
                                float clampedValue = animator.value = Math.min(animator.value = Math.max(animator.value, -Float.MAX_VALUE), Float.MAX_VALUE);
                                float newVelocity = animator.velocity;
                                SpringForceModel settledSpring = animator.spring;
                                settledSpring.getClass();
                                // The spring counts as settled only when the speed is below
                                // velocityThreshold and the distance to the final position is
                                // below valueThreshold. It then snaps exactly to the final
                                // position with zero velocity.
                                if (!(Math.abs(newVelocity) < settledSpring.velocityThreshold)
                                        || !(Math.abs(clampedValue - (float) settledSpring.finalPosition) < settledSpring.valueThreshold)) {
                                    finished = false;
                                } else {
                                    animator.value = (float) animator.spring.finalPosition;
                                    animator.velocity = 0.0F;
                                    finished = true;
                                }
                            }
                            // The value is clamped again and pushed to the animated property on
                            // every frame, whether or not the animation finished.
                            animator.applyValue(animator.value = Math.max(animator.value = Math.min(animator.value, Float.MAX_VALUE), -Float.MAX_VALUE));
                            // A finished animator is marked not running and dropped from the
                            // delayed-start map. Its slot in the shared list is nulled with the
                            // dirty flag set, and its frame time is reset so a restart begins with
                            // a first-frame step.
                            if (finished) {
                                ArrayList endListeners = animator.endListeners;
                                animator.running = false;
                                FrameAnimationHandler frameHandler = SpringAnimator.getFrameHandler();
                                frameHandler.delayedStartTimes.remove(animator);
                                ArrayList activeCallbacks = frameHandler.callbacks;
                                int position = activeCallbacks.indexOf(animator);
                                if (position >= 0) {
                                    activeCallbacks.set(position, null);
                                    frameHandler.callbacksDirty = true;
                                }
                                animator.lastFrameTime = 0L;
                                for (int listenerIndex = 0; listenerIndex < endListeners.size(); listenerIndex++) {
                                    if (endListeners.get(listenerIndex) != null) {
                                        endListeners.get(listenerIndex).getClass();
                                        throw new IllegalStateException();
                                    }
                                }
                                // Null listener slots are removed walking backwards, so each
                                // removal does not shift indices still to be visited.
                                for (int listenerIndex = endListeners.size() - 1; listenerIndex >= 0; listenerIndex--) {
                                    if (endListeners.get(listenerIndex) == null) {
                                        endListeners.remove(listenerIndex);
                                    }
                                }
                            }
                        }
                    }
                }
                // Null slots are compacted only after the loop, and only when something was
                // nulled; walking from the end keeps each removal index valid.
                if (animationHandler.callbacksDirty) {
                    for (int index = callbacks.size() - 1; index >= 0; index--) {
                        if (callbacks.get(index) == null) {
                            callbacks.remove(index);
                        }
                    }
                    // On API 33 and above, once no animators remain, the duration-scale listener
                    // is unregistered and its holder cleared.
                    if (callbacks.size() == 0 && Build.VERSION.SDK_INT >= 33) {
                        ValueHolder scaleHolder = animationHandler.scaleListenerHolder;
                        ValueAnimator.unregisterDurationScaleChangeListener((ScaleChangeListener) scaleHolder.value);
                        scaleHolder.value = null;
                    }
                    animationHandler.callbacksDirty = false;
                }
                // Another frame is requested only while callbacks remain, so the frame loop stops
                // by itself when every animation has finished.
                if (callbacks.size() > 0) {
                    ValueHolder choreographerHolder = animationHandler.choreographerHolder;
                    ((Choreographer) choreographerHolder.value).postFrameCallback(new FrameCallbackRunner(animationHandler.frameRunnable));
                    return;
                }
                return;
            }
            case 12:
                // Kind 12 shows the new-game coach mark as a popup under the toolbar action.
                // Nothing is shown if the fragment has no host activity, no visible attached
                // anchor is found, or the dismissed preference is set.
                MtgLifeFragment fragment = (MtgLifeFragment) target;
                FragmentHost host = fragment.host;
                if ((host == null ? null : host.activity) == null) {
                    return;
                }
                // The app toolbar id is tried first and the generic toolbar id second.
                MaterialToolbar materialToolbar = (MaterialToolbar) fragment.requireHostActivity().findViewById(R.id.app_toolbar);
                View anchor = materialToolbar;
                if (anchor == null) {
                    materialToolbar = (MaterialToolbar) fragment.requireHostActivity().findViewById(R.id.toolbar);
                    anchor = materialToolbar;
                }
                if (anchor != null) {
                    // Anchor lookup prefers the action's own view, then a toolbar child matched by
                    // the menu item's content description, then one matched by its title. If none
                    // is found, the whole toolbar stays the anchor.
                    View actionView = anchor.findViewById(R.id.action_new_game);
                    if (actionView != null) {
                        anchor = actionView;
                    } else {
                        MenuItem menuItem = materialToolbar.getMenu().findItem(R.id.action_new_game);
                        if (menuItem != null) {
                            // The content description comes from a CompatMenuItem, or on API 26
                            // and above from the framework item; otherwise null is passed.
                            View labeledView = MtgLifeFragment.findViewByLabel(anchor, menuItem instanceof CompatMenuItem ? ((CompatMenuItem) menuItem).getContentDescription() : Build.VERSION.SDK_INT >= 26 ? MenuItemApi26.getContentDescription(menuItem) : null);
                            if (labeledView != null) {
                                anchor = labeledView;
                            } else {
                                View titledView = MtgLifeFragment.findViewByLabel(anchor, menuItem.getTitle());
                                if (titledView != null) {
                                    anchor = titledView;
                                }
                            }
                        }
                    }
                } else {
                    anchor = null;
                }
                // A detached or hidden anchor shows nothing.
                if (anchor == null || !anchor.isAttachedToWindow() || anchor.getVisibility() != View.VISIBLE) {
                    return;
                }
                // The dismissed flag defaults to false, so the coach mark shows while that
                // preference has never been written.
                if (((PreferencesRepository) fragment.settingsViewModel.repository.store).preferences.getBoolean("mtg_setup_coach_mark_dismissed", false)) {
                    return;
                }
                // An earlier popup has its dismiss listener removed before it is dismissed, so
                // replacing it does not run that listener.
                PopupWindow previousPopup = fragment.coachMarkPopup;
                if (previousPopup != null) {
                    previousPopup.setOnDismissListener(null);
                    fragment.coachMarkPopup.dismiss();
                }
                View coachMark = LayoutInflater.from(fragment.requireHostContext()).inflate(R.layout.mtg_coach_mark, null);
                // The popup is sized by its content and takes focus.
                fragment.coachMarkPopup = new PopupWindow(coachMark, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                fragment.coachMarkPopup.setOutsideTouchable(true);
                fragment.coachMarkPopup.setElevation(fragment.dpToPx(8));
                fragment.coachMarkPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                coachMark.setOnClickListener(new ClickHandler(fragment, anchor, 3));
                fragment.coachMarkPopup.setOnDismissListener(new CoachMarkDismissListener(fragment));
                // Measuring with unspecified specs and laying out at the origin gives the pointer
                // child real bounds, so its position can be read before the popup is shown.
                coachMark.measure(0, 0);
                coachMark.layout(0, 0, coachMark.getMeasuredWidth(), coachMark.getMeasuredHeight());
                View pointer = coachMark.findViewById(R.id.coach_mark_pointer);
                // Without a pointer view, the horizontal center of the coach-mark content is used.
                int pointerX = coachMark.getMeasuredWidth() / 2;
                if (pointer != null) {
                    pointerX = pointer.getLeft() + (pointer.getMeasuredWidth() / 2);
                }
                int anchorX;
                // When anchored on the whole toolbar, the target is 24 dp in from the end edge,
                // and an RTL toolbar measures from the start inset. For example, with 1 px per
                // dp, a width of 400 and an end inset of 16, the target is 360.
                if (anchor.getId() == R.id.toolbar && (anchor instanceof MaterialToolbar)) {
                    MaterialToolbar anchorToolbar = (MaterialToolbar) anchor;
                    int edgeOffset = fragment.dpToPx(24);
                    anchorX = anchorToolbar.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL ? anchorToolbar.getContentInsetStart() + edgeOffset
                            : (anchorToolbar.getWidth() - anchorToolbar.getContentInsetEnd()) - edgeOffset;
                } else {
                    // A specific action view is targeted at its horizontal center; a 47 px wide
                    // view gives 23.5, which rounds to 24.
                    anchorX = Math.round(anchor.getWidth() / 2.0f);
                }
                // The x offset moves the pointer onto the target point plus 14 dp, and the popup
                // sits 10 dp below the anchor. At 1 px per dp, anchorX 360 and pointerX 40 give an
                // x offset of 334.
                fragment.coachMarkPopup.showAsDropDown(anchor, fragment.dpToPx(14) + (anchorX - pointerX), fragment.dpToPx(10));
                return;
            case 14:
                // Kind 14 sends app-wide ON_PAUSE when no activity is resumed. ON_STOP is sent
                // only when no activity is started and a pause has been sent, so a single run can
                // send both events in order.
                AppLifecycleTracker tracker = (AppLifecycleTracker) target;
                Lifecycle lifecycle = tracker.lifecycle;
                if (tracker.resumedCount == 0) {
                    tracker.pauseSent = true;
                    lifecycle.dispatch(LifecycleEvent.ON_PAUSE);
                }
                if (tracker.startedCount == 0 && tracker.pauseSent) {
                    lifecycle.dispatch(LifecycleEvent.ON_STOP);
                    tracker.stopSent = true;
                    return;
                }
                return;
            case 9:
                // Kind 9 applies the saved state to the controller, then clears the field so the
                // same state is not applied again.
                BaseFragment baseFragment = (BaseFragment) target;
                baseFragment.savedStateOwner.controller.restore(baseFragment.savedState);
                baseFragment.savedState = null;
                return;
            case 15:
                ((PendingUpdater) target).applyPending();
                return;
            case 7:
                // Kind 7 passes the current popup visibility to the delegate and stores it in
                // wasPopupShowing for later runs.
                DropdownIconDelegate dropdownDelegate = (DropdownIconDelegate) target;
                boolean isPopupShowing = dropdownDelegate.autoCompleteView.isPopupShowing();
                dropdownDelegate.updatePopupState(isPopupShowing);
                dropdownDelegate.wasPopupShowing = isPopupShowing;
                return;
            case 2:
                ((CarouselLayoutManager) target).refreshKeylineState();
                return;
            case 13:
                // Kind 13 forwards both navigation views to the sync listener, if one is set.
                LifeCounterViews lifeCounterViews = (LifeCounterViews) target;
                NavigationSyncListener syncListener = (NavigationSyncListener) lifeCounterViews.listener;
                if (syncListener != null) {
                    syncListener.onSync((NavigationView) lifeCounterViews.firstNavigation, (NavigationView) lifeCounterViews.secondNavigation, true);
                    return;
                }
                return;
            case 0: {
                // Kind 0 recreates an activity that is not finishing. API 28 and above call
                // recreate() directly; older versions go through the reflective path below when
                // its members are available.
                Activity activity = (Activity) target;
                if (!activity.isFinishing()) {
                    Handler mainHandler = ActivityRecreateSupport.mainHandler;
                    Method relaunchMethod = ActivityRecreateSupport.relaunchMethod;
                    int sdkInt = Build.VERSION.SDK_INT;
                    if (sdkInt >= 28) {
                        activity.recreate();
                    } else {
                        // On API 26 and 27 the relaunch method must exist. On every older version,
                        // a stop method, with or without a reason, must exist.
                        if (((sdkInt != 26 && sdkInt != 27) || relaunchMethod != null)
                                && (ActivityRecreateSupport.stopWithReasonMethod != null || ActivityRecreateSupport.stopMethod != null)) {
                            try {
                                // A null token or main thread skips to the plain recreate()
                                // fallback below, as does any Throwable from the reflective calls.
                                Object token = ActivityRecreateSupport.tokenField.get(activity);
                                if (token != null) {
                                    Object mainThread = ActivityRecreateSupport.mainThreadField.get(activity);
                                    if (mainThread != null) {
                                        Application application = activity.getApplication();
                                        // The watcher is registered before the token task is
                                        // posted and before the relaunch or recreate runs.
                                        RecreateLifecycleWatcher watcher = new RecreateLifecycleWatcher(activity);
                                        application.registerActivityLifecycleCallbacks(watcher);
                                        mainHandler.post(new PairTaskRunnable(watcher, token, 1, false));
                                        boolean relaunch = sdkInt == 26 || sdkInt == 27;
                                        try {
                                            if (relaunch) {
                                                // The relaunch method is called on the activity
                                                // thread with nine arguments: the token in the first
                                                // slot, the integer 0 in the fourth, false in the
                                                // fifth, eighth and ninth, and null elsewhere.
                                                Object[] relaunchArgs = new Object[9];
                                                relaunchArgs[0] = token;
                                                relaunchArgs[1] = null;
                                                relaunchArgs[2] = null;
                                                relaunchArgs[3] = 0;
                                                Boolean no = Boolean.FALSE;
                                                relaunchArgs[4] = no;
                                                relaunchArgs[5] = null;
                                                relaunchArgs[6] = null;
                                                relaunchArgs[7] = no;
                                                relaunchArgs[8] = no;
                                                relaunchMethod.invoke(mainThread, relaunchArgs);
                                            } else {
                                                activity.recreate();
                                            }
                                        } finally {
                                            // The task that receives the application and the
                                            // watcher is posted from finally, so it is queued even
                                            // when the relaunch call throws.
                                            mainHandler.post(new PairTaskRunnable(application, watcher, 2, false));
                                        }
                                        // Returning here skips the plain recreate() below, because
                                        // this path has already restarted the activity.
                                        return;
                                    }
                                }
                            } catch (Throwable ignored) {
                                // falls back to a plain recreate below
                            }
                        }
                        activity.recreate();
                    }
                }
                return;
            }
            case 4:
                ((OptionsMenuOwner) target).invalidateOptionsMenu();
                return;
            case 16:
                // Kind 16 first clears posted, marking this settle task as no longer queued.
                SettleRunnable settleTask = (SettleRunnable) target;
                settleTask.posted = false;
                SideSheetBehavior sideSheetBehavior = settleTask.behavior;
                DragHelper dragHelper = sideSheetBehavior.viewDragHelper;
                // When settling is over, the target state is applied only if the sheet is still
                // settling (state 2). While the helper still moves, settling continues.
                if (dragHelper == null || !dragHelper.continueSettling()) {
                    if (sideSheetBehavior.state == 2) {
                        sideSheetBehavior.setStateInternal(settleTask.targetState);
                        return;
                    }
                    return;
                }
                settleTask.settle(settleTask.targetState);
                return;
            case 11:
                // Kind 11 is what the fragment-and-label constructor creates.
                MtgLifeFragment.updateLabel((AppCompatTextView) target);
                return;
            default:
                ((TextInputLayout) target).errorView.requestLayout();
                return;
        }
    }
}
