// Stand-in for RxPermissions' Permission (com.tbruyelle.rxpermissions2): the answer for one or
// several permissions together.
package com.tbruyelle.rxpermissions2;

public class Permission {
    public final boolean granted;
    /** Not granted, and the app may still ask (the user did not choose "don't ask again"). */
    public final boolean shouldShowRequestPermissionRationale;

    public Permission(boolean granted, boolean shouldShowRequestPermissionRationale) {
        this.granted = granted;
        this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
    }
}
