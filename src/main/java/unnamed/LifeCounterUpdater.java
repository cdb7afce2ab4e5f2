/*
 * Applies each emitted life counter state to the fragment's views. It refreshes the options menu,
 * rewrites the commander damage cells for the player selected in the fragment, then switches
 * between the configuration screen and the game screen. In configuration mode it resets four
 * player slots to their default look and binds the configuration inputs once, guarded by the
 * fragment's configBound flag; the game branch clears that flag, so the next configuration pass
 * binds again. In game mode it restyles each shown slot from its PlayerState: life text, recent
 * delta, timer pill and a rebuilt commander damage grid. It attaches fresh listeners on every
 * pass.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.SystemClock;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.valterio.onetwo.R;
import com.valterio.onetwo.ui.life.MtgLifeFragment;

import java.util.ArrayList;

/**
 * Observador que aplica el estado del contador de vida a la UI.
 *
 * Ciclo de vida:
 *   • Solo bindea listeners de los campos de configuración la primera vez.
 *   • Siempre actualiza: menú de opciones, visibilidad de vistas y errores.
 */
public final class LifeCounterUpdater implements ValueConsumer {

    /**
     * Fragment that owns the views, resources, view model and the shared flags read and written on
     * each pass.
     */
    public final MtgLifeFragment fragment;
    /**
     * Configuration form binding; its inputs are filled and wired only while the fragment's
     * configBound is false.
     */
    public final LifeCounterBinding binding;

