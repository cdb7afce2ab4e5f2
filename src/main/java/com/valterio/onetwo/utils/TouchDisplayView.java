/*
 * Tracks each touching pointer as a coloured circle, keyed by pointer id in touch order. A single
 * delayed choose task is restarted on every new finger, and on every lift that leaves fingers
 * down. When it fires, choose picks one id at random, or in order mode shuffles places 1..n over
 * the ids and takes the id holding place 1. It then reports that id's position to the listener.
 * While a result is shown, lifted fingers keep their circles marked not down, and the next touch
 * clears the result and drops those circles.
 */
package com.valterio.onetwo.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import unnamed.SelectionListener;

/**
 * Draws a circle under each finger. Once the fingers rest for CHOOSE_DELAY ms with no new finger,
 * one is chosen at random (or, in order mode, every finger gets a place 1..n).
 */
public class TouchDisplayView extends View {

    /**
     * Because the task is reposted on each finger change, the countdown restarts from the full
     * 2000 ms.
     */
    public static final long CHOOSE_DELAY = 2000;
    /**
     * Colours are handed out in touch order and wrap after eight, so the ninth finger reuses the
     * first colour.
     */
    private static final int[] COLORS = {
        0xFFE53935, 0xFF1E88E5, 0xFF43A047, 0xFFFDD835, 0xFF8E24AA, 0xFFFB8C00, 0xFF00ACC1, 0xFFD81B60
    };

    /** A finger's circle; kept after lift while a result is shown. */
    private static final class Circle {
        float x, y;
        int color;
        /**
         * Set to false only when a finger lifts while a result is shown; reset then removes such
         * circles.
         */
        boolean down = true;
    }

    /**
     * Insertion order fixes both the draw order and the index passed to the listener.
     */
    private final Map<Integer, Circle> circles = new LinkedHashMap<>();
    /**
     * Filled only by choose in order mode and emptied by reset.
     */
    private final Map<Integer, Integer> order = new HashMap<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Random random = new Random();
    /**
     * A single Runnable instance, so removeCallbacks can cancel the pending choice.
     */
    private final Runnable chooseTask = this::choose;
    private SelectionListener listener;
    private boolean orderMode;
    private boolean hasResult;
    /**
     * -1 is the no-choice sentinel; Android pointer ids are never negative, so it cannot match a
     * finger.
     */
    private int chosenId = -1;
    private int nextColor;

    public TouchDisplayView(Context context) {
        this(context, null);
    }

    public TouchDisplayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnSelectionListener(SelectionListener listener) {
        this.listener = listener;
    }

    public void setOrderMode(boolean orderMode) {
        this.orderMode = orderMode;
    }

    /** The chosen finger's pointer id, or -1 while nothing is chosen. */
    public int getChosenPointerId() {
        return chosenId;
    }

    /** Pointer id to place (1..n) once an order is given; empty otherwise. */
    public Map<Integer, Integer> getOrder() {
        // An unmodifiable view of the live map, so it reflects later choices and resets.
        return Collections.unmodifiableMap(order);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        int index = event.getActionIndex();
        int id = event.getPointerId(index);
        switch (action) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN: {
                // A new finger after a result starts a fresh round.
                if (hasResult) {
                    reset();
                }
                // ACTION_DOWN is the first finger of a gesture, so any circles left from an
                // earlier gesture are dropped.
                if (action == MotionEvent.ACTION_DOWN) {
                    circles.clear();
                }
                // Colour numbering restarts only when no circle remains; after a reset that kept
                // held fingers, it continues from where it was.
                if (circles.isEmpty()) {
                    nextColor = 0;
                }
                Circle circle = new Circle();
                circle.x = event.getX(index);
                circle.y = event.getY(index);
                circle.color = COLORS[nextColor++ % COLORS.length];
                circles.put(id, circle);
                // Cancel, then repost: the countdown runs from the newest finger.
                removeCallbacks(chooseTask);
                postDelayed(chooseTask, CHOOSE_DELAY);
                break;
            }
            case MotionEvent.ACTION_MOVE:
                // MOVE carries every pointer; ids without a circle are ignored.
                for (int i = 0; i < event.getPointerCount(); i++) {
                    Circle circle = circles.get(event.getPointerId(i));
                    if (circle != null) {
                        circle.x = event.getX(i);
                        circle.y = event.getY(i);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_CANCEL:
                // The result stays on screen until the next touch, so lifted circles are only
                // marked instead of removed.
                if (hasResult) {
                    Circle circle = circles.get(id);
                    if (circle != null) {
                        circle.down = false;
                    }
                } else {
                    circles.remove(id);
                    removeCallbacks(chooseTask);
                    // A lift with other fingers still down restarts the countdown; the last finger
                    // up or a cancel clears everything, so no choice fires without fingers.
                    if (action == MotionEvent.ACTION_POINTER_UP && !circles.isEmpty()) {
                        postDelayed(chooseTask, CHOOSE_DELAY);
                    } else {
                        circles.clear();
                    }
                }
                break;
            default:
                return true;
        }
        invalidate();
        return true;
    }

    /** Drops the shown result and the circles of lifted fingers. */
    private void reset() {
        hasResult = false;
        chosenId = -1;
        order.clear();
        // Fingers still down keep their circles and colours into the next round.
        circles.values().removeIf(c -> !c.down);
    }

    private void choose() {
        List<Integer> ids = new ArrayList<>(circles.keySet());
        if (ids.isEmpty()) {
            return;
        }
        // In plain mode this random index is the pick; in order mode it is replaced below.
        int chosenIndex = random.nextInt(ids.size());
        if (orderMode) {
            List<Integer> places = new ArrayList<>();
            for (int i = 1; i <= ids.size(); i++) {
                places.add(i);
            }
            Collections.shuffle(places, random);
            for (int i = 0; i < ids.size(); i++) {
                order.put(ids.get(i), places.get(i));
            }
            // The finger given place 1 counts as chosen: ids [3, 5, 7] with places [2, 1, 3] give
            // index 1, which is id 5.
            chosenIndex = places.indexOf(1);
        }
        chosenId = ids.get(chosenIndex);
        hasResult = true;
        invalidate();
        if (listener != null) {
            // The listener receives the position in touch order, not the pointer id.
            listener.onSelected(chosenIndex);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops a pending choice so it cannot fire after the view leaves the window.
        removeCallbacks(chooseTask);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float density = getResources().getDisplayMetrics().density;
        // Sizes are in dp, scaled by density: a 44 dp radius and 36 dp text.
        float radius = 44 * density;
        paint.setTextSize(36 * density);
        for (Map.Entry<Integer, Circle> entry : circles.entrySet()) {
            Circle circle = entry.getValue();
            boolean chosen = entry.getKey() == chosenId;
            // After a plain choice, only the winner is drawn.
            if (hasResult && !orderMode && !chosen) {
                continue;
            }
            paint.setColor(circle.color);
            // The plain-mode winner grows to 1.5 times the radius, 66 dp; in order mode all
            // circles keep one size and carry numbers.
            canvas.drawCircle(circle.x, circle.y, chosen && !orderMode ? radius * 1.5f : radius, paint);
            Integer place = order.get(entry.getKey());
            if (place != null) {
                paint.setColor(Color.WHITE);
                // Shifting by half of ascent plus descent centres the digit vertically on the
                // circle's middle.
                canvas.drawText(String.valueOf(place), circle.x, circle.y - (paint.ascent() + paint.descent()) / 2, paint);
            }
        }
    }
}
