package com.tencent.cos.xml.utils;

import com.google.gson.Gson;

/**
 * Stand-in for Tencent COS SDK's GsonSingleton (com.qcloud.cos:cos-android is not served): the one
 * shared Gson instance that the app uses for toJson/fromJson.
 */
public final class GsonSingleton {
    private static volatile Gson instance;

    private GsonSingleton() {
    }

    public static Gson getInstance() {
        if (instance == null) {
            synchronized (GsonSingleton.class) {
                if (instance == null) {
                    instance = new Gson();
                }
            }
        }
        return instance;
    }
}
