// Stand-in for Firebase Auth's FirebaseUser (com.google.firebase:firebase-auth): one in-memory
// account of the FirebaseAuth stand-in. Changes answer through Tasks completed on the main looper.
package com.google.firebase.auth;

import androidx.annotation.Nullable;
import com.google.android.gms.tasks.Task;

public class FirebaseUser {
  private final String uid;
  private final String email;
  String password;
  private String displayName;

  FirebaseUser(String uid, String email, String password) {
    this.uid = uid;
    this.email = email;
    this.password = password;
  }

  public String getUid() {
    return uid;
  }

  @Nullable
  public String getEmail() {
    return email;
  }

  @Nullable
  public String getDisplayName() {
    return displayName;
  }

  /** Sets the fields the request sets (here: the display name). */
  public Task<Void> updateProfile(UserProfileChangeRequest request) {
    return FirebaseAuth.later(() -> {
      if (request.displayNameSet) displayName = request.getDisplayName();
      return null;
    });
  }

  /** Succeeds when the credential names this user's e-mail and its current password. */
  public Task<Void> reauthenticate(AuthCredential credential) {
    return FirebaseAuth.later(() -> {
      if (credential.email == null
          || !FirebaseAuth.key(credential.email).equals(FirebaseAuth.key(email))) {
        throw new FirebaseAuthException("ERROR_USER_MISMATCH",
            "The credential does not belong to this user.");
      }
      if (!password.equals(credential.password)) {
        throw new FirebaseAuthException("ERROR_WRONG_PASSWORD", "The password is wrong.");
      }
      return null;
    });
  }

  public Task<Void> updatePassword(String newPassword) {
    return FirebaseAuth.later(() -> {
      FirebaseAuth.checkPassword(newPassword);
      password = newPassword;
      return null;
    });
  }
}
