/*
 * A process-wide static flag with a getter and a setter; it starts true.
 */
package com.velvaria.app;

public class Show {
	private static boolean canShow = true;
	public static boolean isCanShow() {
		return canShow;
	}

	public static void setCanShow(boolean canShow) {
		Show.canShow = canShow;
	}

}
