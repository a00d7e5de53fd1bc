/*
 * Stand-in for Firebase Authentication (firebase-auth is not served here): AuthResult, the result of
 * a sign-in, carrying the user signed in.
 */
package com.google.firebase.auth;

public class AuthResult {
    /**
     * No getUser here, unlike Firebase's AuthResult.
     */
    private final FirebaseUser user;

    AuthResult(FirebaseUser user) {
        this.user = user;
    }

    @Override
    public String toString() {
        return "AuthResult(user=" + user + ")";
    }
}
