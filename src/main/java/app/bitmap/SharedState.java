/*
 * Holds a process-wide raw HashMap and builds file paths under a fixed folder in shared Download
 * storage.
 */
package app.bitmap;

import util.UrlBuilder;

import java.util.HashMap;

public final class SharedState {
    public static String getAppFilePath(String withName) {
        return UrlBuilder.buildUrl("/storage/emulated/0/Download/\u5e94\u7528\u4e50\u56ed/", withName);
    }

    public static final HashMap cache = new HashMap();
}
