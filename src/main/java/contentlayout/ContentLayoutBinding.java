package contentlayout;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Binding of an included content layout: callers only show or hide it as a whole.
 */
public final class ContentLayoutBinding {
    @NonNull public final View root;

    public ContentLayoutBinding(@NonNull View root) {
        this.root = root;
    }

    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static ContentLayoutBinding bind(@NonNull View rootView) {
        // No view lookup happens here, so binding never fails on a missing child. Any view is
        // accepted as the root.
        return new ContentLayoutBinding(rootView);
    }
}
