/*
 * Holds typed references to the eleven child views of the fragment_enterprise_users layout,
 * including a framework SearchView, a RecyclerView and five ImageViews. Either inflate method
 * builds the layout and hands its root to bind, which looks up every view by id in a fixed order.
 * Construction happens only when all lookups succeed; otherwise bind throws a NullPointerException
 * naming the first missing id. getRoot returns the top FrameLayout for the caller to show.
 */
package com.app.lkolight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.lkolight.R;

public final class FragmentEnterpriseUsersBinding implements ViewBinding {
  /**
   * Root container, reachable only through getRoot; bind casts it to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView backToFilters;

  @NonNull
  public final LinearLayout filtersLayout;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView inactiveIcon;

  @NonNull
  public final TextView loadingInfo;

  /**
   * Typed as android.widget.SearchView, so the layout must declare that class or a subclass of it;
   * any other type fails the cast in bind.
   */
  @NonNull
  public final SearchView nameSearch;

  @NonNull
  public final LinearLayout nameSearchLayout;

  @NonNull
  public final RecyclerView rvUserList;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final ImageView sortIcon;

  @NonNull
  public final TextView textRelatorios3;

  /**
   * Five parameters are ImageViews (backToFilters, imageView2, inactiveIcon, searchIcon and
   * sortIcon), so the call in bind must keep this order or the fields would hold the wrong icons
   * without any compile error.
   */
  private FragmentEnterpriseUsersBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView backToFilters, @NonNull LinearLayout filtersLayout,
      @NonNull ImageView imageView2, @NonNull ImageView inactiveIcon,
      @NonNull TextView loadingInfo, @NonNull SearchView nameSearch,
      @NonNull LinearLayout nameSearchLayout, @NonNull RecyclerView rvUserList,
      @NonNull ImageView searchIcon, @NonNull ImageView sortIcon,
      @NonNull TextView textRelatorios3) {
    this.rootView = rootView;
    this.backToFilters = backToFilters;
    this.filtersLayout = filtersLayout;
    this.imageView2 = imageView2;
    this.inactiveIcon = inactiveIcon;
    this.loadingInfo = loadingInfo;
    this.nameSearch = nameSearch;
    this.nameSearchLayout = nameSearchLayout;
    this.rvUserList = rvUserList;
    this.searchIcon = searchIcon;
    this.sortIcon = sortIcon;
    this.textRelatorios3 = textRelatorios3;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEnterpriseUsersBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent; the caller attaches getRoot wherever it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEnterpriseUsersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attachToRoot is false so that the returned
    // view is the layout root bind expects, not the parent.
    View root = inflater.inflate(R.layout.fragment_enterprise_users, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches in field order; for example, if rvUserList is absent, seven lookups pass, id is left
   * at R.id.rvUserList, and the exception names that view.
   */
  @NonNull
  public static FragmentEnterpriseUsersBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block on the first missing view, keeping its id for the error.
    int id;
    missingId: {
      id = R.id.backToFilters;
      ImageView backToFilters = ViewBindings.findChildViewById(rootView, id);
      if (backToFilters == null) {
        break missingId;
      }

      id = R.id.filtersLayout;
      LinearLayout filtersLayout = ViewBindings.findChildViewById(rootView, id);
      if (filtersLayout == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.inactiveIcon;
      ImageView inactiveIcon = ViewBindings.findChildViewById(rootView, id);
      if (inactiveIcon == null) {
        break missingId;
      }

      id = R.id.loadingInfo;
      TextView loadingInfo = ViewBindings.findChildViewById(rootView, id);
      if (loadingInfo == null) {
        break missingId;
      }

      id = R.id.nameSearch;
      SearchView nameSearch = ViewBindings.findChildViewById(rootView, id);
      if (nameSearch == null) {
        break missingId;
      }

      id = R.id.nameSearchLayout;
      LinearLayout nameSearchLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameSearchLayout == null) {
        break missingId;
      }

      id = R.id.rvUserList;
      RecyclerView rvUserList = ViewBindings.findChildViewById(rootView, id);
      if (rvUserList == null) {
        break missingId;
      }

      id = R.id.searchIcon;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.sortIcon;
      ImageView sortIcon = ViewBindings.findChildViewById(rootView, id);
      if (sortIcon == null) {
        break missingId;
      }

      // The resource id is text_Relatorios3 while the field is textRelatorios3, so a rename in the
      // layout must be matched here.
      id = R.id.text_Relatorios3;
      TextView textRelatorios3 = ViewBindings.findChildViewById(rootView, id);
      if (textRelatorios3 == null) {
        break missingId;
      }

      // Reached only when all eleven views were found; the FrameLayout cast throws
      // ClassCastException if the root is another type.
      return new FragmentEnterpriseUsersBinding((FrameLayout) rootView, backToFilters, filtersLayout,
          imageView2, inactiveIcon, loadingInfo, nameSearch, nameSearchLayout, rvUserList,
          searchIcon, sortIcon, textRelatorios3);
    }
    // Converts the id to a name such as com.app.lkolight:id/rvUserList for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
