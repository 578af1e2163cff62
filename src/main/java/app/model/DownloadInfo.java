/*
 * Serializable record of one download, holding its thread segments, an exception, and timing and
 * size fields. Equality and hashing look only at key.
 */
package app.model;

import app.error2.DownloadException;
import app.task.TaskCallback;

import java.io.Serializable;
import java.util.List;

public final class DownloadInfo implements Serializable {
    public List<DownloadThreadInfo> entries;
    public DownloadException parent;
    /**
     * Being transient, owner is skipped during serialization and reads back as null.
     */
    public transient TaskCallback owner;
    public String title;
    public String url;
    public String key;
    public long createdTime;
    public long lastUsed;
    public long expireTime;
    public int version;
    public int size;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        DownloadInfo downloadInfo = (DownloadInfo) obj;
        // Both here and in hashCode, a null key throws NullPointerException.
        return key.equals(downloadInfo.key);
    }

    @Override
    public final int hashCode() {
        return key.hashCode();
    }
}
