/*
 * Binds popup_no_permission, whose LinearLayout root must hold a TextView with id nrTravado. bind
 * finds it once and stores it beside the root, and the inflate overloads reuse bind. So both ways
 * of getting a binding either return these two views or throw.
 */
package com.app.lkolight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.lkolight.R;

/**
 * @noinspection ALL
 */
public final class PopupNoPermissionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * popup_client_help also binds an id named nrTravado, but here the lookup searches only under
     * this root, so the two bindings never share the view.
     */
    @NonNull
    public final TextView nrTravado;

    private PopupNoPermissionBinding(@NonNull LinearLayout rootView, @NonNull TextView nrTravado) {
        this.rootView = rootView;
        this.nrTravado = nrTravado;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupNoPermissionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupNoPermissionBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached so parent only supplies layout params; attaching waits for the flag
        // check below.
        View root = inflater.inflate(R.layout.popup_no_permission, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupNoPermissionBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // With one required view, a failed lookup leaves id at R.id.nrTravado, so the
            // exception always names that entry.
            id = R.id.nrTravado;
            TextView nrTravado = ViewBindings.findChildViewById(rootView, id);
            if (nrTravado == null) {
                break missingId;
            }

            return new PopupNoPermissionBinding((LinearLayout) rootView, nrTravado);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
