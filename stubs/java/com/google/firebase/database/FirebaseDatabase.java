// Stand-in for Firebase's Realtime Database client (firebase-database is not served here): a small
// client of the database's REST form, with only the members this app calls. README names it.
package com.google.firebase.database;

/**
 * Entry point to the database. Where the database lies is the system property
 * {@value DatabaseReference#URL_PROPERTY}: an http: or file: url whose {@code <node>.json} holds
 * each node's data.
 */
public class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    /** The database's root node. */
    public DatabaseReference getReference() {
        return new DatabaseReference("");
    }
}
