package com.velvaria.app

/**
 * Posted on EventBus when the eye-protection box is to be hidden.
 */
class CloseEyesEvent
