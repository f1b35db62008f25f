/*
 * Supplies one image page per path to a ViewPager, inflating each page on demand and removing it
 * when the pager discards it. With submitBill set, the paths are local files that are decoded to
 * bitmaps and may be halved by AppUtils. Otherwise they are URLs loaded by Picasso, with a default
 * image as placeholder and error image. Tapping a page opens ImagePreviewActivity with the whole
 * path list and the tapped position.
 */
package com.mimevik.inloyal.offer.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mimevik.inloyal.R;
import com.mimevik.inloyal.pinch_zoom_viewpager.ImagePreviewActivity;
import com.mimevik.inloyal.utils.AppUtils;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

public class OfferImagePagerAdapter extends PagerAdapter {

    private Context context;
    /**
     * The same list is handed to the preview activity on tap, and getCount reads its size on every
     * call, so the pager must be notified if the list changes.
     */
    private ArrayList<String> imagePaths;
    private boolean submitBill;

    public OfferImagePagerAdapter(Context context, ArrayList<String> imagePath, boolean
            submitBill) {
        this.context = context;
        this.imagePaths = imagePath;
        this.submitBill = submitBill;
    }

    @Override
    public int getCount() {
        return imagePaths.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View itemView = inflater.inflate(R.layout.offer_details_pager_item, container,
                false);
        ImageView img = (ImageView) itemView.findViewById(R.id.img_pager_item);
        if (submitBill) {
            // decodeFile returns null for a missing or undecodable file, which leaves the
            // ImageView empty but the page still clickable.
            Bitmap myBitmap = BitmapFactory.decodeFile(imagePaths.get(position));
            File file = new File(imagePaths.get(position));
            if (myBitmap != null) {
                // The size passed is in whole megabytes, truncated as in getFileSizeMb.
                Bitmap compressedBitmap = AppUtils.halveBitmapIfLarge(myBitmap,
                        getFileSizeMb(file));
                img.setImageBitmap(compressedBitmap);
            }

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, ImagePreviewActivity.class);
                    intent.putExtra("drawableImgId", imagePaths);
                    // Only the local-file branch passes the mode flag to the preview.
                    intent.putExtra("Submit Bill", submitBill);
                    intent.putExtra("position", position);
                    context.startActivity(intent);
                }
            });
        } else {


            String imgURL = imagePaths.get(position);

            Picasso.with(context).load(imgURL).placeholder(R.drawable.default_inloyal_image).error(R.drawable
                    .default_inloyal_image).into
                    (img);


            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, ImagePreviewActivity.class);
                    intent.putExtra("drawableImgId", imagePaths);
                    intent.putExtra("position", position);
                    context.startActivity(intent);
                }
            });
        }

        container.addView(itemView);

        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cast relies on the object being the inflated page returned by instantiateItem, whose
        // layout root is a LinearLayout.
        container.removeView((LinearLayout) object);
    }


    /**
     * Two integer divisions truncate twice: 2,600,000 bytes gives 2539 KB and then 2 MB, and any
     * file under 1,048,576 bytes gives 0.
     */
    private static long getFileSizeMb(File file) {
        long length = file.length() / 1024;
        return (length / 1024);
    }

}
