/*
 * Binds the teste layout: a ConstraintLayout root and 24 required child views, among them five
 * FloatingActionButtons, a ProgressBar, a MaterialCardView, and several LinearLayouts, TextViews
 * and ImageViews. bind looks up each view by id in a fixed order, and the first one missing aborts
 * with an exception naming its resource. When all are found, they go positionally into the private
 * constructor and stay in public final fields for the binding's lifetime. Both inflate overloads
 * end in bind, so a broken layout fails at inflation rather than later through a null field.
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
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * @noinspection ALL
 */
public final class TesteBinding implements ViewBinding {
    /**
     * Typed as ConstraintLayout, so bind's cast fails with ClassCastException if the layout's root
     * is any other view type.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Held as a LinearLayout, not a Button, so callers work with it through View and LinearLayout
     * methods.
     */
    @NonNull
    public final LinearLayout buttonJourney;

    /**
     * Exposed as a ProgressBar, so callers set its progress through that API directly.
     */
    @NonNull
    public final ProgressBar dailyDrivingBar;

    @NonNull
    public final TextView dangerMessage;

    @NonNull
    public final ImageView dangerPicture;

    /**
     * FloatingActionButton is the Material Components type, so callers get its API without
     * casting.
     */
    @NonNull
    public final FloatingActionButton fabClock;

    @NonNull
    public final FloatingActionButton fabHammer;

    /**
     * Unlike the fields beside it with the same prefix, this one is a plain ImageView, so
     * FloatingActionButton methods are not available on it.
     */
    @NonNull
    public final ImageView fabLogo;

    @NonNull
    public final FloatingActionButton fabNoShift;

    @NonNull
    public final FloatingActionButton fabQuestionMark;

    @NonNull
    public final FloatingActionButton fabRest;

    /**
     * Looked up by R.id.function_image; the field name is that id in camel case, so search the
     * layout for the underscored form.
     */
    @NonNull
    public final ImageView functionImage;

    @NonNull
    public final ImageView imageView9;

    @NonNull
    public final LinearLayout linearLayout12;

    @NonNull
    public final LinearLayout linearLayout13;

    @NonNull
    public final LinearLayout linearLayout14;

    /**
     * The one MaterialCardView here, bound like every other field and never null once built.
     */
    @NonNull
    public final MaterialCardView materialCardView;

    @NonNull
    public final LinearLayout showDanger;

    @NonNull
    public final LinearLayout showWarning;

    @NonNull
    public final TextView textToJourney;

    @NonNull
    public final TextView timeDriving;

    /**
     * Comes from R.id.timer_home, another case where the field name differs from the id's written
     * form.
     */
    @NonNull
    public final TextView timerHome;

    @NonNull
    public final LinearLayout titleCard;

    @NonNull
    public final TextView warningMessage;

    @NonNull
    public final ImageView warningPicture;

