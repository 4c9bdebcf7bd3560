/*
 * Inflates the chat layout, checks that the chat icon, search button and toolbar exist, and keeps
 * the root and search button in a binding. Once the view exists, onViewCreated attaches a
 * NavigationClickListener built with this fragment and 3 to the search button.
 */
package com.zalsator.android.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import bindings.ChatFragmentBinding;

import com.sexting.apps.near.me.free.R;

import app.rating.NavigationClickListener;

/**
 * Chat screen with a search button
 */
public final class ChatFragment extends Fragment {
    /**
     * Stays null when onCreateView throws, and onViewCreated then skips the wiring.
     */
    public ChatFragmentBinding binding;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(inflater, "inflater");

        View view = inflater.inflate(R.layout.chat_fragment, null, false);
        // id tracks the view being looked up, so the error below names the one that is missing.
        int id = R.id.chat_icon;
        AppCompatImageView chatImageView = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);

        if (chatImageView != null) {
            id = R.id.search_button;
            AppCompatButton searchButton = (AppCompatButton) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (searchButton != null) {
                id = R.id.toolbar;
                Toolbar toolbar = (Toolbar) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                if (toolbar != null) {
                    // The chat icon and toolbar are only checked; the binding keeps just the root
                    // and the search button.
                    this.binding = new ChatFragmentBinding((ConstraintLayout)view, searchButton);
                    return view;
                }
            }
        }

        // For example, with no search button in the layout, id is R.id.search_button and its
        // resource name appears in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");

        ChatFragmentBinding currentBinding = this.binding;
        View searchButton;

        if (currentBinding != null) {
            searchButton = currentBinding.searchButton;
            if (searchButton != null) {
                // Set only when both the binding and its search button are present.
                searchButton.setOnClickListener(new NavigationClickListener(this, 3));
            }

        }
    }
}
