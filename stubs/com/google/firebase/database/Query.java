// Stand-in for com.google.firebase.database.Query (Firebase Realtime Database): a location seen
// through an optional order (orderByChild) and limit (limitToLast), and the place where
// listeners are added and removed.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

public class Query {
  final List<String> path;
  /** Path of the child that orders the children, or null for key order. */
  final List<String> orderBy;
  /** How many of the last children to keep, or 0 for all. */
  final int limit;

  Query(List<String> path, List<String> orderBy, int limit) {
    this.path = path;
    this.orderBy = orderBy;
    this.limit = limit;
  }

  public Query orderByChild(String childPath) {
    if (orderBy != null) {
      throw new IllegalArgumentException("This query is already ordered by a child");
    }
    List<String> by = Nodes.parsePath(childPath);
    if (by.isEmpty()) {
      throw new IllegalArgumentException("orderByChild needs a child path, got '" + childPath + "'");
    }
    return new Query(path, by, limit);
  }

  public Query limitToLast(int count) {
    if (count <= 0) {
      throw new IllegalArgumentException("limitToLast needs a positive count, got " + count);
    }
    if (limit != 0) {
      throw new IllegalArgumentException("This query already has a limit");
    }
    return new Query(path, orderBy, count);
  }

  public DatabaseReference getRef() {
    return new DatabaseReference(path);
  }

  public ValueEventListener addValueEventListener(ValueEventListener listener) {
    Store.get().listen(this, Objects.requireNonNull(listener, "listener"), false, false);
    return listener;
  }

  public void addListenerForSingleValueEvent(ValueEventListener listener) {
    Store.get().listen(this, Objects.requireNonNull(listener, "listener"), false, true);
  }

  public ChildEventListener addChildEventListener(ChildEventListener listener) {
    Store.get().listen(this, Objects.requireNonNull(listener, "listener"), true, false);
    return listener;
  }

  /** On a plain reference this also removes the listener from queries at the same path. */
  public void removeEventListener(ValueEventListener listener) {
    Store.get().unlisten(this, listener, false);
  }

  /** On a plain reference this also removes the listener from queries at the same path. */
  public void removeEventListener(ChildEventListener listener) {
    Store.get().unlisten(this, listener, true);
  }

  boolean isPlain() {
    return orderBy == null && limit == 0;
  }

  boolean sameSpec(Query other) {
    return Objects.equals(orderBy, other.orderBy) && limit == other.limit;
  }

  /** What this query sees of the tree under root: the node itself, or its kept children. */
  Object view(Object root) {
    Object node = Nodes.nodeAt(root, path);
    if (isPlain() || !(node instanceof Map)) {
      return node;
    }
    List<String> keys = Nodes.orderedKeys(Nodes.children(node), orderBy);
    if (limit > 0 && limit < keys.size()) {
      keys = keys.subList(keys.size() - limit, keys.size());
    }
    Map<String, Object> kept = new TreeMap<>(Nodes.KEY_ORDER);
    for (String key : keys) {
      kept.put(key, Nodes.children(node).get(key));
    }
    return kept.isEmpty() ? null : kept;
  }

  List<String> childPath(String key) {
    List<String> full = new ArrayList<>(path);
    full.add(key);
    return Collections.unmodifiableList(full);
  }
}
