/*
 * Binds the activity_enterprise_register layout, exposing ten child views beside the
 * ConstraintLayout root: four text inputs, two buttons, a check box, two TextViews and an
 * ImageView. inflate builds the view tree and passes its root to bind. bind looks up the ten ids
 * one after another and either constructs the binding with all of them or throws, naming the first
 * id it could not find. The field and argument order in the constructor match the order in which
 * bind searches.
 */
package com.app.lkolight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.lkolight.R;

public final class ActivityEnterpriseRegisterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the first of the ten views bind looks up; when it is absent, the error names
   * R.id.CompanyPassword whatever else is missing.
   */
  @NonNull
  public final EditText CompanyPassword;

  @NonNull
  public final Button buttonEnterpriseRegister;

  @NonNull
  public final Button buttonLogin;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final EditText companyName;

  @NonNull
  public final EditText companyUsername;

  @NonNull
  public final TextView goBack;

  @NonNull
  public final TextView hiperlinkConsent;

  @NonNull
  public final EditText taxNum;

  @NonNull
  public final ImageView toggleVis;

  /**
   * Only bind calls this private constructor, so each of the ten view fields is non-null whenever
   * a binding exists.
   */
  private ActivityEnterpriseRegisterBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText CompanyPassword, @NonNull Button buttonEnterpriseRegister,
      @NonNull Button buttonLogin, @NonNull CheckBox checkBox, @NonNull EditText companyName,
      @NonNull EditText companyUsername, @NonNull TextView goBack,
      @NonNull TextView hiperlinkConsent, @NonNull EditText taxNum, @NonNull ImageView toggleVis) {
    this.rootView = rootView;
    this.CompanyPassword = CompanyPassword;
    this.buttonEnterpriseRegister = buttonEnterpriseRegister;
    this.buttonLogin = buttonLogin;
    this.checkBox = checkBox;
    this.companyName = companyName;
    this.companyUsername = companyUsername;
    this.goBack = goBack;
    this.hiperlinkConsent = hiperlinkConsent;
    this.taxNum = taxNum;
    this.toggleVis = toggleVis;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEnterpriseRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEnterpriseRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater; it is applied with addView below, which needs
    // a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.activity_enterprise_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEnterpriseRegisterBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its id.
    int id;
    // Every break jumps past the return to the throw, with id still set to the id tried last. For
    // example, a layout lacking only hiperlinkConsent passes the first seven checks and fails on
    // the eighth with R.id.hiperlinkConsent.
    missingId: {
      id = R.id.CompanyPassword;
      EditText CompanyPassword = ViewBindings.findChildViewById(rootView, id);
      if (CompanyPassword == null) {
        break missingId;
      }

      id = R.id.buttonEnterpriseRegister;
      Button buttonEnterpriseRegister = ViewBindings.findChildViewById(rootView, id);
      if (buttonEnterpriseRegister == null) {
        break missingId;
      }

      id = R.id.buttonLogin;
      Button buttonLogin = ViewBindings.findChildViewById(rootView, id);
      if (buttonLogin == null) {
        break missingId;
      }

      id = R.id.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.companyName;
      EditText companyName = ViewBindings.findChildViewById(rootView, id);
      if (companyName == null) {
        break missingId;
      }

      id = R.id.companyUsername;
      EditText companyUsername = ViewBindings.findChildViewById(rootView, id);
      if (companyUsername == null) {
        break missingId;
      }

      id = R.id.goBack;
      TextView goBack = ViewBindings.findChildViewById(rootView, id);
      if (goBack == null) {
        break missingId;
      }

      id = R.id.hiperlinkConsent;
      TextView hiperlinkConsent = ViewBindings.findChildViewById(rootView, id);
      if (hiperlinkConsent == null) {
        break missingId;
      }

      id = R.id.taxNum;
      EditText taxNum = ViewBindings.findChildViewById(rootView, id);
      if (taxNum == null) {
        break missingId;
      }

      id = R.id.toggleVis;
      ImageView toggleVis = ViewBindings.findChildViewById(rootView, id);
      if (toggleVis == null) {
        break missingId;
      }

      // Reached only after all ten lookups return non-null. The unchecked cast of the root to
      // ConstraintLayout is the last way this method can fail.
      return new ActivityEnterpriseRegisterBinding((ConstraintLayout) rootView, CompanyPassword,
          buttonEnterpriseRegister, buttonLogin, checkBox, companyName, companyUsername, goBack,
          hiperlinkConsent, taxNum, toggleVis);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the message. It
    // throws Resources.NotFoundException if the root's resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
