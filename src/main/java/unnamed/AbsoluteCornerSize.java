/*
 * Supplies one fixed corner size: getCornerSize ignores the rectangle it is given and returns the
 * stored float. Two instances are equal exactly when their floats compare equal with ==, the hash
 * is built from that float, and toString prints the value followed by px.
 */
package unnamed;

import android.graphics.RectF;

import java.util.Arrays;

public final class AbsoluteCornerSize implements CornerSizeProvider {
    public final float size;

    public AbsoluteCornerSize(float size) {
        this.size = size;
    }

    @Override
    public final float getCornerSize(RectF rectF) {
        return this.size;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AbsoluteCornerSize)) {
            return false;
        }
        AbsoluteCornerSize other = (AbsoluteCornerSize) obj;
        return this.size == other.size;
    }

    public final int hashCode() {
        return Arrays.hashCode(new Object[]{Float.valueOf(this.size)});
    }

    public final String toString() {
        return this.size + "px";
    }
}
