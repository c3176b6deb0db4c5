package com.lanvonia.lanvonia.wake.practice.asanas;

import java.util.List;

/**
 * Joins an asana's category names for the list rows, e.g. "修心调节，悬垂，下肢伸展"
 * (stands in for the missing class).
 */
public class AsanasCategoryFormatter {

    private static final String SEPARATOR = "，";

    public static String formatCategoryNames(List<String> names) {
        if (names == null || names.isEmpty()) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (String name : names) {
            if (name == null || name.length() == 0) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append(SEPARATOR);
            }
            sb.append(name);
        }
        return sb.toString();
    }

    public static String format(List<String> names) {
        return formatCategoryNames(names);
    }
}
