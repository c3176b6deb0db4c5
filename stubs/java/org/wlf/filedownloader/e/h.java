// Stand-in for wlfcolin FileDownloader 0.3.x (not on Maven Central): MathUtil under its obfuscated name; a(number) rounds
// to two decimals.
package org.wlf.filedownloader.e;

public class h {
    public static double a(double number) {
        return Math.round(number * 100) / 100.0;
    }
}
