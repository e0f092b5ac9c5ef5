/*
 * Shows a server-supplied notice dialog at most once per day unless the user has dismissed it
 * today. The constructor checks a per-app preferences file through IsNoticeUse and, if allowed,
 * starts a NoticeThread. That thread POSTs the app version, device id and store flag, then
 * SAX-parses the XML reply with a NoticeHandler. When the document ends with a notice found, the
 * handler posts a dialog through the manager's m_Handler. Either dialog button calls
 * StopShowingToday, which records today's GetDay key so later constructions skip the request.
 */
package com.sybetro.AdManager;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.sybetro.Whereischanging.GameActivity;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

public class Notice
{
	AdManager m_pManager = null;
	
	public Notice(AdManager pManager)
	{
		m_pManager = pManager;
		// Only a positive check creates the thread, and its constructor starts it, so no network
		// call is made on a suppressed day.
		if (IsNoticeUse())
		{
			new NoticeThread();
		}
	}
	
	public boolean IsNoticeUse()
	{
		// The preferences file name is the app id plus "notice", so each app id keeps its own
		// suppression flag.
		final String strFile = m_pManager.m_strAppID + "notice";
    	SharedPreferences pSetting = m_pManager.m_pActivity.getSharedPreferences(strFile, Activity.MODE_PRIVATE);
    	if (pSetting.getBoolean("NoticeToday_Bool", false))
    	{
    		// A flag left from an earlier day is cleared here and the method falls through to
    		// true, so the notice returns the next day.
    		if (pSetting.getInt("NoticeToday_Day", 0) == GetDay())
    			return false;
    		else
        	{
        		SharedPreferences.Editor pEditor = pSetting.edit();
        		pEditor.putBoolean("NoticeToday_Bool", false);
        		pEditor.commit();
        	}
    	}
    	
    	return true;
	}
	
	/**
	 * Called from both dialog buttons, so any choice suppresses the notice for the rest of the
	 * current day.
	 */
	public void StopShowingToday()
	{
		final String strFile = m_pManager.m_strAppID + "notice";
		SharedPreferences pSetting = m_pManager.m_pActivity.getSharedPreferences(strFile, Activity.MODE_PRIVATE);
		SharedPreferences.Editor pEditor = pSetting.edit();
		pEditor.putBoolean("NoticeToday_Bool", true);
		pEditor.putInt("NoticeToday_Day", GetDay());
		pEditor.commit();
	}
	
	public int GetDay()
    {
    	Calendar pCal = new GregorianCalendar();
    	// Day 45 of year Y gives Y*1000 + 45; day of year never exceeds 366, so each calendar day
    	// maps to a distinct key.
    	return pCal.get(Calendar.YEAR) * 1000 + pCal.get(Calendar.DAY_OF_YEAR);
    }
	
	/**
	 * Collects the text of the last notice and link elements, setting a flag for each one seen so
	 * endDocument can tell an empty element from a missing one.
	 */
	class NoticeHandler extends DefaultHandler
	{
		String	m_strData = "";
		String	m_strNotice = "";
		boolean m_bNotice = false;
		
		String	m_strLink = "";
		boolean m_bLink = false;
		
		public NoticeHandler()
		{
		}
		
	    @Override
	    public void startDocument() { }

	    @Override
	    public void endDocument()
	    {
	    	// Without a notice element nothing is shown, even if a link arrived.
	    	if(m_bNotice)
	    	{
	    		m_pManager.m_Handler.post(new Runnable()
	    		{
	    		    public void run()
	    		    {
	    		    	try
	    		    	{
	    		    		// Delays the dialog by 800 ms on whatever thread m_Handler runs; an
	    		    		// interrupt just shows it early.
	    		    		Thread.sleep(800);
	    		    	}
	    		    	catch(InterruptedException e){}
	    		    	
	    		    	final AlertDialog.Builder pAlert = new AlertDialog.Builder(m_pManager.m_pActivity);
	    		    	
	    		    	pAlert.setMessage(m_strNotice);
	    		    	
	    		    	// The Download button is added only when a link element was parsed;
	    		    	// otherwise the dialog has only Close.
	    		    	if (m_bLink)
	    		    		pAlert.setPositiveButton("Download", new DialogInterface.OnClickListener()
	    		    		{
	    							public void onClick(DialogInterface dialog, int which)
	    							{
	    								StopShowingToday();
	    								Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(m_strLink));
	    								m_pManager.m_pActivity.startActivity(intent);
	    							}
	    						});
	    		    	
	    		    	pAlert.setNegativeButton("Close", new DialogInterface.OnClickListener()
	    		    	{
							public void onClick(DialogInterface dialog, int which)
							{
								StopShowingToday();
							}
						});
	    		    	
	    		    	AlertDialog pAd = pAlert.create();
	    		    	pAd.show();
	    		    }
	    		});
	    	}
	    }

