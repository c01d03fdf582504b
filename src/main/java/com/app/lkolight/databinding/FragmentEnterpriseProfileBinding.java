/*
 * Wraps the fragment_enterprise_profile layout and gives direct access to its ten child views:
 * three EditTexts, four TextViews, two LinearLayouts and an ImageView. The inflate pair builds the
 * layout and defers to bind, which finds each view by id in order and creates the instance only
 * when none is missing. If one is missing, bind throws a NullPointerException carrying that id's
 * resource name. getRoot returns the root FrameLayout.
 */
package com.app.lkolight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.lkolight.R;

public final class FragmentEnterpriseProfileBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as LinearLayout, not Button; the field's type must match the layout's element, because
   * the value from findChildViewById is cast to it on assignment.
   */
  @NonNull
  public final LinearLayout buttonLogout;

  @NonNull
  public final EditText contacto;

  @NonNull
  public final EditText domicilio;

  @NonNull
  public final LinearLayout editUser;

  @NonNull
  public final TextView email;

  @NonNull
  public final EditText fullNameProfile;

  @NonNull
  public final ImageView imageView11;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView updateUser;

  @NonNull
  public final TextView userName;

  /**
   * Private; bind is the only caller and passes views it has already null-checked.
   */
  private FragmentEnterpriseProfileBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout buttonLogout, @NonNull EditText contacto, @NonNull EditText domicilio,
      @NonNull LinearLayout editUser, @NonNull TextView email, @NonNull EditText fullNameProfile,
      @NonNull ImageView imageView11, @NonNull TextView textView6, @NonNull TextView updateUser,
      @NonNull TextView userName) {
    this.rootView = rootView;
    this.buttonLogout = buttonLogout;
    this.contacto = contacto;
    this.domicilio = domicilio;
    this.editUser = editUser;
    this.email = email;
    this.fullNameProfile = fullNameProfile;
    this.imageView11 = imageView11;
    this.textView6 = textView6;
    this.updateUser = updateUser;
    this.userName = userName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEnterpriseProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEnterpriseProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here, and attaching happens below only on request, so parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_enterprise_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With no textView6 in the layout, seven lookups pass, id holds R.id.textView6, and the
   * resulting message ends in id/textView6.
   */
  @NonNull
  public static FragmentEnterpriseProfileBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block on the first missing view, keeping its id for the error.
    int id;
    missingId: {
      id = R.id.buttonLogout;
      LinearLayout buttonLogout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLogout == null) {
        break missingId;
      }

      id = R.id.contacto;
      EditText contacto = ViewBindings.findChildViewById(rootView, id);
      if (contacto == null) {
        break missingId;
      }

      id = R.id.domicilio;
      EditText domicilio = ViewBindings.findChildViewById(rootView, id);
      if (domicilio == null) {
        break missingId;
      }

      id = R.id.editUser;
      LinearLayout editUser = ViewBindings.findChildViewById(rootView, id);
      if (editUser == null) {
        break missingId;
      }

      id = R.id.email;
      TextView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      // The resource id is full_name_profile while the field is fullNameProfile, so renaming the
      // id in the layout also means changing this reference.
      id = R.id.full_name_profile;
      EditText fullNameProfile = ViewBindings.findChildViewById(rootView, id);
      if (fullNameProfile == null) {
        break missingId;
      }

      id = R.id.imageView11;
      ImageView imageView11 = ViewBindings.findChildViewById(rootView, id);
      if (imageView11 == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.updateUser;
      TextView updateUser = ViewBindings.findChildViewById(rootView, id);
      if (updateUser == null) {
        break missingId;
      }

      id = R.id.userName;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order; several share a type, such as
      // contacto and domicilio, so a swap would still compile.
      return new FragmentEnterpriseProfileBinding((FrameLayout) rootView, buttonLogout, contacto,
          domicilio, editUser, email, fullNameProfile, imageView11, textView6, updateUser,
          userName);
    }
    // Maps the failing id to a name like com.app.lkolight:id/contacto for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
