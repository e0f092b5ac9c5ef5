/*
 * Form-encodes the value part of each pair in an ampersand-joined string and leaves the keys as
 * they are.
 */
package com.sybetro.AdManager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class SendRecvHTTPMessageEncode
{
	/**
	 * "k=v&k=v" to the same pairs with each value form-encoded.
	 */
	public static String GetEncode(String strData) throws UnsupportedEncodingException
	{
		StringBuilder strEncoded = new StringBuilder();
		for (String strPair : strData.split("&"))
		{
			int iEqual = strPair.indexOf('=');
			if (strEncoded.length() > 0)
				strEncoded.append('&');
			// Only the first '=' splits, so "a=x=y z" gives "a=x%3Dy+z"; a pair with no '=' has
			// iEqual -1, and the whole pair is encoded.
			strEncoded.append(strPair, 0, iEqual + 1).append(URLEncoder.encode(strPair.substring(iEqual + 1), "UTF-8"));
		}
		return strEncoded.toString();
	}
}
