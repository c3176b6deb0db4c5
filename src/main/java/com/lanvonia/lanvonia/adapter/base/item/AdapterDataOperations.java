/*
 * Declares the operations an adapter exposes for changing and querying its item list of type T, by
 * value or by position.
 */
package com.lanvonia.lanvonia.adapter.base.item;

import java.util.List;

public interface AdapterDataOperations<T> {
    void addAll(List<T> list);

    void addItem(T t);

    void clear();

    boolean containsItem(T t);

    void removeAt(int position);

    void removeItem(T t);

    void replaceItem(T t, T t2);

    void setAll(List<T> list);

    void setItem(int position, T t);
}
