/*
 * Empty abstract base type that JsonResult extends; it holds no state.
 */
package com.norbetro.analysis.model;

public abstract class BaseResult {
	public BaseResult() {
	}
}
