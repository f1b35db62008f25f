/*
 * Holds the checked exception that reports a view target which could not be found.
 */
package com.mimevik.inloyal.showcaseview;

public class ViewTargets {

	public static class MissingViewException extends Exception {
	}

	
}
