package com.mimevik.inloyal.utils.multiimage_selector;

import android.app.Activity;

import com.a.a.b.d_2;

/**
 * Base for the selector activities. Subclasses use imageLoader to load grid thumbnails.
 */
public abstract class SelectorBaseActivity extends Activity { 	
	protected d_2 imageLoader = d_2.a();
}
