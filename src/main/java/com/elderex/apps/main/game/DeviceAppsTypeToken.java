/*
 * Gson type token that captures ArrayList<packetage> for parsing a JSON array and holds the HTTP
 * callback passed to its constructor.
 */
package com.elderex.apps.main.game;

import com.google.gson.reflect.TypeToken;
import com.elderex.apps.entity.packetage;

import java.util.ArrayList;

import download.HttpClient;

class DeviceAppsTypeToken extends TypeToken<ArrayList<packetage>> {
    final HttpClient.HttpCallback callback;

    public DeviceAppsTypeToken(HttpClient.HttpCallback outer) {
        super();
        this.callback = outer;
    }

}