    /**
     * Parameters are positional and many share a type, with seven LinearLayouts and five
     * TextViews, so swapping two arguments of the same type compiles and silently binds the wrong
     * view; keep this order matched to the call at the end of bind.
     */
    private TesteBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout buttonJourney,
                         @NonNull ProgressBar dailyDrivingBar, @NonNull TextView dangerMessage,
                         @NonNull ImageView dangerPicture, @NonNull FloatingActionButton fabClock,
                         @NonNull FloatingActionButton fabHammer, @NonNull ImageView fabLogo,
                         @NonNull FloatingActionButton fabNoShift,
                         @NonNull FloatingActionButton fabQuestionMark,
                         @NonNull FloatingActionButton fabRest, @NonNull ImageView functionImage,
                         @NonNull ImageView imageView9, @NonNull LinearLayout linearLayout12,
                         @NonNull LinearLayout linearLayout13, @NonNull LinearLayout linearLayout14,
                         @NonNull MaterialCardView materialCardView,
                         @NonNull LinearLayout showDanger, @NonNull LinearLayout showWarning,
                         @NonNull TextView textToJourney, @NonNull TextView timeDriving,
                         @NonNull TextView timerHome, @NonNull LinearLayout titleCard,
                         @NonNull TextView warningMessage, @NonNull ImageView warningPicture) {
        this.rootView = rootView;
        this.buttonJourney = buttonJourney;
        this.dailyDrivingBar = dailyDrivingBar;
        this.dangerMessage = dangerMessage;
        this.dangerPicture = dangerPicture;
        this.fabClock = fabClock;
        this.fabHammer = fabHammer;
        this.fabLogo = fabLogo;
        this.fabNoShift = fabNoShift;
        this.fabQuestionMark = fabQuestionMark;
        this.fabRest = fabRest;
        this.functionImage = functionImage;
        this.imageView9 = imageView9;
        this.linearLayout12 = linearLayout12;
        this.linearLayout13 = linearLayout13;
        this.linearLayout14 = linearLayout14;
        this.materialCardView = materialCardView;
        this.showDanger = showDanger;
        this.showWarning = showWarning;
        this.textToJourney = textToJourney;
        this.timeDriving = timeDriving;
        this.timerHome = timerHome;
        this.titleCard = titleCard;
        this.warningMessage = warningMessage;
        this.warningPicture = warningPicture;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TesteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TesteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                       boolean attachToParent) {
        // Passing parent while not attaching lets it resolve the root's layout params; the addView
        // below runs only when attachToParent is true, and then parent must be non-null.
        View root = inflater.inflate(R.layout.teste, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TesteBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before every lookup so that, after any break, it holds exactly the id
        // that failed, which the message after the block reports.
        missingId: {
            id = R.id.buttonJourney;
            LinearLayout buttonJourney = ViewBindings.findChildViewById(rootView, id);
            if (buttonJourney == null) {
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

            // Uses the underscored id while the local and field use camel case; the id must match
            // the layout, the field name does not.
            id = R.id.function_image;
            ImageView functionImage = ViewBindings.findChildViewById(rootView, id);
            if (functionImage == null) {
                break missingId;
            }

            id = R.id.imageView9;
            ImageView imageView9 = ViewBindings.findChildViewById(rootView, id);
            if (imageView9 == null) {
                break missingId;
            }

            id = R.id.linearLayout12;
            LinearLayout linearLayout12 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout12 == null) {
                break missingId;
            }

            id = R.id.linearLayout13;
            LinearLayout linearLayout13 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout13 == null) {
                break missingId;
            }

            id = R.id.linearLayout14;
            LinearLayout linearLayout14 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout14 == null) {
                break missingId;
            }

            // The lookup's generic return is assigned to MaterialCardView, so a view with this id
            // of another type throws ClassCastException rather than the missing-id exception.
            id = R.id.materialCardView;
            MaterialCardView materialCardView = ViewBindings.findChildViewById(rootView, id);
            if (materialCardView == null) {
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

            // Another underscored id, R.id.timer_home, read into timerHome.
            id = R.id.timer_home;
            TextView timerHome = ViewBindings.findChildViewById(rootView, id);
            if (timerHome == null) {
                break missingId;
            }

            id = R.id.titleCard;
            LinearLayout titleCard = ViewBindings.findChildViewById(rootView, id);
            if (titleCard == null) {
                break missingId;
            }

            id = R.id.warningMessage;
            TextView warningMessage = ViewBindings.findChildViewById(rootView, id);
            if (warningMessage == null) {
                break missingId;
            }

            // Last of the 24 checks; reaching it means every earlier view was found.
            id = R.id.warningPicture;
            ImageView warningPicture = ViewBindings.findChildViewById(rootView, id);
            if (warningPicture == null) {
                break missingId;
            }

            // Argument order mirrors the constructor's parameter list one to one; the cast is the
            // last point where a wrong root type can fail.
            return new TesteBinding((ConstraintLayout) rootView, buttonJourney, dailyDrivingBar,
                    dangerMessage, dangerPicture, fabClock, fabHammer, fabLogo, fabNoShift,
                    fabQuestionMark, fabRest, functionImage, imageView9, linearLayout12,
                    linearLayout13, linearLayout14, materialCardView, showDanger, showWarning,
                    textToJourney, timeDriving, timerHome, titleCard, warningMessage, warningPicture);
        }
        // Example: if buttonJourney through fabClock are found but fabHammer is not, id is
        // R.id.fabHammer and the message names it; the lookups after it are never made.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
