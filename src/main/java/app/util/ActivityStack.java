/*
 * Holds a static Activity stack and a static instance field, both null until assigned.
 */
package app.util;

import android.app.Activity;

import java.util.Stack;

//用于管理Activity堆栈
public final class ActivityStack {
    public static Stack<Activity> activities;//用于管理Activity堆栈
    public static ActivityStack instance; //单例
}
