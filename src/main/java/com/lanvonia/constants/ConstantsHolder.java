/*
 * Final class with a private constructor, so nothing can instantiate it.
 */
package com.lanvonia.constants;

public final class ConstantsHolder {
    private ConstantsHolder(){}
}
