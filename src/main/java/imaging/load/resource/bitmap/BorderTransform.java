/*
 * Glide transformation that copies the image and strokes a rectangle of the given colour and width
 * along its edges. The bitmap keeps its size, so the border covers the outer pixels instead of
 * enlarging the picture. The cache key, equals and hashCode all use both settings.
 */
package imaging.load.resource.bitmap;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/** A Glide transformation that draws a coloured border of the given width (px) round the picture. */
public class BorderTransform extends BitmapTransformation {
    private final int borderWidth;
    private final int color;

    public BorderTransform(int borderWidth, int color) {
        this.borderWidth = borderWidth;
        this.color = color;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // The copy gives a mutable bitmap, because the source may not be drawable.
        Bitmap result = toTransform.copy(Bitmap.Config.ARGB_8888, true);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(borderWidth);
        paint.setColor(color);
        // A stroke is centred on its path, so the rectangle is inset by half the width to keep the
        // whole stroke inside the bitmap. With width 8, the path lies at 4 and the stroke covers
        // pixels 0 to 8.
        float half = borderWidth / 2f;
        new Canvas(result).drawRect(half, half, result.getWidth() - half, result.getHeight() - half, paint);
        return result;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(("border" + borderWidth + ":" + color).getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BorderTransform && ((BorderTransform) o).borderWidth == borderWidth
                && ((BorderTransform) o).color == color;
    }

    @Override
    public int hashCode() {
        // Consistent with equals, because both use the same two fields.
        return 31 * borderWidth + color;
    }
}
