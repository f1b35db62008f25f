package com.mimevik.inloyal.offer;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.mimevik.inloyal.R;
import com.mimevik.inloyal.database.DatabaseSync;
import com.mimevik.inloyal.database.RealmDatabase;
import com.mimevik.inloyal.database.model.MembershipCardData;
import com.mimevik.inloyal.offer.data.OfferResponse;
import com.mimevik.inloyal.offer.data.OffersResponse;
import com.mimevik.inloyal.offer.presenter.OfferPresenter;
import com.mimevik.inloyal.offer.presenter.OfferView;
import com.mimevik.inloyal.offer.ui.OfferDescriptionFragment;
import com.mimevik.inloyal.offer.ui.OfferKeyHighLightFragment;
import com.mimevik.inloyal.offer.ui.OfferLocationFragment;
import com.mimevik.inloyal.signup.adapter.TabPagerAdapter;
import com.mimevik.inloyal.utils.AppUtils;
import com.mimevik.inloyal.utils.PagerDotsController;
import com.mimevik.inloyal.utils.ToolbarActivity;
import com.mimevik.inloyal.view.dialog.AlertDialogHelper;

import java.util.ArrayList;

/**
 * One offer: its images, title and validity, and tabs for its key highlights, description and
 * locations, which read the offer through getOfferResponse. Started with the extras "offer_id",
 * "merchant_data_id" and "notification_tag". A stored offer whose details were fetched is shown at
 * once; otherwise, or when opened from a notification, the details are fetched first.
 */
public class OfferDetailsActivity extends ToolbarActivity implements OfferView {

    private OfferResponse offerResponse;
    private String membershipColor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offer_details);
        tvTitle.setText(R.string.icon_offer);
        String offerId = getIntent().getStringExtra("offer_id");
        MembershipCardData membershipCard = DatabaseSync.getMembershipCard(getIntent().getStringExtra("merchant_data_id"), this);
        if (membershipCard != null) {
            membershipColor = membershipCard.getMembershipColorCode();
            toolbar.setBackgroundColor(Color.parseColor("#" + membershipColor));
            AppUtils.setStatusBarColor(this, membershipColor);
        }
        OfferResponse stored = RealmDatabase.getInstance(this).getOfferById("id", Integer.parseInt(offerId));
        if (!getIntent().getBooleanExtra("notification_tag", false) && stored != null && stored.isOfferDetailsExists()) {
            showOffer(stored);
        } else {
            new OfferPresenter(this, this).loadOfferDetails(offerId);
        }
    }

    public OfferResponse getOfferResponse() {
        return offerResponse;
    }

    @Override
    public void showOffer(OfferResponse offer) {
        offerResponse = offer;
        ((TextView) findViewById(R.id.tv_offer_title)).setText(offer.getOfferTitle());
        ((TextView) findViewById(R.id.tv_offer_sub_title)).setText(offer.getOfferSubTitle());
        if (offer.getOfferEndDate() != null) {
            ((TextView) findViewById(R.id.tv_valid_till)).setText(getString(R.string.offer_valid_till) + " "
                    + AppUtils.formatDayMonthYear(AppUtils.formatDateTime(offer.getOfferEndDate())));
        }
        // The offer image field holds a JSON array of image names.
        ArrayList<String> imageUrls = new ArrayList<>();
        if (offer.getOfferImage() != null) {
            JsonArray images = (JsonArray) new JsonParser().parse(offer.getOfferImage());
            for (int i = 0; i < images.size(); i++) {
                imageUrls.add("https://storage.example/media/" + images.get(i).getAsString());
            }
        }
        new PagerDotsController().setup(this, (ViewPager) findViewById(R.id.offer_image_pager),
                (LinearLayout) findViewById(R.id.offer_pager_dots), imageUrls, membershipColor, "");

        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new OfferKeyHighLightFragment(), getString(R.string.offer_key_highlights));
        adapter.addFragment(new OfferDescriptionFragment(), getString(R.string.offer_description));
        adapter.addFragment(new OfferLocationFragment(), getString(R.string.offer_locations));
        ViewPager viewPager = (ViewPager) findViewById(R.id.view_pager);
        viewPager.setAdapter(adapter);
        ((TabLayout) findViewById(R.id.tab_layout)).setupWithViewPager(viewPager);
    }

    @Override
    public void showLoading() {
        AppUtils.showLoading(this);
    }

    @Override
    public void hideLoading() {
        AppUtils.hideLoading();
    }

    @Override
    public void showError(String error) {
        AlertDialogHelper.showDialog(this, getString(R.string.alert_failure), error, getString(R.string.button_ok), null, null);
    }

    @Override
    public void showOffers(OffersResponse offersResponse) {
    }

    @Override
    public void onOfferSaved() {
    }

    @Override
    public void stopRefreshing() {
    }
}
