/*
 * Shrinks a bitmap by an integer factor and softens it with repeated box blurs over a pixel array;
 * blur drives the work and boxBlur does one direction per call.
 */
package imaging;

import android.graphics.Bitmap;

/**
 * Blur of a picture used as a page background: the picture is scaled down and box-blurred; the
 * small result looks soft when a view scales it up again.
 */
public final class ImageProcessing {
    private ImageProcessing() {
    }

    // The picture to blur
    public static final class Input {
        public final Bitmap bitmap;

        public Input(Bitmap bitmap) {
            this.bitmap = bitmap;
        }
    }

    public static Bitmap blur(Bitmap source, int scale, int radius) {
        // Integer division, and Math.max keeps each side at least 1: a 1080x1920 source with scale
        // 8 gives 135x240, and a 5-pixel side gives 1.
        int width = Math.max(1, source.getWidth() / scale);
        int height = Math.max(1, source.getHeight() / scale);
        // The copy is a mutable ARGB_8888 bitmap so setPixels can write the result back into it.
        Bitmap small = Bitmap.createScaledBitmap(source, width, height, true).copy(Bitmap.Config.ARGB_8888, true);
        int[] pixels = new int[width * height];
        small.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] buffer = new int[pixels.length];
        // Horizontal then vertical pass, twice
        for (int pass = 0; pass < 2; pass++) {
            boxBlur(pixels, buffer, width, height, radius, true);
            // Horizontal goes from pixels into buffer and vertical goes back into pixels, so each
            // round ends with the result in pixels, which setPixels then reads.
            boxBlur(buffer, pixels, width, height, radius, false);
        }
        small.setPixels(pixels, 0, width, 0, 0, width, height);
        return small;
    }

    private static void boxBlur(int[] in, int[] out, int width, int height, int radius, boolean horizontal) {
        int lines = horizontal ? height : width;
        int length = horizontal ? width : height;
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0, count = 0;
                // The window is clipped at the edges: with radius 4 the first pixel averages 5
                // samples and interior pixels 9.
                for (int k = Math.max(0, i - radius); k <= Math.min(length - 1, i + radius); k++) {
                    int color = in[horizontal ? line * width + k : k * width + line];
                    a += color >>> 24;
                    r += (color >> 16) & 0xff;
                    g += (color >> 8) & 0xff;
                    b += color & 0xff;
                    count++;
                }
                out[horizontal ? line * width + i : i * width + line] =
                        (a / count) << 24 | (r / count) << 16 | (g / count) << 8 | (b / count);
            }
        }
    }
}
