/*
 * Shows the customer's referral code and message for the current card's merchant and shares the
 * referral text through any app that accepts plain text. onCreateView binds the views, reads the
 * card from ReferralActivity, tints the code and button with the card colour and calls
 * loadReferralData. isCacheValid either starts a fetch itself or lets the stored record be used,
 * and a fetch is also started when nothing is stored. onSuccess shows and saves the result.
 * onFailure shows an alert, and either of its buttons closes the activity.
 */
package com.mimevik.inloyal.referral.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mimevik.inloyal.R;
import com.mimevik.inloyal.constants.AppConstants;
import com.mimevik.inloyal.database.DatabaseSync;
import com.mimevik.inloyal.database.RealmDatabase;
import com.mimevik.inloyal.database.model.MembershipCardData;
import com.mimevik.inloyal.referral.ui.ReferralActivity;
import com.mimevik.inloyal.referral.ui.data.ReferralCallback;
import com.mimevik.inloyal.referral.ui.data.ReferralData;
import com.mimevik.inloyal.referral.ui.data.ReferralResponse;
import com.mimevik.inloyal.referral.ui.mvp.ReferralDetailsFetcher;
import com.mimevik.inloyal.utils.AppUtils;
import com.mimevik.inloyal.utils.TokenManager;
import com.mimevik.inloyal.view.dialog.AlertDialogHelper;

import java.util.Date;

public class ReferralFragment extends Fragment implements ReferralCallback {

    @BindView(R.id.txt_referral_Code)
    TextView txtReferralCode;
    @BindView(R.id.txt_message)
    TextView txtMessage;
    @BindView(R.id.btn_share)
    Button btnShare;

    RealmDatabase database;
    /**
     * Filled either from the database or from a successful fetch; the share button reads its SMS
     * text from here.
     */
    ReferralData referralData;

    private Context context;
    private String merchantId;
    private MembershipCardData membershipCard;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        final View view = inflater.inflate(R.layout.referral_fragment, container, false);

        ButterKnife.bind(this, view);

        context = getActivity();
        database = RealmDatabase.getInstance(context);
        membershipCard = ((ReferralActivity) getActivity()).getMembershipCardData();
        merchantId = membershipCard.getMerchantId();

        AppUtils.setTextColorHex(txtReferralCode, membershipCard.getMembershipColorCode());
        AppUtils.setStateBackgroundColor(btnShare, membershipCard.getMembershipColorCode());

        loadReferralData();

        return view;
    }

    /**
     * ACTION_SEND with a text/plain type lets the system offer every app that can receive plain
     * text; the subject is fixed, and only the body comes from referralData.
     */
    @OnClick(R.id.btn_share)
    void onClickShare() {

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, referralData.getReferralSmsText());
        intent.putExtra(Intent.EXTRA_SUBJECT, "Get inloyal - the mobile cards wallet.");
        intent.setType("text/plain");
        startActivity(intent);
    }

    public void loadReferralData() {

        // A false result means a fetch is already running, and the display is left to onSuccess.
        if (isCacheValid()) {

            referralData = (ReferralData) database.getFirstObject(ReferralData.class, "merchantId", merchantId);

            // Reached on a first visit, for example: with no stored refresh time the cache counts
            // as valid, the lookup finds no record, and a fetch is started.
            if (referralData == null) {
                AppUtils.showLoading(context);
                new ReferralDetailsFetcher().fetchReferralDetails(context, TokenManager.getInstance(context).getCustomerToken(), merchantId, membershipCard.getLoyaltyProgramId(), this);
            } else {
                txtReferralCode.setText(referralData.getReferralCode());
                // With no description, txtMessage keeps the text it had before.
                if (referralData.getReferralCodeDescription() != null) {
                    txtMessage.setText(referralData.getReferralCodeDescription());
                }
            }
        }
    }

    @Override
    public void onSuccess(ReferralResponse response) {

        AppUtils.hideLoading();

        // Any status other than exactly "Success" is treated as a failure and ends in the closing
        // alert.
        if (response.getStatus().equals("Success")) {

            referralData = response.getResponse().getReferralData();
            txtReferralCode.setText(referralData.getReferralCode());
            if (referralData.getReferralCodeDescription() != null) {
                txtMessage.setText(referralData.getReferralCodeDescription());
            }
            // The record is shown before it is saved; the referees from the same response are
            // stored for RefereeListFragment.
            database.saveObject(referralData);

            if (response.getResponse().getRefereeList() != null && !response.getResponse().getRefereeList().isEmpty()) {
                database.saveRecords(response.getResponse().getRefereeList());
            }

            // Recording the time lets the next visit within the window use the cache instead of
            // fetching.
            DatabaseSync.saveRefreshTime(membershipCard.getMerchantId(), AppConstants.CategoryId.CATEGORY_ID_REFERRAL.categoryId, new Date(), database);

        } else {
            onFailure(response.getStatusDescription());
        }
    }

    @Override
    public void onFailure(String message) {

        AppUtils.hideLoading();
        // Both buttons finish the activity, so a failed fetch on this screen always closes the
        // referral screens.
        AlertDialogHelper.showAlertDialog(context, getString(R.string.alert_failure), message, getResources().getString(R.string.button_ok), null, new AlertDialogHelper.AlertDialogListener() {
            @Override
            public void onPositiveClick() {
                getActivity().finish();
            }

            @Override
            public void onNegativeClick() {
                getActivity().finish();
            }
        });
    }

    // Starts a fresh download when the last refresh is too old or lies in the future;
    // returns whether the cached data may be used instead.
    private boolean isCacheValid() {

        RealmDatabase.getInstance(context);
        Date savedTimeStamp = RealmDatabase.getRefreshTimeStamp(AppConstants.CategoryId.CATEGORY_ID_REFERRAL.categoryId, membershipCard.getMerchantId());

        if (savedTimeStamp != null && !savedTimeStamp.equals("")) {

            // A difference of 4 hours or more (for example 5), or any negative value, triggers a
            // fetch; a difference of 0 to 3 keeps the cache.
            if (AppUtils.hoursBetween(new Date(), savedTimeStamp) >= 4L || AppUtils.hoursBetween(new Date(), savedTimeStamp) < 0) {

                AppUtils.showLoading(context);
                new ReferralDetailsFetcher().fetchReferralDetails(context, TokenManager.getInstance(context).getCustomerToken(), merchantId, membershipCard.getLoyaltyProgramId(), this);

                return false;
            }
        }

        // Also reached when no refresh time is stored, leaving loadReferralData to decide from the
        // database.
        return true;
    }
}
