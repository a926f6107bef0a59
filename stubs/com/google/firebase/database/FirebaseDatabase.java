// Stand-in for the Firebase Realtime Database: a small in-memory tree (no database service here).
// The tree is loaded from the JSON file named by the Java system property "firebase.database.json"
// (no property: an empty tree). Writes change the tree in memory only.
package com.google.firebase.database;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public final class FirebaseDatabase {
    /** System property holding the path of the JSON file the tree starts from. */
    public static final String JSON_PROPERTY = "firebase.database.json";

    /** Children are ordered as the database orders keys: 32-bit integer keys first, by value; then the rest. */
    static final Comparator<String> KEY_ORDER = (a, b) -> {
        Integer ia = intKey(a);
        Integer ib = intKey(b);
        if (ia != null && ib != null) {
            return ia.compareTo(ib);
        }
        if (ia != null || ib != null) {
            return ia != null ? -1 : 1;
        }
        return a.compareTo(b);
    };

    private static FirebaseDatabase instance;

    private final String source;
    /** Root of the tree: null, or a value as {@link #toTreeValue} gives it. */
    private Object root;

    private FirebaseDatabase(String source) {
        this.source = source;
        if (source != null && !source.isEmpty()) {
            try {
                String text = new String(Files.readAllBytes(Paths.get(source)), StandardCharsets.UTF_8);
                root = toTreeValue(new JSONTokener(text).nextValue());
            } catch (IOException | JSONException e) {
                throw new IllegalStateException("Cannot load the database from " + source, e);
            }
        }
    }

    /** The database of the file the setting names now (loaded again when the setting changes). */
    public static synchronized FirebaseDatabase getInstance() {
        String current = System.getProperty(JSON_PROPERTY);
        if (instance == null || !Objects.equals(instance.source, current)) {
            // A changed setting replaces the instance, so references taken earlier keep writing to
            // the old tree; the Realtime Database keeps one instance per app.
            instance = new FirebaseDatabase(current);
        }
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, new ArrayList<>());
    }

    /** The value at the path, or null when nothing is there; writes never change a tree in place. */
    synchronized Object read(List<String> path) {
        Object node = root;
        for (String key : path) {
            if (!(node instanceof Map)) {
                return null;
            }
            node = ((Map<?, ?>) node).get(key);
        }
        return node;
    }

    /** Puts the value at the path (null removes it), creating parents and dropping emptied ones. */
    synchronized void write(List<String> path, Object value) {
        root = write(root, path, 0, toTreeValue(value));
    }

    private static Object write(Object node, List<String> path, int depth, Object value) {
        if (depth == path.size()) {
            return value;
        }
        TreeMap<String, Object> map = new TreeMap<>(KEY_ORDER);
        if (node instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) node).entrySet()) {
                map.put((String) e.getKey(), e.getValue());
            }
        }
        String key = path.get(depth);
        Object child = write(map.get(key), path, depth + 1, value);
        if (child == null) {
            map.remove(key);
        } else {
            map.put(key, child);
        }
        return map.isEmpty() ? null : map;
    }

    /**
     * Turns JSON values and the Java values callers write into tree values: maps with ordered String
     * keys (lists become maps keyed "0", "1", ...), Long, Double, Boolean, String; empty maps and
     * nulls become null.
     */
    static Object toTreeValue(Object value) {
        if (value == null || value == JSONObject.NULL) {
            return null;
        }
        if (value instanceof String || value instanceof Boolean) {
            return value;
        }
        if (value instanceof Number) {
            Number n = (Number) value;
            if (n instanceof Double || n instanceof Float) {
                double d = n.doubleValue();
                return d == Math.rint(d) && Math.abs(d) < 9.0E15 ? (Object) (long) d : (Object) d;
            }
            return n.longValue();
        }
        TreeMap<String, Object> map = new TreeMap<>(KEY_ORDER);
        if (value instanceof JSONObject) {
            JSONObject object = (JSONObject) value;
            for (java.util.Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                putChild(map, key, object.opt(key));
            }
        } else if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            for (int i = 0; i < array.length(); i++) {
                putChild(map, String.valueOf(i), array.opt(i));
            }
        } else {
            throw new IllegalArgumentException("Cannot store a value of type " + value.getClass().getName());
        }
        return map.isEmpty() ? null : map;
    }

    private static void putChild(TreeMap<String, Object> map, String key, Object value) {
        DatabaseReference.checkKey(key);
        Object child = toTreeValue(value);
        if (child != null) {
            map.put(key, child);
        }
    }

    private static Integer intKey(String key) {
        if (key.isEmpty() || key.length() > 11 || (key.length() > 1 && key.charAt(0) == '0')) {
            return null;
        }
        try {
            return Integer.valueOf(key);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
