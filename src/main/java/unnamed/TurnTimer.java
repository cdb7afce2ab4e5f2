package unnamed;

import java.io.Serializable;

/** The turn time chosen in setup: the time the dialog shows, and the selection (null: no timer). */
public final class TurnTimer implements Serializable {
    public long durationMillis = 120000L;
    public Long selection;
}
