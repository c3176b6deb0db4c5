// Stand-in for Android_CN_OAID's obfuscated callback d_2 (= IGetter; not served by any registry): a(String) gets the OAID, a(Exception) the failure.
package com.github.gzuliyujiang.oaid;

public interface d_2 {
    void a(String oaid);

    void a(Exception error);
}
