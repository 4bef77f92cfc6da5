package com.google.firebase.database;

/** Stand-in for the remote database's listener (see FirebaseDatabase). */
public interface ValueEventListener {
    void onDataChange(DataSnapshot dataSnapshot);

    void onCancelled(DatabaseError databaseError);
}
