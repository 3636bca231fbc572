// Stand-in for the Google Mobile Ads SDK's AdView, which no registry here serves: a View that
// shows nothing; loadAd requests nothing and destroy has nothing to free.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View
{
	public AdView(Context context)
	{
		super(context);
	}

	/**
	 * Ignored here; the SDK's AdView keeps the size, and loadAd needs it set first.
	 */
	public void setAdSize(AdSize size)
	{
	}

	/**
	 * Ignored here; the SDK's AdView stores the ad unit id that loadAd uses.
	 */
	public void setAdUnitId(String id)
	{
	}

	public void loadAd(AdRequest request)
	{
	}

	public void destroy()
	{
	}
}
