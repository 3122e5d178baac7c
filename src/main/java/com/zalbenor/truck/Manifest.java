/*
 * Exposes one custom permission name as a compile-time string constant.
 */
package com.zalbenor.truck;

/**
 * Permission information.
 */
public final class Manifest {
	public static final class permission {
		public static final String truck = "getui.permission.GetuiService.com.zalbenor.truck";
	}
}
