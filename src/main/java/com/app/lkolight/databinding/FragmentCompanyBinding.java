/*
 * Binds the company screen layout to typed view references. inflate builds the view tree from
 * R.layout.fragment_company and passes the root to bind. bind finds ten required children by id
 * and stores them, with the root, in final fields that only the private constructor sets. Both
 * inflate overloads end in bind, so an inflated tree and a root the caller already has are checked
 * the same way. If any child is absent, no instance is created and a NullPointerException names
 * the missing id.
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

public final class FragmentCompanyBinding implements ViewBinding {
  /**
   * Private handle to the root view, reachable only through getRoot, which callers use to place
   * the whole tree on screen.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnAddCompany;

  @NonNull
  public final ImageView chooseCompanyBtn;

  @NonNull
  public final ImageView deleteCompanyBtn;

  @NonNull
  public final EditText etCompanyName;

  /**
   * This field is bound to the id linearLayout_, with a trailing underscore, not to an id named
   * linearLayout.
   */
  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout lyNifCompany;

  @NonNull
  public final RecyclerView recyclerViewCompanies;

  @NonNull
  public final TextView tvCompanyBoxTitle;

  @NonNull
  public final TextView tvCurrentCompany;

  @NonNull
  public final TextView tvSelectedCompany;

  /**
   * Only bind calls this, and only after every lookup has returned non-null, so the NonNull
   * annotations hold for every field.
   */
  private FragmentCompanyBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnAddCompany,
      @NonNull ImageView chooseCompanyBtn, @NonNull ImageView deleteCompanyBtn,
      @NonNull EditText etCompanyName, @NonNull LinearLayout linearLayout,
      @NonNull LinearLayout lyNifCompany, @NonNull RecyclerView recyclerViewCompanies,
      @NonNull TextView tvCompanyBoxTitle, @NonNull TextView tvCurrentCompany,
      @NonNull TextView tvSelectedCompany) {
    this.rootView = rootView;
    this.btnAddCompany = btnAddCompany;
    this.chooseCompanyBtn = chooseCompanyBtn;
    this.deleteCompanyBtn = deleteCompanyBtn;
    this.etCompanyName = etCompanyName;
    this.linearLayout = linearLayout;
    this.lyNifCompany = lyNifCompany;
    this.recyclerViewCompanies = recyclerViewCompanies;
    this.tvCompanyBoxTitle = tvCompanyBoxTitle;
    this.tvCurrentCompany = tvCurrentCompany;
    this.tvSelectedCompany = tvSelectedCompany;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCompanyBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means no container supplies layout params for the root, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than the
    // parent; bind needs that root for its casts and lookups.
    View root = inflater.inflate(R.layout.fragment_company, parent, false);
    // Precondition: when attachToParent is true, parent must be non-null, because addView is
    // called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCompanyBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    // Any failed lookup breaks out of this labelled block to the throw below. The block is left
    // normally only through its return, so the code after it runs only when a view is missing.
    missingId: {
      id = R.id.btnAddCompany;
      // findChildViewById returns null when no view under rootView has this id, and the null
      // checks rely on that.
      ImageView btnAddCompany = ViewBindings.findChildViewById(rootView, id);
      if (btnAddCompany == null) {
        break missingId;
      }

      id = R.id.choose_company_btn;
      ImageView chooseCompanyBtn = ViewBindings.findChildViewById(rootView, id);
      if (chooseCompanyBtn == null) {
        break missingId;
      }

      id = R.id.delete_company_btn;
      ImageView deleteCompanyBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteCompanyBtn == null) {
        break missingId;
      }

      id = R.id.etCompanyName;
      EditText etCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (etCompanyName == null) {
        break missingId;
      }

      id = R.id.linearLayout_;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.ly_nif_company;
      LinearLayout lyNifCompany = ViewBindings.findChildViewById(rootView, id);
      if (lyNifCompany == null) {
        break missingId;
      }

      id = R.id.recyclerViewCompanies;
      RecyclerView recyclerViewCompanies = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewCompanies == null) {
        break missingId;
      }

      id = R.id.tvCompanyBoxTitle;
      TextView tvCompanyBoxTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCompanyBoxTitle == null) {
        break missingId;
      }

      id = R.id.tvCurrentCompany;
      TextView tvCurrentCompany = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentCompany == null) {
        break missingId;
      }

      id = R.id.tvSelectedCompany;
      TextView tvSelectedCompany = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedCompany == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout. Any other root type throws
      // ClassCastException here, after all lookups have succeeded.
      return new FragmentCompanyBinding((ConstraintLayout) rootView, btnAddCompany, chooseCompanyBtn,
          deleteCompanyBtn, etCompanyName, linearLayout, lyNifCompany, recyclerViewCompanies,
          tvCompanyBoxTitle, tvCurrentCompany, tvSelectedCompany);
    }
    // id still holds the value set just before the break, so the message names the first missing
    // view. For example, if btnAddCompany is found but choose_company_btn is not, the name has the
    // form package:id/choose_company_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
