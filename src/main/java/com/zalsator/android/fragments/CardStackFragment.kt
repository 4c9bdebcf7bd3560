/*
 * Shows a vertical list of profile cards and wires the like, dislike and check-messages buttons
 * and the view-model observers. onCreateView checks each required child view and builds the
 * binding by hand. onViewCreated then depends on that binding, the host MainActivity and the view
 * model to set up the list, the video player helper and the observers. moveToNextCard scrolls one
 * card ahead. Once profiles have loaded successfully, it also moves the front profile into the
 * seen list, saves both lists to the default shared preferences as JSON and asks the view model to
 * refresh.
 */
package com.zalsator.android.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import android.preference.PreferenceManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.callbacks.ActionDispatcher
import profile.ProfileAdapter
import com.google.gson.Gson
import app.player.ui.MasterExoPlayerHelper
import com.sexting.apps.near.me.free.R
import com.zalsator.android.MainActivity
import com.zalsator.android.datamodel.NetworkResult
import com.zalsator.android.datamodel.UserType
import com.zalsator.android.viewmodels.CardGameViewModel
import databinding.CardStackFragmentBinding
import app.wrapper.dispatch.MultiCallback
import listeners.CardClickListener
import app.rating.ClickDispatcher
import app.rating.NavigationClickListener
import observers.SharedObservers
import state.StateObserver
import app.fragments.HiltCardStackFragmentBase
import app.fragments.ResultObserver
import app.fragments.SwipeTouchListener
import app.rating.RateBottomSheet

class CardStackFragment : HiltCardStackFragmentBase() {

    @JvmField
    var binding: CardStackFragmentBinding? = null

    /**
     * Scoped to this fragment, so the same view model and its profile store outlive a recreated
     * view.
     */
    val viewModel: CardGameViewModel by viewModels()

