// Stand-in for Firebase Auth's UserProfileChangeRequest (com.google.firebase:firebase-auth): the
// profile fields to change in FirebaseUser.updateProfile (here: the display name).
package com.google.firebase.auth;

public class UserProfileChangeRequest {
  private final String displayName;
  final boolean displayNameSet;

  private UserProfileChangeRequest(String displayName, boolean displayNameSet) {
    this.displayName = displayName;
    this.displayNameSet = displayNameSet;
  }

  public String getDisplayName() {
    return displayName;
  }

  public static class Builder {
    private String displayName;
    private boolean displayNameSet;

    public Builder setDisplayName(String displayName) {
      this.displayName = displayName;
      this.displayNameSet = true;
      return this;
    }

    public UserProfileChangeRequest build() {
      return new UserProfileChangeRequest(displayName, displayNameSet);
    }
  }
}
