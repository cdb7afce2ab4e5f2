/*
 * Creates MtgLifeViewModel instances, each given a saved-state handle and the preferences
 * repository passed in. When the fragment's saved-state registry is present, the handle comes from
 * a controller created under a key, and that controller is added to the view model as a closeable.
 * Without a registry, createWithExtras builds the handle from the creation extras alone. A class
 * not assignable from MtgLifeViewModel is rejected with IllegalArgumentException, and onRequery
 * reattaches the handle when a registry exists.
 */
package unnamed;

import com.valterio.onetwo.ui.life.MtgLifeFragment;

public final class MtgLifeViewModelFactory extends SavedStateFactoryBase implements FactoryContract {
    public final DefaultArgs preferencesRepository;

    public final CounterDialogBinding savedStateRegistry;

    public final FragmentLifecycle savedStateOwner;

    public MtgLifeViewModelFactory(MtgLifeFragment fragment, DefaultArgs preferencesRepository) {
        // Both are read from the fragment once, at construction, so the factory keeps the registry
        // and lifecycle that existed then.
        this.savedStateRegistry = fragment.savedStateController.registry;
        this.savedStateOwner = fragment.lifecycleRegistry;
        this.preferencesRepository = preferencesRepository;
    }

    @Override
    public final BaseViewModel create(Class modelClass) {
        // The canonical name is the key for the controller; local and anonymous classes have no
        // canonical name, so they are rejected.
        String canonical = modelClass.getCanonicalName();
        if (canonical == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }

        if (savedStateOwner == null) {
            throw new UnsupportedOperationException("AbstractSavedStateViewModelFactory constructed with empty constructor supports only calls to create(modelClass: Class<T>, extras: CreationExtras).");
        }
        HandleController controller = ViewModelHelper.createController(savedStateRegistry, savedStateOwner, canonical, null);
        StateHandle handle = controller.handle;
        // isAssignableFrom accepts MtgLifeViewModel itself or any of its supertypes, such as the
        // base view model class.
        if (modelClass.isAssignableFrom(MtgLifeViewModel.class)) {
            BaseViewModel viewModel = new MtgLifeViewModel(handle, preferencesRepository);
            viewModel.addCloseable(controller);
            return viewModel;
        }
        throw new IllegalArgumentException("Unknown ViewModel class");
    }

    @Override
    public final BaseViewModel createWithExtras(Class modelClass, ViewModelExtras extras) {
        // On this path the key comes from the extras supplied by the provider, not from the class
        // name.
        String key = (String) extras.map.get(DiceRepository.VIEW_MODEL_KEY);
        if (key == null) {
            throw new IllegalArgumentException("VIEW_MODEL_KEY must always be provided by ViewModelProvider");
        }

        CounterDialogBinding registry = this.savedStateRegistry;
        if (registry != null) {
            HandleController controller = ViewModelHelper.createController(registry, this.savedStateOwner, key, null);
            StateHandle handle = controller.handle;
            if (modelClass.isAssignableFrom(MtgLifeViewModel.class)) {
                BaseViewModel viewModel = new MtgLifeViewModel(handle, preferencesRepository);
                viewModel.addCloseable(controller);
                return viewModel;
            }
            throw new IllegalArgumentException("Unknown ViewModel class");
        }

        // Without a saved state registry the handle is built from the extras alone
        StateHandle handle = HandleSupport.createHandle(extras);
        if (modelClass.isAssignableFrom(MtgLifeViewModel.class)) {
            return new MtgLifeViewModel(handle, preferencesRepository);
        }
        throw new IllegalArgumentException("Unknown ViewModel class");
    }

    @Override
    public final BaseViewModel createFromClassHandle(KClassRef modelClass, ViewModelExtras extras) {
        // Unwraps the class reference to its Java class and takes the extras path.
        return createWithExtras(modelClass.javaClass, extras);
    }

    @Override
    public final void onRequery(BaseViewModel viewModel) {
        CounterDialogBinding registry = this.savedStateRegistry;
        if (registry != null) {
            // Without a registry there is no saved state to reattach, so nothing is done.
            ViewModelHelper.attachHandle(viewModel, registry, this.savedStateOwner);
        }
    }
}
