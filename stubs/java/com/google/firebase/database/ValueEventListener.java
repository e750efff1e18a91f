// Stand-in for Firebase's Realtime Database client (firebase-database is not served here): a small
// client of the database's REST form, with only the members this app calls. README names it.
package com.google.firebase.database;

/** Told of a node's data, and again whenever it changes; or told why it could not be read. */
public interface ValueEventListener {
    void onDataChange(DataSnapshot dataSnapshot);

    void onCancelled(DatabaseError databaseError);
}
