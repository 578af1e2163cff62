/*
 * Formats log records as text lines and writes them to an hourly log file on a dedicated
 * background thread. Callers add each line to the current write buffer through emit. Once that
 * buffer's character count reaches the configured size, scheduleFlush posts message 1024 to the
 * handler. handleMessage then swaps the two LogBuffer instances, so new lines keep going into one
 * buffer while the other is written through openLogWriter and then emptied. Each time
 * openLogWriter switches to a new file, it also deletes log files older than three days.
 */
package sdk.log;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.text.format.Time;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import sdk.app.AppState;
import util.UrlBuilder;

public final class FileTracer extends LogSink implements Handler.Callback {

    /**
     * One of the two buffers that take turns as write target and flush target; initTracer creates
     * both.
     */
    public volatile LogBuffer primaryBuffer;

    public volatile LogBuffer spareBuffer;

    /**
     * The buffer emit appends to; its role changes only in the synchronized swap in handleMessage.
     */
    public volatile LogBuffer writeBuffer;

    /**
     * The buffer being written to disk; after a flush it is empty but stays the flush target until
     * the next swap.
     */
    public volatile LogBuffer flushBuffer;

    /**
     * Set while a flush runs, so a second 1024 message that arrives meanwhile is ignored.
     */
    public volatile boolean flushing;

    public HandlerThread thread;

    public Handler handler;

    public TracerConfig config;

    /**
     * Reusable chunk area for LogBuffer.writeTo, sized to config.bufferSize characters.
     */
    public char[]     charBuffer;
    /**
     * The file the writer is open on; openLogWriter compares against it to decide whether it must
     * reopen.
     */
    public File       logFile;
    public FileWriter logWriter;

    @Override
    public final void emit(final int level, final Thread thread, final long timestamp,
            final String tag, final String message, final Throwable error) {

        final Time time = new Time();
        time.set(timestamp);
        // Millisecond part of the stamp, zero-padded below so that 7 prints as 007 and 45 as 045.
        final long millis = timestamp % 1000;

        StringBuilder sb = new StringBuilder();

        // Each single level bit maps to one letter; any other value, including combined bits,
        // prints a dash.
        switch (level) {
            case 1:
                sb.append('V');
                break;
            case 2:
                sb.append('D');
                break;
            case 4:
                sb.append('I');
                break;
            case 8:
                sb.append('W');
                break;
            case 16:
                sb.append('E');
                break;
            case 32:
                sb.append('A');
                break;
            default:
                sb.append('-');
                break;
        }

        sb.append('/').append(time.format("%Y-%m-%d %H:%M:%S")).append('.');
        if (millis < 10) {
            sb.append("00");
        } else if (millis < 100) {
            sb.append('0');
        }
        // The result looks like W/<date time>.007 [thread][tag] message, followed by the stack
        // trace when an error is given.
        sb.append(millis).append(" [")
                .append((thread == null) ? "N/A" : thread.getName()).append("][")
                .append(tag).append("] ").append(message).append('\n');

        if (error != null) {
            sb.append("* Exception : \n").append(Log.getStackTraceString(error)).append('\n');
        }

        String line = sb.toString();

        // size counts characters, not bytes; it is the figure the threshold check below compares
        // with config.bufferSize.
        LogBuffer writeBuffer = this.writeBuffer;
        int length = line.length();
        writeBuffer.lines.add(line);
        writeBuffer.size.addAndGet(length);

        // flush once the buffered text reaches the configured size
        if (this.writeBuffer.size.get() >= config.bufferSize) {
            scheduleFlush();
        }
    }

    /**
     * Keeps at most one pending flush message in the queue by removing any queued one before
     * posting a new one.
     */
    public final void scheduleFlush() {

        Handler handler = this.handler;

        if (handler.hasMessages(1024)) {
            handler.removeMessages(1024);
        }
        handler.sendEmptyMessage(1024);
    }

