// Stand-in for com.google.firebase.database.DataSnapshot (Firebase Realtime Database): an
// unchanging copy of the value at a location (or of what a query keeps of it), as handed to
// listeners.
package com.google.firebase.database;

import androidx.annotation.Nullable;
import java.util.ArrayList;
import java.util.List;

public class DataSnapshot {
  private final DatabaseReference ref;
  private final Object node;
  /** Path of the child that orders getChildren(), or null for key order. */
  private final List<String> orderBy;

  DataSnapshot(DatabaseReference ref, Object node, List<String> orderBy) {
    this.ref = ref;
    this.node = node;
    this.orderBy = orderBy;
  }

  @Nullable
  public String getKey() {
    return ref.getKey();
  }

  public DatabaseReference getRef() {
    return ref;
  }

  public boolean exists() {
    return node != null;
  }

  /** String, Long, Double, Boolean, Map or List (children keyed 0..n), or null when missing. */
  @Nullable
  public Object getValue() {
    return Nodes.toPlain(node, orderBy);
  }

  /** The value as valueType; a class is built with its no-argument constructor and filled in. */
  @SuppressWarnings("unchecked") // convert gives a valueType (boxed for a primitive type)
  @Nullable
  public <T> T getValue(Class<T> valueType) {
    return (T) Nodes.convert(node, valueType);
  }

  public DataSnapshot child(String path) {
    return new DataSnapshot(ref.child(path), Nodes.nodeAt(node, Nodes.parsePath(path)), null);
  }

  public boolean hasChild(String path) {
    return Nodes.nodeAt(node, Nodes.parsePath(path)) != null;
  }

  public boolean hasChildren() {
    return !Nodes.children(node).isEmpty();
  }

  public long getChildrenCount() {
    return Nodes.children(node).size();
  }

  /** The children in the query's order (by the ordering child, else by key). */
  public Iterable<DataSnapshot> getChildren() {
    List<DataSnapshot> result = new ArrayList<>();
    for (String key : Nodes.orderedKeys(Nodes.children(node), orderBy)) {
      result.add(new DataSnapshot(ref.child(key), Nodes.children(node).get(key), null));
    }
    return result;
  }

  @Override
  public String toString() {
    return "DataSnapshot { key = " + getKey() + ", value = " + getValue() + " }";
  }
}
