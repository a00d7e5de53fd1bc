/*
 * Stand-in for the Firebase Realtime Database client (firebase-database is not served here):
 * ValueEventListener, told the value at a path.
 */
package com.google.firebase.database;

public interface ValueEventListener {
    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
