package imaging;

import android.graphics.Bitmap;
import android.os.AsyncTask;

/**
 * Blurs a picture off the main thread and hands the result to the listener on the main thread.
 */
public final class BlurTask extends AsyncTask<Bitmap, Void, Bitmap> {
    public interface Listener {
        void onBlurred(Bitmap blurred);
    }

    public final ImageProcessing.Input input;
    public final Listener listener;

    public BlurTask(ImageProcessing.Input input, Listener listener) {
        this.input = input;
        this.listener = listener;
    }

    @Override
    protected Bitmap doInBackground(Bitmap... bitmaps) {
        // Only the first bitmap passed to execute() is blurred. Scale 8 shrinks an 800×600 picture
        // to 100×75 before the radius-4 blur.
        return ImageProcessing.blur(bitmaps[0], 8, 4);
    }

    @Override
    protected void onPostExecute(Bitmap blurred) {
        // Runs on the main thread, so the listener may touch views.
        listener.onBlurred(blurred);
    }
}
