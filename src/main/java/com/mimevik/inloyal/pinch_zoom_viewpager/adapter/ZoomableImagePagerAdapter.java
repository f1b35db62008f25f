/*
 * Builds the pages of a ViewPager that shows one zoomable image per string in a list, reading each
 * string as a local file path or as a remote address depending on a flag fixed at construction.
 * instantiateItem inflates a page, fills its ZoomableImageView, adds it to the container and
 * returns the inflated view itself as the page key. isViewFromObject therefore compares by
 * identity, and destroyItem removes that same view.
 */
package com.mimevik.inloyal.pinch_zoom_viewpager.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.mimevik.inloyal.R;
import com.mimevik.inloyal.submitbill.ScaleTransformation;
import com.mimevik.inloyal.utils.AppUtils;
import com.mimevik.inloyal.view.ZoomableImageView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.File;
import java.util.ArrayList;

/**
 * Displays the images of the passed urls or file paths while giving options to the user to zoom in and zoom out
 */
public class ZoomableImagePagerAdapter extends PagerAdapter {

    private Context context;
    private ArrayList<String> imagePaths;
    /**
     * Chooses the branch in instantiateItem for every page: true decodes files from disk, false
     * loads through Picasso.
     */
    private boolean localImages;

    /**
     * The context and data are passed to the constructor
     */
    public ZoomableImagePagerAdapter(Context context, ArrayList<String> urls, boolean localImages) {
        this.context = context;
        this.imagePaths = urls;
        this.localImages = localImages;
    }

    @Override
    public int getCount() {
        return imagePaths.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View photoView = LayoutInflater.from(context).inflate(R.layout.zoomable_viewpager_item, container, false);
        final ZoomableImageView imageView = (ZoomableImageView) photoView.findViewById(R.id.img_pager_item);
        if (localImages) {
            File file1 = new File(imagePaths.get(position));
            // A path that cannot be decoded yields null, and the page then keeps whatever the
            // layout's image view shows by default.
            Bitmap image = BitmapFactory.decodeFile(imagePaths.get(position));
            if (image != null) {
                image = AppUtils.halveBitmapIfLarge(image, getFileSizeMb(file1));
                imageView.setImageBitmap(image);
            }
        } else {
            final Bitmap defaultImage = BitmapFactory.decodeResource(context.getResources(), R.drawable.defaultimage);
            // With a Target, the placeholder and error drawables handed to Picasso reach only
            // onPrepareLoad and onBitmapFailed, which ignore them and show the separately decoded
            // defaultImage instead.
            Picasso.with(context).load(imagePaths.get(position)).transform(new ScaleTransformation(1024, 768))
                    .placeholder(R.drawable.defaultimage).error(R.drawable.defaultimage).into(new Target() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                    imageView.setImageBitmap(bitmap);
                }

                @Override
                public void onBitmapFailed(Drawable errorDrawable) {
                    imageView.setImageBitmap(defaultImage);
                }

                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {
                    imageView.setImageBitmap(defaultImage);
                }
            });
        }
        container.addView(photoView);
        return photoView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cast requires the root of zoomable_viewpager_item to be a LinearLayout.
        container.removeView((LinearLayout) object);
    }

    private static long getFileSizeMb(File file) {
        // Integer division drops fractions: 2,500,000 bytes gives 2441 KB and then 2 MB, and any
        // file under 1,048,576 bytes gives 0.
        return file.length() / 1024 / 1024;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
