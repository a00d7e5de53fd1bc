/*
 * Stand-in for Firebase Authentication (firebase-auth is not served here): FirebaseUser, the
 * signed-in user.
 */
package com.google.firebase.auth;

public class FirebaseUser {
    private final String uid;

    FirebaseUser(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }

    @Override
    public String toString() {
        return "FirebaseUser(uid=" + uid + ")";
    }
}
