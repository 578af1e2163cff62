/*
 * Gson type token for an ArrayList of banner that also holds the DataCallback given to its
 * constructor.
 */
package com.elderex.apps.main.homepage;

import com.google.gson.reflect.TypeToken;
import com.elderex.apps.entity.banner;

import java.util.ArrayList;

class BannerListTypeToken extends TypeToken<ArrayList<banner>> {
    final DataCallback callback;

    public BannerListTypeToken(DataCallback callback) {
        this.callback = callback;
    }
}
