package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;

/**
 * Stand-in for AndroidX Fragment. The activity host drives it through moveToState: onCreate,
 * onCreateView, onViewCreated, onStart, onResume, and back down through onPause, onStop,
 * onDestroyView and onDestroy. Its old-style menu methods serve the MenuProvider calls.
 */
public class BaseFragment implements LifecycleOwner, ViewModelStoreOwner {
    public static final int DESTROYED = 0;
    public static final int INITIALIZING = 1;
    public static final int CREATED = 2;
    public static final int VIEW_CREATED = 3;
    public static final int STARTED = 4;
    public static final int RESUMED = 5;

    /**
     * Set by each base callback but never checked, whereas AndroidX throws SuperNotCalledException
     * when an override skips the super call.
     */
    public boolean called;
    public Bundle arguments;
    public Bundle savedState;
    public FragmentHost host;
    public final FragmentLifecycle lifecycleRegistry = new FragmentLifecycle(this);
    public final SavedStateController savedStateController = new SavedStateController();
    public final SavedStateController savedStateOwner = savedStateController;
    public int state = INITIALIZING;
    private final ViewModelStore viewModelStore = new ViewModelStore();
    private ViewLifecycleOwner viewLifecycleOwner;
    private View view;

    private static final class ViewLifecycleOwner implements LifecycleOwner {
        final Lifecycle lifecycle = new Lifecycle(this);

        @Override
        public Lifecycle getLifecycle() {
            return lifecycle;
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        called = true;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    public void onStart() {
        called = true;
    }

    public void onResume() {
        called = true;
    }

    public void onPause() {
        called = true;
    }

    public void onStop() {
        called = true;
    }

    public void onDestroyView() {
        called = true;
    }

    public void onDestroy() {
        called = true;
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    /** Saves what onSaveInstanceState and the saved-state registry hold. */
    public final Bundle saveState() {
        Bundle outState = new Bundle();
        onSaveInstanceState(outState);
        savedStateController.registry.performSave(outState);
        return outState;
    }

    /** Moves this fragment up or down, one step at a time, to the target state. */
    public final void moveToState(int target, ViewGroup container) {
        while (state < target && state != DESTROYED) {
            if (state == INITIALIZING) {
                savedStateController.restore(savedState);
                onCreate(savedState);
                lifecycleRegistry.dispatch(LifecycleEvent.ON_CREATE);
            } else if (state == CREATED) {
                // The view lifecycle owner is kept even when onCreateView gives null and after
                // onDestroyView, so getViewLifecycleOwner still returns it, whereas AndroidX
                // clears it then and throws.
                viewLifecycleOwner = new ViewLifecycleOwner();
                view = onCreateView(getLayoutInflater(), container);
                if (view != null) {
                    container.addView(view);
                    onViewCreated(view, savedState);
                }
                viewLifecycleOwner.lifecycle.dispatch(LifecycleEvent.ON_CREATE);
            } else if (state == VIEW_CREATED) {
                onStart();
                lifecycleRegistry.dispatch(LifecycleEvent.ON_START);
                viewLifecycleOwner.lifecycle.dispatch(LifecycleEvent.ON_START);
            } else {
                onResume();
                lifecycleRegistry.dispatch(LifecycleEvent.ON_RESUME);
                viewLifecycleOwner.lifecycle.dispatch(LifecycleEvent.ON_RESUME);
            }
            state++;
        }
        while (state > target) {
            if (state == RESUMED) {
                viewLifecycleOwner.lifecycle.dispatch(LifecycleEvent.ON_PAUSE);
                lifecycleRegistry.dispatch(LifecycleEvent.ON_PAUSE);
                onPause();
            } else if (state == STARTED) {
                viewLifecycleOwner.lifecycle.dispatch(LifecycleEvent.ON_STOP);
                lifecycleRegistry.dispatch(LifecycleEvent.ON_STOP);
                onStop();
            } else if (state == VIEW_CREATED) {
                viewLifecycleOwner.lifecycle.dispatch(LifecycleEvent.ON_DESTROY);
                onDestroyView();
                if (view != null && view.getParent() != null) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                view = null;
            } else {
                lifecycleRegistry.dispatch(LifecycleEvent.ON_DESTROY);
                onDestroy();
                // Cleared on every destroy here, whereas AndroidX keeps a fragment's view models
                // across a configuration change.
                viewModelStore.clear();
                state = DESTROYED;
                return;
            }
            state--;
        }
    }

    public final Context getContext() {
        return host == null ? null : host.activity;
    }

    public final Context requireContext() {
        return requireActivity();
    }

    public final ActivityHost requireActivity() {
        if (host == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        }
        return host.activity;
    }

    public final ActivityHost requireHostActivity() {
        return requireActivity();
    }

    public final Context requireHostContext() {
        return requireActivity();
    }

    public final boolean isAdded() {
        return host != null && state != DESTROYED;
    }

    public final LayoutInflater getLayoutInflater() {
        return LayoutInflater.from(requireContext());
    }

    public final Resources getResources() {
        return requireContext().getResources();
    }

    public final String getString(int resId) {
        return getResources().getString(resId);
    }

    public final String getString(int resId, Object... formatArgs) {
        return getResources().getString(resId, formatArgs);
    }

    public final View getView() {
        return view;
    }

    public final LifecycleOwner getViewLifecycleOwner() {
        if (viewLifecycleOwner == null) {
            throw new IllegalStateException("Can't access the Fragment View's LifecycleOwner when getView() is null");
        }
        return viewLifecycleOwner;
    }

    @Override
    public final Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    @Override
    public final ViewModelStore getViewModelStore() {
        return viewModelStore;
    }

    public final CreationExtras getDefaultViewModelCreationExtras() {
        HashMap map = new HashMap();
        map.put("application", requireActivity().getApplication());
        map.put("saved_state_registry_owner", this);
        map.put("view_model_store_owner", this);
        if (arguments != null) {
            map.put("default_args", arguments);
        }
        return new CreationExtras(map);
    }

    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    }

    public void onPrepareOptionsMenu(Menu menu) {
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        return false;
    }

    public void onDestroyOptionsMenu(Menu menu) {
    }

    public void onCreateMenu(Menu menu, MenuInflater menuInflater) {
        onCreateOptionsMenu(menu, menuInflater);
    }

    public void onPrepareMenu(Menu menu) {
        onPrepareOptionsMenu(menu);
    }

    public boolean onMenuItemSelected(MenuItem menuItem) {
        return onOptionsItemSelected(menuItem);
    }

    public void onMenuClosed(Menu menu) {
        onDestroyOptionsMenu(menu);
    }
}
