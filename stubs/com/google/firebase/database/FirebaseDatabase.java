package com.google.firebase.database;

/**
 * Stand-in for the remote database, which can't be had here: it reads a local JSON file whose path
 * is the system property "firebase.database.file".
 */
public class FirebaseDatabase {
    public static final String FILE_SETTING = "firebase.database.file";

    public static FirebaseDatabase getInstance() {
        return new FirebaseDatabase();
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(path);
    }
}
