/*
 * Binds the activity_enterprise_login layout: a button, two text inputs, a TextView and an
 * ImageView, held as final fields next to the ConstraintLayout root. Callers either inflate the
 * layout, optionally adding it to a parent, or hand an existing root to bind. bind checks the five
 * ids in a fixed order and stops at the first one that is absent, so the constructor is reached
 * only when all five views are present.
 */
package com.app.lkolight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.lkolight.R;

public final class ActivityEnterpriseLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button enterpriseLoginButton;

  @NonNull
  public final EditText enterpriseLoginPassword;

  @NonNull
  public final EditText enterpriseLoginUsername;

  @NonNull
  public final TextView goBack;

  @NonNull
  public final ImageView toggleVis;

  /**
   * The constructor is private, so bind is the only way in, and every field it sets has already
   * passed a null check.
   */
  private ActivityEnterpriseLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button enterpriseLoginButton, @NonNull EditText enterpriseLoginPassword,
      @NonNull EditText enterpriseLoginUsername, @NonNull TextView goBack,
      @NonNull ImageView toggleVis) {
    this.rootView = rootView;
    this.enterpriseLoginButton = enterpriseLoginButton;
    this.enterpriseLoginPassword = enterpriseLoginPassword;
    this.enterpriseLoginUsername = enterpriseLoginUsername;
    this.goBack = goBack;
    this.toggleVis = toggleVis;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEnterpriseLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEnterpriseLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against the parent for layout params but not attached. addView below does the
    // attaching and needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_enterprise_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEnterpriseLoginBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its id.
    int id;
    // Lookup order matters for the error. If both enterpriseLoginUsername and toggleVis are
    // missing, only enterpriseLoginUsername is reported, because its break comes first and id is
    // not reassigned afterwards.
    missingId: {
      id = R.id.enterpriseLoginButton;
      Button enterpriseLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (enterpriseLoginButton == null) {
        break missingId;
      }

      id = R.id.enterpriseLoginPassword;
      EditText enterpriseLoginPassword = ViewBindings.findChildViewById(rootView, id);
      if (enterpriseLoginPassword == null) {
        break missingId;
      }

      id = R.id.enterpriseLoginUsername;
      EditText enterpriseLoginUsername = ViewBindings.findChildViewById(rootView, id);
      if (enterpriseLoginUsername == null) {
        break missingId;
      }

      id = R.id.goBack;
      TextView goBack = ViewBindings.findChildViewById(rootView, id);
      if (goBack == null) {
        break missingId;
      }

      id = R.id.toggleVis;
      ImageView toggleVis = ViewBindings.findChildViewById(rootView, id);
      if (toggleVis == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a ConstraintLayout throws
      // ClassCastException here, after all five lookups succeed.
      return new ActivityEnterpriseLoginBinding((ConstraintLayout) rootView, enterpriseLoginButton,
          enterpriseLoginPassword, enterpriseLoginUsername, goBack, toggleVis);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
