/*
 * Binds the item_users row layout, exposing three text views and one image view found under its
 * LinearLayout root. inflate creates the row and hands it to bind. bind checks the four ids in
 * order and returns a binding with every view, or throws a NullPointerException naming the first
 * id that has no view.
 */
package com.app.lkolight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.lkolight.R;

public final class ItemUsersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView clientEmail;

  @NonNull
  public final TextView clientName;

  @NonNull
  public final TextView clientState;

  /**
   * Must be an ImageView under the id reportImg. Any other widget class there fails with a
   * ClassCastException, not the missing-view error.
   */
  @NonNull
  public final ImageView reportImg;

  private ItemUsersBinding(@NonNull LinearLayout rootView, @NonNull TextView clientEmail,
      @NonNull TextView clientName, @NonNull TextView clientState,
      @NonNull ImageView reportImg) {
    this.rootView = rootView;
    this.clientEmail = clientEmail;
    this.clientName = clientName;
    this.clientState = clientState;
    this.reportImg = reportImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUsersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Parent supplies layout params during inflation. attachToParent true adds the row with addView
   * and so needs a non-null parent.
   */
  @NonNull
  public static ItemUsersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False makes the inflater return the row itself, which is the view bind must receive.
    View root = inflater.inflate(R.layout.item_users, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUsersBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // Order is clientEmail, clientName, clientState, reportImg. With clientName and reportImg
      // both missing, clientName is reported.
      id = R.id.clientEmail;
      TextView clientEmail = ViewBindings.findChildViewById(rootView, id);
      if (clientEmail == null) {
        break missingId;
      }

      id = R.id.clientName;
      TextView clientName = ViewBindings.findChildViewById(rootView, id);
      if (clientName == null) {
        break missingId;
      }

      id = R.id.clientState;
      TextView clientState = ViewBindings.findChildViewById(rootView, id);
      if (clientState == null) {
        break missingId;
      }

      id = R.id.reportImg;
      ImageView reportImg = ViewBindings.findChildViewById(rootView, id);
      if (reportImg == null) {
        break missingId;
      }

      // Built after all four lookups succeed. The root must be a LinearLayout for this cast.
      return new ItemUsersBinding((LinearLayout) rootView, clientEmail, clientName, clientState,
          reportImg);
    }
    // The id is the one set just before the failed lookup. For example, a missing clientState
    // yields com.app.lkolight:id/clientState.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
