// Stand-in for Firebase's Realtime Database client (firebase-database is not served here): a small
// client of the database's REST form, with only the members this app calls. README names it.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** One node of the database, named by its path from the root. */
public class DatabaseReference {
    static final String URL_PROPERTY = "firebase.database.url";
    /** How often a listened node is read again to find changes. */
    static final long POLL_MILLIS = 3000;
    private static final ExecutorService READER = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "database-reader");
        thread.setDaemon(true);
        return thread;
    });

    private final String path;
    private boolean keepSynced;
    /** The listeners added here and not yet removed; touched on the main thread only. */
    private final Set<ValueEventListener> listening = new HashSet<>();

    DatabaseReference(String path) {
        this.path = path;
    }

    public DatabaseReference child(String pathString) {
        return new DatabaseReference(path.isEmpty() ? pathString : path + "/" + pathString);
    }

    /** Only recorded: every read goes to the database, there is no local copy. */
    public void keepSynced(boolean keepSynced) {
        this.keepSynced = keepSynced;
    }

    /**
     * Reads the node off the main thread and hands the result to the listener on the main thread,
     * later than this call; then reads it again every {@link #POLL_MILLIS} ms and hands on each
     * result that differs from the last one, until the listener is removed.
     */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        listening.add(listener);
        new Runnable() {
            private Object last;

            @Override
            public void run() {
                READER.execute(() -> {
                    Object result = read();
                    main.post(() -> {
                        if (!listening.contains(listener)) {
                            return;
                        }
                        if (!result.equals(last)) {
                            last = result;
                            if (result instanceof DatabaseError) {
                                listener.onCancelled((DatabaseError) result);
                            } else {
                                listener.onDataChange(new DataSnapshot((JsonElement) result));
                            }
                        }
                        main.postDelayed(this, POLL_MILLIS);
                    });
                });
            }
        }.run();
        return listener;
    }

    /** Stops the reads for a listener added here: it is told nothing more. */
    public void removeEventListener(ValueEventListener listener) {
        listening.remove(listener);
    }

    /** The node's data as a JsonElement, or a DatabaseError that says why it could not be read. */
    private Object read() {
        String base = System.getProperty(URL_PROPERTY);
        if (base == null || base.isEmpty()) {
            return new DatabaseError("No database url: set the system property " + URL_PROPERTY);
        }
        try (InputStream in = new URL(base.replaceAll("/+$", "") + "/" + path + ".json").openStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (Exception e) {
            return new DatabaseError("Could not read " + path + ": " + e);
        }
    }
}
