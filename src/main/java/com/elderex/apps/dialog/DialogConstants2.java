/*
 * Holds one public static int flag and an empty marker interface.
 */
package com.elderex.apps.dialog;

/**
 * DialogConstants2 类，保存一个静态标志位。
 */
public final class DialogConstants2 {
    public static int flag;

    public interface DialogMarker {}
}
