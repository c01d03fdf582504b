/*
 * Binds popup_add_note, whose LinearLayout root must contain an EditText with id editNote. The
 * binding exposes that view as editNote, so callers read or set the note text directly. inflate
 * always routes through bind, so a layout without that view throws instead of producing a binding.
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

/**
 * @noinspection ALL
 */
public final class PopupAddNoteBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Assigned once in the constructor from the view bind found, so it is never null for a built
     * binding.
     */
    @NonNull
    public final EditText editNote;

    private PopupAddNoteBinding(@NonNull LinearLayout rootView, @NonNull EditText editNote) {
        this.rootView = rootView;
        this.editNote = editNote;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupAddNoteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupAddNoteBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent is only used for layout params here; attaching happens afterwards, and only when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.popup_add_note, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupAddNoteBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // With a single required view, a failed lookup leaves id at R.id.editNote, so any
            // exception thrown below names editNote.
            id = R.id.editNote;
            EditText editNote = ViewBindings.findChildViewById(rootView, id);
            if (editNote == null) {
                break missingId;
            }

            return new PopupAddNoteBinding((LinearLayout) rootView, editNote);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
