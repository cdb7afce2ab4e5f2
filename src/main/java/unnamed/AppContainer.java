/*
 * Opens the counter database with its migration, then builds the repositories over shared
 * dependencies. The counter repository gets the DAO and a single-thread executor. A single
 * PreferencesRepository backs the preferences, settings, chooser and dice repositories.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import com.valterio.onetwo.data.counter.CounterDatabase;
import com.valterio.onetwo.data.counter.CounterDatabase_Impl;

import java.util.concurrent.Executors;

/**
 * The app's repositories, built once by OneTwoApplication.
 */
public final class AppContainer {
    public final CounterDatabase database;
    public final CounterDialogBinding counterRepository;
    public final DefaultArgs preferencesRepository;
    public final DefaultArgs settingsRepository;
    public final ChooserRepository chooserRepository;
    public final DiceRepository diceRepository;
    public final DefaultArgs timerRepository;

    public AppContainer(Application application) {
        database = (CounterDatabase) RoomDatabase.open(application, new CounterDatabase_Impl(), CounterDatabase.MIGRATION_2_3);
        // A single-thread executor runs counter work one task at a time, in submission order.
        counterRepository = new CounterDialogBinding(database.counterDao(), Executors.newSingleThreadExecutor());
        PreferencesRepository preferences = new PreferencesRepository(
                application.getSharedPreferences(application.getPackageName() + "_preferences", Context.MODE_PRIVATE));
        preferencesRepository = new DefaultArgs(preferences);
        // The same holder instance as preferencesRepository, not a second one.
        settingsRepository = preferencesRepository;
        chooserRepository = new ChooserRepository(preferences);
        diceRepository = new DiceRepository(preferences);
        // The timer's holder wraps null.
        timerRepository = new DefaultArgs(null);
    }
}
