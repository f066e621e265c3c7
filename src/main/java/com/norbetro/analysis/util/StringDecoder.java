/*
 * Converts a string through ByteCodec.toBytes into a new String in the default charset.
 */
package com.norbetro.analysis.util;

public final class StringDecoder {
	public static String decode(String str) {
		return new String(ByteCodec.toBytes(str));
	}
}
