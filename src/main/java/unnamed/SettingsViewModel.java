package unnamed;

/** The life counter's view of the settings: repository.store is the PreferencesRepository. */
public final class SettingsViewModel {
    public final Repository repository;

    public SettingsViewModel(Object store) {
        this.repository = new Repository(store);
    }

    public static final class Repository {
        public final Object store;

        Repository(Object store) {
            this.store = store;
        }
    }
}
