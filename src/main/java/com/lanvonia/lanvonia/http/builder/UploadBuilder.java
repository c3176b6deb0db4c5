/*
 * Builds a multipart form POST in which params become text parts and each added file becomes a
 * binary part, in the order they were added.
 */
package com.lanvonia.lanvonia.http.builder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Multipart POST: the params as form fields plus the added files.
 */
public class UploadBuilder extends OkHttpRequestBuilder<UploadBuilder> {
    /**
     * Each entry holds field name, file name and File at indexes 0, 1 and 2; buildBody casts them
     * back in that order.
     */
    private final List<Object[]> files = new ArrayList<>();

    public UploadBuilder addFile(String name, String fileName, File file) {
        files.add(new Object[]{name, fileName, file});
        return this;
    }

    @Override
    protected RequestBody buildBody() {
        // Form type makes every part a form-data field; params are written before files.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                builder.addFormDataPart(entry.getKey(), entry.getValue());
            }
        }
        for (Object[] file : files) {
            // Every file is labelled octet-stream whatever its extension, and OkHttp reads the
            // file when the body is written, not here.
            builder.addFormDataPart((String) file[0], (String) file[1],
                    RequestBody.create(MediaType.parse("application/octet-stream"), (File) file[2]));
        }
        return builder.build();
    }

    @Override
    protected String method() {
        return "POST";
    }
}
