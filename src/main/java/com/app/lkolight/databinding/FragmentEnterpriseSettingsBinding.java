/*
 * Gives typed access to the five child views of the fragment_enterprise_settings layout: three
 * CardViews, an ImageView and a TextView. inflate builds the layout and passes its root to bind,
 * which looks up each view by id and throws a NullPointerException naming the first one missing.
 * getRoot returns the top FrameLayout.
 */
package com.app.lkolight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.lkolight.R;

public final class FragmentEnterpriseSettingsBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot; bind requires it to be a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView aboutBut;

  @NonNull
  public final CardView enterprise;

  @NonNull
  public final ImageView imageView8;

  @NonNull
  public final CardView terms;

  @NonNull
  public final TextView textView4;

  /**
   * Three parameters share the CardView type, so bind must pass aboutBut, enterprise and terms in
   * exactly this order.
   */
  private FragmentEnterpriseSettingsBinding(@NonNull FrameLayout rootView,
      @NonNull CardView aboutBut, @NonNull CardView enterprise, @NonNull ImageView imageView8,
      @NonNull CardView terms, @NonNull TextView textView4) {
    this.rootView = rootView;
    this.aboutBut = aboutBut;
    this.enterprise = enterprise;
    this.imageView8 = imageView8;
    this.terms = terms;
    this.textView4 = textView4;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEnterpriseSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEnterpriseSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent for layout parameters but never attached by the inflater; the flag
    // below attaches it, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_enterprise_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If only terms is absent, aboutBut, enterprise and imageView8 are found, id is left at
   * R.id.terms, and textView4 is never looked up.
   */
  @NonNull
  public static FragmentEnterpriseSettingsBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block on the first missing view, keeping its id for the error.
    int id;
    missingId: {
      id = R.id.aboutBut;
      CardView aboutBut = ViewBindings.findChildViewById(rootView, id);
      if (aboutBut == null) {
        break missingId;
      }

      id = R.id.enterprise;
      CardView enterprise = ViewBindings.findChildViewById(rootView, id);
      if (enterprise == null) {
        break missingId;
      }

      id = R.id.imageView8;
      ImageView imageView8 = ViewBindings.findChildViewById(rootView, id);
      if (imageView8 == null) {
        break missingId;
      }

      id = R.id.terms;
      CardView terms = ViewBindings.findChildViewById(rootView, id);
      if (terms == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      // Runs only after all five lookups succeed; a root that is not a FrameLayout throws
      // ClassCastException here.
      return new FragmentEnterpriseSettingsBinding((FrameLayout) rootView, aboutBut, enterprise,
          imageView8, terms, textView4);
    }
    // Gives the exception a readable resource name rather than the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
