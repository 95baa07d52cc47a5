/*
 * Exposes the app's JPUSH_MESSAGE permission name as a string constant.
 */
package com.caldevex.hj;

public final class Manifest {
	public static final class permission {
		public static final String JPUSH_MESSAGE = "com.caldevex.hj.permission.JPUSH_MESSAGE";
	}
}
