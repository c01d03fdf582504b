/*
 * Holds typed references to the eleven child views of the fragment_enterprise_dashboard layout,
 * among them a RecyclerView and two CardViews. Either inflate method builds the layout and
 * forwards the root to bind, which resolves each view by id and constructs the object only after
 * all of them are found. A missing view aborts binding with a NullPointerException that names its
 * id, so every public field of a returned instance is non-null. getRoot returns the FrameLayout at
 * the top of the layout.
 */
package com.app.lkolight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.lkolight.R;

public final class FragmentEnterpriseDashboardBinding implements ViewBinding {
  /**
   * Outer container of the layout; callers reach it through getRoot, not directly.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView accountType;

  @NonNull
  public final ImageView accountTypeInfo;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView enterpriseNameShow;

  @NonNull
  public final ImageView imageView12;

  @NonNull
  public final TextView loadingInfo2;

  @NonNull
  public final CardView missingCard;

  @NonNull
  public final LinearLayout missingLocal;

  @NonNull
  public final LinearLayout missingPhone;

  @NonNull
  public final RecyclerView rvEnterpriseDashboard;

  @NonNull
  public final LinearLayout warningView;

  /**
   * Stores views that bind has already found; because the constructor is private, nothing outside
   * bind can pass it a null.
   */
  private FragmentEnterpriseDashboardBinding(@NonNull FrameLayout rootView,
      @NonNull TextView accountType, @NonNull ImageView accountTypeInfo, @NonNull CardView cardView,
      @NonNull TextView enterpriseNameShow, @NonNull ImageView imageView12,
      @NonNull TextView loadingInfo2, @NonNull CardView missingCard,
      @NonNull LinearLayout missingLocal, @NonNull LinearLayout missingPhone,
      @NonNull RecyclerView rvEnterpriseDashboard, @NonNull LinearLayout warningView) {
    this.rootView = rootView;
    this.accountType = accountType;
    this.accountTypeInfo = accountTypeInfo;
    this.cardView = cardView;
    this.enterpriseNameShow = enterpriseNameShow;
    this.imageView12 = imageView12;
    this.loadingInfo2 = loadingInfo2;
    this.missingCard = missingCard;
    this.missingLocal = missingLocal;
    this.missingPhone = missingPhone;
    this.rvEnterpriseDashboard = rvEnterpriseDashboard;
    this.warningView = warningView;
  }

  /**
   * Returns the same FrameLayout on every call, the one given to the constructor.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument inflate with no parent and no attaching; the caller must add
   * getRoot to a container itself.
   */
  @NonNull
  public static FragmentEnterpriseDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEnterpriseDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false, so the inflater returns the layout's own root rather than
    // the parent, and bind receives the view it expects.
    View root = inflater.inflate(R.layout.fragment_enterprise_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order, from accountType to warningView; for instance, a layout with no
   * missingPhone fails after eight successful lookups, with the message naming R.id.missingPhone.
   */
  @NonNull
  public static FragmentEnterpriseDashboardBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block on the first missing view, keeping its id for the error.
    int id;
    missingId: {
      id = R.id.accountType;
      TextView accountType = ViewBindings.findChildViewById(rootView, id);
      if (accountType == null) {
        break missingId;
      }

      id = R.id.accountTypeInfo;
      ImageView accountTypeInfo = ViewBindings.findChildViewById(rootView, id);
      if (accountTypeInfo == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.enterpriseNameShow;
      TextView enterpriseNameShow = ViewBindings.findChildViewById(rootView, id);
      if (enterpriseNameShow == null) {
        break missingId;
      }

      id = R.id.imageView12;
      ImageView imageView12 = ViewBindings.findChildViewById(rootView, id);
      if (imageView12 == null) {
        break missingId;
      }

      id = R.id.loadingInfo2;
      TextView loadingInfo2 = ViewBindings.findChildViewById(rootView, id);
      if (loadingInfo2 == null) {
        break missingId;
      }

      id = R.id.missingCard;
      CardView missingCard = ViewBindings.findChildViewById(rootView, id);
      if (missingCard == null) {
        break missingId;
      }

      id = R.id.missingLocal;
      LinearLayout missingLocal = ViewBindings.findChildViewById(rootView, id);
      if (missingLocal == null) {
        break missingId;
      }

      id = R.id.missingPhone;
      LinearLayout missingPhone = ViewBindings.findChildViewById(rootView, id);
      if (missingPhone == null) {
        break missingId;
      }

      id = R.id.rvEnterpriseDashboard;
      RecyclerView rvEnterpriseDashboard = ViewBindings.findChildViewById(rootView, id);
      if (rvEnterpriseDashboard == null) {
        break missingId;
      }

      id = R.id.warningView;
      LinearLayout warningView = ViewBindings.findChildViewById(rootView, id);
      if (warningView == null) {
        break missingId;
      }

      return new FragmentEnterpriseDashboardBinding((FrameLayout) rootView, accountType,
          accountTypeInfo, cardView, enterpriseNameShow, imageView12, loadingInfo2, missingCard,
          missingLocal, missingPhone, rvEnterpriseDashboard, warningView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so a layout that no longer matches these fields fails when
    // bind runs rather than when a field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
