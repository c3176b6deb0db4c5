/*
 * Provides a regex check for any whitespace character, tabs and newlines included, and a
 * pretty-printed Gson JSON view of a string map.
 */
package com.meizu.mstore.sdk.util

import com.google.gson.GsonBuilder
import java.util.regex.Pattern

fun String.containsSpace(): Boolean {
    val p = Pattern.compile("\\s")
    val m = p.matcher(this)
    return m.find()
}

fun Map<String, String>.toPrettyJson(): String {
    val gson = GsonBuilder().setPrettyPrinting().create()
    return gson.toJson(this)
}
