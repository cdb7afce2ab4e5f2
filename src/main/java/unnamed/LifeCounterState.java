package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/** The life counter's whole state: the setup, the players and the turn timer. */
public final class LifeCounterState implements Serializable {
    public boolean configuring = true;
    public int playerCount = 4;
    public int startingLife = 40;
    public boolean commanderDamage = true;
    public boolean partnerEnabled;
    /** String resource ids of the setup errors, or null. */
    public Integer playerCountError;
    public Integer startingLifeError;
    public final ArrayList players = new ArrayList();
    public final TurnTimer timer = new TurnTimer();
    /** The game's turn timer: on, running, whose turn, and the time left when it last stopped. */
    public boolean timerOn;
    public boolean timerRunning;
    public int activePlayer;
    public long remainingMillis;
    public long runningSince;
}
