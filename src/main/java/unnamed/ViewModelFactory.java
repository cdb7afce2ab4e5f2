/*
 * The constructor fixes kind, and create switches on kind alone, ignoring modelClass. The (int,
 * Object) constructor serves kinds 0 and 1 and leaves ticker null, while the (DefaultArgs,
 * ObserverStore) constructor sets kind 2.
 */
package unnamed;

/**
 * Creates a screen's view model: kind 0 ChooserViewModel, kind 1 CounterViewModel, and with a
 * timer repository and ticker, TimerController.
 */
public final class ViewModelFactory implements FactoryContract {
    public final int kind;
    public final Object repository;
    public final Object ticker;

    public ViewModelFactory(int kind, Object repository) {
        this.kind = kind;
        this.repository = repository;
        this.ticker = null;
    }

    public ViewModelFactory(DefaultArgs repository, ObserverStore ticker) {
        this.kind = 2;
        this.repository = repository;
        this.ticker = ticker;
    }

    @Override
    public final BaseViewModel create(Class modelClass) {
        switch (kind) {
            case 0:
                return new ChooserViewModel((ChooserRepository) repository);
            case 1:
                return new CounterViewModel((CounterDialogBinding) repository);
            // Any kind other than 0 or 1 lands here and casts both repository and ticker.
            default:
                return new TimerController((DefaultArgs) repository, (ObserverStore) ticker);
        }
    }
}
