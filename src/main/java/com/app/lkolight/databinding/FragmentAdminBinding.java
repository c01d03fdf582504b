/*
 * Holds typed references to the admin layout's root LinearLayout, its user RecyclerView and its
 * SearchView. Both inflate overloads inflate R.layout.fragment_admin and hand the root to bind.
 * bind looks up each required child by id, so a binding is only built once both views are found.
 */
package com.app.lkolight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SearchView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.lkolight.R;

/**
 * Binding for the admin companies list: the search box and the list.
 */
public final class FragmentAdminBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvUsers;

  @NonNull
  public final SearchView searchEnterprise;

  private FragmentAdminBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvUsers,
      @NonNull SearchView searchEnterprise) {
    this.rootView = rootView;
    this.rvUsers = rvUsers;
    this.searchEnterprise = searchEnterprise;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAdminBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAdminBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes root the inflated layout itself rather than the
    // parent, which bind then casts; attaching is done by hand afterwards.
    View root = inflater.inflate(R.layout.fragment_admin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAdminBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still set to the missing view, so the one error path
    // below can name it.
    missingId: {
      id = R.id.rvUsers;
      RecyclerView rvUsers = ViewBindings.findChildViewById(rootView, id);
      if (rvUsers == null) {
        break missingId;
      }

      id = R.id.searchEnterprise;
      SearchView searchEnterprise = ViewBindings.findChildViewById(rootView, id);
      if (searchEnterprise == null) {
        break missingId;
      }

      return new FragmentAdminBinding((LinearLayout) rootView, rvUsers, searchEnterprise);
    }
    // getResourceName turns the numeric id into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
