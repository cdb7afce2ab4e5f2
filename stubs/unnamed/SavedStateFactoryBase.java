package unnamed;

/** Stand-in for AndroidX AbstractSavedStateViewModelFactory (with its OnRequeryFactory hook). */
public abstract class SavedStateFactoryBase implements FactoryContract {
    public void onRequery(BaseViewModel viewModel) {
    }
}
