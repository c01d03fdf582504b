/*
 * Inflates the fragment_notes_report layout, whose root is a FrameLayout, and keeps typed
 * references to ten of its views, among them a RecyclerView and several LinearLayouts. The
 * three-argument inflate feeds bind. bind checks every id in a fixed order and either builds the
 * binding or throws naming the first missing id.
 */
package com.app.lkolight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.lkolight.R;

public final class FragmentNotesReportBinding implements ViewBinding {
  /**
   * Typed as FrameLayout, unlike the ConstraintLayout roots of the other bindings, so bind's cast
   * requires this layout's root to be a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView dataDisplay;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageView3;

  /**
   * Order follows the ids compared as strings, character by character: linearLayout10 comes before
   * linearLayout7 because the character 1 sorts before 7.
   */
  @NonNull
  public final LinearLayout linearLayout10;

  @NonNull
  public final LinearLayout linearLayout7;

  @NonNull
  public final LinearLayout linearLayout8;

  @NonNull
  public final LinearLayout linearLayout9;

  /**
   * The binding holds only the reference; an adapter and a layout manager must be set elsewhere
   * before it shows rows.
   */
  @NonNull
  public final RecyclerView rvNotesReports;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView userNameDisplay;

  private FragmentNotesReportBinding(@NonNull FrameLayout rootView,
      @NonNull TextView dataDisplay, @NonNull ImageView imageView,
      @NonNull ImageView imageView3, @NonNull LinearLayout linearLayout10,
      @NonNull LinearLayout linearLayout7, @NonNull LinearLayout linearLayout8,
      @NonNull LinearLayout linearLayout9, @NonNull RecyclerView rvNotesReports,
      @NonNull TextView textView3, @NonNull TextView userNameDisplay) {
    this.rootView = rootView;
    this.dataDisplay = dataDisplay;
    this.imageView = imageView;
    this.imageView3 = imageView3;
    this.linearLayout10 = linearLayout10;
    this.linearLayout7 = linearLayout7;
    this.linearLayout8 = linearLayout8;
    this.linearLayout9 = linearLayout9;
    this.rvNotesReports = rvNotesReports;
    this.textView3 = textView3;
    this.userNameDisplay = userNameDisplay;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotesReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false, so nothing is attached and no parent
    // LayoutParams are generated.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotesReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root rather than parent; parent, when
    // given, only decides the LayoutParams type.
    View root = inflater.inflate(R.layout.fragment_notes_report, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return FragmentNotesReportBinding.bind(root);
  }

  @NonNull
  public static FragmentNotesReportBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    // A break from any check jumps past the return to the throw below, so all ten checks share one
    // error path.
    missingId: {
      id = R.id.dataDisplay;
      TextView dataDisplay = ViewBindings.findChildViewById(rootView, id);
      if (dataDisplay == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      // Example: with linearLayout10 missing, the first three checks pass and id is left as
      // R.id.linearLayout10. linearLayout7 through userNameDisplay are never looked up.
      id = R.id.linearLayout10;
      LinearLayout linearLayout10 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout10 == null) {
        break missingId;
      }

      id = R.id.linearLayout7;
      LinearLayout linearLayout7 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout7 == null) {
        break missingId;
      }

      id = R.id.linearLayout8;
      LinearLayout linearLayout8 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout8 == null) {
        break missingId;
      }

      id = R.id.linearLayout9;
      LinearLayout linearLayout9 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout9 == null) {
        break missingId;
      }

      id = R.id.rvNotesReports;
      RecyclerView rvNotesReports = ViewBindings.findChildViewById(rootView, id);
      if (rvNotesReports == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.userNameDisplay;
      TextView userNameDisplay = ViewBindings.findChildViewById(rootView, id);
      if (userNameDisplay == null) {
        break missingId;
      }

      // Every argument is known non-null here. Two ImageViews, four LinearLayouts and three
      // TextViews share types, so a swap among them compiles but binds the wrong view.
      return new FragmentNotesReportBinding((FrameLayout) rootView, dataDisplay, imageView,
          imageView3, linearLayout10, linearLayout7, linearLayout8, linearLayout9, rvNotesReports,
          textView3, userNameDisplay);
    }
    // Turns the id into its full package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
