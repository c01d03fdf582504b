// Stand-in for Firebase Auth's AuthCredential (com.google.firebase:firebase-auth): an e-mail and
// password pair, made by EmailAuthProvider.getCredential.
package com.google.firebase.auth;

public class AuthCredential {
  final String email;
  final String password;

  AuthCredential(String email, String password) {
    this.email = email;
    this.password = password;
  }
}
