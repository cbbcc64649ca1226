/*
 * Hands out one shared default Gson; Gson instances are thread-safe, so every caller may share it.
 */
package com.dorrora.eob.utils;

import com.google.gson.Gson;

public class GsonInstance {

    private static final Gson GSON = new Gson();

    public static Gson getInstance() {
        return GSON;
    }
}
