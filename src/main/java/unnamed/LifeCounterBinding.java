/*
 * Looks up the setup form's views once from its root, so that the fragment can read the player
 * count, the starting life and the two switches, and wire the turn timer, start and choose-first
 * buttons. Each alias pair holds one view object, so reading or writing through either name
 * reaches the same view.
 */
package unnamed;

import android.view.View;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.valterio.onetwo.R;

/**
 * The views of the life counter setup form (mtg_setup). The first/second names are the same views
 * as the named ones: player count and starting life, commander damage and partner.
 */
public final class LifeCounterBinding {
    public final View root;
    public final TextInputEditText playerCountInput;
    public final TextInputEditText startingLifeInput;
    public final TextInputEditText firstTextInput;
    public final TextInputEditText secondTextInput;
    public final TextInputLayout playerCountLayout;
    public final TextInputLayout startingLifeLayout;
    public final SwitchMaterial commanderDamageSwitch;
    public final SwitchMaterial partnerSwitch;
    public final SwitchMaterial firstToggle;
    public final SwitchMaterial secondToggle;
    public final View partnerOptions;
    /** The turn timer button. */
    public final MaterialButton playersButton;
    public final MaterialButton startButton;
    public final MaterialButton chooseButton;

    public LifeCounterBinding(View root) {
        this.root = root;
        // A chained assignment gives both fields the single view returned by findViewById, so text
        // typed into one is the text of the other.
        playerCountInput = firstTextInput = root.findViewById(R.id.player_count_input);
        startingLifeInput = secondTextInput = root.findViewById(R.id.starting_life_input);
        playerCountLayout = root.findViewById(R.id.player_count_layout);
        startingLifeLayout = root.findViewById(R.id.starting_life_layout);
        // The same aliasing applies here: toggling commanderDamageSwitch is toggling firstToggle.
        commanderDamageSwitch = firstToggle = root.findViewById(R.id.commander_damage_switch);
        partnerSwitch = secondToggle = root.findViewById(R.id.partner_switch);
        partnerOptions = root.findViewById(R.id.partner_options);
        // Despite its name, playersButton is bound to turn_timer_button, so any code using
        // playersButton is wiring the turn timer control.
        playersButton = root.findViewById(R.id.turn_timer_button);
        startButton = root.findViewById(R.id.start_button);
        // chooseButton is the choose_first_button view.
        chooseButton = root.findViewById(R.id.choose_first_button);
    }
}
