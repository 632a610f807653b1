package com.velvaria.app

/**
 * Posted on EventBus when the eye-protection box is to be shown again.
 */
class ShowEyesEvent
