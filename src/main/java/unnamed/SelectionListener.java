package unnamed;

import android.os.Bundle;

import androidx.navigation.fragment.NavHostFragment;

import com.valterio.onetwo.ui.chooser.ChooserFragment;

/**
 * Kind 13: told by the chooser view which finger was chosen, hands that player back to the
 * screen that opened the chooser ("chosen_player" in its saved state) and returns to it.
 */
public final class SelectionListener {
    public final ChooserFragment fragment;
    public final int kind;
    public final Bundle args;

    public SelectionListener(ChooserFragment fragment, int kind, Bundle args) {
        this.fragment = fragment;
        this.kind = kind;
        this.args = args;
    }

    /** index: the chosen finger's place among the fingers, in the order they went down. */
    public final void onSelected(int index) {
        int playerCount = args.getInt("player_count", 0);
        int player = playerCount > 0 ? index % playerCount : index;
        var navController = NavHostFragment.findNavController(fragment);
        navController.getPreviousBackStackEntry().getSavedStateHandle().set("chosen_player", Integer.valueOf(player));
        navController.popBackStack();
    }
}
