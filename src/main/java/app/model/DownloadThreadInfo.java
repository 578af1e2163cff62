/*
 * Serializable description of one download segment, with its index, name, path, and start, end and
 * offset positions.
 */
package app.model;

import java.io.Serializable;

public final class DownloadThreadInfo implements Serializable {
    /**
     * name 的 hashCode 加上 index
     */
    public int hash;

    public int index;
    public String name;
    public String path;
    public long start;
    public long end;
    public long offset;

    public DownloadThreadInfo() {

    }

    public DownloadThreadInfo(int id, String name, String path, long start, long end) {
        // Sets index to id and hash to id plus name.hashCode(). For example, id 2 with a name hash
        // of 100 gives hash 102. A null name throws.
        this.hash = this.index = id;
        this.hash += name.hashCode();
        this.name = name;
        this.path = path;
        this.start = start;
        this.end = end;
    }
}
