package androidx.navigation.fragment;

import unnamed.BaseFragment;
import unnamed.NavController;

/** Stand-in for AndroidX NavHostFragment: finds the NavController of a fragment's activity. */
public final class NavHostFragment {
    private NavHostFragment() {
    }

    public static NavController findNavController(BaseFragment fragment) {
        return fragment.requireActivity().navController;
    }
}
