/*
 * Binds the activity_enterprise layout, exposing its bottom navigation bar, its FrameLayout host
 * and the root itself as fields. Inflation goes through the inflate overloads into bind. bind
 * fetches each child by id below the root and builds the binding only once every child is found;
 * otherwise it throws with the missing id's resource name.
 */
package com.app.lkolight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.lkolight.R;
import com.etebarian.meowbottomnavigation.MeowBottomNavigation;

public final class ActivityEnterpriseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MeowBottomNavigation bottomNavigation;

  @NonNull
  public final ConstraintLayout enterpriseContainer;

  @NonNull
  public final FrameLayout navHostFragmentEnterprises;

  private ActivityEnterpriseBinding(@NonNull ConstraintLayout rootView,
      @NonNull MeowBottomNavigation bottomNavigation,
      @NonNull ConstraintLayout enterpriseContainer,
      @NonNull FrameLayout navHostFragmentEnterprises) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
    this.enterpriseContainer = enterpriseContainer;
    this.navHostFragmentEnterprises = navHostFragmentEnterprises;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEnterpriseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEnterpriseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_enterprise, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEnterpriseBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its id.
    int id;
    // Any break leaves id holding the lookup that failed. For example, with no bottomNavigation
    // child, id stays R.id.bottomNavigation and the message names it as a package:id/name string
    // such as com.app.lkolight:id/bottomNavigation.
    missingId: {
      id = R.id.bottomNavigation;
      MeowBottomNavigation bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      // This cast runs only after bottomNavigation is found, so a missing bar is reported before a
      // wrong root type raises ClassCastException.
      ConstraintLayout enterpriseContainer = (ConstraintLayout) rootView;

      id = R.id.nav_host_fragment_enterprises;
      FrameLayout navHostFragmentEnterprises = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragmentEnterprises == null) {
        break missingId;
      }

      return new ActivityEnterpriseBinding((ConstraintLayout) rootView, bottomNavigation,
          enterpriseContainer, navHostFragmentEnterprises);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
