/*
 * Shows a customer's uploaded bills for one membership card in a paged list with pull to refresh,
 * backed by a Realm cache. On creation it shows any cached bills at once and then asks the
 * presenter for page 0, or fetches the stored page straight away when the cache is empty. Each
 * non-empty page passed to showBills is saved to Realm, the whole cached set for the merchant is
 * re-read for display, and the next page number is stored in prefs under "pageno_" plus the
 * merchant id. An empty page stops further load-more requests until a non-empty one arrives.
 */
package com.mimevik.inloyal.submitbill.fragments;

import android.content.Context;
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevik.inloyal.R;
import com.mimevik.inloyal.database.DatabaseSync;
import com.mimevik.inloyal.database.RealmDatabase;
import com.mimevik.inloyal.database.model.MembershipCardData;
import com.mimevik.inloyal.submitbill.BillDetailsActivity;
import com.mimevik.inloyal.submitbill.SubmitBillActivity;
import com.mimevik.inloyal.submitbill.adapter.UploadedBillsAdapter;
import com.mimevik.inloyal.submitbill.data.UploadedBill;
import com.mimevik.inloyal.submitbill.presenter.BillDetailsPresenter;
import com.mimevik.inloyal.submitbill.presenter.BillDetailsView;
import com.mimevik.inloyal.utils.PrefUtils;
import com.mimevik.inloyal.utils.TokenManager;
import com.mimevik.inloyal.view.dialog.AlertDialogHelper;

import io.realm.RealmResults;

import java.util.List;

