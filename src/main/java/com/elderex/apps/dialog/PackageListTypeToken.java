/*
 * Gson TypeToken capturing ArrayList of packetage so JSON arrays deserialize with that element
 * type, holding its DataResponseCallback owner.
 */
package com.elderex.apps.dialog;

import com.google.gson.reflect.TypeToken;
import com.elderex.apps.entity.packetage;

import java.util.ArrayList;

class PackageListTypeToken extends TypeToken<ArrayList<packetage>> {
    final DataResponseCallback owner;

    public PackageListTypeToken(DataResponseCallback owner) {
        this.owner = owner;
    }
}
