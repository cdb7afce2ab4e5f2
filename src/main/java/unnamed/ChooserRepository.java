package unnamed;

/**
 * The chooser's settings: reads chooser_order from the app's preferences.
 */
public final class ChooserRepository {
    public final PreferencesRepository settings;

    public ChooserRepository(PreferencesRepository settings) {
        this.settings = settings;
    }
}
