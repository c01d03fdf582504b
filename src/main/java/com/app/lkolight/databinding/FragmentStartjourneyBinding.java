/*
 * Wraps the inflated fragment_startjourney layout and exposes nineteen of its child views as
 * typed, non-null public fields, so callers do not repeat id lookups. Callers create an instance
 * through inflate, which inflates the layout and can add it to a parent, and then bind. bind
 * resolves each child by id in a fixed order and builds the instance only when every lookup
 * succeeds. A missing child makes bind throw a NullPointerException naming the first absent id, so
 * a mismatch between the layout and these fields shows up at bind time and not at first use.
 */
package com.app.lkolight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.lkolight.R;
import com.hbb20.CountryCodePicker;

/**
 * The constructor is private, so bind is the only place instances are made, and each public field
 * is assigned once and never changes.
 */
public final class FragmentStartjourneyBinding implements ViewBinding {
  /**
   * The layout's root. It stays private and is reached through getRoot, while the children are
   * public final fields.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addEntryText;

  /**
   * Country code selector from the com.hbb20 library. The lookup result is cast to this type, so a
   * different widget class under the ccp id fails with a ClassCastException instead of the
   * missing-view error.
   */
  @NonNull
  public final CountryCodePicker ccp;

  @NonNull
  public final ImageView clock;

  @NonNull
  public final ImageView clockPrevious;

  @NonNull
  public final Button confirmJourney;

  @NonNull
  public final TextView fromTime;

  @NonNull
  public final ImageView hammer;

  @NonNull
  public final ImageView hammerPrevious;

  @NonNull
  public final EditText km;

  @NonNull
  public final TextView lastJourneyTime;

  @NonNull
  public final EditText location;

  @NonNull
  public final ImageView noFunction;

  @NonNull
  public final ImageView noFunctionPrevious;

  @NonNull
  public final ImageView questionmarkPrevious;

  @NonNull
  public final ImageView rest;

  @NonNull
  public final ImageView restPrevious;

  @NonNull
  public final TextView startJourneyTime;

  @NonNull
  public final TextView textFunction;

  @NonNull
  public final TextView toTime;

