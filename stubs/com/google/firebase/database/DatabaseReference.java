// Stand-in for the Firebase Realtime Database's DatabaseReference: a location in the in-memory tree
// of FirebaseDatabase; writes take effect at once and complete a play-services Task.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DatabaseReference extends Query {

    DatabaseReference(FirebaseDatabase database, List<String> path) {
        super(database, path, null, null);
    }

    /** The location at the given relative path ("a" or "a/b"). */
    public DatabaseReference child(String pathString) {
        List<String> childPath = new ArrayList<>(path);
        childPath.addAll(splitPath(pathString));
        return new DatabaseReference(database, childPath);
    }

    /**
     * Writes each value at its relative path below this location (null deletes); the task succeeds
     * once the tree holds the new values.
     */
    public Task<Void> updateChildren(Map<String, Object> update) {
        for (String relative : update.keySet()) {
            if (splitPath(relative).isEmpty()) {
                throw new IllegalArgumentException("updateChildren: an empty path names no child");
            }
        }
        // Overlapping paths such as "a" and "a/b" are written one after the other in map order in
        // this stub, unlike the Realtime Database, which rejects such an update.
        for (Map.Entry<String, Object> e : update.entrySet()) {
            List<String> target = new ArrayList<>(path);
            target.addAll(splitPath(e.getKey()));
            database.write(target, e.getValue());
        }
        TaskCompletionSource<Void> completion = new TaskCompletionSource<>();
        completion.setResult(null);
        return completion.getTask();
    }

    /** Splits a path on '/' (an empty path names the same location), rejecting characters keys may not hold. */
    static List<String> splitPath(String pathString) {
        List<String> keys = new ArrayList<>();
        for (String key : pathString.split("/")) {
            if (!key.isEmpty()) {
                checkKey(key);
                keys.add(key);
            }
        }
        return keys;
    }

    static void checkKey(String key) {
        if (key.isEmpty() || key.matches(".*[.#$\\[\\]/\\x00-\\x1f\\x7f].*")) {
            throw new IllegalArgumentException("Invalid key: \"" + key + "\"");
        }
    }
}
