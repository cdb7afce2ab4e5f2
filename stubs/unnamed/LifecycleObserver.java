package unnamed;

import java.util.Map;

/**
 * Stand-in for the observer AndroidX MenuHostHelper gives each menu provider: the provider's menu
 * shows while its lifecycle is started, and the registration ends when it is destroyed.
 */
public final class LifecycleObserver implements LifecycleEventObserver {
    public final ObserverStore menuHost;
    public final MenuProvider provider;

    public LifecycleObserver(ObserverStore menuHost, MenuProvider provider) {
        this.menuHost = menuHost;
        this.provider = provider;
    }

    @Override
    public void onStateChanged(LifecycleOwner source, LifecycleEvent event) {
        if (event == LifecycleEvent.ON_START) {
            menuHost.providers.remove(provider);
            menuHost.providers.add(provider);
        } else if (event == LifecycleEvent.ON_STOP || event == LifecycleEvent.ON_DESTROY) {
            menuHost.providers.remove(provider);
            if (event == LifecycleEvent.ON_DESTROY) {
                ObserverBinding binding = (ObserverBinding) ((Map) menuHost.store).get(provider);
                if (binding != null && binding.observer == this) {
                    ((Map) menuHost.store).remove(provider);
                }
            }
        } else {
            return;
        }
        menuHost.host.invalidateOptionsMenu();
    }
}
