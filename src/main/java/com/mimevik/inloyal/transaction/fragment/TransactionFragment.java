/*
 * Shows a membership card's transaction history and point totals, reading from the shared
 * RealmDatabase and asking a TransactionPresenter for fresh data when nothing is stored or the
 * stored copy is stale. onCreateView binds the views, builds the presenter, displays stored rows
 * and then checks the last refresh time. The presenter is given this fragment as its
 * TransactionView: showTransactions replaces this merchant's stored transactions and expiring
 * points, records the refresh time and redisplays from the database, while showError shows the
 * empty state. The presenter is also the swipe listener for pull to refresh.
 */
package com.mimevik.inloyal.transaction.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevik.inloyal.R;
import com.mimevik.inloyal.constants.AppConstants.CategoryId;
import com.mimevik.inloyal.database.DatabaseSync;
import com.mimevik.inloyal.database.RealmDatabase;
import com.mimevik.inloyal.database.model.MembershipCardData;
import com.mimevik.inloyal.transaction.TransactionActivity;
import com.mimevik.inloyal.transaction.adapter.TransactionListAdapter;
import com.mimevik.inloyal.transaction.data.ExpiringPointData;
import com.mimevik.inloyal.transaction.data.TransactionModel;
import com.mimevik.inloyal.transaction.presenter.TransactionPresenter;
import com.mimevik.inloyal.transaction.presenter.TransactionView;
import com.mimevik.inloyal.utils.AppUtils;
import com.mimevik.inloyal.utils.TokenManager;

import io.realm.RealmResults;

import java.util.Date;
import java.util.List;

public class TransactionFragment extends Fragment implements TransactionView {

    @BindView(R.id.txt_total_point_expired)
    TextView txtPointExpired;
    @BindView(R.id.linear_total_expiry)
    LinearLayout linearTotalPointExpiry;
    @BindView(R.id.recycler_transaction_list)
    RecyclerView recyclerTransactionList;
    @BindView(R.id.txt_total_earn)
    TextView txtTotalEarn;
    @BindView(R.id.txt_total_redeemed)
    TextView txtTotalRedeemed;
    @BindView(R.id.txt_today_redeem)
    TextView txtTodayRedeem;
    @BindView(R.id.txt_grand_total_earn)
    TextView txtTotalGrandEarn;
    @BindView(R.id.txt_grand_total_redeem)
    TextView txtTotalGrandRedeem;
    @BindView(R.id.linear_total)
    LinearLayout linearTotal;
    @BindView(R.id.linear_today_total)
    LinearLayout linearTodayTotal;
    @BindView(R.id.linear_grand_total)
    LinearLayout linearGrandTotal;
    @BindView(R.id.txt_no_data)
    TextView txtNoData;
    @BindView(R.id.swipe_container)
    SwipeRefreshLayout swipeContainer;
    private Context context;
    /**
     * Created in setupListAndRefresh, which must run before loadTransactions because
     * loadTransactions calls the presenter when the database has no rows.
     */
    private TransactionPresenter presenter;
    private RealmDatabase database;
    private MembershipCardData membershipCard;

