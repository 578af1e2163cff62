/*
 * Fixed settings for the file log: the flush threshold in characters and the logs directory path
 * under AppStorage.rootDir.
 */
package sdk.log;

import java.io.File;
import sdk.storage.AppStorage;

public final class LogConstants {

    private static final char SEPARATOR = File.separator.charAt(0);

    public static final int bufferSize = 1024;

    public static final String logDirectory = AppStorage.rootDir + SEPARATOR + "logs";
}
