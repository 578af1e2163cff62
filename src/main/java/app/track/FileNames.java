/*
 * Holds one constant path, built by UrlBuilder.buildPath from the separator, "events.txt" and a
 * folder name.
 */
package app.track;

import util.UrlBuilder;

import java.io.File;

/** 项目中共用的文件名常量。 */
public final class FileNames {
    public static final String EVENTS_FILE_PATH = UrlBuilder.buildPath(File.separator, "events.txt",
            new StringBuilder("QCloudBeaconEventCache"));
}
