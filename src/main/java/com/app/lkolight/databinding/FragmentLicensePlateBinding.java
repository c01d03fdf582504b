/*
 * Inflates the fragment_license_plate layout and keeps typed references to eight of its views,
 * among them an EditText and a RecyclerView. Inflation goes through the three-argument inflate
 * into bind. bind looks up each id in sorted order and either builds the binding or throws with
 * the first missing id's name.
 */
package com.app.lkolight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.lkolight.R;

/**
 * Constructor parameter order matches the lookup order in bind, and the call there is positional,
 * so the three ImageView arguments can be swapped without a compile error.
 */
public final class FragmentLicensePlateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnAddLicensePlate;

  @NonNull
  public final ImageView choosePlateBtn;

  @NonNull
  public final ImageView deletePlatesBtn;

  @NonNull
  public final EditText etLicensePlate;

  @NonNull
  public final LinearLayout linearLayout3;

  /**
   * Only the reference is held here; a RecyclerView shows no items until it is given an adapter
   * and a layout manager.
   */
  @NonNull
  public final RecyclerView recyclerViewLicensePlates;

  @NonNull
  public final TextView tvCurrentPlate;

  @NonNull
  public final TextView tvLicenseBoxTitle;

  private FragmentLicensePlateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnAddLicensePlate, @NonNull ImageView choosePlateBtn,
      @NonNull ImageView deletePlatesBtn, @NonNull EditText etLicensePlate,
      @NonNull LinearLayout linearLayout3,
      @NonNull RecyclerView recyclerViewLicensePlates, @NonNull TextView tvCurrentPlate,
      @NonNull TextView tvLicenseBoxTitle) {
    this.rootView = rootView;
    this.btnAddLicensePlate = btnAddLicensePlate;
    this.choosePlateBtn = choosePlateBtn;
    this.deletePlatesBtn = deletePlatesBtn;
    this.etLicensePlate = etLicensePlate;
    this.linearLayout3 = linearLayout3;
    this.recyclerViewLicensePlates = recyclerViewLicensePlates;
    this.tvCurrentPlate = tvCurrentPlate;
    this.tvLicenseBoxTitle = tvLicenseBoxTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLicensePlateBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root's layout_ attributes have no container to turn them
    // into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLicensePlateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the layout's root, which bind
    // needs. Any attaching happens on the next lines by hand.
    View root = inflater.inflate(R.layout.fragment_license_plate, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true.
      parent.addView(root);
    }
    return FragmentLicensePlateBinding.bind(root);
  }

  @NonNull
  public static FragmentLicensePlateBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      id = R.id.btnAddLicensePlate;
      ImageView btnAddLicensePlate = ViewBindings.findChildViewById(rootView, id);
      if (btnAddLicensePlate == null) {
        break missingId;
      }

      // The snake_case id choose_plate_btn maps to the field choosePlateBtn; delete_plates_btn
      // below does the same.
      id = R.id.choose_plate_btn;
      ImageView choosePlateBtn = ViewBindings.findChildViewById(rootView, id);
      if (choosePlateBtn == null) {
        break missingId;
      }

      id = R.id.delete_plates_btn;
      ImageView deletePlatesBtn = ViewBindings.findChildViewById(rootView, id);
      if (deletePlatesBtn == null) {
        break missingId;
      }

      id = R.id.etLicensePlate;
      // A view with this id that is not an EditText fails with ClassCastException here, since the
      // lookup's result type comes from the variable.
      EditText etLicensePlate = ViewBindings.findChildViewById(rootView, id);
      if (etLicensePlate == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.recyclerViewLicensePlates;
      RecyclerView recyclerViewLicensePlates = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewLicensePlates == null) {
        break missingId;
      }

      id = R.id.tvCurrentPlate;
      TextView tvCurrentPlate = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentPlate == null) {
        break missingId;
      }

      id = R.id.tvLicenseBoxTitle;
      TextView tvLicenseBoxTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLicenseBoxTitle == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout throws ClassCastException if the layout's root is
      // another ViewGroup, even after all eight lookups pass.
      return new FragmentLicensePlateBinding((ConstraintLayout) rootView, btnAddLicensePlate,
          choosePlateBtn, deletePlatesBtn, etLicensePlate, linearLayout3, recyclerViewLicensePlates,
          tvCurrentPlate, tvLicenseBoxTitle);
    }
    // Builds the full package:type/entry name of the first id not found, for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