    public LifeCounterUpdater(MtgLifeFragment fragment, LifeCounterBinding binding) {
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override
    public final void accept(Object o) {
        // The consumer receives an untyped value, so anything other than a LifeCounterState makes
        // this cast throw ClassCastException.
        LifeCounterState state = (LifeCounterState) o;

        // ── Menú de opciones ─────────────────────────────────────────────────
        fragment.requireActivity().invalidateOptionsMenu();

        // ── Daño de comandante — actualizar celdas in-place ──────────────────
        Integer receiverId = fragment.commanderDamagePlayerId;
        // Runs only while the fragment has a commander damage player selected. The cells touched
        // here come from the fragment's commanderDamageCells and are looked up by source index;
        // they are not the grid views built further down.
        if (receiverId != null) {
            // The receiver is found by id, not by list position; if no player has that id, no cell
            // is updated.
            PlayerState receiver = null;
            for (Object item : state.players) {
                PlayerState ps = (PlayerState) item;
                if (ps.id == receiverId) {
                    receiver = ps;
                    break;
                }
            }
            if (receiver != null) {
                for (Object item : receiver.commanderDamage) {
                    CommanderDamageEntry e = (CommanderDamageEntry) item;
                    TextView cellTv = (TextView) fragment.commanderDamageCells.get(e.sourceIndex);
                    // Sources that have no cell are skipped.
                    if (cellTv == null) continue;
                    cellTv.setText(String.valueOf(e.damage));
                    // Highlighted entries use secondAccent. Other cells get back the colour stored
                    // in their Integer tag, and a cell without such a tag keeps its current
                    // colour.
                    if (e.highlighted) {
                        cellTv.setTextColor(fragment.requireContext().getColor(R.color.secondAccent));
                    } else if (cellTv.getTag() instanceof Integer) {
                        cellTv.setTextColor((int) cellTv.getTag());
                    }
                }
            }
        }

        int playerCount = state.playerCount;

        // ── Visibilidad de vistas según modo ─────────────────────────────────
        if (state.configuring) {
            // Pantalla de configuración
            ((FrameLayout) fragment.screenBinding.configContainer).setVisibility(View.VISIBLE);
            ((LifeCounterBinding) fragment.screenBinding.config).root.setVisibility(View.VISIBLE);
            ((FrameLayout) fragment.screenBinding.playerContainer).setVisibility(View.VISIBLE);
            // Configuration shows four slots whatever playerCount the state holds, and the loop
            // below resets exactly those four.
            fragment.showPlayerSlots(4);

            // Restablecer estado visual de los slots
            for (int i = 0; i < 4; i++) {
                // Slots are found by a generated view id; a missing slot is skipped.
                View slot = ((FrameLayout) fragment.screenBinding.playerContainer)
                    .findViewById(MtgLifeFragment.slotViewId(i));
                if (slot == null) continue;
                PlayerViewHolder h = PlayerViewHolder.bind(slot);

                // The slot index picks one of four fixed player colours; the final fallback is
                // never reached for i from 0 to 3.
                int backgroundColor = fragment.requireContext().getColor(i == 0 ? R.color.lifeCounterPlayer1 :
                                               i == 1 ? R.color.lifeCounterPlayer2 :
                                               i == 2 ? R.color.lifeCounterPlayer3 :
                                               i == 3 ? R.color.lifeCounterPlayer4 : R.color.lifeCounterPlayer1);
                // Text and icons are white when the returned luminance is below 0.5 and black
                // otherwise; for example, 0.2 gives white and 0.7 gives black.
                int foregroundColor = ColorMath.luminance(backgroundColor) < 0.5
                    ? Color.WHITE : Color.BLACK;

                h.background.setBackgroundColor(backgroundColor);
                // Life is reset to the default string resource, not to the state's startingLife.
                h.lifeText.setText(fragment.getString(R.string.default_mtg_life));
                h.lifeText.setTextColor(foregroundColor);

                h.minusIcon.setIconTint(ColorStateList.valueOf(foregroundColor));
                h.plusIcon.setIconTint(ColorStateList.valueOf(foregroundColor));
                // Commander damage, timer and end-timer views are hidden. Clearing their listeners
                // drops the handlers attached by an earlier game pass.
                h.damageContainer.setVisibility(View.GONE);
                // Ocultar timer y pase de turno en modo config
                h.timerCard.setVisibility(View.GONE);
                h.timerCard.setOnClickListener(null);
                h.timerCard.setOnLongClickListener(null);
                h.endTimerButton.setVisibility(View.GONE);
                h.endTimerButton.setOnClickListener(null);

                // Even slots turn their content 90 degrees and odd slots 270, so slots 0 and 2
                // face the opposite way from slots 1 and 3.
                h.background.setRotation(0f);
                h.rotatingContent.setRotation(i % 2 == 0 ? 90f : 270f);

                // Any delta label still showing from the game screen is hidden.
                MtgLifeFragment.hideDelta(h.damageDownText);
                MtgLifeFragment.hideDelta(h.damageUpText);
            }

            // Bindear listeners de configuración una sola vez
            if (!fragment.configBound) {
                // This block runs once per configuration session, so later state emissions do not
                // rewrite these inputs while they are being edited.
                TextView playerCountInput = binding.playerCountInput;
                MaterialButton btnPlayers = binding.playersButton;
                SwitchMaterial swPartner  = binding.partnerSwitch;

                boolean isPartner = state.partnerEnabled;

                playerCountInput.setText(String.valueOf(state.playerCount));
                binding.startingLifeInput.setText(String.valueOf(state.startingLife));
                binding.commanderDamageSwitch.setChecked(state.commanderDamage);
                swPartner.setChecked(isPartner);
                // The players button text comes from the view model's settings selection, not from
                // this state.
                btnPlayers.setText(DisplayText.of(fragment.viewModel.settings.selection));

                binding.partnerOptions.setVisibility(
                    isPartner ? View.VISIBLE : View.GONE);

                swPartner.setOnCheckedChangeListener(
                    new ConfigSwitchListener(fragment, binding));

                btnPlayers.setOnClickListener(
                    new ClickHandler(fragment, binding, 2));

                // Set only after every listener above is wired.
                fragment.configBound = true;
            }

            // Errores de validación
            binding.playerCountLayout.setError(
                state.playerCountError != null
                    ? fragment.getString(state.playerCountError) : null);

            // Errors are held as string resource ids; a null id clears the error on its layout.
            binding.startingLifeLayout.setError(
                state.startingLifeError != null
                    ? fragment.getString(state.startingLifeError) : null);

        } else {
            // Pantalla de juego
            ((FrameLayout) fragment.screenBinding.configContainer).setVisibility(View.GONE);
            ((LifeCounterBinding) fragment.screenBinding.config).root.setVisibility(View.GONE);
            ((FrameLayout) fragment.screenBinding.playerContainer).setVisibility(View.VISIBLE);
            // Cleared on every game pass so that a later configuration pass fills and wires the
            // form again.
            fragment.configBound = false;

            // Only playerCount slots are shown. The loop reads state.players by slot position, so
            // players must hold at least playerCount entries or get throws.
            fragment.showPlayerSlots(playerCount);

            for (int i = 0; i < playerCount; i++) {
                View slot = ((FrameLayout) fragment.screenBinding.playerContainer)
                    .findViewById(MtgLifeFragment.slotViewId(i));
                if (slot == null) continue;

                PlayerViewHolder holder = PlayerViewHolder.bind(slot);

                // The player is taken by position, while p.id is what the listeners and
                // descriptions use.
                PlayerState p = (PlayerState) state.players.get(i);
                AppCompatTextView damageDownText = holder.damageDownText;
                AppCompatTextView damageUpText = holder.damageUpText;
                // Expired players use the fixed expired colours instead of their own colour
                // resources.
                boolean isDead = p.expired;
                String timerLabel = p.timerLabel;
                int    rotation    = p.rotation;
                int    life        = p.life;
                int    playerId    = p.id;
                boolean canStartTimer = p.canStartTimer;
                boolean canPassTurn   = p.canPassTurn;
                boolean isActiveTurn  = p.activeTurn;
                int    backgroundColor = isDead
                    ? fragment.requireContext().getColor(R.color.mtg_expired_background)
                    : fragment.requireContext().getColor(p.backgroundColorRes);
                int    foregroundColor = isDead
                    ? fragment.requireContext().getColor(R.color.mtg_expired_foreground)
                    : fragment.requireContext().getColor(p.foregroundColorRes);

                AppCompatTextView tvLife = holder.lifeText;

                LinearLayout damageContainer = holder.damageContainer;

                View           slotBackground = holder.background;
                MaterialButton btnPass    = holder.passButton;
                MaterialButton btnEndTimer = holder.endTimerButton;
                View           btnMinus   = holder.minusButton;
                View           btnPlus    = holder.plusButton;
                AppCompatTextView tvTimer = holder.timerText;
                View           card       = holder.timerCard;

                // Tamaño de vida según cantidad de jugadores
                int maxTextSize = (switch (playerCount) {
                    // Fewer players get a larger maximum life text size: 1 gives 96 sp, 2 gives
                    // 80, 3 gives 72, 5 gives 54, 6 gives 48, and 4 or any other count gives 60.
                    case 1 -> 96;
                    case 2 -> 80;
                    case 3 -> 72;
                    case 5 -> 54;
                    case 6 -> 48;
                    default -> 60;
                });
                // Text auto-sizes between 20 and maxTextSize sp in steps of 2. API 27 and up go
                // through AutoSizeCompat.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                    AutoSizeCompat.apply(tvLife, 20, maxTextSize, 2, android.util.TypedValue.COMPLEX_UNIT_SP);
                } else {
                    tvLife.setAutoSizeTextTypeUniformWithConfiguration(20, maxTextSize, 2, android.util.TypedValue.COMPLEX_UNIT_SP);
                }
                tvLife.setText(String.valueOf(life));
                // The content description repeats the number, so screen readers announce the life
                // total.
                tvLife.setContentDescription(String.valueOf(life));
                tvLife.setTextColor(foregroundColor);
                slotBackground.setBackgroundColor(backgroundColor);
                // The content rotation comes from the state, while the slot background is reset to
                // 0 at the end of the pass.
                holder.rotatingContent.setRotation(rotation);

                int delta    = p.lastDelta;
                long ts       = p.lastDeltaTime;
                long elapsed  = SystemClock.elapsedRealtime() - ts;
                // A delta shows only if it is non-zero, its timestamp is positive and under 2000
                // ms have passed on elapsedRealtime. For example, -3 set 500 ms ago shows on the
                // down label with elapsed 500; at 2100 ms both labels are hidden.
                boolean alive = delta != 0 && ts > 0 && elapsed < 2000L;
                if (!alive) {
                    MtgLifeFragment.hideDelta(damageDownText);
                    MtgLifeFragment.hideDelta(damageUpText);
                } else if (delta < 0) {
                    // Negative deltas already carry their minus sign from String.valueOf; positive
                    // ones get a plus sign prepended below.
                    MtgLifeFragment.hideDelta(damageUpText);
                    fragment.showDelta(damageDownText, String.valueOf(delta), ts, foregroundColor, false, elapsed);
                } else {
                    MtgLifeFragment.hideDelta(damageDownText);
                    fragment.showDelta(damageUpText,
                        "+" + delta, ts, foregroundColor, true, elapsed);
                }
                holder.minusIcon.setIconTint(ColorStateList.valueOf(foregroundColor));
                holder.plusIcon.setIconTint(ColorStateList.valueOf(foregroundColor));

                // Listeners de los botones de vida
                btnMinus.setContentDescription(fragment.getString(
                    R.string.mtg_btn_minus_desc, playerId + 1));
                // Players are numbered from one in descriptions, so playerId 0 is announced as
                // player 1.
                btnPlus.setContentDescription(fragment.getString(
                    R.string.mtg_btn_plus_desc, playerId + 1));
                // New listeners replace the old ones on every pass; the minus button is given 0
                // and the plus button 1, together with the holder and playerId.
                btnMinus.setOnClickListener(
                    new LifeButtonClickListener(
                        fragment, playerId, holder, 0));
                btnPlus.setOnClickListener(
                    new LifeButtonClickListener(
                        fragment, playerId, holder, 1));
                btnMinus.setOnLongClickListener(
                    new LifeButtonLongClickListener(
                        fragment, playerId, holder, 0));
                btnPlus.setOnLongClickListener(
                    new LifeButtonLongClickListener(
                        fragment, playerId, holder, 1));
                btnMinus.setOnTouchListener(
                    new ButtonTouchListener(1,
                        fragment));
                btnPlus.setOnTouchListener(
                    new ButtonTouchListener(1,
                        fragment));
                
                // Timer views are shown only when the player state asks for them.
                if (p.showTimer) {
                    card.setVisibility(View.VISIBLE);
                    tvTimer.setText(timerLabel);
                    // Night mode is read from the night bits of the current configuration's
                    // uiMode.
                    boolean isNightMode = (fragment.requireContext().getResources().getConfiguration()
                            .uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;

                    // In night mode the timer text and icons are always white. Otherwise the
                    // active player uses the background colour, which contrasts with the pill
                    // filled in foregroundColor. Other players use foregroundColor on the plain
                    // pill.
                    int timerContentColor = isActiveTurn
                        ? (isNightMode ? Color.WHITE : backgroundColor)
                        : (isNightMode ? Color.WHITE : foregroundColor); 
                        
                    // The active player's pill is raised to 8 dp of elevation and the others to 2
                    // dp.
                    float finalElevationPx = isActiveTurn ? fragment.dp(8) : fragment.dp(2);

                    tvTimer.setTextColor(timerContentColor);
                    tvTimer.setContentDescription(fragment.getString(
                        R.string.mtg_player_timer_desc, playerId + 1, timerLabel));
                    
                    // Inactive players' timers are drawn at half opacity in normal weight; the
                    // active one is opaque and bold.
                    tvTimer.setAlpha(isActiveTurn ? 1.0f : 0.5f);
                    tvTimer.setTypeface(null, isActiveTurn ? android.graphics.Typeface.BOLD : android.graphics.Typeface.NORMAL);

                    // Only the active player gets a runtime pill in foregroundColor. Its ripple is
                    // timerContentColor at 18% alpha, so the press feedback matches the text colour.
                    if (isActiveTurn) {
                        // Reemplazamos el fondo estático del xml y calculamos el ripple en runtime.
                        android.graphics.drawable.GradientDrawable base = new android.graphics.drawable.GradientDrawable();
                        base.setShape(android.graphics.drawable.GradientDrawable.RECTANGLE);
                        base.setCornerRadius(fragment.dp(12));
                        base.setColor(foregroundColor); // Fondo de pill con el color de primer plano del jugador

                        // Versión transparente del color de texto para el ripple de pulsación.
                        int rippleBase = MtgLifeFragment.withAlpha(timerContentColor, 0.18f); 
                        android.content.res.ColorStateList rippleColor = android.content.res.ColorStateList.valueOf(rippleBase);
                        // With a null mask, the ripple is clipped to the rounded base drawable.
                        android.graphics.drawable.RippleDrawable ripple = new android.graphics.drawable.RippleDrawable(rippleColor, base, null);
                        
                        card.setBackground(ripple);
                    } else {
                        // Fondo del recurso del xml.
                        card.setBackgroundResource(R.drawable.bg_timer_pill);
                    }
                    
                    card.setElevation(finalElevationPx);

                    // INVISIBLE rather than GONE keeps the pass button's space, so the pill keeps
                    // its size whether or not passing is allowed.
                    btnPass.setEnabled(canPassTurn);
                    btnPass.setVisibility(canPassTurn ? View.VISIBLE : View.INVISIBLE);
                    btnPass.setIconTint(ColorStateList.valueOf(timerContentColor));
                    // The card is enabled if either starting the timer or passing the turn is
                    // allowed; when starting is allowed, its description announces the start
                    // action.
                    card.setEnabled(canStartTimer || canPassTurn);

                    card.setContentDescription(canStartTimer
                        ? fragment.getString(R.string.mtg_start_timer_desc, playerId + 1)
                        : fragment.getString(R.string.mtg_pass_turn_desc, playerId + 1));

                    // The listener captures this pass's PlayerState; the next emission replaces it
                    // with a listener holding the new state.
                    card.setOnClickListener(
                        new TimerClickListener(fragment, p, playerId));
                    card.setOnLongClickListener(
                        new TimerLongClickListener(fragment));

                    // The end-timer button is GONE, and takes no space, unless the timer can be
                    // started.
                    btnEndTimer.setVisibility(canStartTimer ? View.VISIBLE : View.GONE);
                    btnEndTimer.setIconTint(ColorStateList.valueOf(timerContentColor));

                } else {
                    // Timer OFF
                    card.setVisibility(View.GONE);
                    // With the card hidden, its listeners are also cleared.
                    card.setOnClickListener(null);
                    card.setOnLongClickListener(null);
                    btnEndTimer.setVisibility(View.GONE);
                }

                if (!p.showCommanderDamage) {
                    damageContainer.setVisibility(View.GONE);
                    damageContainer.setOnClickListener(null);
                } else {
                    damageContainer.setVisibility(View.VISIBLE);
                    
                    // The grid is rebuilt from scratch on each pass, so the old rows are removed
                    // first.
                    damageContainer.removeAllViews();

                    int padAll = fragment.dp(4);
                    android.graphics.drawable.GradientDrawable containerBg =
                        new android.graphics.drawable.GradientDrawable();
                    containerBg.setCornerRadius(fragment.dp(12));
                    // The fill and stroke are white with low alpha bytes, 0x20 and 0x30, over the
                    // slot colour.
                    containerBg.setColor(0x20FFFFFF);
                    containerBg.setStroke(fragment.dp(1), 0x30FFFFFF);
                    damageContainer.setBackground(containerBg);
                    damageContainer.setPadding(padAll, padAll, padAll, padAll);
                    
                    // The spec gives the rows, the columns and a flat cells array that maps each
                    // grid position to an index into commanderDamage.
                    DamageGridSpec spec = MtgLifeFragment.damageGridSpec(playerId, playerCount, rotation);
                    int rows = spec.rows;
                    int cols = spec.columns;

                    ArrayList others = p.commanderDamage;
                    for (int row = 0; row < rows; row++) {
                        android.widget.LinearLayout rowLayout =
                            new android.widget.LinearLayout(fragment.requireContext());
                        rowLayout.setOrientation(
                            android.widget.LinearLayout.HORIZONTAL);
                        rowLayout.setLayoutParams(new android.widget.LinearLayout.LayoutParams(
                            android.widget.LinearLayout.LayoutParams.MATCH_PARENT,
                            android.widget.LinearLayout.LayoutParams.WRAP_CONTENT));

                        for (int col = 0; col < cols; col++) {
                            // Positions are read row-major: with 3 columns, row 1 and column 2 is
                            // cell 5. Positions past the cells array map to -1.
                            int idx = row * cols + col;
                            int entryIndex = (idx >= 0 && idx < spec.cells.length)
                                        ? spec.cells[idx] : -1;

                            // Negative or out-of-range indexes get an invisible placeholder of the
                            // same size, which keeps the columns aligned.
                            if (entryIndex >= 0 && entryIndex < others.size()) {
                                CommanderDamageEntry entry = (CommanderDamageEntry) others.get(entryIndex);
                                TextView cellTv = new TextView(fragment.requireContext());
                                cellTv.setGravity(android.view.Gravity.CENTER);
                                cellTv.setTextSize(android.util.TypedValue.COMPLEX_UNIT_SP, 10);
                                cellTv.setTypeface(null, android.graphics.Typeface.BOLD);

                                // Width 0 with weight 1 splits each row evenly between its cells;
                                // the height is fixed at 16 dp with 2 dp margins.
                                android.widget.LinearLayout.LayoutParams cellParams =
                                    new android.widget.LinearLayout.LayoutParams(
                                        0, fragment.dp(16), 1f);
                                int m = fragment.dp(2);
                                cellParams.setMargins(m, m, m, m);
                                cellTv.setLayoutParams(cellParams);

                                // Hidden entries stay INVISIBLE, so they still take their place in
                                // the row.
                                if (entry.hidden) {
                                    cellTv.setVisibility(android.view.View.INVISIBLE);
                                } else {
                                    cellTv.setText(String.valueOf(entry.damage));
                                    // Cell colours come from the entry's own colour resources, not
                                    // from the slot's colours.
                                    int cellBgColor = fragment.requireContext().getColor(entry.backgroundColorRes);
                                    int cellTxColor = fragment.requireContext().getColor(entry.textColorRes);
                                    android.graphics.drawable.GradientDrawable cellBg
                                        = new android.graphics.drawable.GradientDrawable();
                                    cellBg.setCornerRadius(fragment.dp(4));
                                    cellBg.setColor(cellBgColor);
                                    cellTv.setBackground(cellBg);
                                    cellTv.setTextColor(cellTxColor);
                                    cellTv.setContentDescription(fragment.getString(
                                        R.string.mtg_commander_damage_cell_desc, entry.sourceIndex + 1, playerId + 1, entry.damage));
                                }
                                rowLayout.addView(cellTv);
                            } else {
                                android.view.View placeholder = new android.view.View(
                                    fragment.requireContext());
                                android.widget.LinearLayout.LayoutParams phParams =
                                    new android.widget.LinearLayout.LayoutParams(
                                        0, fragment.dp(16), 1f);
                                int m = fragment.dp(2);
                                phParams.setMargins(m, m, m, m);
                                placeholder.setLayoutParams(phParams);
                                placeholder.setVisibility(
                                    android.view.View.INVISIBLE);
                                rowLayout.addView(placeholder);
                            }
                        }
                        damageContainer.addView(rowLayout);
                    }

                    // Container clicks go to CommanderDamageClickListener for this player id,
                    // rebuilt on each pass.
                    damageContainer.setOnClickListener(
                        new CommanderDamageClickListener(fragment, playerId));
                    damageContainer.setContentDescription(fragment.getString(R.string.mtg_commander_damage_manage_desc, playerId + 1));
                }
                // The background rotation is reset to 0 here; only rotatingContent follows the
                // state's rotation.
                slotBackground.setRotation(0);
            }
        }
    }
}
