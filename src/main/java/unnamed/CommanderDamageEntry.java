package unnamed;

import java.io.Serializable;

/** Damage one player took from one commander; hidden for the player's own commanders. */
public final class CommanderDamageEntry implements Serializable {
    public int sourceIndex;
    public int damage;
    /** Lethal: 21 or more. */
    public boolean highlighted;
    public boolean hidden;
    public int backgroundColorRes;
    public int textColorRes;
}
