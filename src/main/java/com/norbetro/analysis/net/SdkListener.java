/*
 * Interface with no methods; EventReporter keeps one as its listener.
 */
package com.norbetro.analysis.net;

public interface SdkListener {
}
