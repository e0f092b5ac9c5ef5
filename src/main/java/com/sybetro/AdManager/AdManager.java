/*
 * Puts a banner ad view into a layout of the activity and loads one ad. It shows or hides that
 * layout, passes pause and resume on to the ad view, and posts form data over HTTP. The
 * constructor must run first, since the other methods use the view or layout it sets; with
 * bUseNotice it also creates a Notice given this manager.
 */
package com.sybetro.AdManager;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The banner in the layout's ad view, the day's notice, and posts to the game's servers.
 */
public class AdManager
{
	Activity m_pActivity;
	String m_strAppID;
	boolean m_bTStore;
	/**
	 * Bound to the main looper, so Show and Hide may be called from any thread while the view
	 * change still runs on the UI thread.
	 */
	Handler m_Handler = new Handler(Looper.getMainLooper());

	private ViewGroup m_pAdLayout;
	private AdView m_pAdView;

	public AdManager(Activity pActivity, String strAppID, boolean bTStore, int iAdLayoutId, String strKey1, String strKey2, String strKey3, boolean bUseNotice)
	{
		m_pActivity = pActivity;
		m_strAppID = strAppID;
		m_bTStore = bTStore;

		m_pAdView = new AdView(pActivity);
		m_pAdView.setAdUnitId(strKey1);
		// If no view has this id, findViewById gives null and the next line throws.
		m_pAdLayout = pActivity.findViewById(iAdLayoutId);
		m_pAdLayout.addView(m_pAdView);
		m_pAdView.loadAd(new AdRequest.Builder().build());

		if (bUseNotice)
			new Notice(this);
	}

	public void Show()
	{
		SetVisibility(View.VISIBLE);
	}

	public void Hide()
	{
		// GONE, unlike INVISIBLE, also frees the space the banner took in the layout.
		SetVisibility(View.GONE);
	}

	private void SetVisibility(final int iVisibility)
	{
		m_Handler.post(new Runnable()
		{
			public void run()
			{
				m_pAdLayout.setVisibility(iVisibility);
			}
		});
	}

	public void onPause()
	{
		m_pAdView.pause();
	}

	public void onResume()
	{
		m_pAdView.resume();
	}

	/**
	 * Posts strParam, already form-encoded, to strUrl from a thread of its own; the answer is
	 * read and dropped.
	 */
	public void SendHTTPMessageEncode(final String strUrl, final String strParam)
	{
		new Thread()
		{
			public void run()
			{
				HttpURLConnection con = null;
				try
				{
					con = (HttpURLConnection)new URL(strUrl).openConnection();
					// Connecting and each read give up after 10 s.
					con.setConnectTimeout(10000);
					con.setReadTimeout(10000);
					con.setRequestMethod("POST");
					con.setDoInput(true);
					con.setDoOutput(true);
					con.setUseCaches(false);

					BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(con.getOutputStream()));
					writer.write(strParam);
					writer.close();

					// Asking for the answer makes the connection finish the exchange with the
					// server, and its lines are read only for that. An exception ends the thread
					// without reaching the caller, and finally closes the connection either way.
					BufferedReader resultReader = new BufferedReader(new InputStreamReader(con.getInputStream(), "UTF-8"));
					while (resultReader.readLine() != null) { }
					resultReader.close();
				}
				catch(Exception e)
				{
				}
				finally
				{
					if (con != null)
						con.disconnect();
				}
			}
		}.start();
	}
}