	    @Override
	    public void startElement(String uri, String localName, String qName, Attributes attributes)
	    {
	        // Each element starts with an empty buffer, so text from an earlier element is not
	        // carried into the next.
	        m_strData = "";
	    }
	    
	    @Override
	    public void endElement(String uri, String localName, String qName)
	    {
	        // With the factory set namespace-aware, localName is filled; for duplicates the last
	        // element's text wins.
	        if(localName.equals("notice"))
	        {
	        	m_strNotice = m_strData;
	        	m_bNotice = true;
	        }
	        else if (localName.equals("link"))
        	{
	        	m_strLink = m_strData;
	        	m_bLink = true;
        	}
	    }

	    @Override
	    public void characters(char[] ch, int start, int length)
	    {
	        // SAX may split one text node across several calls, so pieces are appended rather than
	        // assigned.
	        m_strData += new String(ch, start, length);
	    }
	}

	public class NoticeThread extends Thread
	{
	    public NoticeThread()
	    {
	        // Starting inside the constructor means `new NoticeThread()` alone launches the
	        // request.
	        start();
	    }
	    
	    public void run()
	    {
	    	// The activity must be a GameActivity; this cast sits outside the try, so a failure
	    	// here is not caught.
	    	String idnew = ((GameActivity)m_pManager.m_pActivity).GetUniqueId();
	    	
	    	int iVersionCode = 0;
	    	
	    	try
	    	{
	    		PackageManager pm = m_pManager.m_pActivity.getPackageManager();
	    		PackageInfo pi = pm.getPackageInfo(m_pManager.m_pActivity.getPackageName(), 0);
	    		// If the package lookup fails, version 0 is sent.
	    		iVersionCode = pi.versionCode;
	    	}
	    	catch(Exception e) {}
	    	
	    	// The store flag is sent as 1 or 0.
	    	int iTstore = m_pManager.m_bTStore?1:0;
	    	
	    	String strUrl = String.format("http://server.example/ads/%s/notice.php", m_pManager.m_strAppID);
	    	String strData = String.format("ver=%d&serial=%s&tstore=%d", iVersionCode, idnew, iTstore);
	    	
	    	HttpURLConnection con = null;
	    	try
	    	{
	    		URL url = new URL(strUrl);
	    	
	    		con = (HttpURLConnection)url.openConnection();
	    		if (con == null)
	    			return;
	    		con.setConnectTimeout(10000);
	    		con.setReadTimeout(10000);
	    		con.setRequestMethod("POST");
	    		con.setDoInput(true);
	    		con.setDoOutput(true);
	    		con.setUseCaches(false);
	    		con.setDefaultUseCaches(false);
	    	
	    		String strEncoded = SendRecvHTTPMessageEncode.GetEncode(strData);
	    	
	    		BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(con.getOutputStream()));
	    		writer.write(strEncoded);
	    		writer.flush();
	    		writer.close();

	    		// The reply is read as UTF-8 and fed straight into the SAX parser without
	    		// buffering it into a string.
	    		BufferedReader resultReader = new BufferedReader(new InputStreamReader(con.getInputStream(), "UTF-8"), 8192);
	    		InputSource is = new InputSource(resultReader);
	    	
	    		NoticeHandler handler = new NoticeHandler();
	    		SAXParserFactory spf = SAXParserFactory.newInstance();
	    		spf.setNamespaceAware(true);
	    		SAXParser sp = spf.newSAXParser();
	    		XMLReader xr = sp.getXMLReader();
	    		// do not resolve external entities from the server response
	    		try
	    		{
	    			xr.setFeature("http://xml.org/sax/features/external-general-entities", false);
	    			xr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
	    		}
	    		catch(Exception e) {}
	    		xr.setContentHandler(handler);
	    		// Any exception in the try, including timeouts after 10 s or malformed XML, is
	    		// swallowed and no dialog appears.
	    		xr.parse(is);
	    	
	    		resultReader.close();
	    	}
	    	catch(Exception e)
	    	{
	    	}
	    	finally
	    	{
	    		// Runs on success and failure so the connection is released either way.
	    		if (con != null)
	    			con.disconnect();
	    	}
	    }
	}
}
