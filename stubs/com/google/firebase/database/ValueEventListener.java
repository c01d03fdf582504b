// Stand-in for com.google.firebase.database.ValueEventListener (Firebase Realtime Database):
// receives the whole value at a location or query, first as it is, then after every change.
package com.google.firebase.database;

public interface ValueEventListener {
  void onDataChange(DataSnapshot snapshot);

  void onCancelled(DatabaseError error);
}
