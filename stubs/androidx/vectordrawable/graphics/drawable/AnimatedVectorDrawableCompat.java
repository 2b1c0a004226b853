// Stand-in for androidx AnimatedVectorDrawableCompat: a drawable filled with its tint, with the
// list of callbacks told about its animation.
package androidx.vectordrawable.graphics.drawable;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;

public class AnimatedVectorDrawableCompat extends Drawable {
    // Animation callbacks, in the order they were added.
    public final ArrayList<Object> mAnimationCallbacks = new ArrayList<>();
    public ColorStateList tint;
    private final Paint paint = new Paint();

    @Override
    public void setTintList(ColorStateList tint) {
        this.tint = tint;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        // Without a tint nothing is drawn; androidx draws the vector paths.
        if (tint != null) {
            paint.setColor(tint.getColorForState(getState(), tint.getDefaultColor()));
            canvas.drawRect(getBounds(), paint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
