package app.compare;

import java.io.File;
import java.util.Comparator;

/**
 * Orders the files of the download folder, newest first.
 */
public final class FileSortComparator implements Comparator<File> {
    public final int kind;

    public FileSortComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(File a, File b) {
        return Long.compare(b.lastModified(), a.lastModified());
    }
}
