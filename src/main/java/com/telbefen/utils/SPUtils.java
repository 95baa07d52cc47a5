package com.telbefen.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences by file name, read from the current application. Missing strings read as ""
 * and missing booleans as false.
 */
public class SPUtils {

    private SharedPreferences sp;

    /**
     * Opens the file through the Application held by Utils, so Utils.init must have run before any
     * getInstance call.
     */
    private SPUtils(String spName) {
        sp = Utils.getApp().getSharedPreferences(spName, Context.MODE_PRIVATE);
    }

    /**
     * The file used when no name is given.
     */
    public static SPUtils getInstance() {
        return getInstance("spUtils");
    }

    /**
     * A new wrapper on every call; wrappers given the same name read and write the same file.
     */
    public static SPUtils getInstance(String spName) {
        return new SPUtils(spName);
    }

    public void put(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public void put(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public String getString(String key) {
        return sp.getString(key, "");
    }

    public boolean getBoolean(String key) {
        return sp.getBoolean(key, false);
    }
}
