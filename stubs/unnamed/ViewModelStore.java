package unnamed;

import java.util.HashMap;

/** Stand-in for AndroidX ViewModelStore: view models by key, cleared with their owner. */
public final class ViewModelStore implements ViewModelStoreOwner {
    private final HashMap<String, BaseViewModel> map = new HashMap<>();

    public BaseViewModel get(String key) {
        return map.get(key);
    }

    public void put(String key, BaseViewModel viewModel) {
        BaseViewModel old = map.put(key, viewModel);
        if (old != null) {
            old.clear();
        }
    }

    public void clear() {
        for (BaseViewModel viewModel : map.values()) {
            viewModel.clear();
        }
        map.clear();
    }

    /**
     * Unlike AndroidX's store, this stub is its own owner.
     */
    @Override
    public ViewModelStore getViewModelStore() {
        return this;
    }
}
