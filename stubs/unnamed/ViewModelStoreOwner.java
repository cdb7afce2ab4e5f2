package unnamed;

/** Stand-in for AndroidX ViewModelStoreOwner. */
public interface ViewModelStoreOwner {
    ViewModelStore getViewModelStore();
}
