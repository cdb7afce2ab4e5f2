package unnamed;

/**
 * Chooser screen state: whether fingers get an order instead of one being chosen.
 */
public final class ChooserViewModel extends BaseViewModel {
    public final ChooserRepository repository;
    public final LiveData chooserOrder = new LiveData();

    public ChooserViewModel(ChooserRepository repository) {
        this.repository = repository;
    }
}
