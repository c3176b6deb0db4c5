// Stand-in for the Meiqia SDK's loader registry MQImage (not served by any registry): a(loader) sets the
// image loader the chat screens use.
package com.meiqia.meiqiasdk.c;

public class MQImage {
    private static MQImageLoader loader;

    public static void a(MQImageLoader imageLoader) {
        loader = imageLoader;
    }
}
