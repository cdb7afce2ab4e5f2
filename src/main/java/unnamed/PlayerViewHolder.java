/*
 * Caches a player slot's child views, so that rebinding a slot does not search its view tree
 * again. bind() builds a holder on first use and stores it as the slot's tag; later calls on that
 * slot return the same holder.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.button.MaterialButton;
import com.valterio.onetwo.R;

/** The views of one player slot (mtg_player_slot), kept in the slot's tag. */
public final class PlayerViewHolder {
    public final View background;
    public final View rotatingContent;
    public final AppCompatTextView lifeText;
    public final AppCompatTextView damageDownText;
    public final AppCompatTextView damageUpText;
    public final View minusButton;
    public final View plusButton;
    public final MaterialButton minusIcon;
    public final MaterialButton plusIcon;
    public final LinearLayout damageContainer;
    public final View timerCard;
    public final AppCompatTextView timerText;
    public final MaterialButton passButton;
    public final MaterialButton endTimerButton;

    /**
     * Private, so every holder is made through bind and is attached to its slot.
     */
    private PlayerViewHolder(View slot) {
        background = slot.findViewById(R.id.slot_background);
        rotatingContent = slot.findViewById(R.id.rotating_content);
        lifeText = slot.findViewById(R.id.life_text);
        damageDownText = slot.findViewById(R.id.damage_down_text);
        damageUpText = slot.findViewById(R.id.damage_up_text);
        minusButton = slot.findViewById(R.id.minus_button);
        plusButton = slot.findViewById(R.id.plus_button);
        minusIcon = slot.findViewById(R.id.minus_icon);
        plusIcon = slot.findViewById(R.id.plus_icon);
        damageContainer = slot.findViewById(R.id.damage_container);
        timerCard = slot.findViewById(R.id.timer_card);
        timerText = slot.findViewById(R.id.timer_text);
        passButton = slot.findViewById(R.id.pass_button);
        endTimerButton = slot.findViewById(R.id.end_timer_button);
    }

    public static PlayerViewHolder bind(View slot) {
        // The instanceof test also catches a null tag or a tag of another type, and either one is
        // replaced by a new holder.
        if (!(slot.getTag() instanceof PlayerViewHolder)) {
            slot.setTag(new PlayerViewHolder(slot));
        }
        // Reading the tag back serves both the newly created holder and the cached one.
        return (PlayerViewHolder) slot.getTag();
    }
}
