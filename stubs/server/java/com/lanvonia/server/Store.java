/*
 * Part of the stand-in for the app's backend (test scope): the in-memory data (users, lessons,
 * plans, posts, comments, orders, ads, config ...), seeded from seed.json (and seed_<part>.json)
 * on the class path.
 * Every table is a list of JSON objects with a numeric "id"; "config" is one object.
 */
package com.lanvonia.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Store {
    private final Map<String, List<JsonObject>> tables = new LinkedHashMap<>();
    private JsonObject config = new JsonObject();
    private long nextId = 100000;

    /**
     * Loads seed.json, then the seed_<part>.json of each part (StandInServer.PARTS, lower case)
     * that is on the class path: their tables are added, their config keys merged. The text
     * "{server}" in them stands for the server's root URL.
     */
    public static Store seeded(String rootUrl) {
        Store store = new Store();
        if (!store.load("seed.json", rootUrl)) {
            throw new IllegalStateException("seed.json is not on the class path");
        }
        for (String part : StandInServer.PARTS) {
            store.load("seed_" + part.toLowerCase(java.util.Locale.ROOT) + ".json", rootUrl);
        }
        return store;
    }

    private boolean load(String resource, String rootUrl) {
        InputStream in = Store.class.getClassLoader().getResourceAsStream(resource);
        if (in == null) {
            return false;
        }
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            StringBuilder text = new StringBuilder();
            char[] buffer = new char[4096];
            int n;
            while ((n = reader.read(buffer)) != -1) {
                text.append(buffer, 0, n);
            }
            JsonObject seed = new JsonParser().parse(text.toString().replace("{server}", rootUrl)).getAsJsonObject();
            for (Map.Entry<String, JsonElement> entry : seed.entrySet()) {
                if ("config".equals(entry.getKey())) {
                    for (Map.Entry<String, JsonElement> key : entry.getValue().getAsJsonObject().entrySet()) {
                        config.add(key.getKey(), key.getValue());
                    }
                } else {
                    for (JsonElement row : entry.getValue().getAsJsonArray()) {
                        insert(entry.getKey(), row.getAsJsonObject());
                    }
                }
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return true;
    }

    public synchronized JsonObject config() {
        return config;
    }

    public synchronized List<JsonObject> list(String table) {
        List<JsonObject> rows = tables.get(table);
        if (rows == null) {
            rows = new ArrayList<>();
            tables.put(table, rows);
        }
        return rows;
    }

    /** The rows whose field equals value (compared as text). */
    public synchronized List<JsonObject> where(String table, String field, String value) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject row : list(table)) {
            JsonElement cell = row.get(field);
            if (cell != null && !cell.isJsonNull() && cell.isJsonPrimitive() && cell.getAsString().equals(value)) {
                result.add(row);
            }
        }
        return result;
    }

    public synchronized JsonObject first(String table, String field, String value) {
        List<JsonObject> rows = where(table, field, value);
        return rows.isEmpty() ? null : rows.get(0);
    }

    public synchronized JsonObject byId(String table, long id) {
        return first(table, "id", String.valueOf(id));
    }

    /** Adds a row; one without an id gets the next free one. */
    public synchronized JsonObject insert(String table, JsonObject row) {
        if (row.has("id")) {
            nextId = Math.max(nextId, row.get("id").getAsLong() + 1);
        } else {
            row.addProperty("id", nextId++);
        }
        list(table).add(row);
        return row;
    }

    public synchronized boolean delete(String table, long id) {
        return list(table).remove(byId(table, id));
    }

    public static JsonArray toArray(List<JsonObject> rows) {
        JsonArray array = new JsonArray();
        for (JsonObject row : rows) {
            array.add(row);
        }
        return array;
    }
}
