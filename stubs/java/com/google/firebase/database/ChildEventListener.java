/*
 * Stand-in for the Firebase Realtime Database client (firebase-database is not served here):
 * ChildEventListener, told about the children of a path; previousChildName is the key of the child
 * before it in key order, null for the first.
 */
package com.google.firebase.database;

public interface ChildEventListener {
    void onChildAdded(DataSnapshot snapshot, String previousChildName);

    void onChildChanged(DataSnapshot snapshot, String previousChildName);

    void onChildRemoved(DataSnapshot snapshot);

    void onChildMoved(DataSnapshot snapshot, String previousChildName);

    void onCancelled(DatabaseError error);
}
