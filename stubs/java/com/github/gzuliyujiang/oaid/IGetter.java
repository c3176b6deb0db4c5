// Stand-in for Android_CN_OAID's callback IGetter (not served by any registry): a(String) gets the OAID, a(Exception) the failure.
package com.github.gzuliyujiang.oaid;

public interface IGetter {
    void a(String oaid);

    void a(Exception error);
}
