/*
 * A Gson type token for an ArrayList of packetage that also keeps the VersionCallback passed to
 * its constructor.
 */
package com.elderex.apps.apps;

import com.google.gson.reflect.TypeToken;
import com.elderex.apps.entity.packetage;

import java.util.ArrayList;

class VersionListTypeToken extends TypeToken<ArrayList<packetage>> {
    final VersionCallback callback;

    public VersionListTypeToken(VersionCallback versionCallback) {
        callback = versionCallback;
    }
}
