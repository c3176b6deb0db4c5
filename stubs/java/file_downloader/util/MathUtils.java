// Stand-in for the app's renamed copy of wlfcolin FileDownloader (package file_downloader, not on Maven Central): number formatting.
package file_downloader.util;

public class MathUtils {
    /** Rounds to two decimals. */
    public static double format(double number) {
        return Math.round(number * 100) / 100.0;
    }
}