    /**
     * Builds this hour's file name from a fixed prefix, a yy.MM.dd.HH stamp and .log, inside the
     * logs directory under the first external files dir. It keeps the current writer when the file
     * is unchanged and a writer exists. With no usable directory it returns whatever writer is
     * already held, possibly null, and a failed open leaves null.
     */
    public final FileWriter openLogWriter() {

        long timestamp = System.currentTimeMillis();

        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(timestamp);

        String workFilename = UrlBuilder.join("com.tencent.mobileqq_connectSdk.",
                new SimpleDateFormat("yy.MM.dd.HH").format(cal.getTime()), ".log");

        Context context = AppState.context;
        File externalDir;
        if (context != null) {
            File[] externalFilesDirs;
            try {
                // Any throwable here is logged and handled the same as having no external
                // directory.
                externalFilesDirs = context.getExternalFilesDirs(null);
            } catch (Throwable e) {
                LogManager.errorWithException("openSDK_LOG.Util", "getExternalFilesDirs exception", e);
                externalFilesDirs = null;
            }
            if (externalFilesDirs != null && externalFilesDirs.length > 0) {
                externalDir = externalFilesDirs[0];
            } else {
                externalDir = null;
            }
        } else {
            externalDir = null;
        }

        String rootPath;
        if (externalDir != null) {
            if (!externalDir.exists()) {
                externalDir.mkdirs();
            }
            rootPath = externalDir.toString();
        } else {
            rootPath = null;
        }

        File workFile;
        if (!TextUtils.isEmpty(rootPath) || rootPath != null) {
            try {
                File logsDir = new File(rootPath, LogConstants.logDirectory);
                if (!logsDir.exists()) {
                    logsDir.mkdirs();
                }
                workFile = new File(logsDir, workFilename);
            } catch (Exception e) {
                LogManager.errorWithException("openSDK_LOG", "getWorkFile,get app specific file exception:", e);
                workFile = null;
            }
        } else {
            workFile = null;
        }
        File logFile = workFile;

        // Reopening happens when the hour moves on to a new file name or after a failed open; the
        // old writer is flushed and closed first.
        if (logFile != null && (!logFile.equals(this.logFile) || this.logWriter == null)) {

            this.logFile = logFile;

            closeWriter();

            try {
                // Append mode keeps lines written earlier in the same hour.
                this.logWriter = new FileWriter(this.logFile, true);
            } catch (IOException e) {
                this.logWriter = null;
                LogManager.error("openSDK_LOG", "-->obtainFileWriter() app specific file permission denied");
            }

            // Old files are removed only on reopen, by scanning every entry in the logs directory.
            File logDir = logFile.getParentFile();
            if (logDir != null && logDir.exists() && logDir.isDirectory()) {
                File[] logFiles = logDir.listFiles();
                if (logFiles != null) {
                    for (File destDir : logFiles) {
                        if (null == destDir) {
                            continue;
                        }
                        String destPackageName = destDir.getName();
                        // With the default level mask of 60, these debug calls reach neither sink.
                        LogManager.debug("FileTracer", "name="
                                + destPackageName);
                        // 47 is the fixed prefix's 32 characters, plus the 11-character
                        // yy.MM.dd.HH stamp, plus 4 for .log, so substring(32, 43) below extracts
                        // exactly the stamp.
                        if (!TextUtils.isEmpty(destPackageName)
                                && destPackageName.length() == 47
                                && destPackageName
                                        .startsWith("com.tencent.mobileqq_connectSdk.")
                                && destPackageName.endsWith(".log")) {
                            String name = destDir.getName();
                            String time = name.substring(32, 43);
                            // The cutoff is now minus three days, 259,200,000 ms, a product that
                            // fits in an int.
                            long timestamp2 = System.currentTimeMillis()
                                    - 3 * 24 * 60 * 60 * 1000;
                            Calendar cal2 = Calendar
                                    .getInstance();
                            cal2.setTimeInMillis(timestamp2);
                            String ymdh = new SimpleDateFormat("yy.MM.dd.HH").format(cal2
                                    .getTime());
                            // Fixed-width stamps within one century compare in time order as
                            // strings, so a file stamped even one hour before the cutoff sorts
                            // lower and is deleted; equal or later stamps are kept.
                            if (ymdh.compareTo(time) > 0) {
                                boolean success = destDir
                                        .delete();
                                LogManager.debug(
                                        "FileTracer", "delete name="
                                                + name + ", success="
                                                + success);
                            }
                        }
                    }
                }
            }
        }
        return this.logWriter;
    }

    /**
     * Flushes and closes the writer but leaves the field set; openLogWriter assigns a new writer
     * right after calling this.
     */
    public final void closeWriter() {
        try {
            if (logWriter != null) {
                logWriter.flush();
                logWriter.close();
            }
        } catch (IOException e) {
            LogManager.errorWithException("openSDK_LOG", "-->closeAppSpecificFileWriter() exception:", e);
        }
    }

    @Override
    public final boolean handleMessage(final Message msg) {

        // Only a flush message handled on the tracer's own thread goes ahead, and never while
        // another flush is running; every other message is simply consumed.
        if (msg.what != 1024
                || Thread.currentThread() != thread
                || flushing) {
            return true;
        }

        flushing = true;

        // atomic swap
        synchronized (this) {
            // The buffer that was taking lines becomes the flush target, and the other one,
            // emptied by the previous flush, takes new lines.
            if (writeBuffer == primaryBuffer) {
                writeBuffer = spareBuffer;
                flushBuffer = primaryBuffer;
            } else {
                writeBuffer = primaryBuffer;
                flushBuffer = spareBuffer;
            }
        }

        try {
            // If openLogWriter yields null, writeTo returns without writing anything.
            flushBuffer.writeTo(openLogWriter(), charBuffer);
        } catch (IOException e) {
            LogManager.errorWithException("FileTracer", "flushBuffer exception", e);
        } finally {
            // The flushed buffer is emptied even when writing failed, so those lines are dropped,
            // not retried.
            LogBuffer flushed = flushBuffer;
            flushed.lines.clear();
            flushed.size.set(0);
        }

        flushing = false;

        return true;
    }
}
