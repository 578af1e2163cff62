/*
 * Gson type token for an ArrayList of packetage that also holds the AppsResponseCallback given to
 * its constructor.
 */
package com.elderex.apps.main.homepage;

import com.google.gson.reflect.TypeToken;
import com.elderex.apps.entity.packetage;

import java.util.ArrayList;

class DevicePackageListTypeToken extends TypeToken<ArrayList<packetage>> {
    final AppsResponseCallback callback;

    public DevicePackageListTypeToken(AppsResponseCallback callback) {
        this.callback = callback;
    }
}
