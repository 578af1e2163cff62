/*
 * A raw Comparator whose ordering is fixed by sortMode. Both arguments must be of the type that
 * mode casts to, otherwise compare throws ClassCastException. The analysis callback uses mode 0 to
 * order versions by number.
 */
package com.elderex.apps.apps.analysis;

import com.elderex.apps.entity.appVersion;
import com.elderex.apps.entity.platform;

import java.util.Comparator;

import model.Named;

import scoring.Score;
import scoring.Scores;

/**
 * 根据传入的 sortMode 区分不同排序逻辑：
 * 0：按版本号升序 (appVersion)
 * 1：按平台号降序 (platform)
 * 2：按名称排序 (Named)
 * 3：按 Scores.compare 的结果排序 (Score)
 * 其他：按数组第一个元素升序 (int[])
 */
public final class SortComparator implements Comparator {
    public final int sortMode;

    public SortComparator(int sortMode) {
        this.sortMode = sortMode;
    }

    @Override
    public int compare(Object a, Object b) {
        switch (sortMode) {
            case 0: {
                // 版本按 number 升序
                appVersion av1 = (appVersion) a;
                appVersion av2 = (appVersion) b;
                return Integer.compare(av1.getNumber(), av2.getNumber());
            }
            case 1: {
                // 平台按 number 降序
                platform p1 = (platform) a;
                platform p2 = (platform) b;
                // The arguments are swapped to get descending order; for example, numbers 3 and 7
                // sort with 7 first.
                return Integer.compare(p2.getNumber(), p1.getNumber());
            }
            case 2: {
                // 名称排序
                return ((Named) a).getName().compareTo(((Named) b).getName());
            }
            case 3: {
                // 分数比较，结果为 null 时视为相等
                Integer result = Scores.compare((Score) a, (Score) b);
                return result == null ? 0 : result;
            }
            default: {
                // 数组第一个元素升序
                int x0 = ((int[]) a)[0];
                int y0 = ((int[]) b)[0];
                // Subtraction gives the order's sign: for example, {3} against {5} returns -2.
                // Each array needs at least one element.
                return x0 - y0;
            }
        }
    }
}
