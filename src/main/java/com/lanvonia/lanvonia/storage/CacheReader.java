package com.lanvonia.lanvonia.storage;

/**
 * The name some callers use for CacheStore; the same store and methods.
 */
public class CacheReader extends CacheStore {
}
