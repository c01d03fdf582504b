/*
 * Wraps the consent layout, whose root FrameLayout is itself exposed as consentFrag. bind
 * therefore looks up no children and cannot fail on a missing id. inflate builds the tree and
 * passes the root to bind.
 */
package com.app.lkolight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.app.lkolight.R;

public final class FragmentConsentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView; bind assigns both from the single root view.
   */
  @NonNull
  public final FrameLayout consentFrag;

  private FragmentConsentBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout consentFrag) {
    this.rootView = rootView;
    this.consentFrag = consentFrag;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConsentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConsentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_consent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConsentBinding bind(@NonNull View rootView) {
    // This null check is the only failure bind reports by name. A root that is not a FrameLayout
    // throws ClassCastException at the cast below instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FrameLayout consentFrag = (FrameLayout) rootView;

    return new FragmentConsentBinding((FrameLayout) rootView, consentFrag);
  }
}
