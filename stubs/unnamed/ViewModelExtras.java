package unnamed;

import java.util.Map;

/** Stand-in for AndroidX MutableCreationExtras. */
public final class ViewModelExtras extends CreationExtras {
    public ViewModelExtras(Map initial) {
        super(initial);
    }
}
