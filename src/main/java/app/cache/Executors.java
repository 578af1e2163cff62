/*
 * Holds two shared executors: one posts each task to MainThread.getHandler(), the other runs it at
 * once on the caller's thread.
 */
package app.cache;

import java.util.concurrent.Executor;

public final class Executors {
  public static final Executor mainThreadExecutor = new Executor() {
    @Override public void execute(Runnable runnable) {
      MainThread.getHandler().post(runnable);
    }
  };
  public static final Executor directExecutor = new Executor() {
    @Override public void execute(Runnable command) {
      command.run();
    }
  };
}
