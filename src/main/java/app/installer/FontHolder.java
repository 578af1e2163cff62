/*
 * Provides one shared, empty object that ApkInstaller synchronizes on.
 */
package app.installer;



public final class FontHolder {
    public static final TypefaceHolder instance = new TypefaceHolder();

    public static final class TypefaceHolder {
    }
}
