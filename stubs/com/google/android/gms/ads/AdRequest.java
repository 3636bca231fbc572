// Stand-in for the Google Mobile Ads SDK's AdRequest, which no registry here serves: it carries
// no request.
package com.google.android.gms.ads;

public class AdRequest
{
	public static class Builder
	{
		/**
		 * The SDK's Builder also collects keywords and extras through setters, which this stub
		 * lacks.
		 */
		public AdRequest build()
		{
			return new AdRequest();
		}
	}
}
