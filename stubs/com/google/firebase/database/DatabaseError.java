// Stand-in for com.google.firebase.database.DatabaseError (Firebase Realtime Database): the
// error that onCancelled receives. The in-memory database has no rules, so it never cancels.
package com.google.firebase.database;

public class DatabaseError {
  private final String message;

  DatabaseError(String message) {
    this.message = message;
  }

  public String getMessage() {
    return message;
  }

  public DatabaseException toException() {
    return new DatabaseException("Firebase Database error: " + message);
  }
}
