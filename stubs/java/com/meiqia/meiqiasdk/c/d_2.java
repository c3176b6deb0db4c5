// Stand-in for the Meiqia SDK's obfuscated loader registry c.d_2 (= MQImage; not served by any registry): a(loader) sets the
// image loader the chat screens use.
package com.meiqia.meiqiasdk.c;

public class d_2 {
    private static MQImageLoader loader;

    public static void a(MQImageLoader imageLoader) {
        loader = imageLoader;
    }
}
