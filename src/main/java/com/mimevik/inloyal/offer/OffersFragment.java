package com.mimevik.inloyal.offer;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mimevik.inloyal.R;
import com.mimevik.inloyal.constants.AppConstants;
import com.mimevik.inloyal.database.DatabaseSync;
import com.mimevik.inloyal.database.RealmDatabase;
import com.mimevik.inloyal.database.model.MembershipCardData;
import com.mimevik.inloyal.offer.adapter.OfferListAdapter;
import com.mimevik.inloyal.offer.data.OfferResponse;
import com.mimevik.inloyal.offer.data.OffersResponse;
import com.mimevik.inloyal.offer.presenter.OfferListPresenter;
import com.mimevik.inloyal.offer.presenter.OfferView;
import com.mimevik.inloyal.utils.AppUtils;
import com.mimevik.inloyal.utils.PrefUtils;
import com.mimevik.inloyal.utils.TokenManager;
import com.mimevik.inloyal.view.dialog.AlertDialogHelper;

import io.realm.RealmResults;

import java.util.List;

/**
 * The home screen's Offers tab: the stored active offers of all added cards, newest first. Showing
 * the list's last row asks the server for the next page after the last offer's temp id, with the
 * global offer sync date; an empty page ends the paging. Tapping an offer opens its details,
 * fetching them first when they are not stored.
 */
public class OffersFragment extends Fragment implements OfferView, OfferListAdapter.OnOfferActionListener {

    private OfferListPresenter presenter;
    private OfferListAdapter adapter;
    private SwipeRefreshLayout swipeContainer;
    private RealmDatabase database;
    /** temp_id of the last offer received; "0" asks for the first page. */
    private String lastId = "0";
    private OfferResponse selectedOffer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.common_recycler_view, container, false);
        database = RealmDatabase.getInstance(getActivity());
        presenter = new OfferListPresenter(getActivity(), this);
        swipeContainer = (SwipeRefreshLayout) view.findViewById(R.id.swipe_container);
        swipeContainer.setOnRefreshListener(presenter);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        TextView emptyView = (TextView) view.findViewById(R.id.txt_no_data);
        emptyView.setText(R.string.offer_no_offers);
        adapter = new OfferListAdapter(getActivity(), database.getActiveOffers(getActivity()), emptyView, this);
        recyclerView.setAdapter(adapter);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A card added since (MerchantRegistration sets the flag) brings offers of its own, so the
        // list is fetched again from the first page.
        if (PrefUtils.getBoolean(getActivity(), "is_card_added_for_offer", false)) {
            PrefUtils.putBoolean(getActivity(), "is_card_added_for_offer", false);
            lastId = "0";
            onLoadMore();
        }
    }

    @Override
    public void onLoadMore() {
        String merchantIds = "";
        RealmResults<MembershipCardData> cards = database.getAddedCards(MembershipCardData.class, "1");
        for (int i = 0; i < cards.size(); i++) {
            merchantIds = merchantIds + cards.get(i).getMerchantId() + ",";
        }
        String syncDate = RealmDatabase.getTimeStamp(AppConstants.CategoryId.CATEGORY_ID_OFFER_GLOBAL.categoryId, "0");
        presenter.fetchOffers(TokenManager.getInstance(getActivity()).getCustomerToken(), merchantIds, syncDate, lastId, "");
        if (adapter.getItemCount() > 1) adapter.setLoading(true);
    }

    @Override
    public void showOffers(OffersResponse offersResponse) {
        List<OfferResponse> page = offersResponse.getResponse().getOffers();
        if (page.isEmpty()) {
            adapter.setLoading(false);
            adapter.hideProgressBar();
            return;
        }
        DatabaseSync.updateOfferCards(page, database, true);
        DatabaseSync.saveTimeStamp("0", AppConstants.CategoryId.CATEGORY_ID_OFFER_GLOBAL.categoryId, offersResponse.getResponse().getCurrentDate(), database);
        lastId = page.get(page.size() - 1).getTempId();
        adapter.setOffers(database.getActiveOffers(getActivity()));
    }

    @Override
    public void onOfferClick(int position, String offerId) {
        selectedOffer = database.getOfferById("id", Integer.parseInt(offerId));
        if (selectedOffer.isOfferDetailsExists()) {
            onOfferSaved();
        } else {
            presenter.loadOfferDetails(offerId);
        }
    }

    @Override
    public void onOfferSaved() {
        Intent intent = new Intent(getActivity(), OfferDetailsActivity.class);
        intent.putExtra("offer_id", String.valueOf(selectedOffer.getId()));
        intent.putExtra("merchant_data_id", selectedOffer.getMerchantId());
        intent.putExtra("notification_tag", false);
        startActivity(intent);
    }

    @Override
    public void showError(String error) {
        AppUtils.hideLoading();
        adapter.setLoading(false);
        adapter.hideProgressBar();
        AlertDialogHelper.showDialog(getActivity(), getString(R.string.alert_failure), error, getString(R.string.button_ok), null, null);
    }

    @Override
    public void stopRefreshing() {
        swipeContainer.setRefreshing(false);
    }

    @Override
    public void showLoading() {
        AppUtils.showLoading(getActivity());
    }

    @Override
    public void hideLoading() {
        AppUtils.hideLoading();
    }

    @Override
    public void showOffer(OfferResponse offer) {
    }
}
