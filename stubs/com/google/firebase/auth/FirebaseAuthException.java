// Stand-in for Firebase Auth's FirebaseAuthException (com.google.firebase:firebase-auth): the
// failure of an auth call, with an error code such as ERROR_WRONG_PASSWORD.
package com.google.firebase.auth;

import com.google.firebase.FirebaseException;

public class FirebaseAuthException extends FirebaseException {
  private final String errorCode;

  public FirebaseAuthException(String errorCode, String message) {
    super(message);
    this.errorCode = errorCode;
  }

  public String getErrorCode() {
    return errorCode;
  }
}
