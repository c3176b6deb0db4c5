/*
 * Contract for objects that convert themselves into a value of type T.
 */
package com.lanvonia.lanvonia.bean.vo;

public interface Mapper<T> {
    T transform();
}
