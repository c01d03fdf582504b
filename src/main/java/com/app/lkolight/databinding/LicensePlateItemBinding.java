/*
 * Binds the license_plate_item layout, exposing its single text view under a ConstraintLayout
 * root. inflate builds the view tree and passes it to bind. bind returns a binding when
 * tvLicensePlate is found and otherwise throws a NullPointerException naming that id.
 */
package com.app.lkolight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.lkolight.R;

public final class LicensePlateItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvLicensePlate;

  private LicensePlateItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvLicensePlate) {
    this.rootView = rootView;
    this.tvLicensePlate = tvLicensePlate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LicensePlateItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because the view is added with addView.
   * Otherwise, parent only supplies layout params.
   */
  @NonNull
  public static LicensePlateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the returned view as the inflated root and not the parent, so bind searches the
    // right tree.
    View root = inflater.inflate(R.layout.license_plate_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LicensePlateItemBinding bind(@NonNull View rootView) {
    // There is a single lookup, so when the block is left early, id can only hold tvLicensePlate.
    int id;
    missingId: {
      id = R.id.tvLicensePlate;
      TextView tvLicensePlate = ViewBindings.findChildViewById(rootView, id);
      if (tvLicensePlate == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after tvLicensePlate was found. A root of another type
      // throws a ClassCastException here.
      return new LicensePlateItemBinding((ConstraintLayout) rootView, tvLicensePlate);
    }
    // The message ends with com.app.lkolight:id/tvLicensePlate, the full resource name of the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
