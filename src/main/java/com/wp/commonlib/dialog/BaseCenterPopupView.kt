package com.wp.commonlib.dialog

import android.content.Context
import com.lxj.xpopup.core.CenterPopupView

/**
 * Base of the centre popups of this library.
 */
abstract class BaseCenterPopupView(context: Context) : CenterPopupView(context)
