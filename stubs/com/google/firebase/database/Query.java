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
        new Handler(Looper.getMainLooper()).post(() -> listener.onDataChange(snapshot()));
    }

    private DataSnapshot snapshot() {
        String key = path.isEmpty() ? null : path.get(path.size() - 1);
        Object value = database.read(path);
        if (orderByChild == null || !(value instanceof Map)) {
            return new DataSnapshot(key, orderByChild == null ? value : null);
        }
        List<String> childPath = DatabaseReference.splitPath(orderByChild);
        List<Map.Entry<String, Object>> kept = new ArrayList<>();
        for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
            Object sortValue = e.getValue();
            for (String k : childPath) {
                sortValue = sortValue instanceof Map ? ((Map<?, ?>) sortValue).get(k) : null;
            }
            if (equalTo == null || Objects.equals(equalTo, sortValue)) {
                kept.add(new java.util.AbstractMap.SimpleEntry<>((String) e.getKey(), e.getValue()));
            }
        }
        // Children come in ordering-value order, ties by key (the tree already holds them by key).
        Collections.sort(kept, (a, b) -> compareValues(a.getValue(), b.getValue(), childPath));
        LinkedHashMap<String, Object> result = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : kept) {
            result.put(e.getKey(), e.getValue());
        }
        return new DataSnapshot(key, result.isEmpty() ? null : result);
    }

    /** Database ordering of child values: missing, false, true, numbers, strings, objects. */
    private static int compareValues(Object a, Object b, List<String> childPath) {
        for (String k : childPath) {
            a = a instanceof Map ? ((Map<?, ?>) a).get(k) : null;
            b = b instanceof Map ? ((Map<?, ?>) b).get(k) : null;
        }
        int ra = rank(a);
        int rb = rank(b);
        if (ra != rb) {
            return Integer.compare(ra, rb);
        }
        if (a instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        if (a instanceof String) {
            return ((String) a).compareTo((String) b);
        }
        return 0;
    }

    private static int rank(Object v) {
        if (v == null) {
            return 0;
        }
        if (v instanceof Boolean) {
            return (Boolean) v ? 2 : 1;
        }
        if (v instanceof Number) {
            return 3;
        }
        return v instanceof String ? 4 : 5;
    }
}
