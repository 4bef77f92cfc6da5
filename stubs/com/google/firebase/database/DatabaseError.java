package com.google.firebase.database;

/** Stand-in for the remote database's error: the local file could not be read. */
public class DatabaseError {
}
