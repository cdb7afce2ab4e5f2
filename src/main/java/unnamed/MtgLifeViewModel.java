/*
 * Runs a multiplayer life counter. It checks the setup, builds each PlayerState with a seat
 * rotation, colours and one commander damage entry per source, then applies changes to life,
 * commander damage and the turn timer. publish() also derives every per-player display flag and
 * timer label from game. While the timer runs outside setup, publish reposts itself once a second
 * through ticker, so the active label counts down until onCleared removes the pending tick.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.valterio.onetwo.R;

import java.util.Locale;

/**
 * The life counter game. Every change goes through publish(), which works out what each slot
 * shows, keeps the game in the StateHandle (so it survives recreation) and emits it.
 */
public final class MtgLifeViewModel extends BaseViewModel {
    /**
     * Damage at or above this from one commander makes a player expired and highlights that entry.
     */
    public static final int LETHAL_COMMANDER_DAMAGE = 21;
    public static final int LONG_PRESS_STEP = 10;
    /**
     * A change made within this many milliseconds of the previous one adds to lastDelta instead of
     * replacing it.
     */
    public static final long DELTA_MILLIS = 2000L;
    /**
     * Indexed by seat; with at most 6 players allowed, every seat and source gets a colour.
     */
    public static final int[] PLAYER_COLORS = {R.color.lifeCounterPlayer1, R.color.lifeCounterPlayer2,
            R.color.lifeCounterPlayer3, R.color.lifeCounterPlayer4, R.color.lifeCounterPlayer5, R.color.lifeCounterPlayer6};

    public final StateHandle handle;
    public final DefaultArgs preferencesRepository;
    public final LiveData state = new LiveData();
    public final LifeCounterState game;
    /** The setup's turn time; settings and turnTimer are one object. */
    public final TurnTimer settings;
    public final TurnTimer turnTimer;
    public final Handler ticker = new Handler(Looper.getMainLooper());
    public final Runnable tick = this::publish;

    public MtgLifeViewModel(StateHandle handle, DefaultArgs preferencesRepository) {
        this.handle = handle;
        this.preferencesRepository = preferencesRepository;
        // A game saved in the StateHandle is picked up again after recreation; otherwise the
        // default setup is used.
        LifeCounterState saved = (LifeCounterState) handle.get("game");
        game = saved != null ? saved : new LifeCounterState();
        settings = turnTimer = game.timer;
        publish();
    }

    /** Starts the game from the setup fields; bad fields get their error and the setup stays. */
    public boolean applySettings(String count, String life, boolean commanderDamage, boolean partner) {
        Integer players = parse(count);
        Integer startingLife = parse(life);
        // Both errors are set or cleared on every call. The valid ranges are 1 to 6 players and 1
        // to 999 life, and text that is not an integer after trimming also gets an error.
        game.playerCountError = players == null || players < 1 || players > 6 ? R.string.mtg_error_player_count : null;
        game.startingLifeError = startingLife == null || startingLife < 1 || startingLife > 999
                ? R.string.mtg_error_starting_life : null;
        // The switches are stored even when a field is invalid, so the republished form keeps
        // them.
        game.commanderDamage = commanderDamage;
        game.partnerEnabled = partner;
        if (game.playerCountError != null || game.startingLifeError != null) {
            publish();
            return false;
        }
        game.playerCount = players;
        game.startingLife = startingLife;
        game.players.clear();
        // Gives one source per player, doubled with partner, and none without commander damage.
        // With 4 players and partner there are 8 entries, and source s belongs to seat s % 4, so
        // sources 1 and 5 are seat 1's commander and partner.
        int sources = commanderDamage ? (partner ? 2 * players : players) : 0;
        for (int i = 0; i < players; i++) {
            PlayerState p = new PlayerState();
            p.id = i;
            p.life = startingLife;
            p.rotation = rotationFor(i, players);
            p.backgroundColorRes = PLAYER_COLORS[i];
            p.foregroundColorRes = R.color.mtg_player_foreground;
            for (int s = 0; s < sources; s++) {
                CommanderDamageEntry e = new CommanderDamageEntry();
                e.sourceIndex = s;
                // A player's own commander and partner entries are hidden in their own list.
                e.hidden = s % players == i;
                e.backgroundColorRes = PLAYER_COLORS[s % players];
                e.textColorRes = R.color.mtg_player_foreground;
                p.commanderDamage.add(e);
            }
            game.players.add(p);
        }
        game.configuring = false;
        // The timer is on only when a turn time is selected, and it starts stopped.
        game.timerOn = turnTimer.selection != null;
        game.timerRunning = false;
        // Gives seat 0 the turn with a full turn time; this call also publishes.
        setFirstPlayer(0);
        return true;
    }

