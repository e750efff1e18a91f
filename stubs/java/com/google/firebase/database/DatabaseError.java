// Stand-in for Firebase's Realtime Database client (firebase-database is not served here): a small
// client of the database's REST form, with only the members this app calls. README names it.
package com.google.firebase.database;

/** Why a node could not be read. */
public class DatabaseError {
    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof DatabaseError && message.equals(((DatabaseError) other).message);
    }

    @Override
    public int hashCode() {
        return message.hashCode();
    }
}
