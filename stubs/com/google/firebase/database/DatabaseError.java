package com.google.firebase.database;

/** Stand-in for the remote database's error: why the local file could not be read. */
public class DatabaseError {
    public final String message;

    DatabaseError(String message) {
        this.message = message;
    }
}
