/*
 * Supplies the cells of a dashboard menu grid. Each cell shows one label string from the given
 * list, plus an icon chosen by matching that exact label, drawn over one background colour fixed
 * at construction. The list is stored as passed rather than copied, so getCount always reflects
 * its current size. DashboardPresenter.onItemClick reads the same label back from the cell's text
 * view to decide which screen to open, so a label change must be made in both switches.
 */
package com.mimevik.inloyal.dashboard.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mimevik.inloyal.R;

import java.util.ArrayList;

public class DashboardItemAdapter extends BaseAdapter {

    /**
     * One entry per cell. The text is both what the user sees and the key that picks the icon here
     * and the action in the presenter.
     */
    private final ArrayList<String> items;
    private Context context;
    /**
     * A packed colour int handed to ImageView.setBackgroundColor, not a colour resource id.
     */
    private int backgroundColor ;

    public DashboardItemAdapter(Context context, ArrayList<String> itemList,int colorCode) {
        this.context = context;
        this.items = itemList;
        this.backgroundColor = colorCode;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View v, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (v == null) {
            View gridView = new View(context);

            gridView = inflater.inflate(R.layout.dashboard_item, null);

            v = gridView;
        }

            TextView btnTabName = (TextView) v
                    .findViewById(R.id.txt_tab_name);

            ImageView btnDashboardIcon = (ImageView) v
                    .findViewById(R.id.img_dashb_icon);

            // items.get(i) throws IndexOutOfBoundsException if the list shrank without the grid
            // being refreshed.
            btnTabName.setText(items.get(i));

            // Every cell gets the same background colour; only the icon differs per label.
            btnDashboardIcon.setBackgroundColor(backgroundColor);
            // A switch on a String compares with equals, so a label must match exactly, including
            // case and spacing. For a label with no case, no image is set, and a recycled cell
            // keeps the icon it last showed.
            switch (items.get(i)) {
                case "Submit Bill":
                    btnDashboardIcon.setImageResource(R.drawable.menu_submit_bills);
                    break;
                case "Shop":
                    btnDashboardIcon.setImageResource(R.drawable.menu_shop);
                    break;
                case "Points":
                    btnDashboardIcon.setImageResource(R.drawable.menu_points);
                    break;

                case "Membership":
                    btnDashboardIcon.setImageResource(R.drawable.menu_membership);
                    break;

                case "Store Locator":
                    btnDashboardIcon.setImageResource(R.drawable.menu_store_locator);
                    break;

                case "Feedback":
                    btnDashboardIcon.setImageResource(R.drawable.menu_feedback);
                    break;

                case "Contact Us":
                    btnDashboardIcon.setImageResource(R.drawable.menu_contact);
                    break;

                case "More":
                    btnDashboardIcon.setImageResource(R.drawable.menu_more);
                    break;
                case "Transactions":
                    btnDashboardIcon.setImageResource(R.drawable.menu_transactions);
                    break;
                case "Points Expiry":
                    btnDashboardIcon.setImageResource(R.drawable.menu_points_expiry);
                    break;
                case "Facebook":
                    btnDashboardIcon.setImageResource(R.drawable.facebook);
                    break;
                case "Twitter":
                    btnDashboardIcon.setImageResource(R.drawable.twitter);
                    break;
                case "Delete this Card":
                    btnDashboardIcon.setImageResource(R.drawable.delete_this_card);
                    break;
                case "FAQs":
                    btnDashboardIcon.setImageResource(R.drawable.faqs);
                    break;
                case "Terms of Use":
                    btnDashboardIcon.setImageResource(R.drawable.terms);
                    break;

                case "Refer & Earn":
                    btnDashboardIcon.setImageResource(R.drawable.share);
                    break;

                default:
                    break;
            }

        return v;
    }
}
