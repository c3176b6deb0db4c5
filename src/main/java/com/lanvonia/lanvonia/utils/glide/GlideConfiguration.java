/*
 * Glide module that sets global image defaults: decoding prefers RGB_565, the memory cache is one
 * eighth of the max heap, and the disk cache is 20 MB under the app cache dir at
 * glideCache/bitmaps. registerComponents adds nothing, so Glide's default loaders stay in place.
 */
package com.lanvonia.lanvonia.utils.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.module.GlideModule;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

/**
 * Glide 全局配置
 */
public class GlideConfiguration implements GlideModule {

    /**
     * This is computed once when the class loads; for example, a 256 MB max heap gives a 32 MB
     * memory cache.
     */
    private final static int memoryCacheSize = (int) (Runtime.getRuntime().maxMemory() / 8);

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // 设置图片质量以及图片格式
        builder.setDefaultRequestOptions(new RequestOptions().format(DecodeFormat.PREFER_RGB_565));

        // LruResourceCache evicts the least recently used bitmaps once their total size passes
        // memoryCacheSize bytes.
        builder.setMemoryCache(new LruResourceCache(memoryCacheSize));

        // 设置磁盘缓存
        builder.setDiskCache(new DiskLruCacheFactory(getDiskCachePath(context, "glideCache"), 20 * 1024 * 1024));
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
    }

    /**
     * 获取磁盘缓存路径
     *
     * @param context
     * @param cacheName
     */
    private String getDiskCachePath(Context context, String cacheName) {
        // getCacheDir is app-private internal storage.
        File appCacheDir = new File(context.getCacheDir(), cacheName);
        File bitmapDir = new File(appCacheDir, "bitmaps");
        // Only the parent glideCache directory is made here; the bitmaps leaf itself is not
        // created in this method.
        if (!bitmapDir.getParentFile().exists()) {
            bitmapDir.getParentFile().mkdirs();
        }
        return bitmapDir.getAbsolutePath().toString();
    }
}
