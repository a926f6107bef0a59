// Stand-in for the Firebase Realtime Database's Query: a location with an optional child ordering and
// equality filter, read from the in-memory tree of FirebaseDatabase.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class Query {
    final FirebaseDatabase database;
    final List<String> path;
    private final String orderByChild;
    private final Object equalTo;

    Query(FirebaseDatabase database, List<String> path, String orderByChild, Object equalTo) {
        this.database = database;
        this.path = Collections.unmodifiableList(new ArrayList<>(path));
        this.orderByChild = orderByChild;
        this.equalTo = equalTo;
    }

    /** Orders the children by the value of their child at the given path. */
    public Query orderByChild(String childPath) {
        if (orderByChild != null) {
            throw new IllegalArgumentException("You can't combine multiple orderBy calls!");
        }
        if (DatabaseReference.splitPath(childPath).isEmpty()) {
            throw new IllegalArgumentException("orderByChild needs a child path");
        }
        return new Query(database, path, childPath, equalTo);
    }

    /** Keeps only the children whose ordering value is the given string. */
    public Query equalTo(String value) {
        if (orderByChild == null) {
            throw new IllegalArgumentException("equalTo needs an orderByChild first in this stand-in.");
        }
        if (equalTo != null) {
            throw new IllegalArgumentException("Query.equalTo: an equality filter was already set.");
        }
        return new Query(database, path, orderByChild, value);
    }

    /** Reads the data once; the listener is called on the main thread, as the SDK does. */
    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        // Only onDataChange is ever called here; the real SDK calls onCancelled when a read fails
        // or is denied, which this stub never does.
        new Handler(Looper.getMainLooper()).post(() -> listener.onDataChange(snapshot()));
    }

    private DataSnapshot snapshot() {
        String key = path.isEmpty() ? null : path.get(path.size() - 1);
        Object value = database.read(path);
        if (orderByChild == null || !(value instanceof Map)) {
            return new DataSnapshot(key, orderByChild == null ? value : null);
        }
        List<String> childPath = DatabaseReference.splitPath(orderByChild);
        // Children stay in key order (the tree holds them so); the filtered ones tie on their value.
        LinkedHashMap<String, Object> result = new LinkedHashMap<>();
        // With no equalTo filter, the real SDK orders these children by their child value and then
        // by key, while this stub keeps them in key order.
        for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
            Object orderValue = e.getValue();
            for (String k : childPath) {
                orderValue = orderValue instanceof Map ? ((Map<?, ?>) orderValue).get(k) : null;
            }
            if (equalTo == null || Objects.equals(equalTo, orderValue)) {
                result.put((String) e.getKey(), e.getValue());
            }
        }
        return new DataSnapshot(key, result.isEmpty() ? null : result);
    }

}
