/*
 * Captures the generic type ArrayList<packetage> for Gson and keeps the SearchAppsCallback passed
 * to its constructor.
 */
package com.elderex.apps.search;

import com.google.gson.reflect.TypeToken;
import com.elderex.apps.entity.packetage;

import java.util.ArrayList;

class searchActivity$1$1 extends TypeToken<ArrayList<packetage>> {
    final SearchAppsCallback callback;

    public searchActivity$1$1(SearchAppsCallback callback) {
        super();
        this.callback = callback;
    }
}
