package emojis;

import com.elderex.apps.R;

/**
 * Drawable of each forum emoji: code {eN} is drawn with R.drawable.eN (N from 1 to 143).
 */
public final class EmojiResources {
    private EmojiResources() {
    }

    /** The drawable id of emoji number n, or 0 when the app has no such drawable. */
    public static int getResource(int n) {
        try {
            // Looks up the field by name, e.g. n = 5 reads R.drawable.e5. An n with no such field,
            // such as 0 or 144, gives 0.
            return R.drawable.class.getField("e" + n).getInt(null);
        } catch (ReflectiveOperationException e) {
            return 0;
        }
    }
}
