package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/** One player: life, the last change, the damage taken from each commander, and how to show them. */
public final class PlayerState implements Serializable {
    public int id;
    public int life;
    public int rotation;
    public int backgroundColorRes;
    public int foregroundColorRes;
    public int lastDelta;
    /** SystemClock.elapsedRealtime() of the last change. */
    public long lastDeltaTime;
    public boolean expired;
    public boolean showTimer;
    public boolean showCommanderDamage;
    public boolean canStartTimer;
    public boolean canPassTurn;
    public boolean activeTurn;
    public String timerLabel;
    /** CommanderDamageEntry by source: each player's commander, then (with partner) each partner. */
    public final ArrayList commanderDamage = new ArrayList();
}
