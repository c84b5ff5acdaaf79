// Stand-in for the RxCache library (com.lei.lib.java.rxcache): a small working replacement written from this app's calls.
package com.lei.lib.java.rxcache.entity;

/** A cache read; getData() is null when the key is missing or expired. */
public class CacheResponse<T> {
    private final T data;

    public CacheResponse(T data) {
        this.data = data;
    }

    public T getData() {
        return data;
    }
}
