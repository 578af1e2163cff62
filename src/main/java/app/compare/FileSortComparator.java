package app.compare;

import com.elderex.apps.entity.topic;

import java.io.File;
import java.util.Comparator;

/**
 * Kind 4 orders topics by heat, hottest first (the square grid shows each topic's 热度); any
 * other kind orders the files of the download folder, newest first.
 */
public final class FileSortComparator implements Comparator<Object> {
    public final int kind;

    public FileSortComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object a, Object b) {
        // With kind 4 both arguments must be topics; with any other kind both must be Files, or
        // the cast throws ClassCastException. Comparing b to a gives descending order.
        if (kind == 4) {
            return Integer.compare(((topic) b).getHot(), ((topic) a).getHot());
        }
        return Long.compare(((File) b).lastModified(), ((File) a).lastModified());
    }
}
