/*
 * A FrameLayout card that borrows a PlayerView and shows it above a thumbnail ImageView. addPlayer
 * moves the view in and first detaches it from any other MasterExoPlayer holding it. resetPlayer
 * and removeView take the view out and bring the thumbnail back. The mute setter pushes its flag
 * into the MasterExoPlayerHelper kept in the player view's tag.
 */
package com.master.exoplayer

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import com.google.android.exoplayer2.ui.PlayerView

import app.player.ui.MasterExoPlayerHelper

class MasterExoPlayer(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs, 0) {
    
    var url: String = ""
    
    var listener: ExoPlayerHelper.PlayerListener? = null
    
    var mute: Boolean = true
        set(value) {
            field = value
            // Only a player view whose tag is a MasterExoPlayerHelper gets the flag; with no
            // player attached, only the field changes.
            playerView?.takeIf { it.tag != null && it.tag is MasterExoPlayerHelper }?.let { view ->
                val helper = view.tag as MasterExoPlayerHelper
                helper.mute = value
                if (value)
                    helper.playerHelper.mute()
                else
                    helper.playerHelper.unmute()
            }
        }
    
    var playerView: PlayerView? = null
    var imageView: ImageView? = null
    
    /** Puts the helper's shared player view into this card, above the thumbnail. */
    fun addPlayer(view: PlayerView) {
        (view.parent as? MasterExoPlayer)?.resetPlayer()
        // A view can have only one parent, so the previous card is reset first; addView throws on
        // a view still attached elsewhere.
        addView(view, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        playerView = view
    }

    fun resetPlayer() {
        // Does nothing when no player is attached, so listener.onStop fires only on a real detach.
        playerView?.let { view ->
            removeView(view)
            playerView = null
            imageView?.visibility = View.VISIBLE
            imageView?.animate()?.setDuration(0)?.alpha(1f)
            listener?.onStop()
        }
    }
    
    override fun removeView(view: View?) {
        super.removeView(view)
        // Also restores the thumbnail when another caller removes the player, but without calling
        // onStop.
        if (view is PlayerView) {
            playerView = null
            imageView?.visibility = View.VISIBLE
            imageView?.animate()?.setDuration(0)?.alpha(1f)
        }
    }
    
}
