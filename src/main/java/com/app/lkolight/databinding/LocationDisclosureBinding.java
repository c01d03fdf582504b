/*
 * Wraps the root LinearLayout of the location_disclosure layout and hands it back through getRoot.
 * Both inflate overloads end in bind, which is the only place an instance is created.
 */
package com.app.lkolight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.app.lkolight.R;

/**
 * @noinspection ALL
 */
public final class LocationDisclosureBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private LocationDisclosureBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LocationDisclosureBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LocationDisclosureBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while attachToRoot is false lets the inflater size the root from parent's
        // layout params without adding it yet; addView below does that only when asked, and then
        // parent must not be null.
        View root = inflater.inflate(R.layout.location_disclosure, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LocationDisclosureBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The cast needs a LinearLayout root; any other view type throws ClassCastException here.
        return new LocationDisclosureBinding((LinearLayout) rootView);
    }
}
