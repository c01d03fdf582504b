/*
 * Binds the item_companies row layout, whose LinearLayout root holds four text views. inflate
 * creates a new row and passes it to bind. bind also works on a view inflated elsewhere: it finds
 * each child by id and returns a binding only when all four exist, and otherwise throws a
 * NullPointerException naming the first absent one.
 */
package com.app.lkolight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.lkolight.R;

public final class ItemCompaniesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView clientType;

  @NonNull
  public final TextView creationDate;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView userPhone;

  private ItemCompaniesBinding(@NonNull LinearLayout rootView, @NonNull TextView clientType,
      @NonNull TextView creationDate, @NonNull TextView userName, @NonNull TextView userPhone) {
    this.rootView = rootView;
    this.clientType = clientType;
    this.creationDate = creationDate;
    this.userName = userName;
    this.userPhone = userPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCompaniesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only provides layout params while inflating. If attachToParent is true, the row is
   * added with addView, which needs a non-null parent.
   */
  @NonNull
  public static ItemCompaniesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the inflater returns the row itself and not the parent, so bind receives
    // the right root.
    View root = inflater.inflate(R.layout.item_companies, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCompaniesBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // Lookup order is clientType, creationDate, userName, userPhone. If, say, creationDate and
      // userPhone are both missing, the message names creationDate.
      id = R.id.clientType;
      TextView clientType = ViewBindings.findChildViewById(rootView, id);
      if (clientType == null) {
        break missingId;
      }

      id = R.id.creationDate;
      TextView creationDate = ViewBindings.findChildViewById(rootView, id);
      if (creationDate == null) {
        break missingId;
      }

      id = R.id.userName;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.userPhone;
      TextView userPhone = ViewBindings.findChildViewById(rootView, id);
      if (userPhone == null) {
        break missingId;
      }

      // The LinearLayout cast comes after all four lookups, so a root of another type fails here
      // with a ClassCastException instead of the missing-view error.
      return new ItemCompaniesBinding((LinearLayout) rootView, clientType, creationDate, userName,
          userPhone);
    }
    // Produces a name such as com.app.lkolight:id/userPhone for the id held when the block was
    // left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
