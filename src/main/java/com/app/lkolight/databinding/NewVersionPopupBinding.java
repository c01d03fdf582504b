/*
 * Gives typed access to the root LinearLayout of new_version_popup and nothing else. Callers
 * either inflate the layout through this class or pass an existing root to bind, and both paths
 * yield an instance whose getRoot returns that view.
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
public final class NewVersionPopupBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private NewVersionPopupBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NewVersionPopupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NewVersionPopupBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating detached and then calling addView keeps attachment under the caller's flag
        // while parent still supplies layout params.
        View root = inflater.inflate(R.layout.new_version_popup, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NewVersionPopupBinding bind(@NonNull View rootView) {
        // Fails early with a named NullPointerException rather than at the cast on the next step.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new NewVersionPopupBinding((LinearLayout) rootView);
    }
}
