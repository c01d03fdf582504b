/*
 * Holds the root of the activity_change_state_no_function layout and binds no child views, so
 * getRoot returns that single ConstraintLayout. The one-argument inflate passes no parent to the
 * three-argument form, and every path finishes in bind.
 */
package com.app.lkolight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.app.lkolight.R;

public final class ActivityChangeStateNoFunctionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityChangeStateNoFunctionBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangeStateNoFunctionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangeStateNoFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added by hand below. Callers passing attachToParent true
    // must pass a parent, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_change_state_no_function, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangeStateNoFunctionBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityChangeStateNoFunctionBinding((ConstraintLayout) rootView);
  }
}