    static Integer parse(String text) {
        try {
            return Integer.valueOf(text.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** How a seat's slot is turned: two players face each other, more sit down both long sides. */
    public static int rotationFor(int i, int count) {
        // Example with 5 players: seats 0 to 3 alternate 90 and 270, and the odd seat 4 is 0. With
        // 2 players, seat 0 is 180 and seat 1 is 0.
        if (count == 1 || (count % 2 == 1 && i == count - 1)) {
            return 0;
        }
        if (count == 2) {
            return i == 0 ? 180 : 0;
        }
        return i % 2 == 0 ? 90 : 270;
    }

    public PlayerState player(int id) {
        return (PlayerState) game.players.get(id);
    }

    public void changeLife(int id, int delta) {
        addDelta(player(id), delta);
        publish();
    }

    private static void addDelta(PlayerState p, int delta) {
        long now = SystemClock.elapsedRealtime();
        p.life += delta;
        // A lastDeltaTime of 0 means there was no earlier change. A +1 at t=1000 and another +1 at
        // t=2500 give lastDelta 2; a -1 at t=5000 starts over at -1.
        p.lastDelta = p.lastDeltaTime > 0 && now - p.lastDeltaTime < DELTA_MILLIS ? p.lastDelta + delta : delta;
        p.lastDeltaTime = now;
    }

    /** Damage from one commander (never below 0); it is life lost as well. */
    public void changeCommanderDamage(int id, int sourceIndex, int delta) {
        PlayerState p = player(id);
        CommanderDamageEntry e = (CommanderDamageEntry) p.commanderDamage.get(sourceIndex);
        // Clamps at 0 and applies only the part that fits: damage 2 with delta -5 gives a change
        // of -2, damage 0 and life +2. Added damage costs the same amount of life.
        int change = Math.max(0, e.damage + delta) - e.damage;
        if (change != 0) {
            e.damage += change;
            addDelta(p, -change);
        }
        publish();
    }

    /** The player chosen to go first takes the turn; the timer waits for a tap. */
    public void setFirstPlayer(int id) {
        // Out-of-range ids change nothing but still publish. A valid choice stops the timer and
        // refills it to the full turn time.
        if (id >= 0 && id < game.playerCount) {
            game.activePlayer = id;
            game.timerRunning = false;
            game.remainingMillis = turnTimer.selection != null ? turnTimer.selection : 0L;
        }
        publish();
    }

    public void setTurnTimer(long millis) {
        // A millis of 0 or less turns the selection off, but durationMillis keeps the last
        // positive value.
        turnTimer.selection = millis > 0 ? Long.valueOf(millis) : null;
        if (millis > 0) {
            turnTimer.durationMillis = millis;
        }
        publish();
    }

    public void startTimer() {
        // remaining() subtracts the time since runningSince from remainingMillis while the timer
        // runs.
        game.runningSince = SystemClock.elapsedRealtime();
        game.timerRunning = true;
        publish();
    }

    public void pauseTimer() {
        // Must read remaining() before clearing timerRunning, because remaining() subtracts
        // elapsed time only while running.
        game.remainingMillis = remaining();
        game.timerRunning = false;
        publish();
    }

    /** The next living player takes the turn, with a full turn time running. */
    public void passTurn() {
        // timerRunning is left as it is, and the countdown restarts from the full turn time at
        // this moment.
        game.activePlayer = nextLiving(game.activePlayer);
        game.remainingMillis = turnTimer.selection != null ? turnTimer.selection : 0L;
        game.runningSince = SystemClock.elapsedRealtime();
        publish();
    }

    /** Turns the timer off for the rest of this game. */
    public void endTimer() {
        game.timerOn = false;
        game.timerRunning = false;
        publish();
    }

    public int nextLiving(int from) {
        int n = game.players.size();
        // Walks the seats after from and wraps around; at k = n it reaches from itself. With 4
        // players, from 3 and seat 0 expired, this returns 1; if every player is expired, from is
        // returned.
        for (int k = 1; k <= n; k++) {
            int i = (from + k) % n;
            if (!isExpired(player(i))) {
                return i;
            }
        }
        return from;
    }

    public void newGame() {
        // Players and settings are kept; this only reopens the setup and clears its errors.
        game.configuring = true;
        game.timerRunning = false;
        game.playerCountError = null;
        game.startingLifeError = null;
        publish();
    }

    public long remaining() {
        long left = game.remainingMillis;
        if (game.timerRunning) {
            left -= SystemClock.elapsedRealtime() - game.runningSince;
        }
        // Clamped so an overrun clock reads 0 instead of a negative value.
        return Math.max(0L, left);
    }

    public boolean isExpired(PlayerState p) {
        if (p.life <= 0) {
            return true;
        }
        for (Object o : p.commanderDamage) {
            if (((CommanderDamageEntry) o).damage >= LETHAL_COMMANDER_DAMAGE) {
                return true;
            }
        }
        return false;
    }

    public static String formatMillis(long millis) {
        // Rounds up: 59001 ms becomes 60 s, shown as "1:00", and 0 ms shows as "0:00".
        long seconds = (millis + 999L) / 1000L;
        return String.format(Locale.getDefault(), "%d:%02d", seconds / 60, seconds % 60);
    }

    public void publish() {
        long full = turnTimer.selection != null ? turnTimer.selection : 0L;
        for (Object o : game.players) {
            PlayerState p = (PlayerState) o;
            p.expired = isExpired(p);
            p.activeTurn = p.id == game.activePlayer;
            p.showTimer = game.timerOn;
            p.showCommanderDamage = game.commanderDamage;
            p.canStartTimer = p.activeTurn && !game.timerRunning;
            p.canPassTurn = p.activeTurn && game.timerRunning;
            // Only the active player's label counts down; the others show the full turn time, or
            // 0:00 when no turn time is selected.
            p.timerLabel = formatMillis(p.activeTurn ? remaining() : full);
            for (Object e : p.commanderDamage) {
                CommanderDamageEntry entry = (CommanderDamageEntry) e;
                entry.highlighted = entry.damage >= LETHAL_COMMANDER_DAMAGE;
            }
        }
        // The game is saved before it is emitted, so observers never see a state that is not yet
        // saved.
        handle.set("game", game);
        // Removing the pending tick first keeps at most one tick queued, however often publish
        // runs.
        ticker.removeCallbacks(tick);
        if (game.timerRunning && !game.configuring) {
            ticker.postDelayed(tick, 1000L);
        }
        state.setValue(game);
    }

    @Override
    protected void onCleared() {
        ticker.removeCallbacks(tick);
    }
}
