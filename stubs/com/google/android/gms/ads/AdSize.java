// Stand-in for the Google Mobile Ads SDK's AdSize, which no registry here serves.
package com.google.android.gms.ads;

public class AdSize
{
	/**
	 * This stub's BANNER carries no size, unlike the SDK's, which is 320 by 50 dp.
	 */
	public static final AdSize BANNER = new AdSize();
}
