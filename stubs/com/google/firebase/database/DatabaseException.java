// Stand-in for com.google.firebase.database.DatabaseException (Firebase Realtime Database, not
// served by the registries here): thrown for bad paths and values that do not convert.
package com.google.firebase.database;

public class DatabaseException extends RuntimeException {
  DatabaseException(String message) {
    super(message);
  }

  DatabaseException(String message, Throwable cause) {
    super(message, cause);
  }
}
