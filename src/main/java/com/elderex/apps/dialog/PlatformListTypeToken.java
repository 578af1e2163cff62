/*
 * Gson TypeToken capturing ArrayList of platform for deserializing JSON arrays with that element
 * type, holding its RuleLoadCallback owner.
 */
package com.elderex.apps.dialog;

import com.google.gson.reflect.TypeToken;
import com.elderex.apps.entity.platform;

import java.util.ArrayList;

class PlatformListTypeToken extends TypeToken<ArrayList<platform>> {
    final RuleLoadCallback owner;

    public PlatformListTypeToken(RuleLoadCallback owner) {
        this.owner = owner;
    }
}
