// Stand-in for the Meiqia SDK's obfuscated loader registry c.d_2 (= MQImage; not served by any registry): a(loader) sets the
// image loader the chat screens use.
package com.meiqia.meiqiasdk.c;

public class d_2 {
    private static e loader;

    public static void a(e imageLoader) {
        loader = imageLoader;
    }
}
