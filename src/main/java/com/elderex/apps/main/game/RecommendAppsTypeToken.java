package com.elderex.apps.main.game;

import com.google.gson.reflect.TypeToken;
import com.elderex.apps.entity.packetage;

import java.util.ArrayList;

/**
 * Captures ArrayList<packetage> at runtime so Gson can deserialize the recommendation list.
 */
class RecommendAppsTypeToken extends TypeToken<ArrayList<packetage>> {
    final RecommendCallback callback;

    public RecommendAppsTypeToken(RecommendCallback outer) {
        super();
        this.callback = outer;
    }

}
