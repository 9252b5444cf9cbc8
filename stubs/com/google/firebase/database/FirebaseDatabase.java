// Stand-in for the Firebase Realtime Database client: no server is reached here, the database is
// held in this process, one JSON node a path.
package com.google.firebase.database;

import com.google.gson.JsonElement;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class FirebaseDatabase {
    private static final FirebaseDatabase instance = new FirebaseDatabase();

    final Map<String, JsonElement> nodes = new HashMap<>();
    final Set<String> readDenied = new HashSet<>();

    public static FirebaseDatabase getInstance() {
        return instance;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, path);
    }

    /** Stands in for the server's security rules: a denied read of this path is cancelled. */
    public void setReadDenied(String path, boolean denied) {
        if (denied) {
            readDenied.add(path);
        } else {
            readDenied.remove(path);
        }
    }
}
