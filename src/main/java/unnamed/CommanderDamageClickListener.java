/*
 * Builds and shows a dialog for one player's commander damage: a vertical list with one row per
 * visible CommanderDamageEntry, holding a label, a minus button, the damage cell and a plus
 * button. The buttons only call the view model's changeCommanderDamage with -1 or +1 and never
 * touch the cell themselves. Before building, the player is recorded in
 * fragment.commanderDamagePlayerId and each row's cell is put in fragment.commanderDamageCells by
 * source index. Dismissing the dialog clears both, so that shared state exists only while the
 * dialog is open.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valterio.onetwo.R;
import com.valterio.onetwo.ui.life.MtgLifeFragment;

/**
 * A tap on a slot's damage grid opens that player's commander damage editor: a row per opposing
 * commander with -, the damage and +. Its cells are kept in commanderDamageCells, where each
 * emission updates them in place, until the editor closes.
 */
public final class CommanderDamageClickListener implements View.OnClickListener {
    public final MtgLifeFragment fragment;
    public final int playerId;

    public CommanderDamageClickListener(MtgLifeFragment fragment, int playerId) {
        this.fragment = fragment;
        this.playerId = playerId;
    }

    @Override
    public void onClick(View view) {
        MtgLifeViewModel viewModel = fragment.viewModel;
        Context context = fragment.requireContext();
        int count = viewModel.game.playerCount;
        fragment.commanderDamagePlayerId = playerId;
        // Cleared before filling so that cells from an earlier dialog never stay in the map.
        fragment.commanderDamageCells.clear();
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        for (Object o : viewModel.player(playerId).commanderDamage) {
            CommanderDamageEntry entry = (CommanderDamageEntry) o;
            // Hidden entries get no row and no entry in the cell map.
            if (entry.hidden) {
                continue;
            }
            LinearLayout row = new LinearLayout(context);
            row.setGravity(Gravity.CENTER_VERTICAL);
            TextView label = new TextView(context);
            // Source indexes at or above playerCount stand for partner commanders, and the modulo
            // gives the same player number for both kinds: with 4 players, index 5 shows player 2
            // with the partner text, and index 1 shows player 2 with the plain text.
            label.setText(fragment.getString(entry.sourceIndex < count ? R.string.mtg_commander_damage_from
                    : R.string.mtg_commander_damage_from_partner, entry.sourceIndex % count + 1));
            row.addView(label, new LinearLayout.LayoutParams(0, -2, 1f));
            Button minus = new Button(context);
            minus.setText("\u2212");
            minus.setMinWidth(fragment.dp(48));
            minus.setMinimumWidth(fragment.dp(48));
            minus.setOnClickListener(v -> viewModel.changeCommanderDamage(playerId, entry.sourceIndex, -1));
            row.addView(minus);
            TextView cell = new TextView(context);
            cell.setGravity(Gravity.CENTER);
            cell.setMinWidth(fragment.dp(40));
            cell.setText(String.valueOf(entry.damage));
            // The cell's default text colour goes into its tag before any highlight, so the
            // original colour stays at hand after a highlight recolours the cell.
            cell.setTag(cell.getCurrentTextColor());
            if (entry.highlighted) {
                cell.setTextColor(context.getColor(R.color.secondAccent));
            }
            row.addView(cell);
            Button plus = new Button(context);
            plus.setText("+");
            plus.setMinWidth(fragment.dp(48));
            plus.setMinimumWidth(fragment.dp(48));
            plus.setOnClickListener(v -> viewModel.changeCommanderDamage(playerId, entry.sourceIndex, 1));
            row.addView(plus);
            list.addView(row);
            fragment.commanderDamageCells.put(entry.sourceIndex, cell);
        }
        AlertDialogBuilder builder = new AlertDialogBuilder(context);
        builder.params.title = fragment.getString(R.string.mtg_commander_damage_title, playerId + 1);
        builder.params.view = list;
        builder.setConfirmListener(null);
        AlertDialog dialog = builder.create();
        // Dismissal by any path resets the shared state, so later updates no longer reach cells of
        // a closed dialog.
        dialog.setOnDismissListener(d -> {
            fragment.commanderDamagePlayerId = null;
            fragment.commanderDamageCells.clear();
        });
        dialog.show();
    }
}
