/*
 * Reading the compile-time constant NONE does not run the static initializer; other first use of
 * the class does.
 */
package app.util;

import util.UrlBuilder;

import android.os.Environment;

import java.io.File;

//检查外部存储根目录下是否存在 _FILEABLE 文件，结果未被使用
public final class StorageChecker {
    public final static int NONE = 0;

    static {
        String absolutePath = Environment.getExternalStorageDirectory().getAbsolutePath();
        // File.exists returns false rather than throwing when the path is absent.
        new File(UrlBuilder.concat(absolutePath, "/_FILEABLE")).exists();
    }
}
