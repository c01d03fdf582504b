/*
 * Binds the detailed report layout to typed view references. inflate builds the tree from
 * R.layout.fragment_detailed_report and passes the root to bind. bind finds ten required children
 * by id in a fixed order and stores them, with the root FrameLayout, in final fields that only the
 * private constructor sets. Both inflate overloads end in bind, so every path runs the same
 * missing-view check. The first absent child stops binding with a NullPointerException naming its
 * id.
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

public final class FragmentDetailedReportBinding implements ViewBinding {
  /**
   * Private handle to the root FrameLayout; callers reach it only through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView dataDisplay;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final LinearLayout linearLayout10;

  @NonNull
  public final LinearLayout linearLayout7;

  @NonNull
  public final LinearLayout linearLayout8;

  @NonNull
  public final LinearLayout linearLayout9;

  @NonNull
  public final RecyclerView rvDetailedReports;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView userNameDisplay;

  /**
   * Only bind calls this, after all ten lookups have returned non-null, so every public field is
   * non-null in any instance.
   */
  private FragmentDetailedReportBinding(@NonNull FrameLayout rootView,
      @NonNull TextView dataDisplay, @NonNull ImageView imageView, @NonNull ImageView imageView3,
      @NonNull LinearLayout linearLayout10, @NonNull LinearLayout linearLayout7,
      @NonNull LinearLayout linearLayout8, @NonNull LinearLayout linearLayout9,
      @NonNull RecyclerView rvDetailedReports, @NonNull TextView textView3,
      @NonNull TextView userNameDisplay) {
    this.rootView = rootView;
    this.dataDisplay = dataDisplay;
    this.imageView = imageView;
    this.imageView3 = imageView3;
    this.linearLayout10 = linearLayout10;
    this.linearLayout7 = linearLayout7;
    this.linearLayout8 = linearLayout8;
    this.linearLayout9 = linearLayout9;
    this.rvDetailedReports = rvDetailedReports;
    this.textView3 = textView3;
    this.userNameDisplay = userNameDisplay;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDetailedReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDetailedReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the layout root, not the parent, reaches bind. A given
    // parent only supplies layout params here.
    View root = inflater.inflate(R.layout.fragment_detailed_report, parent, false);
    // Precondition: attachToParent true requires a non-null parent, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDetailedReportBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    // A failed lookup breaks out of this label to the throw after the block. The block otherwise
    // always ends in the return, so the throw runs only when a view is missing.
    missingId: {
      id = R.id.dataDisplay;
      // findChildViewById returns null when nothing under rootView has the id; each null check
      // turns that into a break.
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

      id = R.id.rvDetailedReports;
      RecyclerView rvDetailedReports = ViewBindings.findChildViewById(rootView, id);
      if (rvDetailedReports == null) {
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

      // The cast assumes the layout root is a FrameLayout. Any other root type throws
      // ClassCastException here, even though all lookups passed.
      return new FragmentDetailedReportBinding((FrameLayout) rootView, dataDisplay, imageView,
          imageView3, linearLayout10, linearLayout7, linearLayout8, linearLayout9, rvDetailedReports,
          textView3, userNameDisplay);
    }
    // id holds the last id set before the break. For example, if the first nine views are found
    // but userNameDisplay is not, the message ends in a resource name of the form
    // package:id/userNameDisplay.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
