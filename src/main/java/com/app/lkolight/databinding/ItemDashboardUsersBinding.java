/*
 * Binds the item_dashboard_users row layout, exposing a text view, an image view, a button and a
 * second text view found under its LinearLayout root. inflate creates the row and passes it to
 * bind. bind checks the four ids in order and returns a binding only if all are present; otherwise
 * it throws a NullPointerException naming the first one not found.
 */
package com.app.lkolight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.lkolight.R;

public final class ItemDashboardUsersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView activeUserName;

  @NonNull
  public final ImageView activityImage;

  /**
   * Must be a Button under the id button. A different widget class there fails with a
   * ClassCastException and not the missing-view message.
   */
  @NonNull
  public final Button button;

  @NonNull
  public final TextView textView7;

  private ItemDashboardUsersBinding(@NonNull LinearLayout rootView,
      @NonNull TextView activeUserName, @NonNull ImageView activityImage, @NonNull Button button,
      @NonNull TextView textView7) {
    this.rootView = rootView;
    this.activeUserName = activeUserName;
    this.activityImage = activityImage;
    this.button = button;
    this.textView7 = textView7;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDashboardUsersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, a non-null parent is required because the row is added with
   * addView. With a null parent, the row is inflated without container layout params.
   */
  @NonNull
  public static ItemDashboardUsersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the row's own root and not the parent.
    View root = inflater.inflate(R.layout.item_dashboard_users, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDashboardUsersBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // Checked first. If activeUserName and textView7 are both missing, only activeUserName is
      // reported.
      id = R.id.activeUserName;
      TextView activeUserName = ViewBindings.findChildViewById(rootView, id);
      if (activeUserName == null) {
        break missingId;
      }

      id = R.id.activityImage;
      ImageView activityImage = ViewBindings.findChildViewById(rootView, id);
      if (activityImage == null) {
        break missingId;
      }

      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      // Built only after all four lookups succeeded. The cast requires the row's root to be a
      // LinearLayout.
      return new ItemDashboardUsersBinding((LinearLayout) rootView, activeUserName, activityImage,
          button, textView7);
    }
    // The id still holds the value assigned just before the failed lookup. For example, a missing
    // button gives com.app.lkolight:id/button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
