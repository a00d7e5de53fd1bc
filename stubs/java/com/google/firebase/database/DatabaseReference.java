/*
 * Stand-in for the Firebase Realtime Database client (firebase-database is not served here):
 * DatabaseReference, a path in the database tree; FirebaseDatabase does the reading.
 */
package com.google.firebase.database;

public class DatabaseReference {
    private final FirebaseDatabase database;
    /**
     * Only reads and listeners are offered: this stub has no child, getKey, setValue or push,
     * which Firebase's DatabaseReference has.
     */
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = normalize(path);
    }

    /** Calls the listener with the value now, and again whenever it changes. */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.addValueListener(path, listener);
        return listener;
    }

    /** Calls the listener once with the value now. */
    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        database.readOnce(path, listener);
    }

    /** Calls onChildAdded for each child now, then reports the children added, changed and removed. */
    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        database.addChildListener(path, listener);
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        database.removeListener(path, listener);
    }

    public void removeEventListener(ChildEventListener listener) {
        database.removeListener(path, listener);
    }

    @Override
    public String toString() {
        return database.getApp().getOptions().getDatabaseUrl() + "/" + path;
    }

    /** "/users//12/" becomes "users/12"; the root is "". */
    private static String normalize(String path) {
        StringBuilder normal = new StringBuilder();
        for (String segment : path.split("/")) {
            if (!segment.isEmpty()) {
                if (normal.length() > 0) {
                    normal.append('/');
                }
                normal.append(segment);
            }
        }
        return normal.toString();
    }

    /** The last segment of a normalized path, null for the root. */
    static String keyOf(String path) {
        return path.isEmpty() ? null : path.substring(path.lastIndexOf('/') + 1);
    }
}
