/*
 * Gives selector screens a shared imageLoader field holding the ImageLoader singleton.
 */
package com.mimevik.inloyal.utils.multiimage_selector;

import android.app.Activity;

import com.nostra13.universalimageloader.core.ImageLoader;

public abstract class SelectorBaseActivity extends Activity { 	
	protected ImageLoader imageLoader = ImageLoader.getInstance();
}
