package com.mimevik.inloyal.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;

import java.util.Hashtable;

/**
 * Typefaces are cached for the life of the process so each font file is parsed only once. Both
 * methods share one map keyed only by the name string, so the same name from two asset sources
 * gets a single entry.
 */
public class TypefaceCache
{
    private static final Hashtable<String, Typeface> cache = new Hashtable<String, Typeface>();

    /**
     * Creates a Typeface object from the "assets" folder, caching it by file name.
     *
     * @param assetManager The AssetManager to load the font from.
     * @param filename Name of the asset file.
     *
     * @return The Typeface object for the filename specified.
     */
    public static Typeface getFromAssets(AssetManager assetManager, String filename)
    {
        synchronized (cache)
        {
            // The check and the put happen under one lock, so two threads never both create the
            // same typeface.
            if (!cache.containsKey(filename))
            {
                Typeface t = Typeface.createFromAsset(assetManager, filename);
                cache.put(filename, t);
            }

            return cache.get(filename);
        }
    }

    /**
     * Loads a Typeface from the assets of the given context, caching it by path.
     *
     * @param ctx Context whose assets are used
     * @param path path of the font
     * @return TypeFace
     */
    public static Typeface loadFromAssets(Context ctx, String path){
        synchronized (cache)
        {
            if (!cache.containsKey(path))
            {
                Typeface t = Typeface.createFromAsset(ctx.getAssets(), path);
                cache.put(path, t);
            }

            return cache.get(path);
        }
    }
}
