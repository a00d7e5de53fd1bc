/*
 * Stand-in for the Firebase Realtime Database client (firebase-database is not served here):
 * FirebaseDatabase. It reads the JSON tree at the FirebaseApp's database URL through the database's
 * REST form (GET <url>/<path>.json) with OkHttp on a worker thread, and calls the listeners on the
 * main thread. A listener gets the value when added; a read that fails then calls onCancelled and
 * ends the listener. To follow changes the server makes, the paths of the registered listeners are
 * read again every second: a value listener is called when its value changed, a child listener is
 * told the children added, changed and removed since the last read. It stops when its FirebaseApp
 * is gone.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.firebase.FirebaseApp;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class FirebaseDatabase {
    static final Gson GSON = new Gson();
    private static final long SYNC_INTERVAL_MS = 1000;
    private static final Map<FirebaseApp, FirebaseDatabase> INSTANCES = new IdentityHashMap<>();

    private final FirebaseApp app;
    private final String url;
    private final OkHttpClient http = new OkHttpClient();
    private final ScheduledExecutorService worker = Executors.newSingleThreadScheduledExecutor(runnable -> {
        Thread thread = new Thread(runnable, "firebase-database");
        thread.setDaemon(true);
        return thread;
    });
    private final Handler mainThread = new Handler(Looper.getMainLooper());
    private final List<Registration> registrations = new CopyOnWriteArrayList<>();
    /** Last value read per path, served when a read fails while persistence is on. */
    private final Map<String, JsonElement> lastRead = new ConcurrentHashMap<>();
    private volatile boolean persistenceEnabled;

    private FirebaseDatabase(FirebaseApp app) {
        this.app = app;
        String databaseUrl = app.getOptions().getDatabaseUrl();
        this.url = databaseUrl.endsWith("/") ? databaseUrl.substring(0, databaseUrl.length() - 1) : databaseUrl;
        worker.scheduleWithFixedDelay(this::sync, SYNC_INTERVAL_MS, SYNC_INTERVAL_MS, TimeUnit.MILLISECONDS);
    }

    public static synchronized FirebaseDatabase getInstance(FirebaseApp app) {
        FirebaseDatabase database = INSTANCES.get(app);
        if (database == null) {
            database = new FirebaseDatabase(app);
            INSTANCES.put(app, database);
        }
        return database;
    }

    public FirebaseApp getApp() {
        return app;
    }

    /** With persistence on, a read that fails gets the value last read at that path, if any. */
    public void setPersistenceEnabled(boolean enabled) {
        // Accepted at any time and kept only in memory for this process, whereas Firebase's client
        // throws if it is called after the instance is first used, and its cache lives on disk.
        persistenceEnabled = enabled;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, path);
    }

    // ---- used by DatabaseReference ----

    void addValueListener(String path, ValueEventListener listener) {
        add(new ValueRegistration(path, listener));
    }

    void addChildListener(String path, ChildEventListener listener) {
        add(new ChildRegistration(path, listener));
    }

    void readOnce(String path, ValueEventListener listener) {
        worker.execute(() -> {
            try {
                JsonElement value = readOrCached(path);
                mainThread.post(() -> listener.onDataChange(new DataSnapshot(DatabaseReference.keyOf(path), value)));
            } catch (IOException | RuntimeException e) {
                mainThread.post(() -> listener.onCancelled(new DatabaseError(e.toString())));
            }
        });
    }

    void removeListener(String path, Object listener) {
        for (Registration registration : registrations) {
            if (registration.path.equals(path) && registration.listener() == listener) {
                registrations.remove(registration);
            }
        }
    }

    // ---- reading ----

    private void add(Registration registration) {
        registrations.add(registration);
        worker.execute(() -> {
            try {
                JsonElement value = readOrCached(registration.path);
                mainThread.post(() -> {
                    if (registration.active()) {
                        registration.update(value);
                    }
                });
            } catch (IOException | RuntimeException e) {
                mainThread.post(() -> {
                    if (registration.active()) {
                        // As with the real client, a cancelled listener gets no further events.
                        registrations.remove(registration);
                        registration.cancel(new DatabaseError(e.toString()));
                    }
                });
            }
        });
    }

    /** Reads the registered paths again; a failed read here leaves the listener as it was. */
    private void sync() {
        if (!appAlive()) {
            registrations.clear();
            worker.shutdown();
            return;
        }
        for (Registration registration : registrations) {
            try {
                JsonElement value = read(registration.path);
                mainThread.post(() -> {
                    if (registration.active()) {
                        registration.update(value);
                    }
                });
            } catch (IOException | RuntimeException e) {
                // Offline for now: the next sync tries again.
            }
        }
    }

    private boolean appAlive() {
        for (FirebaseApp live : FirebaseApp.getApps(app.getApplicationContext())) {
            if (live == app) {
                return true;
            }
        }
        return false;
    }

    private JsonElement readOrCached(String path) throws IOException {
        try {
            return read(path);
        } catch (IOException | RuntimeException e) {
            JsonElement cached = persistenceEnabled ? lastRead.get(path) : null;
            if (cached == null) {
                throw e;
            }
            return cached;
        }
    }

    /** GET <url>/<path>.json on the calling (worker) thread. */
    private JsonElement read(String path) throws IOException {
        // No auth token is sent, unlike Firebase's client, which reads as the signed-in user;
        // security rules see these reads as unauthenticated.
        Request request = new Request.Builder().url(url + "/" + path + ".json").get().build();
        try (Response response = http.newCall(request).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("GET " + path + ": HTTP " + response.code() + " " + response.message());
            }
            JsonElement value = JsonParser.parseString(response.body().string());
            lastRead.put(path, value);
            return value;
        }
    }

    // ---- listener registrations; update and cancel run on the main thread ----

    private abstract class Registration {
        final String path;

        Registration(String path) {
            this.path = path;
        }

        abstract Object listener();

        abstract void update(JsonElement value);

        abstract void cancel(DatabaseError error);

        boolean active() {
            return registrations.contains(this);
        }
    }

    private class ValueRegistration extends Registration {
        private final ValueEventListener listener;
        private JsonElement delivered;

        ValueRegistration(String path, ValueEventListener listener) {
            super(path);
            this.listener = listener;
        }

        @Override
        Object listener() {
            return listener;
        }

        @Override
        void update(JsonElement value) {
            if (delivered == null || !delivered.equals(value)) {
                delivered = value;
                listener.onDataChange(new DataSnapshot(DatabaseReference.keyOf(path), value));
            }
        }

        @Override
        void cancel(DatabaseError error) {
            listener.onCancelled(error);
        }
    }

    private class ChildRegistration extends Registration {
        private final ChildEventListener listener;
        /** The children as last delivered, in key order. */
        private Map<String, JsonElement> children = new LinkedHashMap<>();

        ChildRegistration(String path, ChildEventListener listener) {
            super(path);
            this.listener = listener;
        }

        @Override
        Object listener() {
            return listener;
        }

        @Override
        void update(JsonElement value) {
            Map<String, JsonElement> now = new LinkedHashMap<>();
            for (DataSnapshot child : new DataSnapshot(DatabaseReference.keyOf(path), value).getChildren()) {
                now.put(child.getKey(), child.json);
            }
            Map<String, JsonElement> before = children;
            children = now;
            for (Map.Entry<String, JsonElement> old : before.entrySet()) {
                if (!now.containsKey(old.getKey()) && active()) {
                    listener.onChildRemoved(new DataSnapshot(old.getKey(), old.getValue()));
                }
            }
            String previous = null;
            for (Map.Entry<String, JsonElement> child : now.entrySet()) {
                JsonElement old = before.get(child.getKey());
                if (old == null && active()) {
                    listener.onChildAdded(new DataSnapshot(child.getKey(), child.getValue()), previous);
                } else if (old != null && !old.equals(child.getValue()) && active()) {
                    listener.onChildChanged(new DataSnapshot(child.getKey(), child.getValue()), previous);
                }
                previous = child.getKey();
            }
        }

        @Override
        void cancel(DatabaseError error) {
            listener.onCancelled(error);
        }
    }
}
