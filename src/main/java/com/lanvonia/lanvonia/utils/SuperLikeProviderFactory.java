package com.lanvonia.lanvonia.utils;

import android.content.Context;

import com.sum.slike.BitmapProvider;

/**
 * The picture provider for the "super like" burst animation.
 */
public class SuperLikeProviderFactory {

    public static BitmapProvider.Provider createProvider(Context context) {
        return new BitmapProvider.Builder(context).build();
    }
}
