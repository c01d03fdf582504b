/*
 * Binds the notification_layout tree: a RelativeLayout root holding four ImageViews and a title
 * TextView. bind looks each one up once by id and stores it in a public final field, so callers
 * reach the views without their own lookups. Because inflate always goes through bind, a layout
 * missing any of the five ids fails at inflation with an exception naming that id, instead of
 * leaving a null field.
 */
package com.app.lkolight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.lkolight.R;

/**
 * @noinspection ALL
 */
public final class NotificationLayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView notClock;

    @NonNull
    public final ImageView notHammer;

    @NonNull
    public final ImageView notNoShift;

    @NonNull
    public final ImageView notRest;

    @NonNull
    public final TextView title;

    private NotificationLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView notClock,
                                      @NonNull ImageView notHammer, @NonNull ImageView notNoShift,
                                      @NonNull ImageView notRest, @NonNull TextView title) {
        this.rootView = rootView;
        this.notClock = notClock;
        this.notHammer = notHammer;
        this.notNoShift = notNoShift;
        this.notRest = notRest;
        this.title = title;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NotificationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NotificationLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // Detached inflation plus a conditional addView lets parent supply layout params even when
        // the view is not attached.
        View root = inflater.inflate(R.layout.notification_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NotificationLayoutBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup so that, after a break, it still holds the id that was not
        // found; the error message below depends on this.
        missingId: {
            id = R.id.notClock;
            ImageView notClock = ViewBindings.findChildViewById(rootView, id);
            if (notClock == null) {
                break missingId;
            }

            id = R.id.notHammer;
            ImageView notHammer = ViewBindings.findChildViewById(rootView, id);
            if (notHammer == null) {
                break missingId;
            }

            id = R.id.notNoShift;
            ImageView notNoShift = ViewBindings.findChildViewById(rootView, id);
            if (notNoShift == null) {
                break missingId;
            }

            id = R.id.notRest;
            ImageView notRest = ViewBindings.findChildViewById(rootView, id);
            if (notRest == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // Reached only after all five lookups succeed; the root must also be a RelativeLayout
            // for the cast.
            return new NotificationLayoutBinding((RelativeLayout) rootView, notClock, notHammer,
                    notNoShift, notRest, title);
        }
        // Example: if notClock and notHammer are found but notNoShift is not, id is
        // R.id.notNoShift and the message carries that resource name; notRest and title are then
        // never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
