// Stand-in for the SimpleCropView library's CropImageView, which no registry here serves: an
// ImageView that rotates the shown picture and crops it to a frame of the chosen ratio, centred.
package com.isseiaoki.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CropImageView extends ImageView {

    public enum CropMode {
        SQUARE(1, 1), RATIO_3_4(3, 4), RATIO_4_3(4, 3), RATIO_9_16(9, 16), RATIO_16_9(16, 9), FREE(0, 0), CIRCLE(1, 1);

        final int ratioX;
        final int ratioY;

        CropMode(int ratioX, int ratioY) {
            this.ratioX = ratioX;
            this.ratioY = ratioY;
        }
    }

    public enum RotateDegrees {
        ROTATE_90D, ROTATE_M90D
    }

    // A ratio of 0:0 is the free mode: the frame covers the whole picture.
    private int ratioX = 1;
    private int ratioY = 1;
    private boolean circle;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCropMode(CropMode mode) {
        setCustomRatio(mode.ratioX, mode.ratioY);
        circle = mode == CropMode.CIRCLE;
    }

    public void setCustomRatio(int ratioX, int ratioY) {
        this.ratioX = ratioX;
        this.ratioY = ratioY;
        circle = false;
    }

    public void rotateImage(RotateDegrees degrees) {
        Bitmap source = getBitmap();
        if (source != null) {
            int width = source.getWidth();
            int height = source.getHeight();
            int[] pixels = pixels(source);
            int[] turned = new int[pixels.length];
            // The picture turned is height wide: clockwise, pixel (x, y) goes to (height - 1 - y, x).
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    int index = degrees == RotateDegrees.ROTATE_90D ? x * height + height - 1 - y : (width - 1 - x) * height + y;
                    turned[index] = pixels[y * width + x];
                }
            }
            setImageBitmap(Bitmap.createBitmap(turned, height, width, Bitmap.Config.ARGB_8888));
        }
    }

    public Bitmap getCroppedBitmap() {
        Bitmap source = getBitmap();
        if (source == null) {
            return null;
        }
        // The largest frame of the chosen ratio that fits the picture, centred on it.
        int width = source.getWidth();
        int height = source.getHeight();
        if (ratioX > 0 && (long) width * ratioY > (long) height * ratioX) {
            width = height * ratioX / ratioY;
        } else if (ratioX > 0) {
            height = width * ratioY / ratioX;
        }
        Bitmap cropped = Bitmap.createBitmap(source, (source.getWidth() - width) / 2, (source.getHeight() - height) / 2, width, height);
        if (!circle) {
            return cropped;
        }
        int[] pixels = pixels(cropped);
        float radius = width / 2f;
        for (int y = 0; y < width; y++) {
            for (int x = 0; x < width; x++) {
                if (Math.hypot(x + 0.5f - radius, y + 0.5f - radius) > radius) {
                    pixels[y * width + x] = Color.TRANSPARENT;
                }
            }
        }
        return Bitmap.createBitmap(pixels, width, width, Bitmap.Config.ARGB_8888);
    }

    private Bitmap getBitmap() {
        return getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) getDrawable()).getBitmap() : null;
    }

    private static int[] pixels(Bitmap bitmap) {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.copy(Bitmap.Config.ARGB_8888, false).getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return pixels;
    }
}