  /**
   * Only stores references. Every argument has already been checked for null by bind before this
   * runs.
   */
  private FragmentStartjourneyBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addEntryText, @NonNull CountryCodePicker ccp, @NonNull ImageView clock,
      @NonNull ImageView clockPrevious, @NonNull Button confirmJourney, @NonNull TextView fromTime,
      @NonNull ImageView hammer, @NonNull ImageView hammerPrevious, @NonNull EditText km,
      @NonNull TextView lastJourneyTime, @NonNull EditText location, @NonNull ImageView noFunction,
      @NonNull ImageView noFunctionPrevious, @NonNull ImageView questionmarkPrevious,
      @NonNull ImageView rest, @NonNull ImageView restPrevious, @NonNull TextView startJourneyTime,
      @NonNull TextView textFunction, @NonNull TextView toTime) {
    this.rootView = rootView;
    this.addEntryText = addEntryText;
    this.ccp = ccp;
    this.clock = clock;
    this.clockPrevious = clockPrevious;
    this.confirmJourney = confirmJourney;
    this.fromTime = fromTime;
    this.hammer = hammer;
    this.hammerPrevious = hammerPrevious;
    this.km = km;
    this.lastJourneyTime = lastJourneyTime;
    this.location = location;
    this.noFunction = noFunction;
    this.noFunctionPrevious = noFunctionPrevious;
    this.questionmarkPrevious = questionmarkPrevious;
    this.rest = rest;
    this.restPrevious = restPrevious;
    this.startJourneyTime = startJourneyTime;
    this.textFunction = textFunction;
    this.toTime = toTime;
  }

  /**
   * Narrowed from View to ConstraintLayout so callers can use the root's layout type without a
   * cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static FragmentStartjourneyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, because the root is then passed straight
   * to parent.addView.
   */
  @NonNull
  public static FragmentStartjourneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed here, so the inflater uses parent only to build layout params. With
    // true, the inflater would return parent instead of the inflated root, and bind would then
    // search the wrong view tree. Attaching is done by the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_startjourney, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves the nineteen children in the order written and returns a binding only when all were
   * found. rootView must be a ConstraintLayout, or the cast in the constructor call throws a
   * ClassCastException.
   */
  @NonNull
  public static FragmentStartjourneyBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // Each id is assigned before its lookup, so a later break leaves id naming that view. For
      // example, if both clock and km are absent, clock is checked first and is the one reported.
      id = R.id.addEntryText;
      TextView addEntryText = ViewBindings.findChildViewById(rootView, id);
      if (addEntryText == null) {
        break missingId;
      }

      id = R.id.ccp;
      CountryCodePicker ccp = ViewBindings.findChildViewById(rootView, id);
      if (ccp == null) {
        break missingId;
      }

      id = R.id.clock;
      ImageView clock = ViewBindings.findChildViewById(rootView, id);
      if (clock == null) {
        break missingId;
      }

      id = R.id.clock_previous;
      ImageView clockPrevious = ViewBindings.findChildViewById(rootView, id);
      if (clockPrevious == null) {
        break missingId;
      }

      id = R.id.confirm_journey;
      Button confirmJourney = ViewBindings.findChildViewById(rootView, id);
      if (confirmJourney == null) {
        break missingId;
      }

      id = R.id.from_time;
      TextView fromTime = ViewBindings.findChildViewById(rootView, id);
      if (fromTime == null) {
        break missingId;
      }

      id = R.id.hammer;
      ImageView hammer = ViewBindings.findChildViewById(rootView, id);
      if (hammer == null) {
        break missingId;
      }

      id = R.id.hammer_previous;
      ImageView hammerPrevious = ViewBindings.findChildViewById(rootView, id);
      if (hammerPrevious == null) {
        break missingId;
      }

      id = R.id.km;
      EditText km = ViewBindings.findChildViewById(rootView, id);
      if (km == null) {
        break missingId;
      }

      id = R.id.lastJourneyTime;
      TextView lastJourneyTime = ViewBindings.findChildViewById(rootView, id);
      if (lastJourneyTime == null) {
        break missingId;
      }

      id = R.id.location;
      EditText location = ViewBindings.findChildViewById(rootView, id);
      if (location == null) {
        break missingId;
      }

      id = R.id.no_function;
      ImageView noFunction = ViewBindings.findChildViewById(rootView, id);
      if (noFunction == null) {
        break missingId;
      }

      id = R.id.no_function_previous;
      ImageView noFunctionPrevious = ViewBindings.findChildViewById(rootView, id);
      if (noFunctionPrevious == null) {
        break missingId;
      }

      id = R.id.questionmark_previous;
      ImageView questionmarkPrevious = ViewBindings.findChildViewById(rootView, id);
      if (questionmarkPrevious == null) {
        break missingId;
      }

      id = R.id.rest;
      ImageView rest = ViewBindings.findChildViewById(rootView, id);
      if (rest == null) {
        break missingId;
      }

      id = R.id.rest_previous;
      ImageView restPrevious = ViewBindings.findChildViewById(rootView, id);
      if (restPrevious == null) {
        break missingId;
      }

      id = R.id.startJourneyTime;
      TextView startJourneyTime = ViewBindings.findChildViewById(rootView, id);
      if (startJourneyTime == null) {
        break missingId;
      }

      id = R.id.textFunction;
      TextView textFunction = ViewBindings.findChildViewById(rootView, id);
      if (textFunction == null) {
        break missingId;
      }

      id = R.id.to_time;
      TextView toTime = ViewBindings.findChildViewById(rootView, id);
      if (toTime == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded. The cast of rootView to ConstraintLayout
      // happens here, after all child checks.
      return new FragmentStartjourneyBinding((ConstraintLayout) rootView, addEntryText, ccp, clock,
          clockPrevious, confirmJourney, fromTime, hammer, hammerPrevious, km, lastJourneyTime,
          location, noFunction, noFunctionPrevious, questionmarkPrevious, rest, restPrevious,
          startJourneyTime, textFunction, toTime);
    }
    // Turns the numeric id into its full resource name. For example, a missing km view gives
    // com.app.lkolight:id/km.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is named. Any later views that are also absent stay unreported
    // until this one is present.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
