/*
 * Maps the fragment_settings layout onto seven final view fields: six LinearLayouts and one
 * ImageView. inflate produces the tree and hands its root to bind. bind finds each child by id,
 * throws naming the first one absent, and otherwise builds the binding through the private
 * constructor.
 */
package com.app.lkolight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.lkolight.R;

public final class FragmentSettingsBinding implements ViewBinding {
  /**
   * Root of the bound tree, exposed only through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout aboutus;

  @NonNull
  public final LinearLayout adminAccess;

  @NonNull
  public final LinearLayout changePass;

  @NonNull
  public final LinearLayout enterprise;

  @NonNull
  public final ImageView imageView8;

  @NonNull
  public final LinearLayout profileBut;

  @NonNull
  public final LinearLayout terms;

  private FragmentSettingsBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout aboutus,
      @NonNull LinearLayout adminAccess, @NonNull LinearLayout changePass,
      @NonNull LinearLayout enterprise, @NonNull ImageView imageView8,
      @NonNull LinearLayout profileBut, @NonNull LinearLayout terms) {
    this.rootView = rootView;
    this.aboutus = aboutus;
    this.adminAccess = adminAccess;
    this.changePass = changePass;
    this.enterprise = enterprise;
    this.imageView8 = imageView8;
    this.profileBut = profileBut;
    this.terms = terms;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the root carries no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value the layout root, the view bind expects, while
    // parent still shapes its layout params.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error message.
    int id;
    // Lookups follow declaration order; if changePass and terms were both missing, the break
    // happens at changePass and that id is reported.
    missingId: {
      id = R.id.aboutus;
      LinearLayout aboutus = ViewBindings.findChildViewById(rootView, id);
      if (aboutus == null) {
        break missingId;
      }

      id = R.id.adminAccess;
      LinearLayout adminAccess = ViewBindings.findChildViewById(rootView, id);
      if (adminAccess == null) {
        break missingId;
      }

      id = R.id.changePass;
      LinearLayout changePass = ViewBindings.findChildViewById(rootView, id);
      if (changePass == null) {
        break missingId;
      }

      id = R.id.enterprise;
      LinearLayout enterprise = ViewBindings.findChildViewById(rootView, id);
      if (enterprise == null) {
        break missingId;
      }

      id = R.id.imageView8;
      // R.id.imageView8 is a single int shared with any other layout that uses the same name; each
      // bind searches only under its own root, so the two do not collide.
      ImageView imageView8 = ViewBindings.findChildViewById(rootView, id);
      if (imageView8 == null) {
        break missingId;
      }

      id = R.id.profileBut;
      LinearLayout profileBut = ViewBindings.findChildViewById(rootView, id);
      if (profileBut == null) {
        break missingId;
      }

      id = R.id.terms;
      LinearLayout terms = ViewBindings.findChildViewById(rootView, id);
      if (terms == null) {
        break missingId;
      }

      // Reached only after all seven views were found; the cast throws ClassCastException if the
      // root is not a FrameLayout.
      return new FragmentSettingsBinding((FrameLayout) rootView, aboutus, adminAccess, changePass,
          enterprise, imageView8, profileBut, terms);
    }
    // id holds the lookup that failed, so its resource name identifies the missing view in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
