package com.mimevik.inloyal.membership;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mimevik.inloyal.R;
import com.mimevik.inloyal.customer_profile.data.ProfileResponse;
import com.mimevik.inloyal.database.DatabaseSync;
import com.mimevik.inloyal.database.RealmDatabase;
import com.mimevik.inloyal.database.model.MembershipCardData;
import com.mimevik.inloyal.membership.adapter.TierAdapter;
import com.mimevik.inloyal.membership.view.tiers.TierDetailsPresenter;
import com.mimevik.inloyal.membership.view.tiers.TierDetailsView;
import com.mimevik.inloyal.signup.adapter.TabPagerAdapter;
import com.mimevik.inloyal.utils.AppUtils;
import com.mimevik.inloyal.utils.TokenManager;
import com.mimevik.inloyal.utils.ToolbarActivity;

/**
 * Membership of one card, named by the "merchant_data_id" extra, in three tabs: the card
 * (CardsFragment: points, barcode, photo of the physical card), the merchant's tiers, and the
 * profile (EditProfileFragment, saved from the toolbar button btnToolbarSave).
 */
public class MembershipActivity extends ToolbarActivity implements TierDetailsView {

    /**
     * The toolbar's save icon; EditProfileFragment sets its click listener. It shows only on the
     * profile tab.
     */
    public ImageView btnToolbarSave;
    private MembershipCardData membershipCard;
    private TierDetailsPresenter tierPresenter;
    private RecyclerView tierList;
    private TextView txtNoTiers;
    private SwipeRefreshLayout tierRefresh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab_layout);
        membershipCard = DatabaseSync.getMembershipCard(getIntent().getStringExtra("merchant_data_id"), this);
        tvTitle.setText(membershipCard.getMerchantName());
        btnToolbarSave = updateProfileImage;
        tierPresenter = new TierDetailsPresenter(this, this);

        final ViewPager viewPager = (ViewPager) findViewById(R.id.view_pager);
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new CardsFragment(), getString(R.string.membership_tab_card));
        adapter.addFragment(new TiersFragment(), getString(R.string.membership_tab_tiers));
        adapter.addFragment(new EditProfileFragment(), getString(R.string.membership_tab_profile));
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setUpdateProfileVisible(position == 2);
            }
        });
    }

    public MembershipCardData getMembershipCardData() {
        return membershipCard;
    }

    /**
     * Asks for the tiers of this card's loyalty programme. The fetcher sends its first argument as
     * customer_id and its second as merchant_id.
     */
    void loadTiers() {
        tierPresenter.loadTierDetails(TokenManager.getInstance(this).getCustomerToken(), membershipCard.getMerchantId(), membershipCard.getLoyaltyProgramId());
    }

    @Override
    public void showProgress() {
        AppUtils.showLoading(this);
    }

    @Override
    public void hideProgress() {
        AppUtils.hideLoading();
    }

    @Override
    public void showMessage(String message) {
        stopRefreshing();
        txtNoTiers.setText(message);
        txtNoTiers.setVisibility(View.VISIBLE);
    }

    /**
     * Lists the tiers, marking the customer's current one in the card's colour, and keeps them
     * with the merchant.
     */
    @Override
    public void showDetails(ProfileResponse response) {
        stopRefreshing();
        if (response.getResponse() == null || response.getResponse().getMerchantTiers() == null
                || response.getResponse().getMerchantTiers().isEmpty()) {
            showMessage(getString(R.string.no_tier_details));
            return;
        }
        txtNoTiers.setVisibility(View.GONE);
        DatabaseSync.saveMerchantTiers(response.getResponse().getMerchantTiers(), RealmDatabase.getInstance(this), membershipCard.getMerchantId());
        String currentTierId = response.getResponse().getCustomerCurrentTierId();
        tierList.setAdapter(new TierAdapter(this, response.getResponse().getMerchantTiers(),
                currentTierId == null ? "" : currentTierId, membershipCard.getMembershipColorCode(),
                membershipCard.getPointsUnitName(), membershipCard.getLoyaltyCurrencyCode(), new TierAdapter.OnTierClickListener() {
                    @Override
                    public void onTierClicked(int position) {
                    }
                }));
    }

    @Override
    public void stopRefreshing() {
        if (tierRefresh != null && tierRefresh.isRefreshing())
            tierRefresh.setRefreshing(false);
    }

    /**
     * The tiers tab: a pull-to-refresh list that the activity fills.
     */
    public static class TiersFragment extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.common_recycler_view, container, false);
            MembershipActivity host = (MembershipActivity) getActivity();
            host.tierList = (RecyclerView) view.findViewById(R.id.recycler_view);
            host.tierList.setLayoutManager(new LinearLayoutManager(host));
            host.txtNoTiers = (TextView) view.findViewById(R.id.txt_no_data);
            host.tierRefresh = (SwipeRefreshLayout) view.findViewById(R.id.swipe_container);
            host.tierRefresh.setOnRefreshListener(host.tierPresenter);
            host.loadTiers();
            return view;
        }
    }
}
