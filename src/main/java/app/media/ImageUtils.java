package app.media;

import android.graphics.BitmapFactory;
import android.util.Log;
import android.util.Size;

public final class ImageUtils {
    /**
     * Decode the size of an image without allocating memory for the bitmap.
     * 解码图像的大小，而不为位图分配内存。
     *
     * @param imagePath the path of the input whose size to be decoded.
     * 要解码大小的输入的路径。
     * @return the decoded image size in width and height pixels.
     * 解码后的图像大小，宽度和高度像素。
     */
    public static Size decodeSize(String imagePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Reads only the header: no pixel memory is allocated, and only outWidth/outHeight are
        // filled.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);
        int width = options.outWidth;
        int height = options.outHeight;
        // Both stay -1 when the file is missing or not a decodable image, and the caller then
        // receives 0x0.
        if (width != -1) {
            if (height != -1) {
                return new Size(width, height);
            }
        }
        Log.e("ImageUtils", "Failed to decode image. Path: " + imagePath);
        return new Size(0, 0);
    }
}
