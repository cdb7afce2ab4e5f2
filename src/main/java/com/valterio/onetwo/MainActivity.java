/*
 * Builds the main screen on each creation. It inflates the layout, wires a menu button that shows
 * and hides the navigation list, and applies the keep-screen-on preference. It then assembles the
 * navigation graph in code and hands it to the controller with the saved state. Picking a menu
 * item hides the list and passes the item's id to the controller as a destination id, so menu item
 * ids must match the graph's destination ids.
 */
package com.valterio.onetwo;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.navigation.NavigationView;
import com.valterio.onetwo.ui.chooser.ChooserFragment;
import com.valterio.onetwo.ui.counter.CounterFragment;
import com.valterio.onetwo.ui.dice.DiceFragment;
import com.valterio.onetwo.ui.life.MtgLifeFragment;
import com.valterio.onetwo.ui.settings.SettingsFragment;
import com.valterio.onetwo.ui.timer.TimerFragment;

import unnamed.ActivityHost;
import unnamed.FragmentDestination;
import unnamed.GraphDestination;
import unnamed.NavController;
import unnamed.PreferencesRepository;

/**
 * The start: a toolbar as action bar, a NavigationView listing the six screens and a container
 * where the navigation graph shows them, starting on the counters.
 */
public class MainActivity extends ActivityHost {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        MaterialToolbar toolbar = findViewById(R.id.toolbar);
        setActionBar(toolbar);
        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.inflateMenu(R.menu.navigation_menu);
        // The view's visibility is the only open or closed state; the item listener below shares
        // it by setting GONE.
        findViewById(R.id.menu_button).setOnClickListener(v -> navigationView.setVisibility(
                navigationView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE));
        // Assigned on the ActivityHost before the NavController below is constructed with this
        // activity.
        fragmentContainer = findViewById(R.id.nav_host_container);

        // The holder's value is cast to PreferencesRepository, the type AppContainer stores there.
        PreferencesRepository preferences = (PreferencesRepository)
                ((OneTwoApplication) getApplication()).container.preferencesRepository.value;
        // The default of true means that when always_on was never written, the screen is kept lit.
        if (preferences.preferences.getBoolean("always_on", true)) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        NavController navController = new NavController(this);
        // The cast relies on the navigator registered as "navigation" creating a GraphDestination.
        GraphDestination graph = (GraphDestination) navController.provider.getNavigator("navigation").createDestination();
        graph.addDestination(new FragmentDestination(R.id.nav_counter, getString(R.string.menu_counters), CounterFragment.class));
        graph.addDestination(new FragmentDestination(R.id.nav_dice, getString(R.string.menu_dice), DiceFragment.class));
        graph.addDestination(new FragmentDestination(R.id.nav_timer, getString(R.string.menu_timer), TimerFragment.class));
        graph.addDestination(new FragmentDestination(R.id.nav_chooser, getString(R.string.menu_chooser), ChooserFragment.class));
        graph.addDestination(new FragmentDestination(R.id.nav_mtg, getString(R.string.menu_mtg), MtgLifeFragment.class));
        graph.addDestination(new FragmentDestination(R.id.nav_settings, getString(R.string.menu_settings), SettingsFragment.class));
        // Set on the graph before setGraph, so the controller receives a finished graph.
        graph.startDestination.id = R.id.nav_counter;
        // The saved state goes along on every creation, including the first, where it is null.
        navController.setGraph(graph, savedInstanceState);

        navigationView.setNavigationItemSelectedListener(item -> {
            // Hidden first so the list does not cover the screen being opened.
            navigationView.setVisibility(View.GONE);
            navController.navigateTopLevel(item.getItemId());
            // For a NavigationView listener, returning true shows the item as selected.
            return true;
        });
    }
}
