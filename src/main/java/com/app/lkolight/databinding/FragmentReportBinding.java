/*
 * Gives typed access to the views of the fragment_report layout, including a BarChart from the
 * imported charting library. inflate builds the layout and delegates to bind, which resolves seven
 * children by id and fails on the first that is absent. The private constructor then fixes them in
 * final fields exposed to callers.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.lkolight.R;
import com.github.mikephil.charting.charts.BarChart;

public final class FragmentReportBinding implements ViewBinding {
  /**
   * Root of the inflated layout, reachable only through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BarChart idBarChart;

  @NonNull
  public final ImageView imageView7;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final LinearLayout linearLayout6;

  @NonNull
  public final TextView nameUser;

  @NonNull
  public final TextView showDateRange;

  @NonNull
  public final TextView showReportType;

  private FragmentReportBinding(@NonNull FrameLayout rootView, @NonNull BarChart idBarChart,
      @NonNull ImageView imageView7, @NonNull LinearLayout linearLayout3,
      @NonNull LinearLayout linearLayout6, @NonNull TextView nameUser,
      @NonNull TextView showDateRange, @NonNull TextView showReportType) {
    this.rootView = rootView;
    this.idBarChart = idBarChart;
    this.imageView7 = imageView7;
    this.linearLayout3 = linearLayout3;
    this.linearLayout6 = linearLayout6;
    this.nameUser = nameUser;
    this.showDateRange = showDateRange;
    this.showReportType = showReportType;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Single-argument form: inflates without a parent, so the root is neither given container
    // layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attachToRoot stays false so the call returns the layout
    // root, the view bind expects.
    View root = inflater.inflate(R.layout.fragment_report, parent, false);
    if (attachToParent) {
      // Requires a non-null parent; with null this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReportBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error message.
    int id;
    // The order of lookups decides which id is reported: if imageView7 and nameUser were both
    // absent, id would hold R.id.imageView7 at the break.
    missingId: {
      id = R.id.idBarChart;
      // findChildViewById is generic, so if the view with this id were not a BarChart, the
      // assignment would throw ClassCastException rather than yield null.
      BarChart idBarChart = ViewBindings.findChildViewById(rootView, id);
      if (idBarChart == null) {
        break missingId;
      }

      id = R.id.imageView7;
      ImageView imageView7 = ViewBindings.findChildViewById(rootView, id);
      if (imageView7 == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.linearLayout6;
      LinearLayout linearLayout6 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout6 == null) {
        break missingId;
      }

      id = R.id.nameUser;
      TextView nameUser = ViewBindings.findChildViewById(rootView, id);
      if (nameUser == null) {
        break missingId;
      }

      id = R.id.showDateRange;
      TextView showDateRange = ViewBindings.findChildViewById(rootView, id);
      if (showDateRange == null) {
        break missingId;
      }

      id = R.id.showReportType;
      TextView showReportType = ViewBindings.findChildViewById(rootView, id);
      if (showReportType == null) {
        break missingId;
      }

      // Only reached once all seven views exist; the FrameLayout cast throws ClassCastException
      // for any other root type.
      return new FragmentReportBinding((FrameLayout) rootView, idBarChart, imageView7,
          linearLayout3, linearLayout6, nameUser, showDateRange, showReportType);
    }
    // id still holds the failed lookup, so its resource name identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
