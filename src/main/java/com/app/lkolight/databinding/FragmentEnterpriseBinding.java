/*
 * Binds the views of the fragment_enterprise layout to typed fields, so callers reach each widget
 * without doing their own lookups. Callers start at either inflate method, which builds the layout
 * and passes its root to bind, or they call bind directly on a view already built from that
 * layout. bind looks up fourteen child views by id in a fixed order and constructs the object only
 * once every one is found, so a returned instance never holds a null field. getRoot hands back the
 * outer FrameLayout for the caller to display.
 */
package com.app.lkolight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

public final class FragmentEnterpriseBinding implements ViewBinding {
  /**
   * Top view of the layout, exposed only through getRoot; bind casts it to FrameLayout, so the
   * layout's root element must be one.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each public field is set once by the constructor to the child found under the id of the same
   * name; for example, taxNumber comes from R.id.taxNumber.
   */
  @NonNull
  public final Button buttonTaxNumber;

  @NonNull
  public final TextView editButtonTxt;

  @NonNull
  public final LinearLayout editEnterprise;

  @NonNull
  public final EditText enterpriseEmail;

  @NonNull
  public final LinearLayout enterpriseInfo;

  @NonNull
  public final EditText enterpriseLocal;

  @NonNull
  public final EditText enterpriseLocation;

  @NonNull
  public final EditText enterpriseName;

  @NonNull
  public final EditText enterprisePhone;

  @NonNull
  public final ImageView imagemEdit;

  @NonNull
  public final LinearLayout linearLayout15;

  @NonNull
  public final LinearLayout linearLayout16;

  @NonNull
  public final Button submitEnterprise;

  @NonNull
  public final EditText taxNumber;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private FragmentEnterpriseBinding(@NonNull FrameLayout rootView, @NonNull Button buttonTaxNumber,
      @NonNull TextView editButtonTxt, @NonNull LinearLayout editEnterprise,
      @NonNull EditText enterpriseEmail, @NonNull LinearLayout enterpriseInfo,
      @NonNull EditText enterpriseLocal, @NonNull EditText enterpriseLocation,
      @NonNull EditText enterpriseName, @NonNull EditText enterprisePhone,
      @NonNull ImageView imagemEdit, @NonNull LinearLayout linearLayout15,
      @NonNull LinearLayout linearLayout16, @NonNull Button submitEnterprise,
      @NonNull EditText taxNumber) {
    this.rootView = rootView;
    this.buttonTaxNumber = buttonTaxNumber;
    this.editButtonTxt = editButtonTxt;
    this.editEnterprise = editEnterprise;
    this.enterpriseEmail = enterpriseEmail;
    this.enterpriseInfo = enterpriseInfo;
    this.enterpriseLocal = enterpriseLocal;
    this.enterpriseLocation = enterpriseLocation;
    this.enterpriseName = enterpriseName;
    this.enterprisePhone = enterprisePhone;
    this.imagemEdit = imagemEdit;
    this.linearLayout15 = linearLayout15;
    this.linearLayout16 = linearLayout16;
    this.submitEnterprise = submitEnterprise;
    this.taxNumber = taxNumber;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and stays
   * detached until the caller adds it.
   */
  @NonNull
  public static FragmentEnterpriseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEnterpriseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout parameters are resolved against it;
    // attachToRoot stays false so that the flag below decides attaching, and the inflater returns
    // the layout's own root.
    View root = inflater.inflate(R.layout.fragment_enterprise, parent, false);
    // When attachToParent is true, parent must be non-null, because the addView call is made on
    // it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds each required child under rootView and stops at the first one that is absent. For
   * example, if the layout lacks enterpriseEmail, the three earlier lookups succeed, id ends at
   * R.id.enterpriseEmail, the later views are never searched, and the error below names that view.
   */
  @NonNull
  public static FragmentEnterpriseBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block on the first missing view, keeping its id for the error.
    int id;
    missingId: {
      id = R.id.buttonTaxNumber;
      Button buttonTaxNumber = ViewBindings.findChildViewById(rootView, id);
      if (buttonTaxNumber == null) {
        break missingId;
      }

      id = R.id.editButtonTxt;
      TextView editButtonTxt = ViewBindings.findChildViewById(rootView, id);
      if (editButtonTxt == null) {
        break missingId;
      }

      id = R.id.editEnterprise;
      LinearLayout editEnterprise = ViewBindings.findChildViewById(rootView, id);
      if (editEnterprise == null) {
        break missingId;
      }

      id = R.id.enterpriseEmail;
      EditText enterpriseEmail = ViewBindings.findChildViewById(rootView, id);
      if (enterpriseEmail == null) {
        break missingId;
      }

      id = R.id.enterpriseInfo;
      LinearLayout enterpriseInfo = ViewBindings.findChildViewById(rootView, id);
      if (enterpriseInfo == null) {
        break missingId;
      }

      id = R.id.enterpriseLocal;
      EditText enterpriseLocal = ViewBindings.findChildViewById(rootView, id);
      if (enterpriseLocal == null) {
        break missingId;
      }

      id = R.id.enterpriseLocation;
      EditText enterpriseLocation = ViewBindings.findChildViewById(rootView, id);
      if (enterpriseLocation == null) {
        break missingId;
      }

      id = R.id.enterpriseName;
      EditText enterpriseName = ViewBindings.findChildViewById(rootView, id);
      if (enterpriseName == null) {
        break missingId;
      }

      id = R.id.enterprisePhone;
      EditText enterprisePhone = ViewBindings.findChildViewById(rootView, id);
      if (enterprisePhone == null) {
        break missingId;
      }

      id = R.id.imagemEdit;
      ImageView imagemEdit = ViewBindings.findChildViewById(rootView, id);
      if (imagemEdit == null) {
        break missingId;
      }

      id = R.id.linearLayout15;
      LinearLayout linearLayout15 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout15 == null) {
        break missingId;
      }

      id = R.id.linearLayout16;
      LinearLayout linearLayout16 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout16 == null) {
        break missingId;
      }

      id = R.id.submitEnterprise;
      Button submitEnterprise = ViewBindings.findChildViewById(rootView, id);
      if (submitEnterprise == null) {
        break missingId;
      }

      id = R.id.taxNumber;
      EditText taxNumber = ViewBindings.findChildViewById(rootView, id);
      if (taxNumber == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeed; the cast throws ClassCastException if
      // rootView is not a FrameLayout.
      return new FragmentEnterpriseBinding((FrameLayout) rootView, buttonTaxNumber, editButtonTxt,
          editEnterprise, enterpriseEmail, enterpriseInfo, enterpriseLocal, enterpriseLocation,
          enterpriseName, enterprisePhone, imagemEdit, linearLayout15, linearLayout16,
          submitEnterprise, taxNumber);
    }
    // Turns the numeric id into its full resource name, such as
    // com.app.lkolight:id/enterpriseEmail, so the message names the view instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
