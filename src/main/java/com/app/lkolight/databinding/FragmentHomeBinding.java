/*
 * Inflates the fragment_home layout and keeps typed references to twenty-seven of its views in
 * public final fields, among them text views, images, layouts, a progress bar and floating action
 * buttons. Both inflate overloads lead to bind, which checks each required id in a fixed order
 * under the root and builds the binding only when all are found. A single missing id stops the
 * checks and raises an exception naming it, so no half-filled binding is returned.
 */
package com.app.lkolight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.lkolight.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Fields, constructor parameters and the lookups in bind all follow the same alphabetical id
 * order. The constructor call in bind passes values by position, so a view that is added or
 * removed must change all three places in step.
 */
public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView addNote;

  @NonNull
  public final LinearLayout buttonJourney;

  /**
   * Bound from R.id.company_chooser_btn: the snake_case id becomes the camelCase field name, so
   * company_chooser_btn gives companyChooserBtn.
   */
  @NonNull
  public final LinearLayout companyChooserBtn;

  @NonNull
  public final TextView companyNameHome;

  @NonNull
  public final TextView currentSelectedPlate;

  @NonNull
  public final ProgressBar dailyDrivingBar;

  @NonNull
  public final TextView dangerMessage;

  @NonNull
  public final ImageView dangerPicture;

  /**
   * FloatingActionButton comes from the Material components library, not android.widget, so the
   * layout view with this id must be of that class.
   */
  @NonNull
  public final FloatingActionButton fabClock;

  @NonNull
  public final FloatingActionButton fabHammer;

  /**
   * Despite the fab prefix it shares with the floating action buttons, bind looks this view up as
   * a plain ImageView.
   */
  @NonNull
  public final ImageView fabLogo;

  @NonNull
  public final FloatingActionButton fabNoShift;

  @NonNull
  public final FloatingActionButton fabQuestionMark;

  @NonNull
  public final FloatingActionButton fabRest;

  @NonNull
  public final TextView fullNameHome;

  @NonNull
  public final ImageView functionImage;

  @NonNull
  public final LinearLayout helpTips;

  @NonNull
  public final TextView journeyNote;

  /**
   * Its id, licensePlateChooser_btn, mixes both styles; only the underscore is folded, so the
   * field reads licensePlateChooserBtn.
   */
  @NonNull
  public final LinearLayout licensePlateChooserBtn;

  @NonNull
  public final ImageView lkoLogOut;

  @NonNull
  public final LinearLayout showDanger;

  @NonNull
  public final LinearLayout showWarning;

  /**
   * FragmentHelpTipsBinding also has a field from this same R.id.textToJourney constant, as it
   * does for buttonJourney. Each binding searches only under its own root, so each holds the view
   * from its own inflated layout.
   */
  @NonNull
  public final TextView textToJourney;

  @NonNull
  public final TextView timeDriving;

  @NonNull
  public final TextView timerHome;

  @NonNull
  public final TextView warningMessage;

  @NonNull
  public final ImageView warningPicture;

  /**
   * Private, so instances come only from bind, which has already rejected every null; the
   * assignments need no checks of their own.
   */
  private FragmentHomeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView addNote,
      @NonNull LinearLayout buttonJourney, @NonNull LinearLayout companyChooserBtn,
      @NonNull TextView companyNameHome, @NonNull TextView currentSelectedPlate,
      @NonNull ProgressBar dailyDrivingBar, @NonNull TextView dangerMessage,
      @NonNull ImageView dangerPicture, @NonNull FloatingActionButton fabClock,
      @NonNull FloatingActionButton fabHammer, @NonNull ImageView fabLogo,
      @NonNull FloatingActionButton fabNoShift, @NonNull FloatingActionButton fabQuestionMark,
      @NonNull FloatingActionButton fabRest, @NonNull TextView fullNameHome,
      @NonNull ImageView functionImage, @NonNull LinearLayout helpTips,
      @NonNull TextView journeyNote, @NonNull LinearLayout licensePlateChooserBtn,
      @NonNull ImageView lkoLogOut, @NonNull LinearLayout showDanger,
      @NonNull LinearLayout showWarning, @NonNull TextView textToJourney,
      @NonNull TextView timeDriving, @NonNull TextView timerHome, @NonNull TextView warningMessage,
      @NonNull ImageView warningPicture) {
    this.rootView = rootView;
    this.addNote = addNote;
    this.buttonJourney = buttonJourney;
    this.companyChooserBtn = companyChooserBtn;
    this.companyNameHome = companyNameHome;
    this.currentSelectedPlate = currentSelectedPlate;
    this.dailyDrivingBar = dailyDrivingBar;
    this.dangerMessage = dangerMessage;
    this.dangerPicture = dangerPicture;
    this.fabClock = fabClock;
    this.fabHammer = fabHammer;
    this.fabLogo = fabLogo;
    this.fabNoShift = fabNoShift;
    this.fabQuestionMark = fabQuestionMark;
    this.fabRest = fabRest;
    this.fullNameHome = fullNameHome;
    this.functionImage = functionImage;
    this.helpTips = helpTips;
    this.journeyNote = journeyNote;
    this.licensePlateChooserBtn = licensePlateChooserBtn;
    this.lkoLogOut = lkoLogOut;
    this.showDanger = showDanger;
    this.showWarning = showWarning;
    this.textToJourney = textToJourney;
    this.timeDriving = timeDriving;
    this.timerHome = timerHome;
    this.warningMessage = warningMessage;
    this.warningPicture = warningPicture;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent, so the root gets no LayoutParams from a
    // container and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the inflated root instead of parent.
    // Passing parent still lets the root's layout_ attributes become LayoutParams of the parent's
    // type.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return FragmentHomeBinding.bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    // Leaving the labelled block by break skips the return and falls through to the throw, so one
    // throw site serves every check.
    missingId: {
      id = R.id.addNote;
      // findChildViewById returns the type the variable asks for. A view with this id but of
      // another class therefore fails with ClassCastException at the assignment rather than
      // yielding null.
      ImageView addNote = ViewBindings.findChildViewById(rootView, id);
      if (addNote == null) {
        break missingId;
      }

      id = R.id.buttonJourney;
      LinearLayout buttonJourney = ViewBindings.findChildViewById(rootView, id);
      if (buttonJourney == null) {
        break missingId;
      }

      id = R.id.company_chooser_btn;
      LinearLayout companyChooserBtn = ViewBindings.findChildViewById(rootView, id);
      if (companyChooserBtn == null) {
        break missingId;
      }

      id = R.id.company_name_home;
      TextView companyNameHome = ViewBindings.findChildViewById(rootView, id);
      if (companyNameHome == null) {
        break missingId;
      }

      id = R.id.current_selected_plate;
      TextView currentSelectedPlate = ViewBindings.findChildViewById(rootView, id);
      if (currentSelectedPlate == null) {
        break missingId;
      }

      id = R.id.dailyDrivingBar;
      ProgressBar dailyDrivingBar = ViewBindings.findChildViewById(rootView, id);
      if (dailyDrivingBar == null) {
        break missingId;
      }

      id = R.id.dangerMessage;
      TextView dangerMessage = ViewBindings.findChildViewById(rootView, id);
      if (dangerMessage == null) {
        break missingId;
      }

      id = R.id.dangerPicture;
      ImageView dangerPicture = ViewBindings.findChildViewById(rootView, id);
      if (dangerPicture == null) {
        break missingId;
      }

      id = R.id.fabClock;
      FloatingActionButton fabClock = ViewBindings.findChildViewById(rootView, id);
      if (fabClock == null) {
        break missingId;
      }

      id = R.id.fabHammer;
      FloatingActionButton fabHammer = ViewBindings.findChildViewById(rootView, id);
      if (fabHammer == null) {
        break missingId;
      }

      id = R.id.fabLogo;
      ImageView fabLogo = ViewBindings.findChildViewById(rootView, id);
      if (fabLogo == null) {
        break missingId;
      }

      id = R.id.fabNoShift;
      FloatingActionButton fabNoShift = ViewBindings.findChildViewById(rootView, id);
      if (fabNoShift == null) {
        break missingId;
      }

      id = R.id.fabQuestionMark;
      FloatingActionButton fabQuestionMark = ViewBindings.findChildViewById(rootView, id);
      if (fabQuestionMark == null) {
        break missingId;
      }

      id = R.id.fabRest;
      FloatingActionButton fabRest = ViewBindings.findChildViewById(rootView, id);
      if (fabRest == null) {
        break missingId;
      }

      id = R.id.full_name_home;
      TextView fullNameHome = ViewBindings.findChildViewById(rootView, id);
      if (fullNameHome == null) {
        break missingId;
      }

      id = R.id.function_image;
      ImageView functionImage = ViewBindings.findChildViewById(rootView, id);
      if (functionImage == null) {
        break missingId;
      }

      id = R.id.helpTips;
      LinearLayout helpTips = ViewBindings.findChildViewById(rootView, id);
      if (helpTips == null) {
        break missingId;
      }

      id = R.id.journeyNote;
      TextView journeyNote = ViewBindings.findChildViewById(rootView, id);
      if (journeyNote == null) {
        break missingId;
      }

      id = R.id.licensePlateChooser_btn;
      LinearLayout licensePlateChooserBtn = ViewBindings.findChildViewById(rootView, id);
      if (licensePlateChooserBtn == null) {
        break missingId;
      }

      id = R.id.lkoLogOut;
      ImageView lkoLogOut = ViewBindings.findChildViewById(rootView, id);
      if (lkoLogOut == null) {
        break missingId;
      }

      id = R.id.showDanger;
      LinearLayout showDanger = ViewBindings.findChildViewById(rootView, id);
      if (showDanger == null) {
        break missingId;
      }

      id = R.id.showWarning;
      LinearLayout showWarning = ViewBindings.findChildViewById(rootView, id);
      if (showWarning == null) {
        break missingId;
      }

      id = R.id.textToJourney;
      TextView textToJourney = ViewBindings.findChildViewById(rootView, id);
      if (textToJourney == null) {
        break missingId;
      }

      id = R.id.timeDriving;
      TextView timeDriving = ViewBindings.findChildViewById(rootView, id);
      if (timeDriving == null) {
        break missingId;
      }

      // Example: if every view but timer_home exists, twenty-four checks pass and the break leaves
      // id as R.id.timer_home. warningMessage and warningPicture are then never looked up.
      id = R.id.timer_home;
      TextView timerHome = ViewBindings.findChildViewById(rootView, id);
      if (timerHome == null) {
        break missingId;
      }

      id = R.id.warningMessage;
      TextView warningMessage = ViewBindings.findChildViewById(rootView, id);
      if (warningMessage == null) {
        break missingId;
      }

      id = R.id.warningPicture;
      ImageView warningPicture = ViewBindings.findChildViewById(rootView, id);
      if (warningPicture == null) {
        break missingId;
      }

      // All lookups passed to get here. Several arguments share a type such as TextView, so two
      // swapped arguments still compile yet bind the wrong views.
      return new FragmentHomeBinding((ConstraintLayout) rootView, addNote, buttonJourney,
          companyChooserBtn, companyNameHome, currentSelectedPlate, dailyDrivingBar, dangerMessage,
          dangerPicture, fabClock, fabHammer, fabLogo, fabNoShift, fabQuestionMark, fabRest,
          fullNameHome, functionImage, helpTips, journeyNote, licensePlateChooserBtn, lkoLogOut,
          showDanger, showWarning, textToJourney, timeDriving, timerHome, warningMessage,
          warningPicture);
    }
    // Turns the int id into its full package:type/entry name for the message; an id with no
    // resource name would make this call throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException because a field declared @NonNull would otherwise be null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
