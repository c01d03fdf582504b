// Stand-in for Firebase Auth's FirebaseAuth (com.google.firebase:firebase-auth): e-mail and
// password accounts kept in memory for the life of the process. Every call answers through a
// play-services Task completed later on the main looper, as a remote service would.
package com.google.firebase.auth;

import androidx.annotation.Nullable;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import java.security.SecureRandom;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

public class FirebaseAuth {
  private static FirebaseAuth instance;

  private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s.]+(\\.[^@\\s.]+)+");
  private static final String UID_CHARS =
      "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
  private static final SecureRandom RANDOM = new SecureRandom();

  /** Accounts by lower-case e-mail. */
  private final Map<String, FirebaseUser> accounts = new HashMap<>();
  private FirebaseUser currentUser;

  private FirebaseAuth() {}

  public static synchronized FirebaseAuth getInstance() {
    if (instance == null) instance = new FirebaseAuth();
    return instance;
  }

  /** The signed-in user, or null when signed out. */
  @Nullable
  public FirebaseUser getCurrentUser() {
    return currentUser;
  }

  public Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
    return later(() -> {
      checkEmail(email);
      checkPassword(password);
      if (accounts.containsKey(key(email))) {
        throw new FirebaseAuthException("ERROR_EMAIL_ALREADY_IN_USE",
            "The email address is already in use by another account.");
      }
      FirebaseUser user = new FirebaseUser(newUid(), email, password);
      accounts.put(key(email), user);
      currentUser = user;
      return new AuthResult(user);
    });
  }

  public Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
    return later(() -> {
      FirebaseUser user = knownUser(email);
      if (password == null || !password.equals(user.password)) {
        throw new FirebaseAuthException("ERROR_WRONG_PASSWORD", "The password is wrong.");
      }
      currentUser = user;
      return new AuthResult(user);
    });
  }

  public void signOut() {
    currentUser = null;
  }

  /** Succeeds for a known e-mail address; no e-mail is actually sent. */
  public Task<Void> sendPasswordResetEmail(String email) {
    return later(() -> {
      knownUser(email);
      return null;
    });
  }

  /** ["password"] for a known e-mail address, an empty list otherwise. */
  public Task<SignInMethodQueryResult> fetchSignInMethodsForEmail(String email) {
    return later(() -> {
      checkEmail(email);
      return new SignInMethodQueryResult(accounts.containsKey(key(email))
          ? Collections.singletonList(EmailAuthProvider.PROVIDER_ID)
          : Collections.<String>emptyList());
    });
  }

  // --- shared with FirebaseUser ---

  interface Operation<T> {
    T run() throws FirebaseAuthException;
  }

  /** Runs the operation on the main looper after this call returns and completes the task. */
  static <T> Task<T> later(Operation<T> operation) {
    TaskCompletionSource<T> source = new TaskCompletionSource<>();
    new Handler(Looper.getMainLooper()).post(() -> {
      T result;
      try {
        result = operation.run();
      } catch (FirebaseAuthException e) {
        source.setException(e);
        return;
      }
      source.setResult(result);
    });
    return source.getTask();
  }

  static void checkPassword(String password) throws FirebaseAuthException {
    if (password == null || password.length() < 6) {
      throw new FirebaseAuthException("ERROR_WEAK_PASSWORD",
          "The password must be at least 6 characters long.");
    }
  }

  static String key(String email) {
    return email.toLowerCase(Locale.ROOT);
  }

  // --- private ---

  private FirebaseUser knownUser(String email) throws FirebaseAuthException {
    checkEmail(email);
    FirebaseUser user = accounts.get(key(email));
    if (user == null) {
      throw new FirebaseAuthException("ERROR_USER_NOT_FOUND",
          "There is no account with this email address.");
    }
    return user;
  }

  private static void checkEmail(String email) throws FirebaseAuthException {
    if (email == null || !EMAIL.matcher(email).matches()) {
      throw new FirebaseAuthException("ERROR_INVALID_EMAIL", "The email address is badly formatted.");
    }
  }

  private String newUid() {
    StringBuilder uid = new StringBuilder();
    for (int i = 0; i < 28; i++) uid.append(UID_CHARS.charAt(RANDOM.nextInt(UID_CHARS.length())));
    return uid.toString();
  }
}
