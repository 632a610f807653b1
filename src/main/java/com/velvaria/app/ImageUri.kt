package com.velvaria.app

import android.widget.ImageView
import com.bumptech.glide.Glide

/**
 * Loads the image at the given address into this view; the main menu slots show their icons
 * with it. A null address clears the view.
 */
fun ImageView.setImageUri(url: String?) {
    Glide.with(this).load(url).into(this)
}
