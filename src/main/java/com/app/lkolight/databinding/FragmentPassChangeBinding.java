/*
 * Turns an inflated fragment_pass_change layout into one object of typed view references. inflate
 * creates the tree and passes its root to bind, and bind looks up the nine child views by id. Only
 * when every lookup succeeds does bind call the private constructor, which stores the views in
 * final fields. Callers then read views through those fields and getRoot with no further lookups.
 * A layout lacking any of the ids, or whose root is not a FrameLayout, makes bind throw instead of
 * returning a partial binding.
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

public final class FragmentPassChangeBinding implements ViewBinding {
  /**
   * Kept private so the root is reached only through getRoot; its FrameLayout type matches the
   * cast done in bind.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout buttonConfirmPassChange;

  @NonNull
  public final LinearLayout buttonConfirmPassChangeMail;

  @NonNull
  public final LinearLayout buttonPassChange;

  @NonNull
  public final LinearLayout changePassUI;

  @NonNull
  public final ImageView imageView8;

  @NonNull
  public final EditText newPass1;

  @NonNull
  public final EditText newPass2;

  @NonNull
  public final EditText oldPass;

  @NonNull
  public final TextView textOu;

  private FragmentPassChangeBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout buttonConfirmPassChange,
      @NonNull LinearLayout buttonConfirmPassChangeMail, @NonNull LinearLayout buttonPassChange,
      @NonNull LinearLayout changePassUI, @NonNull ImageView imageView8,
      @NonNull EditText newPass1, @NonNull EditText newPass2, @NonNull EditText oldPass,
      @NonNull TextView textOu) {
    this.rootView = rootView;
    this.buttonConfirmPassChange = buttonConfirmPassChange;
    this.buttonConfirmPassChangeMail = buttonConfirmPassChangeMail;
    this.buttonPassChange = buttonPassChange;
    this.changePassUI = changePassUI;
    this.imageView8 = imageView8;
    this.newPass1 = newPass1;
    this.newPass2 = newPass2;
    this.oldPass = oldPass;
    this.textOu = textOu;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPassChangeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false: the root gets no layout params from a container and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPassChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params from
    // parent, yet still returns the inflated root itself; with true it would return parent, and
    // bind would then search the wrong view.
    View root = inflater.inflate(R.layout.fragment_pass_change, parent, false);
    if (attachToParent) {
      // Attaches by hand after inflation; parent must be non-null here, or this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPassChangeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error message.
    int id;
    // Lookups run in declaration order, so only the first absent view is reported: if newPass1 and
    // textOu were both missing, the block exits at newPass1 with id still equal to R.id.newPass1.
    missingId: {
      id = R.id.buttonConfirmPassChange;
      LinearLayout buttonConfirmPassChange = ViewBindings.findChildViewById(rootView, id);
      if (buttonConfirmPassChange == null) {
        break missingId;
      }

      id = R.id.buttonConfirmPassChangeMail;
      LinearLayout buttonConfirmPassChangeMail = ViewBindings.findChildViewById(rootView, id);
      if (buttonConfirmPassChangeMail == null) {
        break missingId;
      }

      id = R.id.buttonPassChange;
      LinearLayout buttonPassChange = ViewBindings.findChildViewById(rootView, id);
      if (buttonPassChange == null) {
        break missingId;
      }

      id = R.id.changePassUI;
      LinearLayout changePassUI = ViewBindings.findChildViewById(rootView, id);
      if (changePassUI == null) {
        break missingId;
      }

      id = R.id.imageView8;
      ImageView imageView8 = ViewBindings.findChildViewById(rootView, id);
      if (imageView8 == null) {
        break missingId;
      }

      id = R.id.newPass1;
      EditText newPass1 = ViewBindings.findChildViewById(rootView, id);
      if (newPass1 == null) {
        break missingId;
      }

      id = R.id.newPass2;
      EditText newPass2 = ViewBindings.findChildViewById(rootView, id);
      if (newPass2 == null) {
        break missingId;
      }

      id = R.id.oldPass;
      EditText oldPass = ViewBindings.findChildViewById(rootView, id);
      if (oldPass == null) {
        break missingId;
      }

      id = R.id.textOu;
      TextView textOu = ViewBindings.findChildViewById(rootView, id);
      if (textOu == null) {
        break missingId;
      }

      // Reached only after all nine lookups returned views; the cast throws ClassCastException if
      // the layout root is not a FrameLayout.
      return new FragmentPassChangeBinding((FrameLayout) rootView, buttonConfirmPassChange,
          buttonConfirmPassChangeMail, buttonPassChange, changePassUI, imageView8, newPass1,
          newPass2, oldPass, textOu);
    }
    // Converts the numeric id into its full resource name so the exception text names the view
    // rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
