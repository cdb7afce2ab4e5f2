/*
 * Wraps ObjectAnimator.ofObject to animate a property along a Path; because no converter is
 * passed, the property's values must be PointF.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.graphics.Path;
import android.util.Property;

import androidx.annotation.NonNull;

public abstract class PathAnimatorFactory
{
    @NonNull
    public static <T, V> ObjectAnimator createPathAnimator(
            @NonNull T target, @NonNull Property<T, V> property, @NonNull Path path)
    {
        return ObjectAnimator.ofObject(target, property, null, path);
    }
}