    public TransactionFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_transaction, container, false);
        ButterKnife.bind(this, view);
        context = getActivity();
        database = RealmDatabase.getInstance(context);
        // The cast requires TransactionActivity as the host; the card's merchant id keys every
        // query, delete and request below.
        membershipCard = ((TransactionActivity) getActivity()).getMembershipCard();
        setupListAndRefresh();
        // Stored rows are shown first, then syncIfStale decides whether a reload from the
        // presenter is due.
        loadTransactions();
        syncIfStale();
        return view;
    }

    /**
     * This method is used to setup the list and the pull to refresh listener.
     */
    private void setupListAndRefresh() {
        presenter = new TransactionPresenter(context, this);
        recyclerTransactionList.setHasFixedSize(true);
        recyclerTransactionList.setLayoutManager(new LinearLayoutManager(context));
        swipeContainer.setOnRefreshListener(presenter);
    }

    /**
     * This method is used to show progress.
     */
    @Override
    public void showProgress() {
        AppUtils.showLoading(context);
    }

    /**
     * This method is used to hide progress.
     */
    @Override
    public void hideProgress() {
        AppUtils.hideLoading();
    }

    /**
     * This method is used to show the no data state when loading fails.
     *
     * @param message Error message.
     */
    @Override
    public void showError(String message) {
        // Also stops the pull-to-refresh spinner so a failed refresh does not keep spinning.
        showNoData(message);
        stopRefreshing();
    }

    /**
     * This method is used to store the received transactions and display them in recycler view.
     *
     * @param transactionList List of transactions.
     */
    @Override
    public void showTransactions(List<TransactionModel> transactionList) {

        // An empty list keeps whatever is stored and only stops the spinner. Otherwise the old
        // rows are deleted before saving so entries from an earlier response do not stay, and the
        // refresh time is written, before loadTransactions reads the database again and finds the
        // saved rows instead of calling the presenter.
        if (!transactionList.isEmpty()) {
            clearOldData();
            DatabaseSync.saveRefreshTime(membershipCard.getMerchantId(), CategoryId.CATEGORY_ID_POINTS.categoryId, new Date(), database);
            database.saveTransactions(transactionList, membershipCard.getMerchantId());
            loadTransactions();
        }

        stopRefreshing();
    }

    /**
     * Each record is checked for expiry on its own, then sorted into at most one bucket by the
     * first else-if branch that matches. Because && binds tighter than ||, each condition is a
     * list of alternative and-groups.
     */
    private void updateTotals(List<TransactionModel> data) {
        float todayEarnPoints = 0, todayRedeemPoints = 0, expiringPoints = 0, bonusPoint = 0, trCancle = 0;
        for (int i = 0; i < data.size(); i++) {
            TransactionModel item = data.get(i);
            // A null code throws NullPointerException here or below, and a non-numeric amount
            // makes Float.valueOf or Double.valueOf throw NumberFormatException.
            if (item.getIsPointsExpired().equals("1")) {
                expiringPoints = expiringPoints + Float.valueOf(item.getExpiringPoints());
            }

            // Bonus points: flag "1" with reason "2" and carry "0", or flag "2" with reason "12".
            if (item.getEarnedRedeemedFlag().equals("1") && item.getEarnOrRedeemedReasonId().equals("2") && item.getCarryForwarded().equals("0") || item.getEarnedRedeemedFlag().equals("2") && item.getEarnOrRedeemedReasonId().equals("12")) {
                bonusPoint += Float.valueOf(item.getPointsEarnedOrRedeemed());
            } else if (item.getEarnedRedeemedFlag().equals("1") && Double.valueOf(item.getPointsEarnedOrRedeemed()) < 0 && item.getEarnOrRedeemedReasonId().equals("3")) {
                trCancle += Float.valueOf(item.getPointsEarnedOrRedeemed()) * (-1f);
            } else if (item.getEarnedRedeemedFlag().equals("2") && (item.getEarnOrRedeemedReasonId().equals("2") || item.getEarnOrRedeemedReasonId().equals("3"))) {
                trCancle += Float.valueOf(item.getPointsEarnedOrRedeemed());
            } else if (item.getEarnedRedeemedFlag().equals("1") && item.getCarryForwarded().equals("0") || item.getEarnedRedeemedFlag().equals("2") && (item.getEarnOrRedeemedReasonId().equals("11") || item.getEarnOrRedeemedReasonId().equals("13") || item.getEarnOrRedeemedReasonId().equals("14")) || item.getEarnedRedeemedFlag().equals("1") && item.getCarryForwarded().equals("1") && item.getEarnOrRedeemedReasonId().equals("5")) {
                todayEarnPoints = todayEarnPoints + Float.valueOf(item.getPointsEarnedOrRedeemed());
            } else if (item.getEarnedRedeemedFlag().equals("2") || item.getEarnedRedeemedFlag().equals("3")) {
                todayRedeemPoints = todayRedeemPoints + Float.valueOf(item.getPointsEarnedOrRedeemed());
            }
        }
        // Example: record A has flag "1", reason "1", carry "0", 100 points, isPointsExpired "1"
        // and expiringPoints "10"; record B has flag "2", reason "1", 30 points and
        // isPointsExpired "0". Then available = (100 - 30) - 10 + 0 - 0 = 60, shown in
        // txtTodayRedeem, with earned 100, expired 10, redeemed 30, grand earned 100 and grand
        // redeemed 60 + 30 = 90.
        float availablePoints = (todayEarnPoints - todayRedeemPoints) - expiringPoints + bonusPoint - trCancle;
        txtTotalEarn.setText("" + AppUtils.formatDecimal(String.valueOf(todayEarnPoints + bonusPoint)));

        // loadTransactions made the expiry row visible just before calling this method, so the
        // expiry row is hidden here when nothing has expired.
        if (expiringPoints > 0) {
            txtPointExpired.setText("" + AppUtils.formatDecimal(String.valueOf(expiringPoints)));
        } else {
            linearTotalPointExpiry.setVisibility(View.GONE);
        }
        txtTotalRedeemed.setText("" + AppUtils.formatDecimal(String.valueOf(todayRedeemPoints)));
        txtTodayRedeem.setText("" + AppUtils.formatDecimal(String.valueOf(availablePoints)));
        txtTotalGrandEarn.setText("" + AppUtils.formatDecimal(String.valueOf(bonusPoint + todayEarnPoints)));
        txtTotalGrandRedeem.setText("" + AppUtils.formatDecimal(String.valueOf(availablePoints + todayRedeemPoints)));

    }


    /**
     * This method is used to show the stored transactions, or to request them
     * from the presenter when none are stored.
     */

    public void loadTransactions() {
        RealmResults<TransactionModel> data = database.getTransactions(membershipCard.getMerchantId());
        if (data != null && data.size() != 0) {
            TransactionListAdapter transactionListAdapter = new TransactionListAdapter(context, data);
            recyclerTransactionList.setAdapter(transactionListAdapter);
            txtNoData.setVisibility(View.GONE);
            linearGrandTotal.setVisibility(View.VISIBLE);
            linearTodayTotal.setVisibility(View.VISIBLE);
            linearTotal.setVisibility(View.VISIBLE);
            linearTotalPointExpiry.setVisibility(View.VISIBLE);
            updateTotals(data);
        } else {
            // The result arrives later through showTransactions or showError; showTransactions, on
            // a non-empty list, calls this method again to display the saved rows.
            presenter.loadTransactions(TokenManager.getInstance(context).getCustomerToken(), membershipCard.getMerchantId());
        }
    }

    private void clearOldData() {
        // The merchant's expiring-point rows are deleted along with its transactions, so neither
        // table keeps entries from an earlier response.
        database.deleteByField(TransactionModel.class, "merchantId", membershipCard.getMerchantId());
        database.deleteByField(ExpiringPointData.class, "merchantId", membershipCard.getMerchantId());
    }

    /**
     * This method is used to reload transaction data.
     */
    @Override
    public void reloadTransactions() {
        // Unlike loadTransactions, this always calls the presenter, even when rows are stored;
        // syncIfStale relies on that to replace stale data.
        presenter.loadTransactions(TokenManager.getInstance(context).getCustomerToken(), membershipCard.getMerchantId());
    }

    /**
     * This method is used to display no data when no data found in the list or
     * when exception occurred.
     *
     * @param message No data message.
     */
    private void showNoData(String message) {

        // Only visibility changes here: the no-data text appears and all four total rows are
        // hidden, while the list's adapter is left as it was.
        txtNoData.setVisibility(View.VISIBLE);
        linearGrandTotal.setVisibility(View.GONE);
        linearTodayTotal.setVisibility(View.GONE);
        linearTotal.setVisibility(View.GONE);
        linearTotalPointExpiry.setVisibility(View.GONE);
    }

    /**
     * This method is used to stop refreshing process of pull to refresh.
     */
    private void stopRefreshing() {
        // Turns the spinner off only while a pull is in progress, so calls after loads the user
        // did not start by pulling have no effect.
        if (swipeContainer.isRefreshing()) {
            swipeContainer.setRefreshing(false);
        }
    }

    void syncIfStale() {

        RealmDatabase.getInstance(context);
        // This is the time showTransactions saves through DatabaseSync.saveRefreshTime for the
        // points category and this merchant; when none is stored, nothing is requested here.
        Date timeStamp = RealmDatabase.getRefreshTimeStamp(CategoryId.CATEGORY_ID_POINTS.categoryId, membershipCard.getMerchantId());
        if (timeStamp != null && !timeStamp.equals("")) {
            // Reloads once the last refresh is 5 or more hours old, for example at 6 hours, while
            // 3 hours keeps the stored rows; a negative result from AppUtils.hoursBetween also
            // forces a reload.
            if (AppUtils.hoursBetween(new Date(), timeStamp) >= 5 || AppUtils.hoursBetween(new Date(), timeStamp) < 0) {
                reloadTransactions();
            }
        }
    }
}
