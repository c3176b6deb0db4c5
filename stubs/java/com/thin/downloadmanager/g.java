// Stand-in for ThinDownloadManager (not on Maven Central): ThinDownloadManager under its obfuscated name;
// a() = cancelAll.
package com.thin.downloadmanager;

public class g extends ThinDownloadManager {
    public void a() {
        cancelAll();
    }
}
