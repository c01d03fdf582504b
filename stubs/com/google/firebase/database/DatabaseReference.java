// Stand-in for com.google.firebase.database.DatabaseReference (Firebase Realtime Database, not
// served by the registries here): a location in the in-memory tree, read through its listeners
// (it is a Query) and written with setValue / removeValue, which return a real Task.
package com.google.firebase.database;

import androidx.annotation.Nullable;
import com.google.android.gms.tasks.Task;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DatabaseReference extends Query {
  DatabaseReference(List<String> path) {
    super(path, null, 0);
  }

  /** The location at pathString below this one; "/" nests, "" is this location. */
  public DatabaseReference child(String pathString) {
    List<String> more = Nodes.parsePath(pathString);
    if (more.isEmpty()) {
      return this;
    }
    List<String> full = new ArrayList<>(path);
    full.addAll(more);
    return new DatabaseReference(Collections.unmodifiableList(full));
  }

  /** A new child whose key is unique and sorts after the keys of all earlier push() calls. */
  public DatabaseReference push() {
    return new DatabaseReference(childPath(Store.get().newPushKey()));
  }

  /** The last part of the path, or null at the root. */
  @Nullable
  public String getKey() {
    return path.isEmpty() ? null : path.get(path.size() - 1);
  }

  /**
   * Replaces the value here. Null deletes; strings, numbers, booleans, maps, lists and enums
   * (by name) are stored as such, other objects through their getters with null ones left out.
   */
  public Task<Void> setValue(Object value) {
    return Store.get().write(path, Nodes.toNode(value));
  }

  public Task<Void> removeValue() {
    return Store.get().write(path, null);
  }
}
