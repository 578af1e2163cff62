/*
 * Orders app_install items by title with case-sensitive String.compareTo, so "Zoo" sorts before
 * "apple"; arguments that are not app_install throw ClassCastException.
 */
package com.elderex.apps.browse;

import com.elderex.apps.entity.app_install;

import java.util.Comparator;

public final class TitleComparator implements Comparator {
    @Override
    public int compare(Object o1, Object o2) {
        app_install app1 = (app_install) o1;
        app_install app2 = (app_install) o2;
        return app1.getTitle().compareTo(app2.getTitle());
    }
}
