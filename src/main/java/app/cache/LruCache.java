/*
 * Keeps values under a total weight of maxSize and evicts the least recently used ones. The
 * LinkedHashMap runs in access order, so get and put move a key to the end. put adds the sizeOf
 * weight to size, and trimToSize removes entries from the front, calling entryRemoved for each,
 * until the total fits.
 */
package app.cache;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class LruCache<T, Y> {
  public final LinkedHashMap<T, Entry<Y>> map = new LinkedHashMap<T, Entry<Y>>(100, 0.75f, true);
  public final long maxSize;
  public long size;
  public LruCache(long size) {
    this.maxSize = size;
  }

  public final synchronized Y get(T key) {
    Entry<Y> entry = map.get(key);
    return entry != null ? entry.value : null;
  }

  public int sizeOf(Y y) {
    return 1;
  }

  public void entryRemoved(T key, Y oldValue) {
  }

  public final synchronized Y put(T key, Y y) {
    final int size = sizeOf(y);
    final long itemSize = size;
    // A value weighing maxSize or more is refused: entryRemoved receives the new value and any
    // existing entry stays.
    if (itemSize >= maxSize) {
      entryRemoved(key, y);
      return null;
    }
    if (y != null) {
      this.size += itemSize;
    }

    Entry<Y> old =  map.put(key, y == null ? null : new Entry<>(y, size));
    if (old != null) {
      this.size -= old.size;
      if (!old.value.equals(y)) {
        entryRemoved(key, old.value);
      }
    }
    // With maxSize 3 and unit weights, a fourth key makes size 4 and evicts the oldest entry.
    trimToSize(maxSize);
    return old != null ? old.value : null;
  }

  public static final class Entry<Y> {
    public final Y value;
    public final int size;
    public Entry(Y value, int size) {
      this.value = value;
      this.size = size;
    }
  }

  public final synchronized void trimToSize(long size) {
    while (this.size > size) {
      final Iterator<Map.Entry<T, Entry<Y>>> iterator = map.entrySet().iterator();
      final Map.Entry<T, Entry<Y>> last = iterator.next();
      final Entry<Y> toRemove = last.getValue();
      this.size -= toRemove.size;
      final T key = last.getKey();
      iterator.remove();
      entryRemoved(key, toRemove.value);
    }
  }
}
