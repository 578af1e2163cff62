/*
 * Keeps a static reference count that release() lowers without dropping below zero, and lazily
 * builds one shared EmptyStateView held in a volatile field. Threads that call getInstance
 * concurrently get the same object, because creation happens inside a lock on the EmptyStateView
 * class.
 */
package lottie.cache;

import android.content.Context;

import app.holder.EmptyStateKind;
import app.holder.EmptyStateView;
import app.holder.MultiTypeHolder;

public final class CompositionCache {
    public static int refCount;
    public static volatile MultiTypeHolder cache;
    public static volatile EmptyStateView instance;

    public static void release() {
        int count = refCount;
        if (count > 0) {
            count--;
            refCount = count;
        }
    }

    // Lazily creates the shared instance with double-checked locking.
    public static EmptyStateView getInstance(Context context) {
        Context app = context.getApplicationContext();
        EmptyStateView local = instance;
        if (local == null) {
            synchronized (EmptyStateView.class) {
                // Re-reads the field under the lock because another thread may have stored an
                // instance between the first check and acquiring the lock.
                local = instance;
                if (local == null) {
                    local = new EmptyStateView(new EmptyStateKind() {}, 0);
                    instance = local;
                }
            }
        }
        return local;
    }
}
