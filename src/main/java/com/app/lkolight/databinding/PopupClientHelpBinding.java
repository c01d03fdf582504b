/*
 * Binds popup_client_help: a LinearLayout root that must contain a TextView with id nrTravado.
 * bind finds that view once and the binding keeps it in a public final field next to the root.
 * inflate inflates the layout and then delegates to bind, so both entry points run the same check.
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
public final class PopupClientHelpBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView nrTravado;

    private PopupClientHelpBinding(@NonNull LinearLayout rootView, @NonNull TextView nrTravado) {
        this.rootView = rootView;
        this.nrTravado = nrTravado;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupClientHelpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupClientHelpBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false still lets parent supply layout params; the addView
        // call below attaches only when attachToParent is true.
        View root = inflater.inflate(R.layout.popup_client_help, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupClientHelpBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Only one view is required, so when the lookup fails id is still R.id.nrTravado and
            // the exception text names it.
            id = R.id.nrTravado;
            TextView nrTravado = ViewBindings.findChildViewById(rootView, id);
            if (nrTravado == null) {
                break missingId;
            }

            // The cast requires the root to be a LinearLayout; any other type throws
            // ClassCastException.
            return new PopupClientHelpBinding((LinearLayout) rootView, nrTravado);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
