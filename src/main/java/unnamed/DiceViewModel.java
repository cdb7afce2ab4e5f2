package unnamed;

import java.util.ArrayList;
import java.util.Random;

/**
 * The dice screen's state: four parallel lists (label, sides, result, lock) per die, kept through
 * DiceRepository; every save publishes this view model through {@code state}.
 */
public final class DiceViewModel extends BaseViewModel {
    public final LiveData state = new LiveData();
    public final DiceRepository repository;
    public final ArrayList rolls = new ArrayList();
    public final ArrayList sides = new ArrayList();
    public final ArrayList results = new ArrayList();
    public final ArrayList locks = new ArrayList();
    public final Random random = new Random();

    public DiceViewModel(DiceRepository repository) {
        this.repository = repository;
        repository.load(rolls, sides, results, locks);
        state.setValue(this);
    }

    public final ArrayList getRolls() {
        return rolls;
    }

    public final ArrayList getSides() {
        return sides;
    }

    public final ArrayList getResults() {
        return results;
    }

    public final ArrayList getLocks() {
        return locks;
    }

    public static boolean isLocked(ArrayList locks, int i) {
        return Boolean.TRUE.equals(locks.get(i));
    }

    public final void saveRolls(ArrayList rolls) {
        repository.save("dice_rolls", rolls);
    }

    public final void saveAll(ArrayList rolls, ArrayList sides, ArrayList results, ArrayList locks) {
        repository.save("dice_rolls", rolls);
        repository.save("dice_sides", sides);
        repository.save("dice_results", results);
        repository.save("dice_locks", locks);
        state.setValue(this);
    }

    /** Adds an unrolled die (result 0); no die for fewer than one side. */
    public final void addDie(int count) {
        if (count < 1) return;
        rolls.add("d" + count);
        sides.add(count);
        results.add(0);
        locks.add(Boolean.FALSE);
        saveAll(rolls, sides, results, locks);
    }

    /** Gives die i a new result 1..sides and returns it; locked dice are left out by the caller. */
    public final int roll(int i) {
        results.set(i, 1 + random.nextInt((Integer) sides.get(i)));
        return (Integer) results.get(i);
    }
}
