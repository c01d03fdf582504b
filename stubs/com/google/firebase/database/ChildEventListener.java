// Stand-in for com.google.firebase.database.ChildEventListener (Firebase Realtime Database):
// receives the children of a location or query one by one, with the key of the child before
// each one in the query's order (null for the first).
package com.google.firebase.database;

public interface ChildEventListener {
  void onChildAdded(DataSnapshot snapshot, String previousChildName);

  void onChildChanged(DataSnapshot snapshot, String previousChildName);

  void onChildRemoved(DataSnapshot snapshot);

  void onChildMoved(DataSnapshot snapshot, String previousChildName);

  void onCancelled(DatabaseError error);
}
