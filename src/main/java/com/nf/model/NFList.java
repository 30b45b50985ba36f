/*
 * Wrapper around a mutable list whose toString is the JSON of the whole object, made by JsonUtils.
 */
package com.nf.model;

import java.util.ArrayList;
import java.util.List;

import json.JsonUtils;

public class NFList<T> {
    public List<T> mValue = new ArrayList<>();

    @Override
    public String toString() {
        return JsonUtils.toJson(this);
    }
}
