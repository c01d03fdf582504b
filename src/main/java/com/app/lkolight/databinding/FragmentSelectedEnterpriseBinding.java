/*
 * Binds the fragment_selected_enterprise layout to fourteen typed, final view fields, among them a
 * Switch, a Button, a RecyclerView and a SearchView. inflate creates the tree and passes its root
 * to bind. bind resolves every child by id in a fixed order and stops at the first one missing;
 * otherwise it passes them all positionally to the private constructor. The finished binding never
 * looks views up again, so its fields keep pointing at the views of the tree they were bound from,
 * and getRoot returns that tree's FrameLayout root.
 */
package com.app.lkolight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.lkolight.R;

public final class FragmentSelectedEnterpriseBinding implements ViewBinding {
  /**
   * Private so callers reach the root only via getRoot; typed as FrameLayout because bind casts to
   * it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Switch accountPriveligies;

  @NonNull
  public final ImageView backToEnterprises;

  @NonNull
  public final Button confirmAccountType;

  @NonNull
  public final TextView empresaEmail;

  @NonNull
  public final TextView enterpriseLocationShow;

  @NonNull
  public final TextView enterpriseNameTitle;

  @NonNull
  public final LinearLayout linearLayout17;

  @NonNull
  public final LinearLayout linearLayout18;

  @NonNull
  public final TextView nrContribuinte;

  @NonNull
  public final TextView nrFuncionarios;

  @NonNull
  public final TextView nrTelefone;

  @NonNull
  public final TextView registeredSince;

  @NonNull
  public final RecyclerView rvUsersFromEnterprise;

  @NonNull
  public final SearchView searchUsers;

  /**
   * Seven of these parameters are TextViews, so the compiler cannot catch two of them being
   * swapped; the assignments below and the argument order in bind must be kept in step by hand.
   */
  private FragmentSelectedEnterpriseBinding(@NonNull FrameLayout rootView,
      @NonNull Switch accountPriveligies, @NonNull ImageView backToEnterprises,
      @NonNull Button confirmAccountType, @NonNull TextView empresaEmail,
      @NonNull TextView enterpriseLocationShow, @NonNull TextView enterpriseNameTitle,
      @NonNull LinearLayout linearLayout17, @NonNull LinearLayout linearLayout18,
      @NonNull TextView nrContribuinte, @NonNull TextView nrFuncionarios,
      @NonNull TextView nrTelefone, @NonNull TextView registeredSince,
      @NonNull RecyclerView rvUsersFromEnterprise, @NonNull SearchView searchUsers) {
    this.rootView = rootView;
    this.accountPriveligies = accountPriveligies;
    this.backToEnterprises = backToEnterprises;
    this.confirmAccountType = confirmAccountType;
    this.empresaEmail = empresaEmail;
    this.enterpriseLocationShow = enterpriseLocationShow;
    this.enterpriseNameTitle = enterpriseNameTitle;
    this.linearLayout17 = linearLayout17;
    this.linearLayout18 = linearLayout18;
    this.nrContribuinte = nrContribuinte;
    this.nrFuncionarios = nrFuncionarios;
    this.nrTelefone = nrTelefone;
    this.registeredSince = registeredSince;
    this.rvUsersFromEnterprise = rvUsersFromEnterprise;
    this.searchUsers = searchUsers;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectedEnterpriseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the root receives no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectedEnterpriseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is held false so this returns the layout root rather than parent; parent is
    // still used to build the root's layout params.
    View root = inflater.inflate(R.layout.fragment_selected_enterprise, parent, false);
    if (attachToParent) {
      // Manual attach when requested; parent may be null only if attachToParent is false,
      // otherwise this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectedEnterpriseBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error message.
    int id;
    // The first missing view in this order is the one reported: with both nrTelefone and
    // searchUsers absent, the block exits at nrTelefone and the message names that id.
    missingId: {
      id = R.id.accountPriveligies;
      // Switch, SearchView and Button here are the android.widget classes; if the layout declares
      // an unrelated class under one of these ids, the generic lookup result fails its cast with
      // ClassCastException at the assignment.
      Switch accountPriveligies = ViewBindings.findChildViewById(rootView, id);
      if (accountPriveligies == null) {
        break missingId;
      }

      id = R.id.backToEnterprises;
      ImageView backToEnterprises = ViewBindings.findChildViewById(rootView, id);
      if (backToEnterprises == null) {
        break missingId;
      }

      id = R.id.confirmAccountType;
      Button confirmAccountType = ViewBindings.findChildViewById(rootView, id);
      if (confirmAccountType == null) {
        break missingId;
      }

      id = R.id.empresaEmail;
      TextView empresaEmail = ViewBindings.findChildViewById(rootView, id);
      if (empresaEmail == null) {
        break missingId;
      }

      id = R.id.enterpriseLocationShow;
      TextView enterpriseLocationShow = ViewBindings.findChildViewById(rootView, id);
      if (enterpriseLocationShow == null) {
        break missingId;
      }

      id = R.id.enterpriseNameTitle;
      TextView enterpriseNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (enterpriseNameTitle == null) {
        break missingId;
      }

      id = R.id.linearLayout17;
      LinearLayout linearLayout17 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout17 == null) {
        break missingId;
      }

      id = R.id.linearLayout18;
      LinearLayout linearLayout18 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout18 == null) {
        break missingId;
      }

      id = R.id.nrContribuinte;
      TextView nrContribuinte = ViewBindings.findChildViewById(rootView, id);
      if (nrContribuinte == null) {
        break missingId;
      }

      id = R.id.nrFuncionarios;
      TextView nrFuncionarios = ViewBindings.findChildViewById(rootView, id);
      if (nrFuncionarios == null) {
        break missingId;
      }

      id = R.id.nrTelefone;
      TextView nrTelefone = ViewBindings.findChildViewById(rootView, id);
      if (nrTelefone == null) {
        break missingId;
      }

      id = R.id.registeredSince;
      TextView registeredSince = ViewBindings.findChildViewById(rootView, id);
      if (registeredSince == null) {
        break missingId;
      }

      id = R.id.rvUsersFromEnterprise;
      // RecyclerView comes from androidx; only the view is bound here, with no adapter or layout
      // manager attached by this code.
      RecyclerView rvUsersFromEnterprise = ViewBindings.findChildViewById(rootView, id);
      if (rvUsersFromEnterprise == null) {
        break missingId;
      }

      id = R.id.searchUsers;
      SearchView searchUsers = ViewBindings.findChildViewById(rootView, id);
      if (searchUsers == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded; a root that is not a FrameLayout makes
      // the cast throw ClassCastException.
      return new FragmentSelectedEnterpriseBinding((FrameLayout) rootView, accountPriveligies,
          backToEnterprises, confirmAccountType, empresaEmail, enterpriseLocationShow,
          enterpriseNameTitle, linearLayout17, linearLayout18, nrContribuinte, nrFuncionarios,
          nrTelefone, registeredSince, rvUsersFromEnterprise, searchUsers);
    }
    // Reached only through a break, so id is the failed one; getResourceName turns it into a
    // readable name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
