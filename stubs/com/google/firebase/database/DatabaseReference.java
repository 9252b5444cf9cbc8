// Stand-in for the Firebase Realtime Database client: a reference to one node of the in-process
// database; values are stored as Gson makes them, fields by name.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

public class DatabaseReference {
    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    /** The node's value reaches the listener on the main thread, as the real client delivers it. */
    public void addListenerForSingleValueEvent(final ValueEventListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (database.readDenied.contains(path)) {
                    listener.onCancelled(new DatabaseError());
                } else {
                    listener.onDataChange(new DataSnapshot(database.nodes.get(path)));
                }
            }
        });
    }

    /** null removes the node. */
    public void setValue(Object value) {
        if (value == null) {
            database.nodes.remove(path);
        } else {
            database.nodes.put(path, new Gson().toJsonTree(value));
        }
    }
}
