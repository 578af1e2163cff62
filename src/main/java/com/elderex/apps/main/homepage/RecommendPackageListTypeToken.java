/*
 * Gson type token for an ArrayList of packetage that also holds the DataCallback given to its
 * constructor, for recommended packages.
 */
package com.elderex.apps.main.homepage;

import com.google.gson.reflect.TypeToken;
import com.elderex.apps.entity.packetage;

import java.util.ArrayList;

class RecommendPackageListTypeToken extends TypeToken<ArrayList<packetage>> {
    final DataCallback callback;

    public RecommendPackageListTypeToken(DataCallback callback) {
        this.callback = callback;
    }
}
