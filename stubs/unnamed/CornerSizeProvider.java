package unnamed;

import android.graphics.RectF;

/** Stand-in for Material's CornerSize. */
public interface CornerSizeProvider {
    float getCornerSize(RectF bounds);
}
