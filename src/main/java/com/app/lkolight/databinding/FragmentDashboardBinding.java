/*
 * Binds the dashboard layout. inflate builds the tree from R.layout.fragment_dashboard and passes
 * the root to bind. bind looks up three required children by id, takes the root RelativeLayout
 * itself as dashboardFragment, and returns a holder of final fields. A missing child stops bind at
 * the first absent id, which a NullPointerException names.
 */
package com.app.lkolight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CalendarView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.lkolight.R;

public final class FragmentDashboardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CalendarView calendarView;

  /**
   * Same object as rootView, set by casting the root rather than by lookup.
   */
  @NonNull
  public final RelativeLayout dashboardFragment;

  @NonNull
  public final LinearLayout linearLayout11;

  @NonNull
  public final LinearLayout linearLayout2;

  private FragmentDashboardBinding(@NonNull RelativeLayout rootView,
      @NonNull CalendarView calendarView, @NonNull RelativeLayout dashboardFragment,
      @NonNull LinearLayout linearLayout11, @NonNull LinearLayout linearLayout2) {
    this.rootView = rootView;
    this.calendarView = calendarView;
    this.dashboardFragment = dashboardFragment;
    this.linearLayout11 = linearLayout11;
    this.linearLayout2 = linearLayout2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the layout root, not the parent. Attaching is done
    // separately and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDashboardBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.calendarView;
      CalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      // No id is assigned for this step because it cannot fail with a missing view. A root that is
      // not a RelativeLayout throws ClassCastException instead.
      RelativeLayout dashboardFragment = (RelativeLayout) rootView;

      id = R.id.linearLayout11;
      LinearLayout linearLayout11 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout11 == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      return new FragmentDashboardBinding((RelativeLayout) rootView, calendarView,
          dashboardFragment, linearLayout11, linearLayout2);
    }
    // For example, if calendarView is found but linearLayout11 is not, id still holds
    // R.id.linearLayout11 and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
