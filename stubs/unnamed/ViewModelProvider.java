package unnamed;

/** Stand-in for AndroidX ViewModelProvider: one view model per key in the owner's store. */
public final class ViewModelProvider {
    public final ViewModelStore store;
    public final FactoryContract factory;
    public final CreationExtras extras;

    public ViewModelProvider(ViewModelStoreOwner owner, FactoryContract factory, CreationExtras extras) {
        this.store = owner.getViewModelStore();
        this.factory = factory;
        this.extras = extras;
    }

    public BaseViewModel get(KClassRef modelClass, String key) {
        BaseViewModel existing = store.get(key);
        if (modelClass.javaClass.isInstance(existing)) {
            if (factory instanceof SavedStateFactoryBase) {
                ((SavedStateFactoryBase) factory).onRequery(existing);
            }
            return existing;
        }
        ViewModelExtras withKey = new ViewModelExtras(extras.map);
        withKey.map.put(DiceRepository.VIEW_MODEL_KEY, key);
        BaseViewModel created = factory.createFromClassHandle(modelClass, withKey);
        store.put(key, created);
        return created;
    }
}
