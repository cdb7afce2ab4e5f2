/*
 * Builds the app's shared dependency container when the process starts, then applies the saved
 * dark-mode preference as the default night mode.
 */
package com.valterio.onetwo;

import android.app.Application;

import unnamed.AppCompatDelegate;
import unnamed.AppContainer;
import unnamed.PreferencesRepository;

public class OneTwoApplication extends Application {

    public AppContainer container;

    @Override
    public final void onCreate() {
        super.onCreate();
        // The container must exist first, because the preference is read through its repository.
        container = new AppContainer(this);
        // Aplica el modo de color guardado (2 = noche, 1 = día).
        boolean darkMode = ((PreferencesRepository) container.preferencesRepository.value)
                .preferences.getBoolean("dark_mode", false);
        AppCompatDelegate.setDefaultNightMode(darkMode ? 2 : 1);
    }
}
