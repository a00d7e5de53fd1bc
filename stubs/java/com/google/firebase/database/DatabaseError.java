/*
 * Stand-in for the Firebase Realtime Database client (firebase-database is not served here):
 * DatabaseError, why a read failed; listeners get it in onCancelled.
 */
package com.google.firebase.database;

public class DatabaseError {
    /**
     * No getMessage or getCode here, unlike Firebase's DatabaseError.
     */
    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "DatabaseError: " + message;
    }
}
