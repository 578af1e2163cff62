/*
 * Computes the IndexedMap hash code once and reuses it until one of the overridden mutating calls
 * resets the cached value to zero before delegating to the parent map.
 */
package app.cache;

import app.collection.IndexedMap;

/**
 * 缓存 {@link #hashCode} 的结果，每次修改映射时清除缓存。
 */
public final class HashCachingMap<K,V> extends IndexedMap<K,V>  {
  /**
   * Zero means the hash has not been computed yet, so a map whose real hash is 0 recomputes it on
   * every hashCode call.
   */
  public int cachedHash;

  @Override public final void putAll(IndexedMap<? extends K, ? extends V> map) {
    cachedHash = 0;
    super.putAll(map);
  }

  @Override public final V removeAt(int location) {
    cachedHash = 0;
    return super.removeAt(location);
  }

  @Override public final V setValueAt(int location, V object) {
    cachedHash = 0;
    return super.setValueAt(location, object);
  }

  @Override public final void clear() {
    cachedHash = 0;
    super.clear();
  }

  @Override public final int hashCode() {
    if (cachedHash == 0) {
      cachedHash = super.hashCode();
    }
    return cachedHash;
  }

  @Override public final V put(K key, V value) {
    cachedHash = 0;
    return super.put(key, value);
  }
}
