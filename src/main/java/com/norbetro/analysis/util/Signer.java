package com.norbetro.analysis.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Signer {
	/**
	 * The report's safety value: the MD5 digest of the text, in lowercase hex.
	 */
	public static String sign(String text) {
		try {
			return ByteCodec.encode(MessageDigest.getInstance("MD5").digest(text.getBytes()));
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