    /**
     * Built on first access, which happens in onViewCreated. Because it is a fragment property,
     * the same adapter is reused if the view is created again.
     */
    val adapter: ProfileAdapter by lazy {
        ProfileAdapter(
            ReportMenuListener(
                this
            )
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with no parent and without attaching, because the fragment manager adds the
        // returned root itself.
        val view = inflater.inflate(R.layout.card_stack_fragment, null, false)
        // Each required child is looked up in turn; the id of the first missing one is reported
        var id = R.id.card_stack
        val cardStack = ViewBindings.findChildViewById<RecyclerView>(view, R.id.card_stack)
        if (cardStack != null) {
            id = R.id.check_messages_bottom_text
            if (ViewBindings.findChildViewById<TextView>(view, R.id.check_messages_bottom_text) != null) {
                id = R.id.check_messages_button
                val checkMessagesButton =
                    ViewBindings.findChildViewById<AppCompatButton>(view, R.id.check_messages_button)
                if (checkMessagesButton != null) {
                    id = R.id.dislikeButton
                    val dislikeButton = ViewBindings.findChildViewById<ImageButton>(view, R.id.dislikeButton)
                    if (dislikeButton != null) {
                        id = R.id.likeButton
                        val likeButton = ViewBindings.findChildViewById<ImageButton>(view, R.id.likeButton)
                        if (likeButton != null) {
                            id = R.id.out_of_profiles_image_view
                            if (ViewBindings.findChildViewById<AppCompatImageView>(
                                    view,
                                    R.id.out_of_profiles_image_view
                                ) != null
                            ) {
                                id = R.id.out_of_profiles_layout
                                val outOfProfilesLayout =
                                    ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.out_of_profiles_layout)
                                if (outOfProfilesLayout != null) {
                                    id = R.id.out_of_profiles_title_text_view
                                    if (ViewBindings.findChildViewById<TextView>(
                                            view,
                                            R.id.out_of_profiles_title_text_view
                                        ) != null
                                    ) {
                                        // Both text views are only checked for presence. The
                                        // binding keeps the root and five of the looked-up views.
                                        val root = view as ConstraintLayout
                                        binding = CardStackFragmentBinding(
                                            root,
                                            cardStack,
                                            checkMessagesButton,
                                            dislikeButton,
                                            likeButton,
                                            outOfProfilesLayout
                                        )
                                        return root
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed, so id holds the first missing child. For example, if
        // dislikeButton is absent but the views checked before it exist, the message names the
        // dislikeButton resource.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The host must be MainActivity, otherwise this cast throws a ClassCastException.
        val webViewVisible =
            (activity as MainActivity).binding?.webView?.visibility == View.VISIBLE
        // The bottom navigation stays hidden while the web view is shown or for web view users
        if (!webViewVisible && viewModel.currentUser().type != UserType.WEBVIEW) {
            (activity as MainActivity).binding?.bottomNavigation?.visibility = View.VISIBLE
        }

        // Profiles are fetched here only when the current user's nativeOOP flag is false.
        if (!viewModel.currentUser().nativeOOP) {
            viewModel.fetchProfiles()
        }

        binding?.likeButton?.setOnClickListener(
            CardClickListener(this, 1)
        )

        binding?.dislikeButton?.setOnClickListener(
            ClickDispatcher(this, 2)
        )

        binding?.checkMessagesButton?.setOnClickListener(
            NavigationClickListener(this, 2)
        )

        binding?.cardStack?.let {
            it.layoutManager = LinearLayoutManager(requireContext())
        }
        binding?.cardStack?.adapter = adapter
        binding?.cardStack?.setHasFixedSize(true)
        // Keeps up to 20 off-screen card views attached-ready before they go to the shared
        // recycled pool.
        binding?.cardStack?.setItemViewCacheSize(20)

        // The player helper follows this view's lifecycle before it is attached to the list.
        val exoPlayerHelper = MasterExoPlayerHelper(requireContext())
        exoPlayerHelper.makeLifeCycleAware(this)
        binding?.cardStack?.addOnItemTouchListener(SwipeTouchListener())
        binding?.cardStack?.let {
            exoPlayerHelper.attachToRecyclerView(it)
        }

        // Every observer is bound to the view lifecycle, so updates stop once the view is
        // destroyed and resume with a new view.
        viewModel.profiles.observe(viewLifecycleOwner, ResultObserver(this, 0))

        viewModel.navigateToLocation.observe(viewLifecycleOwner, MultiCallback(this, 12))

        viewModel.likeState.observe(viewLifecycleOwner, StateObserver(this, 14))

        viewModel.dislikeState.observe(viewLifecycleOwner, ActionDispatcher(this, 13))

        viewModel.matchState.observe(viewLifecycleOwner, ResultObserver(this, 1))

        viewModel.toastMessage.observe(viewLifecycleOwner, SharedObservers.DEFAULT_OBSERVER)
    }

    fun moveToNextCard() {
        binding?.cardStack?.apply {
            // Targets the card after the first visible one, so if position 3 is first visible it
            // scrolls to 4. When nothing is visible the manager returns -1, which gives position
            // 0. The cast relies on the LinearLayoutManager set in onViewCreated.
            smoothScrollToPosition((this.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition() + 1)
        }

        viewModel.let {
            // The store changes only after a successful load. While loading or after an error,
            // neither list is touched and no refresh is requested.
            if (it.profiles.value is NetworkResult.Success<*>) {
                val profileStore = it.profileStore
                if (!profileStore.profiles.isNullOrEmpty()) {
                    // Move the current card from the pending list to the seen list and persist both
                    profileStore.seenProfiles.add(profileStore.profiles.first())
                    // Example: pending [A, B, C] and seen [] become pending [B, C] and seen [A].
                    profileStore.profiles.removeAt(0)

                    val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(profileStore.context)
                    // The two lists are written in separate edits under their own keys, and each
                    // edit is applied asynchronously.
                    sharedPreferences.edit().putString(
                        profileStore.seenProfilesKey,
                        Gson().toJson(profileStore.seenProfiles)
                    ).apply()
                    sharedPreferences.edit()
                        .putString(profileStore.profilesKey, Gson().toJson(profileStore.profiles)).apply()
                }
                // Runs after any successful load, even when the pending list was already empty or
                // null.
                it.refreshProfiles()
            }
            // A user whose showRate is set gets the rate sheet once.
            if (it.swipeCount()) {
                RateBottomSheet().show(childFragmentManager, "RateSheet")
            }
        }
    }
}