public class UploadedBillsFragment extends Fragment implements BillDetailsView
{
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.swipe_container)
    SwipeRefreshLayout swipeContainer;

    @BindView(R.id.txt_no_data)
    TextView tvNoData;

    BillDetailsPresenter billsPresenter;
    Context context;
    MembershipCardData membershipCard;
    /**
     * Holds the page last read from prefs; showBills stores pageNumber + 1, so after page 2 is
     * shown the pref holds 3.
     */
    int pageNumber = 0;
    UploadedBillsAdapter adapter;
    /**
     * Cleared by an empty page and set again by a non-empty one; while it is false onLoadMore only
     * hides the adapter's progress and sends nothing.
     */
    boolean hasMoreData = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.common_recycler_view, container, false);
        ButterKnife.bind(this, view);

        context = getActivity();
        // The cast throws ClassCastException unless getActivity() returns a SubmitBillActivity. The card's
        // merchant id keys every pref, query and request below.
        membershipCard = ((SubmitBillActivity) getActivity()).getMembershipCard();

        createPresenter();
        setupRecyclerView();
        loadCachedBills();
        tvNoData.setText(getString(R.string.no_uploaded_bills));
        return view;
    }

    private void setupRecyclerView()
    {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // Only a starting value, since requestBills reads the same pref again before every
        // request.
        pageNumber = PrefUtils.getInt(context, "pageno_" + membershipCard.getMerchantId(), 0);
        // Swipe events go straight to the presenter, which is the refresh listener.
        swipeContainer.setOnRefreshListener(billsPresenter);
    }

    private void createPresenter()
    {
        billsPresenter = new BillDetailsPresenter(context, this);
    }

    private void requestBills()
    {
        // The page always comes from prefs, so whatever showBills or reloadFromFirstPage stored last
        // decides the page sent.
        pageNumber = PrefUtils.getInt(context, "pageno_" + membershipCard.getMerchantId(), 0);
        billsPresenter.fetchUploadedBills(TokenManager.getInstance(context).getCustomerToken(),
                membershipCard.getMerchantId(),
                String.valueOf(pageNumber));
    }

    private void showBillList(List<UploadedBill> bills)
    {
        mRecyclerView.setVisibility(View.VISIBLE);
        // The adapter is built only while none exists; later pages reach it through setBills in
        // showBills instead of a new adapter.
        adapter = new UploadedBillsAdapter(getActivity(), bills, new UploadedBillsAdapter.UploadedBillsListener()
        {
            @Override
            public void onBillClicked(String billNumber)
            {
                Intent intent = new Intent(context, BillDetailsActivity.class);
                intent.putExtra("bill_number", billNumber);
                intent.putExtra("merchant_data_id", membershipCard.getMerchantId());
                startActivity(intent);
            }

            @Override
            public void onLoadMore()
            {
                if (adapter != null)
                {
                    // Once an empty page has been seen, the progress row is hidden and no request
                    // goes out.
                    if (!hasMoreData || (adapter.getItemCount() < 0))
                    {
                        adapter.hideProgress();
                        return;
                    }

                    // Flags the adapter as loading before requestBills asks the presenter for the
                    // stored page.
                    adapter.setLoadingMore(true);
                    requestBills();
                }
            }
        });
        // A freshly built adapter starts with no load in progress and no progress row.
        adapter.setLoadingMore(false);
        adapter.hideProgress();
        mRecyclerView.setAdapter(adapter);
        hideRefreshing();
    }

    @Override
    public void showBills(List<UploadedBill> bills)
    {
        // A zero-size list marks the end of the data; the list must not be null, as size() is
        // called on it.
        if (bills.size() != 0)
        {
            tvNoData.setVisibility(View.GONE);
            hasMoreData = true;
            RealmDatabase realmDatabase = RealmDatabase.getInstance(context);
            // The new page is merged into Realm for this merchant, then the full cached set, not
            // just this page, is what the adapter shows.
            DatabaseSync.saveUploadedBills(bills, membershipCard.getMerchantId(), realmDatabase);
            RealmResults<UploadedBill> uploadedBills = realmDatabase.getUploadedBills(membershipCard.getMerchantId());

            if (adapter != null)
            {
                adapter.setBills(uploadedBills);
                adapter.notifyDataSetChanged();
            }
            else
            {
                showBillList(uploadedBills);
            }

            // Advances the stored page only after a non-empty page; if requestBills read 0, the
            // pref now holds 1 for the next load-more.
            PrefUtils.putInt(context, "pageno_" + membershipCard.getMerchantId(), pageNumber + 1);
        }
        else
        {
            // Later onLoadMore calls return early until a non-empty page sets this true again.
            hasMoreData = false;
            if (adapter != null)
            {
                adapter.setLoadingMore(false);
                adapter.hideProgress();
            }
        }
        hideRefreshing();
    }

    @Override
    public void showError(String error)
    {
        hideRefreshing();
        // The error text overwrites the empty-list message and the label is made visible even if
        // bills are already listed.
        tvNoData.setVisibility(View.VISIBLE);
        tvNoData.setText(error);

        // The dialog is shown only while the fragment is attached, as getResources throws on a
        // detached fragment.
        if (isAdded())
        {
            AlertDialogHelper.showAlertDialog(context, getResources().getString(R.string.alert_failure), error, getResources().getString(R.string.button_ok), null, null);
        }
    }

    @Override
    public void reloadFromFirstPage()
    {
        // Resetting the stored page to 0 makes the requestBills below fetch the first page.
        PrefUtils.putInt(context, "pageno_" + membershipCard.getMerchantId(), 0);
        requestBills();
    }

    public void loadCachedBills()
    {
        RealmDatabase realmDatabase = RealmDatabase.getInstance(context);
        RealmResults<UploadedBill> uploadedBills = realmDatabase.getUploadedBills(membershipCard.getMerchantId());

        // Empty cache: fetch whichever page prefs hold, which can be past 0 if an earlier session
        // stored one.
        if (uploadedBills.size() == 0)
        {
            requestBills();
        }
        else
        {
            tvNoData.setVisibility(View.GONE);
            showBillList(uploadedBills);
            // Cached bills appear first; page 0 is then fetched, and showBills saves it and
            // re-reads the list.
            reloadFromFirstPage();
        }
    }

    private void hideRefreshing()
    {
        // setRefreshing(false) is called only when a refresh spinner is actually showing.
        if (swipeContainer.isRefreshing())
        {
            swipeContainer.setRefreshing(false);
        }
    }

}
