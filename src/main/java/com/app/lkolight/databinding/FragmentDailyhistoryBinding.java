/*
 * Binds the daily history layout to typed view references. inflate builds the tree from
 * R.layout.fragment_dailyhistory and passes the root to bind. bind looks up 25 required children
 * by id and stores them, with the root, in final fields that only the private constructor sets.
 * The root appears twice: privately as rootView for getRoot, and publicly as fragmentDaily.
 * Lookups run in a fixed order and stop at the first absent view, which is reported in a
 * NullPointerException, so a partly filled binding is never returned.
 */
package com.app.lkolight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.lkolight.R;

public final class FragmentDailyhistoryBinding implements ViewBinding {
  /**
   * Private handle to the root ConstraintLayout. getRoot returns it, and it is the same object as
   * fragmentDaily.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView availableHours;

  @NonNull
  public final TextView drivingHours;

  /**
   * Not found through a lookup: bind sets it by casting the root itself, so it always equals
   * getRoot().
   */
  @NonNull
  public final ConstraintLayout fragmentDaily;

  @NonNull
  public final TextView hammerHours;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final TextView journeyEndTime;

  @NonNull
  public final TextView journeyStartTime;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout linearLayout4;

  @NonNull
  public final ImageView logoImg;

  @NonNull
  public final TextView noNotesInfo;

  @NonNull
  public final RecyclerView notesRv;

  @NonNull
  public final TextView notesText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ProgressBar progressBarAvailable;

  @NonNull
  public final ProgressBar progressBarHammer;

  @NonNull
  public final ProgressBar progressBarRest;

  @NonNull
  public final TextView restHours;

  @NonNull
  public final ScrollView scrollView3;

  @NonNull
  public final TextView showDate;

  @NonNull
  public final TextView textBeginEnd;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView totalsText;

  /**
   * Typed as plain View because bind requests it with no narrower type; callers that need a
   * subclass must cast it themselves.
   */
  @NonNull
  public final View view;

