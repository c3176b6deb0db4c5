/*
 * Integer view-type codes that mark each list row as an article or an ad.
 */
package com.lanvonia.lanvonia.wake.chair;

public class ArticleItemTypes {
    public static final int ARTICLE = 1;
    public static final int AD = 2;
}
