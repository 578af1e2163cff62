/*
 * Wraps a SourceInputStream and, between mark and reset, caps how many bytes reads, skips and
 * available may cover. mark(n) sets the remaining budget to n. Each read or skip asks clampToLimit
 * for an allowed length, then subtracts the bytes actually moved through consume. reset removes
 * the cap.
 */
package app.cache;

import java.io.FilterInputStream;
import java.io.IOException;

public final class LimitedInputStream extends FilterInputStream {
  private static final int NO_LIMIT = Integer.MIN_VALUE;
  public int limit = NO_LIMIT;

  public LimitedInputStream(SourceInputStream in) {
    super(in);
  }

  /**
   * Returns -1 once the budget is spent, otherwise the smaller of the request and the remaining
   * budget; with limit 10, a request of 100 gives 10, and a request of 4 stays 4.
   */
  public final long clampToLimit(long readLength) {
    if (limit == 0) {
      return -1;
    }
    if (limit == NO_LIMIT || readLength <= limit) {
      return readLength;
    }
    return limit;
  }

  public final void consume(long readLength) {
    if (limit != NO_LIMIT && readLength != -1) {
      limit -= readLength;
    }
  }

  @Override
  public int available() throws IOException {
    return limit == NO_LIMIT ? super.available() : Math.min(limit, super.available());
  }

  @Override
  public synchronized void mark(int readLimit) {
    super.mark(readLimit);
    limit = readLimit;
  }

  @Override
  public int read() throws IOException {
    if (clampToLimit(1) == -1) {
      return -1;
    }
    int result = super.read();
    consume(1);
    return result;
  }

  @Override
  public synchronized void reset() throws IOException {
    super.reset();
    limit = NO_LIMIT;
  }

  @Override
  public long skip(long byteCount) throws IOException {
    byteCount = clampToLimit(byteCount);
    if (byteCount == -1) {
      return 0;
    }
    long skipped = super.skip(byteCount);
    consume(skipped);
    return skipped;
  }

  @Override
  public int read(byte[] buffer, int offset, int count) throws IOException {
    int readLimit = (int) clampToLimit(count);
    if (readLimit == -1) {
      return -1;
    }
    int read = super.read(buffer, offset, readLimit);
    consume(read);
    return read;
  }
}
