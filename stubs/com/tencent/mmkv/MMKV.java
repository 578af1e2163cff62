package com.tencent.mmkv;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * Stand-in for Tencent MMKV (com.tencent:mmkv), whose real library needs its Android-native
 * libmmkv.so and so cannot load on a host JVM. Same names and behaviour for the members the app
 * calls: each instance keeps its keys in one properties file under files/mmkv, read when the
 * instance is opened and written again after every change.
 */
public class MMKV {

    private static final String DEFAULT_MMAP_ID = "mmkv.default";

    private static String rootDir;
    private static final Map<String, MMKV> instances = new HashMap<>();

    private final File file;
    private final Properties values = new Properties();

    private MMKV(File file) {
        this.file = file;
        if (file.exists()) {
            try (InputStream in = new FileInputStream(file)) {
                values.load(in);
            } catch (IOException e) {
                throw new IllegalStateException("cannot read " + file, e);
            }
        }
    }

    /** Call once at start-up; the files live in files/mmkv of the app. Returns that folder. */
    public static String initialize(Context context) {
        String dir = context.getFilesDir().getAbsolutePath() + "/mmkv";
        synchronized (instances) {
            if (!dir.equals(rootDir)) {
                instances.clear();
            }
            rootDir = dir;
        }
        new File(dir).mkdirs();
        return dir;
    }

    /** The shared default instance. */
    public static MMKV defaultMMKV() {
        synchronized (instances) {
            if (rootDir == null) {
                throw new IllegalStateException("You should Call MMKV.initialize() first.");
            }
            MMKV kv = instances.get(DEFAULT_MMAP_ID);
            if (kv == null) {
                kv = new MMKV(new File(rootDir, DEFAULT_MMAP_ID));
                instances.put(DEFAULT_MMAP_ID, kv);
            }
            return kv;
        }
    }

    public synchronized boolean encode(String key, boolean value) {
        return put(key, String.valueOf(value));
    }

    public synchronized boolean encode(String key, int value) {
        return put(key, String.valueOf(value));
    }

    public synchronized boolean encode(String key, long value) {
        return put(key, String.valueOf(value));
    }

    /** A null value removes the key, as in MMKV. */
    public synchronized boolean encode(String key, String value) {
        if (value == null) {
            values.remove(key);
            return save();
        }
        return put(key, value);
    }

    public synchronized boolean decodeBool(String key, boolean defaultValue) {
        String v = values.getProperty(key);
        if ("true".equals(v)) {
            return true;
        }
        if ("false".equals(v)) {
            return false;
        }
        return defaultValue;
    }

    public synchronized int decodeInt(String key) {
        String v = values.getProperty(key);
        if (v == null) {
            return 0;
        }
        try {
            return Integer.parseInt(v);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public synchronized long decodeLong(String key) {
        String v = values.getProperty(key);
        if (v == null) {
            return 0L;
        }
        try {
            return Long.parseLong(v);
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    public synchronized String decodeString(String key) {
        return values.getProperty(key);
    }

    public synchronized String decodeString(String key, String defaultValue) {
        return values.getProperty(key, defaultValue);
    }

    public synchronized boolean containsKey(String key) {
        return values.containsKey(key);
    }

    // SharedPreferences-style names, as the real class also offers them.

    public String getString(String key, String defValue) {
        return decodeString(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return decodeBool(key, defValue);
    }

    public boolean contains(String key) {
        return containsKey(key);
    }

    public MMKV putBoolean(String key, boolean value) {
        encode(key, value);
        return this;
    }

    public synchronized MMKV remove(String key) {
        if (values.remove(key) != null) {
            save();
        }
        return this;
    }

    private boolean put(String key, String value) {
        values.setProperty(key, value);
        return save();
    }

    // Writes the whole map to a temporary file and renames it over the old one.
    private boolean save() {
        File dir = file.getParentFile();
        if (dir != null) {
            dir.mkdirs();
        }
        File tmp = new File(file.getPath() + ".tmp");
        try (OutputStream out = new FileOutputStream(tmp)) {
            values.store(out, null);
        } catch (IOException e) {
            return false;
        }
        return tmp.renameTo(file);
    }
}
