package com.google.firebase.database;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

/** Stand-in for the remote database's snapshot: one node of the local JSON file, or null. */
public class DataSnapshot {
    private final JsonElement node;

    DataSnapshot(JsonElement node) {
        this.node = node;
    }

    public <T> T getValue(Class<T> type) {
        return new Gson().fromJson(node, type);
    }
}
