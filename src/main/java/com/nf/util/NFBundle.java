/*
 * The put methods return the bundle so calls can be chained. The LinkedHashMap keeps keys in
 * first-insert order for getValues and toString. Both create overloads start from a cleared
 * bundle, and release clears it again before returning it to the pool.
 */
package com.nf.util;

import java.util.LinkedHashMap;
import java.util.Map;

import json.JsonUtils;
import od.ObjectPool;

/**
 * Pooled analytics payload: an event name and its parameters in insertion order.
 */
public class NFBundle {
    public String eventName;
    private final Map<String, Object> values = new LinkedHashMap<>();

    /**
     * pooled: take the instance from the object pool; release hands it back.
     */
    public static NFBundle create(boolean pooled) {
        NFBundle bundle = pooled ? (NFBundle) ObjectPool.obtain(NFBundle.class) : new NFBundle();
        // A pooled instance may still carry an earlier event name and values, so it is cleared
        // here.
        bundle.clear();
        return bundle;
    }

    public static NFBundle create(String key, String value) {
        // Always draws from the pool, so this bundle is one that release can hand back.
        return create(true).putString(key, value);
    }

    public NFBundle putString(String key, String value) {
        // Putting a key that already exists replaces its value but keeps its original position.
        values.put(key, value);
        return this;
    }

    public NFBundle put(String key, String value) {
        return putString(key, value);
    }

    public NFBundle putDouble(String key, double value) {
        values.put(key, value);
        return this;
    }

    public Map<String, Object> getValues() {
        // Returns the live map rather than a copy, so changes made through it appear in the
        // bundle.
        return values;
    }

    private void clear() {
        eventName = null;
        values.clear();
    }

    public void release() {
        clear();
        ObjectPool.recycle(this);
    }

    @Override
    public String toString() {
        // A null event name adds nothing in front of the JSON of the values.
        return (eventName == null ? "" : eventName) + JsonUtils.toJson(values);
    }
}
