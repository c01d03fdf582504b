// Part of the stand-in for the Firebase Realtime Database (com.google.firebase.database): the
// process-wide in-memory tree (the "server"), its listeners and the delivery of their events.
// The tree starts from initial-data.json on the class path, read when the database is first
// used. Events and write completions are posted to the main looper in the order of the calls,
// never delivered inside the call that registers or writes.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import org.json.JSONException;
import org.json.JSONObject;

final class Store {
  private static final String INITIAL_DATA = "initial-data.json";
  /** Digits for push keys, in ASCII order so that fixed-width keys sort as their numbers. */
  private static final String PUSH_DIGITS =
      "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz";

  private static Store instance;

  private Object root;
  private final List<Registration> registrations = new ArrayList<>();
  private long lastPushTime;
  private long pushCount = new Random().nextLong() >>> 24;

  private Store(Object root) {
    this.root = root;
  }

  static synchronized Store get() {
    if (instance == null) {
      instance = new Store(loadInitialData());
    }
    return instance;
  }

  private static Object loadInitialData() {
    try (InputStream in = Store.class.getResourceAsStream(INITIAL_DATA)) {
      if (in == null) {
        throw new IllegalStateException(INITIAL_DATA + " is missing from the class path");
      }
      return Nodes.fromJson(new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)));
    } catch (IOException | JSONException e) {
      throw new IllegalStateException("Can't read " + INITIAL_DATA, e);
    }
  }

  /** 8 digits of the time in ms, then 12 of a counter that only grows: later keys sort after. */
  synchronized String newPushKey() {
    lastPushTime = Math.max(lastPushTime, System.currentTimeMillis());
    pushCount++;
    char[] key = new char[20];
    long time = lastPushTime;
    for (int i = 7; i >= 0; i--, time >>>= 6) {
      key[i] = PUSH_DIGITS.charAt((int) (time & 63));
    }
    long count = pushCount;
    for (int i = 19; i >= 8; i--, count >>>= 6) {
      key[i] = PUSH_DIGITS.charAt((int) (count & 63));
    }
    return new String(key);
  }

  /** Puts node (null deletes) at path; listeners hear of it, then the task completes. */
  Task<Void> write(List<String> path, Object node) {
    Object after;
    synchronized (this) {
      root = Nodes.with(root, path, 0, node);
      after = root;
    }
    TaskCompletionSource<Void> done = new TaskCompletionSource<>();
    post(() -> changed(after, path));
    post(() -> done.setResult(null));
    return done.getTask();
  }

  /** Registers listener (a ValueEventListener, or a ChildEventListener when children). */
  void listen(Query query, Object listener, boolean children, boolean once) {
    Registration registration = new Registration(query, listener, children, once);
    Object now;
    synchronized (this) {
      registrations.add(registration);
      now = root;
    }
    post(() -> start(registration, now));
  }

  /** A plain reference removes the listener from every query at its path, a query from its own. */
  synchronized void unlisten(Query query, Object listener, boolean children) {
    registrations.removeIf(r -> r.listener == listener && r.children == children
        && r.query.path.equals(query.path)
        && (query.isPlain() || r.query.sameSpec(query)));
  }

  private synchronized boolean active(Registration registration) {
    return registrations.contains(registration);
  }

  private static void post(Runnable task) {
    new Handler(Looper.getMainLooper()).post(task);
  }

  /** The first event(s) of a registration: the data as it was when it was made. */
  private void start(Registration registration, Object rootThen) {
    if (!active(registration)) {
      return;
    }
    if (registration.once) {
      unlistenOne(registration);
    }
    registration.started = true;
    registration.view = registration.query.view(rootThen);
    deliver(registration, null, registration.view);
  }

  private synchronized void unlistenOne(Registration registration) {
    registrations.remove(registration);
  }

  /** After a write at path: each started registration whose view changed hears of it. */
  private void changed(Object rootAfter, List<String> path) {
    List<Registration> current;
    synchronized (this) {
      current = new ArrayList<>(registrations);
    }
    for (Registration registration : current) {
      if (!registration.started || !related(registration.query.path, path)
          || !active(registration)) {
        continue;
      }
      Object view = registration.query.view(rootAfter);
      if (Objects.equals(view, registration.view)) {
        continue;
      }
      Object before = registration.view;
      registration.view = view;
      deliver(registration, before, view);
    }
  }

  /** Whether one path is the other or lies below it. */
  private static boolean related(List<String> a, List<String> b) {
    int common = Math.min(a.size(), b.size());
    return a.subList(0, common).equals(b.subList(0, common));
  }

  private void deliver(Registration registration, Object before, Object after) {
    Query query = registration.query;
    if (registration.children) {
      deliverChildren(registration, Nodes.children(before), Nodes.children(after));
    } else {
      ((ValueEventListener) registration.listener)
          .onDataChange(new DataSnapshot(query.getRef(), after, query.orderBy));
    }
  }

  /**
   * Child events from the old to the new children: removals, then in the new order each added,
   * moved (its ordering value changed) or changed child with the key of the child before it, so
   * a list that follows the events ends in the new order. Stops when the listener is removed.
   */
  private void deliverChildren(Registration registration, Map<String, Object> before,
      Map<String, Object> after) {
    ChildEventListener listener = (ChildEventListener) registration.listener;
    Query query = registration.query;
    for (String key : Nodes.orderedKeys(before, query.orderBy)) {
      if (!after.containsKey(key)) {
        if (!active(registration)) {
          return;
        }
        listener.onChildRemoved(snapshot(query, key, before.get(key)));
      }
    }
    String previous = null;
    for (String key : Nodes.orderedKeys(after, query.orderBy)) {
      Object old = before.get(key);
      Object now = after.get(key);
      if (old == null) {
        if (!active(registration)) {
          return;
        }
        listener.onChildAdded(snapshot(query, key, now), previous);
      } else if (!old.equals(now)) {
        if (query.orderBy != null
            && !Objects.equals(Nodes.nodeAt(old, query.orderBy), Nodes.nodeAt(now, query.orderBy))) {
          if (!active(registration)) {
            return;
          }
          listener.onChildMoved(snapshot(query, key, now), previous);
        }
        if (!active(registration)) {
          return;
        }
        listener.onChildChanged(snapshot(query, key, now), previous);
      }
      previous = key;
    }
  }

  private static DataSnapshot snapshot(Query query, String key, Object node) {
    return new DataSnapshot(new DatabaseReference(query.childPath(key)), node, null);
  }

  private static final class Registration {
    final Query query;
    final Object listener;
    final boolean children;
    final boolean once;
    /** Set (on the main looper) once the first event went out; view is what it last saw. */
    boolean started;
    Object view;

    Registration(Query query, Object listener, boolean children, boolean once) {
      this.query = query;
      this.listener = listener;
      this.children = children;
      this.once = once;
    }
  }
}
