package com.quarerio.laomoney.android.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

/**
 * Glide transformation: crops the image to the target size from its centre and rounds its four
 * corners with the given radius in pixels.
 */
public class RoundedCornersTransformation extends BitmapTransformation {

    private final int radius;

    public RoundedCornersTransformation(Context context, int radius) {
        super(context);
        this.radius = radius;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap source = toTransform;
        // Target.SIZE_ORIGINAL (a negative size) keeps the image as it is.
        if (outWidth > 0 && outHeight > 0) {
            Bitmap recycled = pool.get(outWidth, outHeight, getConfig(toTransform));
            source = TransformationUtils.centerCrop(recycled, toTransform, outWidth, outHeight);
            if (recycled != null && recycled != source && !pool.put(recycled)) {
                recycled.recycle();
            }
        }

        int width = source.getWidth();
        int height = source.getHeight();
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);

        // The cropped copy was made here, so it goes back to the pool; Glide owns toTransform.
        if (source != toTransform && !pool.put(source)) {
            source.recycle();
        }
        return result;
    }

    private static Bitmap.Config getConfig(Bitmap bitmap) {
        return bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888;
    }

    @Override
    public String getId() {
        return getClass().getName() + "(radius=" + radius + ")";
    }
}
