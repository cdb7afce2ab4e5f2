package com.valterio.onetwo.ui.life;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.valterio.onetwo.R;

/**
 * A seat's rotating_content (mtg_player_slot). Turned by 90 or 270 degrees it is laid out with the
 * slot's height as its width and the slot's width as its height, so that, centred and turned, it
 * lies whole in the slot. Its middle group stands in a row (grid beside the life number and the
 * timer) on a seat at least twice as wide as high, else in a column, and keeps clear of the − and
 * + icons at its sides: in a row the whole group does, in a column the life number's frame.
 */
public class RotatingContentLayout extends FrameLayout {
    public RotatingContentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private static boolean sideways(float rotation) {
        return Math.round(rotation) % 180 != 0;
    }

    @Override
    public void setRotation(float rotation) {
        if (sideways(rotation) != sideways(getRotation())) {
            requestLayout();
        }
        super.setRotation(rotation);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (sideways(getRotation())) {
            int spec = widthMeasureSpec;
            widthMeasureSpec = heightMeasureSpec;
            heightMeasureSpec = spec;
        }
        int width = MeasureSpec.getSize(widthMeasureSpec);
        boolean row = width >= 2 * MeasureSpec.getSize(heightMeasureSpec);
        int iconSpace = getResources().getDimensionPixelSize(R.dimen.mtg_seat_icon_space);
        LinearLayout group = findViewById(R.id.seat_group);
        group.setOrientation(row ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        ((MarginLayoutParams) group.getLayoutParams()).setMargins(row ? iconSpace : 0, 0, row ? iconSpace : 0, 0);
        ((MarginLayoutParams) findViewById(R.id.life_frame).getLayoutParams()).setMargins(row ? 0 : iconSpace, 0, row ? 0 : iconSpace, 0);
        View grid = findViewById(R.id.damage_container);
        grid.getLayoutParams().width = Math.min(getResources().getDimensionPixelSize(R.dimen.mtg_damage_grid_width), width - 2 * iconSpace);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
