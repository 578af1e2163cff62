/*
 * Holds a queue of formatted log lines with a running character count, and writes them to a file
 * writer in fixed-size chunks. The queue and counter are concurrent types, so producers can append
 * while the flushing thread reads. The owner clears both after writeTo.
 */
package sdk.log;

import java.io.FileWriter;
import java.io.IOException;
import java.util.Iterator;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicInteger;

public final class LogBuffer implements Iterable<String> {

    /**
     * The queue's iterator is weakly consistent, so lines added during writeTo may or may not be
     * written.
     */
    public ConcurrentLinkedQueue<String> lines = null;
    public AtomicInteger                 size  = null;

    public LogBuffer() {
        lines = new ConcurrentLinkedQueue<String>();
        size = new AtomicInteger(0);
    }

    /**
     * 将数据缓存区中的数据写出到输出流
     *
     * @param out        - 目标输出流
     * @param cache      - 数据缓存区, -- char[]
     * @throws IOException
     */
    public final void writeTo(final FileWriter out, final char[] cache) throws IOException {

        // A null writer or an empty cache makes this a no-op, and the lines stay in place for the
        // caller to clear.
        if (out == null || cache == null || cache.length == 0) {
            return;
        }

        int cacheRemaining;
        int currentLength;
        int currentOffset;
        int totalWritten;
        int cacheSize = currentOffset = cacheRemaining = cache.length;
        int sourceStart;

        String line;

        totalWritten = 0;

        for (Iterator<String> iterator = lines.iterator(); iterator.hasNext();) {

            line = iterator.next();
            sourceStart = 0;

            // Each pass copies as much of the line as fits in the cache. For example, with a
            // 1024-char cache, a 1500-char line fills it, all 1024 chars are written, and the
            // remaining 476 are copied at offset 0.
            for (currentLength = line.length(); currentLength > 0;) {

                if (cacheRemaining > currentLength) {
                    currentOffset = currentLength;
                }
                else {
                    currentOffset = cacheRemaining;
                }

                line.getChars(sourceStart, sourceStart + currentOffset, cache,
                        cacheSize - cacheRemaining);
                cacheRemaining -= currentOffset;
                sourceStart += currentOffset;
                currentLength -= currentOffset;
                // Characters held in the cache that have not been written yet.
                totalWritten = cacheSize - cacheRemaining;

                // A full cache is written out whole; write errors here and below are swallowed, so
                // a failed chunk is lost and the loop carries on.
                if (cacheRemaining == 0) {
                    try {
                        out.write(cache, 0, cacheSize);
                    } catch (Exception e) {
                    }
                    cacheRemaining = cacheSize;
                    totalWritten = 0;
                }
            }
        }

        // Writes the partly filled last chunk, such as the 476 trailing characters in the example
        // above.
        if (totalWritten > 0) {
            try {
                out.write(cache, 0, totalWritten);
            } catch (Exception e) {
            }
        }

        try {
            out.flush();
        } catch (Exception e) {
        }
    }

    @Override
    public final Iterator<String> iterator() {
        return lines.iterator();
    }
}
