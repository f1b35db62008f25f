/*
 * Screen that hosts MoreFragment for one membership card, styled with that card's colors. onCreate
 * reads the merchant_data_id extra and loads the card through DatabaseSync. It then colors the
 * toolbar, title and status bar, adds the fragment and reports the screen to analytics, and the
 * styling steps need the card loaded first.
 */
package com.mimevik.inloyal.more;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.mimevik.inloyal.R;
import com.mimevik.inloyal.analytics.AnalyticsHelper;
import com.mimevik.inloyal.database.DatabaseSync;
import com.mimevik.inloyal.database.model.MembershipCardData;
import com.mimevik.inloyal.more.ui.MoreFragment;
import com.mimevik.inloyal.utils.AppUtils;
import com.mimevik.inloyal.utils.ToolbarActivity;

public class MoreActivity extends ToolbarActivity {
    private String merchantDataId;
    private MembershipCardData membershipCard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more);


        if (getIntent().getExtras() != null) {
            merchantDataId = getIntent().getExtras().getString("merchant_data_id");
            membershipCard = DatabaseSync.getMembershipCard(merchantDataId, this);
        }

        applyHeaderStyle();
        applyTitleColor();
        showFragment(new MoreFragment(), MoreFragment.class.getName());
        AnalyticsHelper.trackScreen(this,membershipCard.getMerchantName()+" More",MoreActivity.class.getName());
    }

    private void applyTitleColor() {
        // Stored color codes lack the leading '#', so it is added before parsing: "1A2B3C" becomes
        // "#1A2B3C". A malformed code makes Color.parseColor throw IllegalArgumentException.
        tvTitle.setTextColor(Color.parseColor("#" + membershipCard.getMembershipColorCodeText()));
    }

    /**
     * Sets the title and applies the card color to the toolbar
     * background and the status bar
     */
    private void applyHeaderStyle() {
        tvTitle.setText(getString(R.string.dash_more));
        toolbar.setBackgroundColor(Color.parseColor("#" + membershipCard.getMembershipColorCode()));
        AppUtils.setStatusBarColor(this, membershipCard.getMembershipColorCode());
    }

    public MembershipCardData getMembershipCard() {
        return membershipCard;
    }

    /**
     * Adds the given fragment to the container and to the back stack
     */

    private void showFragment(Fragment fragment, String name) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // add keeps any existing container content instead of replacing it. The back-stack entry
        // means the first back press pops this fragment.
        fragmentTransaction.add(R.id.lin_container, fragment, name).addToBackStack(name);
        fragmentTransaction.commit();
    }

    @Override
    public void onBackPressed() {
        // super pops the fragment's back-stack entry, and finish then closes the activity in the
        // same press, so one back press leaves the screen.
        super.onBackPressed();
        finish();
    }
}
