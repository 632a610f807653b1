/*
 * Callbacks for a permission request outcome, each followed by onFinish.
 */
package com.wp.permission

interface OnCheckPermissionHandler {
    fun onAllGranted()
    fun onAtLeastOneDeniedCanRemind()
    fun onAtLeastOneDeniedNotRemind()
    fun onFinish()
}
