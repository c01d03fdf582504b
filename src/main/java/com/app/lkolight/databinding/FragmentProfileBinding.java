/*
 * Wraps a view tree built from fragment_profile so that its ten named children can be used as
 * final typed fields. Both inflate overloads end in bind, which resolves each child by id under
 * the given root. bind then hands the views, in a fixed positional order, to the private
 * constructor. No lookup is repeated after construction; bind either returns a complete binding or
 * throws, naming the first id it could not find.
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

public final class FragmentProfileBinding implements ViewBinding {
  /**
   * Private root, returned unchanged by getRoot; it is the same object bind was given, cast to
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout buttonLogout;

  @NonNull
  public final ImageView calendarPicker;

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
  public final TextView inputData;

  @NonNull
  public final TextView updateUser;

  @NonNull
  public final TextView userName;

  private FragmentProfileBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout buttonLogout, @NonNull ImageView calendarPicker,
      @NonNull EditText contacto, @NonNull EditText domicilio, @NonNull LinearLayout editUser,
      @NonNull TextView email, @NonNull EditText fullNameProfile, @NonNull TextView inputData,
      @NonNull TextView updateUser, @NonNull TextView userName) {
    this.rootView = rootView;
    this.buttonLogout = buttonLogout;
    this.calendarPicker = calendarPicker;
    this.contacto = contacto;
    this.domicilio = domicilio;
    this.editUser = editUser;
    this.email = email;
    this.fullNameProfile = fullNameProfile;
    this.inputData = inputData;
    this.updateUser = updateUser;
    this.userName = userName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: with no parent there are no container layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false in this call so that the returned view is the layout root
    // itself, which is what bind must receive; attaching is decided separately below.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      // Runs only when the caller asked for it; a null parent with attachToParent true fails here
      // with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error message.
    int id;
    // Each lookup assigns id before searching, which is why id is valid after any break: with
    // contacto missing, buttonLogout and calendarPicker are found, then the block exits with id
    // holding R.id.contacto.
    missingId: {
      id = R.id.buttonLogout;
      LinearLayout buttonLogout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLogout == null) {
        break missingId;
      }

      id = R.id.calendarPicker;
      ImageView calendarPicker = ViewBindings.findChildViewById(rootView, id);
      if (calendarPicker == null) {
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

      // The resource is named full_name_profile while the field is fullNameProfile, so searching
      // the layout for the field name will not find this view.
      id = R.id.full_name_profile;
      EditText fullNameProfile = ViewBindings.findChildViewById(rootView, id);
      if (fullNameProfile == null) {
        break missingId;
      }

      id = R.id.inputData;
      TextView inputData = ViewBindings.findChildViewById(rootView, id);
      if (inputData == null) {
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

      // Arguments are positional and several share a type (EditText, TextView), so a reordering
      // here would compile yet wire the wrong view into a field.
      return new FragmentProfileBinding((FrameLayout) rootView, buttonLogout, calendarPicker,
          contacto, domicilio, editUser, email, fullNameProfile, inputData, updateUser, userName);
    }
    // Runs only after a break; getResourceName gives the readable package:type/entry form of the
    // failed id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
