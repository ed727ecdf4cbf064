/*
 * Keeps one banner AdView in static fields and moves it between LinearLayout containers. setAdview
 * records the first container, initAdManager creates the banner and starts loading it, and
 * addtoParent then detaches it and adds it to a new layout. The singleton instance holds no state
 * of its own.
 */
package com.ixvoro.scare;

import android.app.Activity;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class AdIDManager
{
		public static synchronized AdIDManager getInstance( )
		{
				if(_instance==null)
				{
						_instance = new AdIDManager();
				}
				
				return _instance;
		}
		
		private static AdIDManager _instance = null;
		
	    public static AdView adviewLayout;
	    public static LinearLayout mainmenuad;
	
	    /**
	     * The container the banner was last placed in; null until setAdview or addtoParent sets
	     * it.
	     */
	    public static LinearLayout parentview;
		
	    public static void setAdview(LinearLayout adview)
	    {
	    	parentview = adview;
	    	mainmenuad = parentview;
	    }
	
	    private AdIDManager()
		{
				
		}
	    
		/**
		 * Must run before addtoParent, which dereferences adviewLayout.
		 */
		public static void initAdManager (Activity act,AdSize adsize,String ADID)
		{
				adviewLayout = new AdView(act);
				adviewLayout.setAdUnitId      (ADID);
				adviewLayout.setAdSize        (adsize);
				adviewLayout.setAdListener(new AdIDListener(act));
				adviewLayout.loadAd           (new AdRequest.Builder().build());
		}
		

		public static void addtoParent (LinearLayout addtoLayout)
		{
			if (parentview == null)
			{
				parentview = mainmenuad;
			}
			if (parentview != null && addtoLayout != null)
			{
				// Empties the recorded container and then the banner's actual parent, because
				// addView throws if the banner still has a parent.
				parentview.removeAllViews ();
				parentview = (LinearLayout)adviewLayout.getParent ();
				if (parentview != null)
				{
					parentview.removeAllViews();
				}
				addtoLayout.addView(adviewLayout);
				parentview = addtoLayout;
			}
		}
		
}
