package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import java.util.ArrayList;

/**
 * Four roles, a constructor each: the dice add dialog's views, the dice repository (the four dice
 * lists kept in SharedPreferences), ItemTouchHelper's gesture detector, and the holder of the
 * extras key under which ViewModelProvider hands over the view model's key.
 */
public final class DiceRepository {
    public static final String VIEW_MODEL_KEY = "androidx.lifecycle.viewmodel.internal.ViewModelProviders.ViewModelKey";

    public LinearLayout root;
    public MaterialButton d10, d20, d4, d6;
    public TextInputEditText etDice;
    public PreferencesRepository preferences;
    public GestureDetector detector;

    public DiceRepository(LinearLayout root, MaterialButton d10, MaterialButton d20, MaterialButton d4, MaterialButton d6, TextInputEditText etDice) {
        this.root = root;
        this.d10 = d10;
        this.d20 = d20;
        this.d4 = d4;
        this.d6 = d6;
        this.etDice = etDice;
    }

    public DiceRepository(PreferencesRepository preferences) {
        this.preferences = preferences;
    }

    public DiceRepository(Context context, GestureListener listener) {
        detector = new GestureDetector(context, listener);
    }

    public final boolean onTouchEvent(MotionEvent event) {
        return detector.onTouchEvent(event);
    }

    /** Fills the four lists (labels, sides, results, locks) from the saved ones, kept aligned. */
    public final void load(ArrayList rolls, ArrayList sides, ArrayList results, ArrayList locks) {
        String[] r = split("dice_rolls"), s = split("dice_sides"), v = split("dice_results"), l = split("dice_locks");
        for (int i = 0; i < r.length && i < s.length && i < v.length && i < l.length; i++) {
            rolls.add(r[i]);
            sides.add(Integer.valueOf(s[i]));
            results.add(Integer.valueOf(v[i]));
            locks.add(Boolean.valueOf(l[i]));
        }
    }

    public final void save(String key, ArrayList list) {
        preferences.preferences.edit().putString(key, TextUtils.join(",", list)).apply();
    }

    private String[] split(String key) {
        String value = preferences.preferences.getString(key, "");
        return value.isEmpty() ? new String[0] : value.split(",");
    }
}
