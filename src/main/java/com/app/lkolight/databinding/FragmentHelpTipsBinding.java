/*
 * Inflates the fragment_help_tips layout and keeps typed references to four of its views. Both
 * inflate overloads end in the three-argument one, which inflates the layout and hands its root to
 * bind. bind looks up each id in a fixed order and either builds the binding or throws naming the
 * first id it cannot find.
 */
package com.app.lkolight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.lkolight.R;

public final class FragmentHelpTipsBinding implements ViewBinding {
  /**
   * Reached only through getRoot. bind fills it by casting, so the layout's root must be a
   * ConstraintLayout or a ClassCastException follows.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonGoBack;

  @NonNull
  public final LinearLayout buttonJourney;

  @NonNull
  public final Button buttonYoutube;

  @NonNull
  public final TextView textToJourney;

  private FragmentHelpTipsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonGoBack, @NonNull LinearLayout buttonJourney,
      @NonNull Button buttonYoutube, @NonNull TextView textToJourney) {
    this.rootView = rootView;
    this.buttonGoBack = buttonGoBack;
    this.buttonJourney = buttonJourney;
    this.buttonYoutube = buttonYoutube;
    this.textToJourney = textToJourney;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHelpTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHelpTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attachToParent is true, so the inflater returns the layout's own
    // root rather than parent, and bind needs that root. A non-null parent still decides the type
    // of the root's LayoutParams.
    View root = inflater.inflate(R.layout.fragment_help_tips, parent, false);
    if (attachToParent) {
      // Attaching happens here by hand, so parent must be non-null whenever attachToParent is
      // true.
      parent.addView(root);
    }
    return FragmentHelpTipsBinding.bind(root);
  }

  @NonNull
  public static FragmentHelpTipsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      id = R.id.buttonGoBack;
      Button buttonGoBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonGoBack == null) {
        break missingId;
      }

      id = R.id.buttonJourney;
      LinearLayout buttonJourney = ViewBindings.findChildViewById(rootView, id);
      if (buttonJourney == null) {
        break missingId;
      }

      id = R.id.buttonYoutube;
      Button buttonYoutube = ViewBindings.findChildViewById(rootView, id);
      if (buttonYoutube == null) {
        break missingId;
      }

      id = R.id.textToJourney;
      TextView textToJourney = ViewBindings.findChildViewById(rootView, id);
      if (textToJourney == null) {
        break missingId;
      }

      return new FragmentHelpTipsBinding((ConstraintLayout) rootView, buttonGoBack, buttonJourney,
          buttonYoutube, textToJourney);
    }
    // Gives the id's full package:type/entry name for the message; an id with no resource name
    // would make this call throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
