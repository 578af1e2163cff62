/*
 * Reading the constant NONE does not initialize the class, so the static block doesn't run.
 */
package app.util;

public final class Defaults {
    public final static int NONE = 0;

    static {
        // 读取系统换行符属性，结果未被使用
        System.getProperty("line.separator");
    }
}
