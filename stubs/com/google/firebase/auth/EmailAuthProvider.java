// Stand-in for Firebase Auth's EmailAuthProvider (com.google.firebase:firebase-auth).
package com.google.firebase.auth;

/**
 * Wraps the e-mail and password in a plain AuthCredential without checking them, where Firebase
 * rejects an empty e-mail or password.
 */
public class EmailAuthProvider {
  public static final String PROVIDER_ID = "password";

  private EmailAuthProvider() {}

  public static AuthCredential getCredential(String email, String password) {
    return new AuthCredential(email, password);
  }
}
