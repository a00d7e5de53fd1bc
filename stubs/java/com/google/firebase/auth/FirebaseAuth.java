/*
 * Stand-in for Firebase Authentication (firebase-auth, a sign-in service, is not served here):
 * FirebaseAuth. Signing in with a custom token succeeds for any non-empty token and makes a user
 * whose uid is the token's "uid" claim when the token has the form header.payload.signature with a
 * base64url JSON payload, else the token itself; an empty token fails. One instance per FirebaseApp.
 */
package com.google.firebase.auth;

import android.util.Base64;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseException;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.IdentityHashMap;
import java.util.Map;

public class FirebaseAuth {
    private static final Map<FirebaseApp, FirebaseAuth> INSTANCES = new IdentityHashMap<>();

    private FirebaseUser currentUser;

    private FirebaseAuth() {
    }

    public static synchronized FirebaseAuth getInstance(FirebaseApp app) {
        FirebaseAuth auth = INSTANCES.get(app);
        if (auth == null) {
            auth = new FirebaseAuth();
            INSTANCES.put(app, auth);
        }
        return auth;
    }

    /** The signed-in user, null when signed out. */
    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public Task<AuthResult> signInWithCustomToken(String token) {
        if (token == null || token.isEmpty()) {
            return Tasks.forException(new FirebaseException("The custom token is empty."));
        }
        FirebaseUser user = new FirebaseUser(uidOf(token));
        synchronized (this) {
            currentUser = user;
        }
        // The task is already complete when returned, whereas Firebase's sign-in completes later,
        // after the server has checked the token.
        return Tasks.forResult(new AuthResult(user));
    }

    public synchronized void signOut() {
        currentUser = null;
    }

    private static String uidOf(String token) {
        String[] parts = token.split("\\.", -1);
        if (parts.length == 3) {
            try {
                byte[] payload = Base64.decode(parts[1], Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
                JsonElement claims = JsonParser.parseString(new String(payload, StandardCharsets.UTF_8));
                if (claims.isJsonObject() && claims.getAsJsonObject().has("uid")) {
                    return claims.getAsJsonObject().get("uid").getAsString();
                }
            } catch (RuntimeException notJson) {
                // Not a token of that form: the token itself names the user.
            }
        }
        return token;
    }
}
