// Stand-in for com.google.firebase.database.FirebaseDatabase (Firebase Realtime Database, not
// served by the registries here): the entry point to one process-wide in-memory tree, which
// starts from initial-data.json on the class path (see Store).
package com.google.firebase.database;

import java.util.Collections;

public class FirebaseDatabase {
  private static FirebaseDatabase instance;

  private FirebaseDatabase() {}

  public static synchronized FirebaseDatabase getInstance() {
    if (instance == null) {
      Store.get(); // loads the initial data
      instance = new FirebaseDatabase();
    }
    return instance;
  }

  /** The root of the tree. */
  public DatabaseReference getReference() {
    return new DatabaseReference(Collections.emptyList());
  }

  /** The location at path ("a/b/c") below the root. */
  public DatabaseReference getReference(String path) {
    return getReference().child(path);
  }
}
