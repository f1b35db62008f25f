/*
 * Shows a grid of bill images taken from a list of image paths or URIs. Each row inflates a layout
 * with one ImageView. Picasso fills that view asynchronously with a 200x200 center-cropped image,
 * and shows a default drawable while loading or when loading fails.
 */
package com.mimevik.inloyal.submitbill.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.mimevik.inloyal.R;
import com.mimevik.inloyal.submitbill.ScaleTransformation;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class BillImageAdapter extends BaseAdapter {

    private Context context;
    /**
     * The list is held by reference, not copied, so the caller's later edits show here; the count
     * and item lookups read it directly.
     */
    private final ArrayList<String> imagePaths;

    public BillImageAdapter(Context context, ArrayList<String> imagePaths) {

        this.context = context;
        this.imagePaths = imagePaths;
    }

    @Override
    public int getCount() {
        return imagePaths.size();
    }

    @Override
    public Object getItem(int location) {
        // Returns the path string itself, and an out-of-range position throws
        // IndexOutOfBoundsException from ArrayList.
        return imagePaths.get(location);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Only a fresh row is inflated; a recycled convertView keeps its layout, and only its
        // image is replaced below.
        if (convertView == null) {

            convertView = mInflater.inflate(R.layout.gridrow_uploaded_bill, null);
        }

        ImageView imageView = (ImageView) convertView.findViewById(R.id.img_dashb_icon);

        // Loading is asynchronous, scaled through ScaleTransformation(1024, 768); the view is
        // returned before the image arrives. A recycled row loads the image of its new position.
        Picasso.with(context)
                .load(imagePaths.get(position))
                .transform(new ScaleTransformation(1024, 768))
                .placeholder(R.drawable.defaultimage)
                .error(R.drawable.defaultimage)
                .centerCrop()
                .resize(200, 200)
                .into(imageView);

        // Logs the path each time a row is bound, so scrolling back over rows logs the same paths
        // again.
        Log.d("bill images",imagePaths.get(position));

        return convertView;
    }
}
