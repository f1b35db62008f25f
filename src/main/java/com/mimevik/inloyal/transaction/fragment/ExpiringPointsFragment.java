/*
 * Shows the points about to expire for the merchant of the membership card held by the hosting
 * TransactionActivity. onCreateView binds the views, gets the shared RealmDatabase and the card,
 * colours the redeem button, and loads rows only if the page is visible. setUserVisibleHint loads
 * them again each later time the page turns visible. loadExpiringPoints either fills the list and
 * total or shows the empty message, and the redeem button opens the shop for that merchant and
 * closes the host activity.
 */
package com.mimevik.inloyal.transaction.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mimevik.inloyal.R;
import com.mimevik.inloyal.database.RealmDatabase;
import com.mimevik.inloyal.database.model.MembershipCardData;
import com.mimevik.inloyal.shop.ShopActivity;
import com.mimevik.inloyal.transaction.TransactionActivity;
import com.mimevik.inloyal.transaction.adapter.PointExpiryListAdapter;
import com.mimevik.inloyal.transaction.data.ExpiringPointData;
import com.mimevik.inloyal.utils.AppUtils;

import io.realm.RealmResults;

public class ExpiringPointsFragment extends Fragment {

    @BindView(R.id.txt_no_data)
    TextView txtNoDataFound;
    @BindView(R.id.linear_total)
    LinearLayout linearTotal;
    @BindView(R.id.txt_total_redeem)
    TextView txtTotalRedeemed;
    @BindView(R.id.btn_redeem)
    Button btnRedeem;
    @BindView(R.id.recycler_point_expiry_list)
    RecyclerView recyclerPointExpiryList;
    private Context context;
    private MembershipCardData membershipCard;
    /**
     * Null until onCreateView runs; setUserVisibleHint treats a null here as the sign that the
     * views and card are not ready yet.
     */
    private RealmDatabase database;

    public ExpiringPointsFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_expiring_points, container, false);
        ButterKnife.bind(this, view);
        context = getActivity();
        database = RealmDatabase.getInstance(context);
        // The cast requires TransactionActivity as the host; any other activity makes this line
        // throw ClassCastException.
        membershipCard = ((TransactionActivity) getActivity()).getMembershipCard();
        setupViews();
        // The hint can already be true when the view is created, so the earlier setUserVisibleHint
        // call ran while database was still null and loaded nothing; this call covers that case.
        if (getUserVisibleHint()) {
            loadExpiringPoints();
        }
        return view;
    }

    private void setupViews() {
        recyclerPointExpiryList.setHasFixedSize(true);
        recyclerPointExpiryList.setLayoutManager(new LinearLayoutManager(context));
        AppUtils.setStateBackgroundColor(btnRedeem, membershipCard.getMembershipColorCode());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Points are queried again each time the fragment becomes visible. This uses the
        // database and membershipCard that onCreateView sets; if it has not run yet, it queries.
        if (isVisibleToUser && database != null) {
            loadExpiringPoints();
        }
    }

    private void loadExpiringPoints() {
        RealmResults<ExpiringPointData> pointExpiryData = database.getExpiringPoints(membershipCard.getMerchantId());
        // A null or empty result shows the no-data text and hides both the total row and the
        // redeem button, so redeeming is offered only when at least one expiring row exists.
        if (pointExpiryData != null && pointExpiryData.size() != 0) {
            PointExpiryListAdapter pointExpiryListAdapter = new PointExpiryListAdapter(context, pointExpiryData);
            recyclerPointExpiryList.setAdapter(pointExpiryListAdapter);
            txtNoDataFound.setVisibility(View.GONE);
            linearTotal.setVisibility(View.VISIBLE);
            btnRedeem.setVisibility(View.VISIBLE);
            showTotalPoints(pointExpiryData);
        } else {
            txtNoDataFound.setVisibility(View.VISIBLE);
            linearTotal.setVisibility(View.GONE);
            btnRedeem.setVisibility(View.GONE);
        }
    }

    /**
     * Adds getPointsEarned of every row, parsing each string as a float; rows "12.5" and "7.5"
     * give 20.0, passed to AppUtils.formatDecimal as "20.0". A value that is not a number makes
     * Float.valueOf throw NumberFormatException.
     */
    public void showTotalPoints(RealmResults<ExpiringPointData> pointExpiryData) {
        float temp = 0;
        for (int i = 0; i < pointExpiryData.size(); i++) {
            temp = temp + Float.valueOf(pointExpiryData.get(i).getPointsEarned());
        }
        txtTotalRedeemed.setText(AppUtils.formatDecimal(String.valueOf(temp)));
    }

    @OnClick(R.id.btn_redeem)
    void redeemAction() {
        // The merchant id goes under the key "merchant_data_id", and the host activity is finished
        // afterwards so Back from the shop does not come back to this screen.
        Intent redeemIntent = new Intent(context, ShopActivity.class);
        redeemIntent.putExtra("merchant_data_id", membershipCard.getMerchantId());
        startActivity(redeemIntent);
        getActivity().finish();
    }
}
