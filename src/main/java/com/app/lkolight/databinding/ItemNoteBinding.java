/*
 * Binds the item_note row layout, exposing the two text views under its LinearLayout root. inflate
 * creates the row and passes it to bind. bind finds noteBody and then noteHour, and throws a
 * NullPointerException naming the first one missing.
 */
package com.app.lkolight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.lkolight.R;

public final class ItemNoteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView noteBody;

  @NonNull
  public final TextView noteHour;

  private ItemNoteBinding(@NonNull LinearLayout rootView, @NonNull TextView noteBody,
      @NonNull TextView noteHour) {
    this.rootView = rootView;
    this.noteBody = noteBody;
    this.noteHour = noteHour;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null because the row is added with addView.
   * Otherwise, parent only shapes the layout params.
   */
  @NonNull
  public static ItemNoteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // False keeps the inflated row as the return value, where the parent would be returned with
    // true.
    View root = inflater.inflate(R.layout.item_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNoteBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // Checked before noteHour, so if both are missing only noteBody is reported.
      id = R.id.noteBody;
      TextView noteBody = ViewBindings.findChildViewById(rootView, id);
      if (noteBody == null) {
        break missingId;
      }

      id = R.id.noteHour;
      TextView noteHour = ViewBindings.findChildViewById(rootView, id);
      if (noteHour == null) {
        break missingId;
      }

      // Requires a LinearLayout root. Another layout type throws a ClassCastException here after
      // both lookups succeeded.
      return new ItemNoteBinding((LinearLayout) rootView, noteBody, noteHour);
    }
    // Produces a name such as com.app.lkolight:id/noteHour for the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
