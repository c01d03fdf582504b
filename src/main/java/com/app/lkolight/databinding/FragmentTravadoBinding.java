/*
 * Binds the fragment_travado layout by looking up four child views by id and also exposing the
 * root under a second public name, travadoFrag. inflate builds the view tree and hands it to bind.
 * bind returns an instance only when all four children exist, and otherwise throws a
 * NullPointerException naming the first child id it could not find.
 */
package com.app.lkolight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.lkolight.R;

public final class FragmentTravadoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView contactoTravado;

  @NonNull
  public final TextView contactoTravadoEmail;

  /**
   * Holds the same object as rootView, so travadoFrag and getRoot() return one view. It is never
   * looked up as a child.
   */
  @NonNull
  public final ConstraintLayout travadoFrag;

  @NonNull
  public final ImageView userImage;

  @NonNull
  public final TextView userName;

  private FragmentTravadoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView contactoTravado, @NonNull TextView contactoTravadoEmail,
      @NonNull ConstraintLayout travadoFrag, @NonNull ImageView userImage,
      @NonNull TextView userName) {
    this.rootView = rootView;
    this.contactoTravado = contactoTravado;
    this.contactoTravadoEmail = contactoTravadoEmail;
    this.travadoFrag = travadoFrag;
    this.userImage = userImage;
    this.userName = userName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTravadoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params during inflation. Passing attachToParent true with a
   * null parent fails at addView.
   */
  @NonNull
  public static FragmentTravadoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater's return value as the inflated root and not the parent, which is
    // the view bind must search.
    View root = inflater.inflate(R.layout.fragment_travado, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks contactoTravado, contactoTravadoEmail, userImage and userName in that order. When
   * several are missing, the earliest of them is the one reported.
   */
  @NonNull
  public static FragmentTravadoBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.contactoTravado;
      TextView contactoTravado = ViewBindings.findChildViewById(rootView, id);
      if (contactoTravado == null) {
        break missingId;
      }

      id = R.id.contactoTravadoEmail;
      TextView contactoTravadoEmail = ViewBindings.findChildViewById(rootView, id);
      if (contactoTravadoEmail == null) {
        break missingId;
      }

      // Taken from rootView itself without a lookup, so id is not updated here and this view
      // cannot be reported as missing. A root that is not a ConstraintLayout throws a
      // ClassCastException at this line, before userImage is checked.
      ConstraintLayout travadoFrag = (ConstraintLayout) rootView;

      id = R.id.userImage;
      ImageView userImage = ViewBindings.findChildViewById(rootView, id);
      if (userImage == null) {
        break missingId;
      }

      id = R.id.userName;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      return new FragmentTravadoBinding((ConstraintLayout) rootView, contactoTravado,
          contactoTravadoEmail, travadoFrag, userImage, userName);
    }
    // For example, if only userName is absent, the message ends with com.app.lkolight:id/userName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
