package it.sauronsoftware.base64;

import java.nio.charset.Charset;

/**
 * Stand-in for Sauron Software's javabase64, which no registry serves: hands on to the JDK's Base64.
 */
public class Base64 {

	public static String encode(String s, String charset) {
		Charset cs = Charset.forName(charset);
		return new String(java.util.Base64.getEncoder().encode(s.getBytes(cs)), cs);
	}

}
