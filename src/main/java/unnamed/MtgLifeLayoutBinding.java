package unnamed;

import android.view.View;

import com.valterio.onetwo.R;

/** The life counter screen (mtg_life_layout): the slots' container and the setup over them. */
public final class MtgLifeLayoutBinding {
    public final View root;
    public final Object playerContainer;
    public final Object configContainer;
    public final Object config;

    public MtgLifeLayoutBinding(View root) {
        this.root = root;
        playerContainer = root.findViewById(R.id.player_container);
        configContainer = root.findViewById(R.id.config_container);
        config = new LifeCounterBinding(root.findViewById(R.id.mtg_setup));
    }
}
