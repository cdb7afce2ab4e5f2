package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Stand-in for AndroidX FragmentActivity with its MenuHost: shows the navigation's fragments in a
 * container, moves them with the activity's lifecycle, saves them with the activity and hands the
 * options menu to the menu providers that are started.
 */
public class ActivityHost extends Activity {
    public final ObserverStore menuHost = new ObserverStore(this);
    public final ObserverStore observerStore = menuHost;
    public NavController navController;
    public ViewGroup fragmentContainer;
    private int hostState = BaseFragment.VIEW_CREATED;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        AppCompatDelegate.applyNightMode(this);
    }

    /** Hides one back stack entry's fragment (destroying it when popped) and shows another. */
    public final void showEntry(BackStackEntry from, BackStackEntry to, boolean destroyFrom) {
        if (from != null && from.fragment != null) {
            from.fragment.moveToState(destroyFrom ? BaseFragment.DESTROYED : BaseFragment.CREATED, fragmentContainer);
        }
        if (to.fragment == null) {
            try {
                to.fragment = (BaseFragment) ((FragmentDestination) to.destination).fragmentClass.newInstance();
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e);
            }
            to.fragment.arguments = to.arguments.toBundle();
            to.fragment.savedState = to.savedState;
            to.fragment.host = new FragmentHost(this);
        }
        to.fragment.moveToState(hostState, fragmentContainer);
        Object label = to.destination.identity.displayName;
        if (label != null) {
            setTitle(label.toString());
        }
    }

    private void moveFragments(int state) {
        hostState = Math.max(state, BaseFragment.CREATED);
        if (navController == null) {
            return;
        }
        ArrayList<BackStackEntry> stack = navController.backStack;
        if (state == BaseFragment.DESTROYED) {
            for (int i = stack.size() - 1; i >= 0; i--) {
                if (stack.get(i).fragment != null) {
                    stack.get(i).fragment.moveToState(state, fragmentContainer);
                }
            }
        } else if (!stack.isEmpty() && stack.get(stack.size() - 1).fragment != null) {
            stack.get(stack.size() - 1).fragment.moveToState(hostState, fragmentContainer);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        moveFragments(BaseFragment.STARTED);
    }

    @Override
    protected void onResume() {
        super.onResume();
        moveFragments(BaseFragment.RESUMED);
    }

    @Override
    protected void onPause() {
        moveFragments(BaseFragment.STARTED);
        super.onPause();
    }

    @Override
    protected void onStop() {
        moveFragments(BaseFragment.VIEW_CREATED);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        moveFragments(BaseFragment.DESTROYED);
        AppCompatDelegate.unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (navController != null) {
            navController.saveState(outState);
        }
    }

    @Override
    public void onBackPressed() {
        // Back here only pops the navigation and otherwise falls to Activity, whereas AndroidX
        // ComponentActivity first hands it to the callbacks of its OnBackPressedDispatcher.
        if (navController == null || !navController.popBackStack()) {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        for (MenuProvider provider : new ArrayList<>(menuHost.providers)) {
            provider.onCreateMenu(menu, getMenuInflater());
        }
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        for (MenuProvider provider : new ArrayList<>(menuHost.providers)) {
            provider.onPrepareMenu(menu);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        for (MenuProvider provider : new ArrayList<>(menuHost.providers)) {
            if (provider.onMenuItemSelected(item)) {
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }
}
