// Stand-in for the RxCache library (com.lei.lib.java.rxcache): a small working replacement written from this app's calls.
package com.lei.lib.java.rxcache;

import android.content.Context;

import com.google.gson.Gson;
import com.lei.lib.java.rxcache.entity.CacheResponse;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;

import io.reactivex.Observable;

/**
 * Keeps values under a key for a time to live in milliseconds, as Gson JSON: in memory, and after
 * {@link #init(Context)} also as one file per key under the app's cache dir ("rxcache"), so a
 * later run still finds them. An expired or missing key reads as a response with null data.
 */
public class RxCache {
    private static final RxCache INSTANCE = new RxCache();
    private final Gson gson = new Gson();
    private final Map<String, Entry> memory = new ConcurrentHashMap<>();
    private volatile File dir;

    public static RxCache getInstance() {
        return INSTANCE;
    }

    /** Adds the disk store under context's cache dir; without it values live in memory only. */
    public static void init(Context context) {
        INSTANCE.dir = new File(context.getApplicationContext().getCacheDir(), "rxcache");
    }

    public <T> Observable<Boolean> put(final String key, final T value, final long ttlMillis) {
        return Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                Entry entry = new Entry();
                entry.expiresAt = System.currentTimeMillis() + ttlMillis;
                entry.json = gson.toJson(value);
                memory.put(key, entry);
                File file = file(key);
                if (file != null) {
                    file.getParentFile().mkdirs();
                    try (Writer out = new OutputStreamWriter(new FileOutputStream(file), "UTF-8")) {
                        gson.toJson(entry, out);
                    }
                }
                return true;
            }
        });
    }

    /** update: the callers always pass false; a read leaves the entry's expiry as it was. */
    public <T> Observable<CacheResponse<T>> get(final String key, boolean update, final Class<T> type) {
        return Observable.fromCallable(new Callable<CacheResponse<T>>() {
            @Override
            public CacheResponse<T> call() throws Exception {
                Entry entry = memory.get(key);
                File file = file(key);
                if (entry == null && file != null && file.exists()) {
                    try (Reader in = new InputStreamReader(new FileInputStream(file), "UTF-8")) {
                        entry = gson.fromJson(in, Entry.class);
                    }
                }
                if (entry == null || entry.expiresAt < System.currentTimeMillis()) {
                    remove(key);
                    return new CacheResponse<>(null);
                }
                memory.put(key, entry);
                return new CacheResponse<>(gson.fromJson(entry.json, type));
            }
        });
    }

    public void clear() {
        memory.clear();
        File[] files = dir == null ? null : dir.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    private void remove(String key) throws Exception {
        memory.remove(key);
        File file = file(key);
        if (file != null) {
            file.delete();
        }
    }

    private File file(String key) throws Exception {
        return dir == null ? null : new File(dir, URLEncoder.encode(key, "UTF-8"));
    }

    private static class Entry {
        long expiresAt;
        String json;
    }
}
