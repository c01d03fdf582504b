/*
 * Binds the item_detailed row layout, exposing four text views and one image view found under its
 * LinearLayout root. inflate produces the row and hands it to bind. bind checks the five ids in a
 * fixed order and either returns a binding holding every view or throws a NullPointerException
 * naming the first id with no matching view. The fields are final and set once, so a binding keeps
 * pointing at the same views for as long as it is held.
 */
package com.app.lkolight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.lkolight.R;

public final class ItemDetailedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView detailedDay;

  @NonNull
  public final TextView detailedDuration;

  @NonNull
  public final TextView detailedState;

  @NonNull
  public final TextView detailedTime;

  /**
   * An ImageView under the id reportImg. A view of another class there fails with a
   * ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final ImageView reportImg;

  private ItemDetailedBinding(@NonNull LinearLayout rootView, @NonNull TextView detailedDay,
      @NonNull TextView detailedDuration, @NonNull TextView detailedState,
      @NonNull TextView detailedTime, @NonNull ImageView reportImg) {
    this.rootView = rootView;
    this.detailedDay = detailedDay;
    this.detailedDuration = detailedDuration;
    this.detailedState = detailedState;
    this.detailedTime = detailedTime;
    this.reportImg = reportImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDetailedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Parent is used only for layout params while inflating, so it may be null when attachToParent
   * is false. When attachToParent is true, it must be non-null for addView.
   */
  @NonNull
  public static ItemDetailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False stops the inflater from attaching the row and returning the parent, so bind always
    // receives the row's root.
    View root = inflater.inflate(R.layout.item_detailed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDetailedBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // Order is detailedDay, detailedDuration, detailedState, detailedTime, reportImg. With
      // detailedState and reportImg both missing, detailedState is the id reported.
      id = R.id.detailedDay;
      TextView detailedDay = ViewBindings.findChildViewById(rootView, id);
      if (detailedDay == null) {
        break missingId;
      }

      id = R.id.detailedDuration;
      TextView detailedDuration = ViewBindings.findChildViewById(rootView, id);
      if (detailedDuration == null) {
        break missingId;
      }

      id = R.id.detailedState;
      TextView detailedState = ViewBindings.findChildViewById(rootView, id);
      if (detailedState == null) {
        break missingId;
      }

      id = R.id.detailedTime;
      TextView detailedTime = ViewBindings.findChildViewById(rootView, id);
      if (detailedTime == null) {
        break missingId;
      }

      // Checked last, so it is reported only when all four text views were found.
      id = R.id.reportImg;
      ImageView reportImg = ViewBindings.findChildViewById(rootView, id);
      if (reportImg == null) {
        break missingId;
      }

      // The cast of rootView to LinearLayout happens only after all five lookups succeeded.
      return new ItemDetailedBinding((LinearLayout) rootView, detailedDay, detailedDuration,
          detailedState, detailedTime, reportImg);
    }
    // For example, a missing detailedTime leads to the message ending in
    // com.app.lkolight:id/detailedTime.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