  /**
   * Only bind calls this, after every lookup has returned non-null, so the NonNull annotations
   * hold for all 26 public fields.
   */
  private FragmentDailyhistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView availableHours, @NonNull TextView drivingHours,
      @NonNull ConstraintLayout fragmentDaily, @NonNull TextView hammerHours,
      @NonNull ImageView imageView4, @NonNull ImageView imageView5, @NonNull ImageView imageView6,
      @NonNull TextView journeyEndTime, @NonNull TextView journeyStartTime,
      @NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayout4,
      @NonNull ImageView logoImg, @NonNull TextView noNotesInfo, @NonNull RecyclerView notesRv,
      @NonNull TextView notesText, @NonNull ProgressBar progressBar,
      @NonNull ProgressBar progressBarAvailable, @NonNull ProgressBar progressBarHammer,
      @NonNull ProgressBar progressBarRest, @NonNull TextView restHours,
      @NonNull ScrollView scrollView3, @NonNull TextView showDate, @NonNull TextView textBeginEnd,
      @NonNull TextView textView5, @NonNull TextView totalsText, @NonNull View view) {
    this.rootView = rootView;
    this.availableHours = availableHours;
    this.drivingHours = drivingHours;
    this.fragmentDaily = fragmentDaily;
    this.hammerHours = hammerHours;
    this.imageView4 = imageView4;
    this.imageView5 = imageView5;
    this.imageView6 = imageView6;
    this.journeyEndTime = journeyEndTime;
    this.journeyStartTime = journeyStartTime;
    this.linearLayout = linearLayout;
    this.linearLayout4 = linearLayout4;
    this.logoImg = logoImg;
    this.noNotesInfo = noNotesInfo;
    this.notesRv = notesRv;
    this.notesText = notesText;
    this.progressBar = progressBar;
    this.progressBarAvailable = progressBarAvailable;
    this.progressBarHammer = progressBarHammer;
    this.progressBarRest = progressBarRest;
    this.restHours = restHours;
    this.scrollView3 = scrollView3;
    this.showDate = showDate;
    this.textBeginEnd = textBeginEnd;
    this.textView5 = textView5;
    this.totalsText = totalsText;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDailyhistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent supplies layout params for the root, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDailyhistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root, not the parent; the casts
    // and lookups in bind depend on receiving that root.
    View root = inflater.inflate(R.layout.fragment_dailyhistory, parent, false);
    // Precondition: when attachToParent is true, parent must be non-null, because addView is
    // called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDailyhistoryBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    // Breaking out of this label skips the return and falls through to the throw below. id is set
    // before each lookup, so at any break it names the view that was just searched for.
    missingId: {
      id = R.id.availableHours;
      // findChildViewById returns null rather than throwing when nothing under rootView has the
      // id, so each lookup has its own null check.
      TextView availableHours = ViewBindings.findChildViewById(rootView, id);
      if (availableHours == null) {
        break missingId;
      }

      id = R.id.drivingHours;
      TextView drivingHours = ViewBindings.findChildViewById(rootView, id);
      if (drivingHours == null) {
        break missingId;
      }

      // The root is itself fragmentDaily, so it is cast instead of searched for. id is not updated
      // here, which is harmless because this step never breaks to the error path. A root that is
      // not a ConstraintLayout throws ClassCastException rather than the missing-view error.
      ConstraintLayout fragmentDaily = (ConstraintLayout) rootView;

      id = R.id.hammerHours;
      TextView hammerHours = ViewBindings.findChildViewById(rootView, id);
      if (hammerHours == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.imageView5;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.imageView6;
      ImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
      if (imageView6 == null) {
        break missingId;
      }

      id = R.id.journeyEndTime;
      TextView journeyEndTime = ViewBindings.findChildViewById(rootView, id);
      if (journeyEndTime == null) {
        break missingId;
      }

      id = R.id.journeyStartTime;
      TextView journeyStartTime = ViewBindings.findChildViewById(rootView, id);
      if (journeyStartTime == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.linearLayout4;
      LinearLayout linearLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout4 == null) {
        break missingId;
      }

      id = R.id.logoImg;
      ImageView logoImg = ViewBindings.findChildViewById(rootView, id);
      if (logoImg == null) {
        break missingId;
      }

      id = R.id.noNotesInfo;
      TextView noNotesInfo = ViewBindings.findChildViewById(rootView, id);
      if (noNotesInfo == null) {
        break missingId;
      }

      id = R.id.notesRv;
      RecyclerView notesRv = ViewBindings.findChildViewById(rootView, id);
      if (notesRv == null) {
        break missingId;
      }

      id = R.id.notesText;
      TextView notesText = ViewBindings.findChildViewById(rootView, id);
      if (notesText == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressBarAvailable;
      ProgressBar progressBarAvailable = ViewBindings.findChildViewById(rootView, id);
      if (progressBarAvailable == null) {
        break missingId;
      }

      id = R.id.progressBarHammer;
      ProgressBar progressBarHammer = ViewBindings.findChildViewById(rootView, id);
      if (progressBarHammer == null) {
        break missingId;
      }

      id = R.id.progressBarRest;
      ProgressBar progressBarRest = ViewBindings.findChildViewById(rootView, id);
      if (progressBarRest == null) {
        break missingId;
      }

      id = R.id.restHours;
      TextView restHours = ViewBindings.findChildViewById(rootView, id);
      if (restHours == null) {
        break missingId;
      }

      id = R.id.scrollView3;
      ScrollView scrollView3 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView3 == null) {
        break missingId;
      }

      id = R.id.showDate;
      TextView showDate = ViewBindings.findChildViewById(rootView, id);
      if (showDate == null) {
        break missingId;
      }

      id = R.id.textBeginEnd;
      TextView textBeginEnd = ViewBindings.findChildViewById(rootView, id);
      if (textBeginEnd == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.totalsText;
      TextView totalsText = ViewBindings.findChildViewById(rootView, id);
      if (totalsText == null) {
        break missingId;
      }

      // Last lookup in the chain. If only this view is absent, all 24 earlier lookups succeed and
      // the error names this id.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // rootView is cast again for the constructor's root parameter; it is the same object already
      // held in fragmentDaily.
      return new FragmentDailyhistoryBinding((ConstraintLayout) rootView, availableHours,
          drivingHours, fragmentDaily, hammerHours, imageView4, imageView5, imageView6,
          journeyEndTime, journeyStartTime, linearLayout, linearLayout4, logoImg, noNotesInfo,
          notesRv, notesText, progressBar, progressBarAvailable, progressBarHammer,
          progressBarRest, restHours, scrollView3, showDate, textBeginEnd, textView5, totalsText,
          view);
    }
    // Reached only through a break, with id holding the first missing view. For example, a layout
    // lacking notesRv gives a message ending in a resource name of the form package:id/notesRv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
