// Stand-in for the Firebase Realtime Database's DatabaseError: why a read was cancelled.
package com.google.firebase.database;

public final class DatabaseError {
    private final int code;
    private final String message;

    public DatabaseError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
