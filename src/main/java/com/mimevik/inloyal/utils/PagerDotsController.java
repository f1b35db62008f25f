/*
 * Drives a ViewPager of offer images and its row of indicator dots. setup stores the views and
 * URLs, and it has to run before any page event, because it installs an OfferImagePagerAdapter,
 * starts on page 0 and registers this object as the page-change listener. Dots are built only when
 * there are two or more URLs. On each page selection, every dot is reset to the plain indicator
 * and the selected one gets the selected drawable.
 */
package com.mimevik.inloyal.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mimevik.inloyal.R;
import com.mimevik.inloyal.offer.adapter.OfferImagePagerAdapter;

import java.util.ArrayList;

public class PagerDotsController implements ViewPager.OnPageChangeListener
{
    Context context;
    ViewPager pager;
    LinearLayout dotContainer;
    ArrayList<String> offerUrls;
    OfferImagePagerAdapter adapter;
    int dotCount;
    ImageView[] dots;
    String color;

    /**
     * Only primaryColor is kept. A null primaryColor makes the first dot fall back to the app's
     * primary color.
     */
    public void setup(Context context, ViewPager pager, LinearLayout dotContainer, ArrayList<String> offerUrls, String primaryColor, String secondaryColor)
    {
        this.context = context;
        this.pager = pager;
        this.offerUrls = offerUrls;
        this.dotContainer = dotContainer;
        this.color = primaryColor;
        setupPager();
    }

    private void setupPager()
    {
        adapter = new OfferImagePagerAdapter(context, offerUrls, false);
        pager.setAdapter(adapter);
        pager.setCurrentItem(0);
        pager.addOnPageChangeListener(this);
        // A single image, or none, needs no indicator, so the container is hidden. In that case
        // dots stays null and dotCount stays 0.
        if(offerUrls.size() > 1)
        {
            setupDots();
        }
        else
        {
            dotContainer.setVisibility(View.GONE);
        }
    }
    private void setupDots()
    {
            // One dot is made per adapter page, each with 4px side margins, and added to the
            // container in page order.
            dotCount = adapter.getCount();
            dots = new ImageView[dotCount];
            for (int i = 0; i < dotCount; i++)
            {
                dots[i] = new ImageView(context);
                dots[i].setImageDrawable(ContextCompat.getDrawable(context, R.drawable.indictr));
                final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(4, 0, 4, 0);
                dotContainer.addView(dots[i], params);
            }

            // Page 0 starts as selected. A non-null color string is read as hex without a leading
            // '#'; otherwise the resolved colorPrimary value is passed instead.
            dots[0].setImageDrawable(ContextCompat.getDrawable(context, R.drawable.indictr_sel));
            if (color != null)
                applyDotColor(color, 0);
            else
                applyDotColor("",ContextCompat.getColor(context, R.color.colorPrimary));
    }
    /**
     * A color of 0 means colorString is parsed as hex, so "FF5722" becomes "#FF5722"; any other
     * value is applied directly. Only the first dot's drawable is recolored, and that drawable
     * must be a GradientDrawable or the cast throws.
     */
    void applyDotColor(String colorString, int color)
    {
        GradientDrawable unwrappedDrawable = (GradientDrawable) dots[0].getDrawable();
        if(color == 0)
        {
            unwrappedDrawable.setColor(Color.parseColor("#" + colorString));
        }
        else
        {
            unwrappedDrawable.setColor(color);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels){

    }

    @Override
    public void onPageSelected(int position)
    {
        // With no dots, dotCount is 0 and the loop is skipped. position indexes the dots array
        // directly, which matches the adapter's page order.
        for (int i = 0; i < dotCount; i++) {
            dots[i].setImageDrawable(ContextCompat.getDrawable(context, R.drawable.indictr));

        }
        if (dots != null)
            dots[position].setImageDrawable(ContextCompat.getDrawable(context, R.drawable.indictr_sel));
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
