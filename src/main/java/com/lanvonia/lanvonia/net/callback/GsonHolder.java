/*
 * One Gson instance shared by the callbacks and ApiSigner.
 */
package com.lanvonia.lanvonia.net.callback;

import com.google.gson.Gson;

public class GsonHolder {
    public static final Gson GSON = new Gson();
}
