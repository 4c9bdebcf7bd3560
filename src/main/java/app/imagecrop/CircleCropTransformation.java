/*
 * A Picasso transformation that crops a bitmap to its centred square and draws that square as an
 * anti-aliased circle on a new bitmap with the same config, recycling the intermediate bitmaps.
 */
package app.imagecrop;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

import kotlin.jvm.internal.Intrinsics;

public final class CircleCropTransformation implements Transformation {
    @Override
    public final String key() {
        return "circle";
    }

    @Override
    public final Bitmap transform(Bitmap source) {
        Intrinsics.checkNotNullParameter(source, "source");

        var width = source.getWidth();
        var height = source.getHeight();
        var size = Math.min(width, height);
        // Centres the square: a 400x300 source gives size 300, x 50 and y 0.
        var x = (width - size) / 2;
        var y = (height - size) / 2;

        var squaredBitmap = Bitmap.createBitmap(source, x, y, size, size);
        // createBitmap can return the source itself when the square covers all of it, so the
        // source is recycled only when a new bitmap was made.
        if (!Intrinsics.areEqual(squaredBitmap, source)) {
            source.recycle();
        }

        var bitmap = Bitmap.createBitmap(size, size, squaredBitmap.getConfig());

        var canvas = new Canvas(bitmap);
        var paint = new Paint();
        var shader = new BitmapShader(squaredBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        paint.setShader(shader);
        paint.setAntiAlias(true);

        var r = size / 2f;
        canvas.drawCircle(r, r, r, paint);

        squaredBitmap.recycle();

        Intrinsics.checkNotNullExpressionValue(bitmap, "bitmap");
        return bitmap;
    }
}
