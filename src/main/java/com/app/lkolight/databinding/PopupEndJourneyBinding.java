/*
 * Binds popup_end_journey, exposing a CountryCodePicker and two EditTexts, kmEndInput and
 * locationEndInput, under a LinearLayout root. bind looks up the three views in a fixed order and
 * stops at the first one missing, reporting its resource name. Both inflate overloads end in bind,
 * so a layout lacking any of these ids fails as soon as it is inflated.
 */
package com.app.lkolight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.lkolight.R;
import com.hbb20.CountryCodePicker;

/**
 * @noinspection ALL
 */
public final class PopupEndJourneyBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Picker widget from the com.hbb20 library, held by exact type so its own API is usable
     * without a cast.
     */
    @NonNull
    public final CountryCodePicker ccp;

    @NonNull
    public final EditText kmEndInput;

    @NonNull
    public final EditText locationEndInput;

    private PopupEndJourneyBinding(@NonNull LinearLayout rootView, @NonNull CountryCodePicker ccp,
                                   @NonNull EditText kmEndInput, @NonNull EditText locationEndInput) {
        this.rootView = rootView;
        this.ccp = ccp;
        this.kmEndInput = kmEndInput;
        this.locationEndInput = locationEndInput;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupEndJourneyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupEndJourneyBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent provides layout params only; attachment waits for the addView call guarded below.
        View root = inflater.inflate(R.layout.popup_end_journey, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupEndJourneyBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.ccp;
            // The generic lookup is assigned to CountryCodePicker, so a view with this id of
            // another type throws ClassCastException here rather than the missing-id error.
            CountryCodePicker ccp = ViewBindings.findChildViewById(rootView, id);
            if (ccp == null) {
                break missingId;
            }

            id = R.id.kmEndInput;
            EditText kmEndInput = ViewBindings.findChildViewById(rootView, id);
            if (kmEndInput == null) {
                break missingId;
            }

            // Example: if ccp and kmEndInput are found but locationEndInput is not, id stays
            // R.id.locationEndInput and the thrown message names it.
            id = R.id.locationEndInput;
            EditText locationEndInput = ViewBindings.findChildViewById(rootView, id);
            if (locationEndInput == null) {
                break missingId;
            }

            return new PopupEndJourneyBinding((LinearLayout) rootView, ccp, kmEndInput,
                    locationEndInput);
        }
        // getResourceName turns the int id into its readable resource name so the failure points
        // at the layout entry rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
