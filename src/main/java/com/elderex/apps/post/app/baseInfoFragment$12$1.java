/*
 * Gson type token for an ArrayList of packetage entries, holding a DataCallback reference.
 */
package com.elderex.apps.post.app;

import com.google.gson.reflect.TypeToken;
import com.elderex.apps.entity.packetage;

import java.util.ArrayList;

class Receive extends TypeToken<ArrayList<packetage>> {
    final DataCallback dataCallback;


    public Receive(DataCallback datacallback) {
        this.dataCallback = datacallback;
    }
}
