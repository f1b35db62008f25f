/*
 * Shows the user's added membership cards in a swipe-to-refresh list and passes user actions to a
 * MyPocketPresenter, which answers through the MyPocketView callbacks implemented here.
 * onCreateView binds the views, creates the presenter, wires the list, loads cards from Realm,
 * builds the barcode bottom sheet and starts a balance reload when the stored refresh time is out
 * of range. Presenter callbacks write balances and refresh flags through the shared RealmDatabase,
 * then notify the adapter built over the same membershipCards results. A first-visit coach-mark
 * tour is advanced by onClick, and the add-card and registration screens return through request
 * code 1001 to open a card dashboard.
 */
package com.mimevik.inloyal.mypocket;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevik.inloyal.R;
import com.mimevik.inloyal.add_merchant.ui.AddMerchantActivity;
import com.mimevik.inloyal.add_merchant.ui.MerchantRegistration;
import com.mimevik.inloyal.analytics.AnalyticsHelper;
import com.mimevik.inloyal.constants.AppConstants;
import com.mimevik.inloyal.dashboard.DashboardActivity;
import com.mimevik.inloyal.database.DatabaseSync;
import com.mimevik.inloyal.database.RealmDatabase;
import com.mimevik.inloyal.database.model.MembershipCardData;
import com.mimevik.inloyal.home_screen.HomeScreenActivity;
import com.mimevik.inloyal.mypocket.adapter.MyPocketListAdapter;
import com.mimevik.inloyal.mypocket.model.MerchantBalance;
import com.mimevik.inloyal.mypocket.presenter.MyPocketPresenter;
import com.mimevik.inloyal.mypocket.presenter.MyPocketView;
import com.mimevik.inloyal.showcaseview.ShowcaseListener;
import com.mimevik.inloyal.showcaseview.ShowcaseView;
import com.mimevik.inloyal.showcaseview.anchor.ViewAnchor;
import com.mimevik.inloyal.utils.AppUtils;
import com.mimevik.inloyal.utils.PrefUtils;
import com.mimevik.inloyal.utils.TokenManager;
import com.mimevik.inloyal.utils.amazon.S3ClientProvider;
import com.mimevik.inloyal.view.dialog.AlertDialogHelper;
import com.squareup.picasso.Picasso;

import io.realm.RealmResults;

import java.util.Date;
import java.util.List;

/**
 * The host activity must be a HomeScreenActivity, because the tour steps cast context to it to
 * reach its tab layout.
 */
public class MyPocketFragment extends Fragment implements View.OnClickListener, MyPocketView{


    @BindView(R.id.recycler_my_pocket_list)
    RecyclerView recyclerMyPocketList;
    @BindView(R.id.swipe_container)
    SwipeRefreshLayout swipeContainer;
    @BindView(R.id.fab_add_a_card)
    FloatingActionButton fabAddaCard;
    @BindView(R.id.txt_no_data)
    TextView txtNoData;
    private MyPocketPresenter presenter;
    private ImageView barcodeImage;
    private BottomSheetDialog barcodeSheet;
    private Context context;
    private MyPocketListAdapter listAdapter;
    private ImageView closeButton;
    private RealmDatabase database;
    /**
     * Card results queried with flag "1"; each loadCards replaces them, and the same results go to
     * the adapter and to the database balance updates.
     */
    RealmResults<MembershipCardData> membershipCards;
    ShowcaseView showcaseView;
    /**
     * Index of the next tour step shown on a showcase-button press; the Offers step is shown from
     * setupList, so step 0 here leads to Products.
     */
    private int showcaseStep = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.my_pocket_fragment, container, false);

        ButterKnife.bind(this, view);
        context = getActivity();
        database = RealmDatabase.getInstance(context);
        // Order matters: the presenter must exist before setupList and setupBarcodeSheet register
        // it as a listener, and loadCards must set listAdapter and membershipCards before
        // checkCardSync can start a reload whose callbacks use them.
        initPresenter();
        setupList();
        loadCards();
        setupBarcodeSheet();
        checkCardSync();


        return view;
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.showcase_button) {
            // Step 0 shows the Products tab (index 2), 1 the add-card button, 2 the first visible
            // list row with a Done button and view type 2, and 3 or more hides the overlay;
            // showcaseStep rises after every press.
            switch (showcaseStep) {
                case 0:
                    TabLayout mTabLayout = ((HomeScreenActivity) context).tabLayout;
                    TabLayout.Tab xTab = mTabLayout.getTabAt(2);
                    showShowcase(xTab.getCustomView(), "Products", getActivity().getResources().getString(R.string.coach_text_shop),  getActivity().getResources().getString(R.string.btn_next), 1);
                    break;
                case 1:
                    showShowcase(fabAddaCard, "Add a Card", getActivity().getResources().getString(R.string.coach_text_add_card), getActivity().getResources().getString(R.string.btn_next), 1);
                    break;

                case 2:
                    showShowcase(recyclerMyPocketList.getChildAt(0), "Brand Dashboard", getActivity().getResources().getString(R.string.coach_text_brand_dashboard), getActivity().getResources().getString(R.string.btn_done), 2);

                    break;
                case 3:
                    showcaseView.hide();
                    break;
                default:
                    showcaseView.hide();
                    break;
            }
            showcaseStep++;
        }


    }

    /**
     * Replaces any visible overlay with a new one anchored on target; this fragment is its click
     * listener, so the overlay button drives onClick. Title, anchor, type, button text and content
     * are set again on the built view.
     */
    void showShowcase(View target, String title, String description, String buttonText, int viewType) {
        if(showcaseView != null && showcaseView.isShowing())
            showcaseView.hide();

        showcaseView = new ShowcaseView.ShowcaseBuilder(getActivity())
                .withDefaults()
                .setStyle(R.style.CustomShowcaseTheme2)
                .setAnchor(new ViewAnchor(target))
                .setOnClickListener(this)
                .setTitle(title)
                .setViewType(viewType)
                .setContentText(description)
                .setListener(new ShowcaseListener() {
                    @Override
                    public void onShowcaseViewDismissed(ShowcaseView showcaseView) {

                    }
                })
                .build();

        showcaseView.setContentTitle(title);
        showcaseView.setTarget(new ViewAnchor(target));
        showcaseView.setViewType(viewType);
        showcaseView.setButtonText(buttonText);
        showcaseView.setContentText(description);

        // Matched on the literal title passed from onClick, so changing that title there drops the
        // centred button position.
        if (title.equals("Add a Card")) {
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            lp.addRule(RelativeLayout.CENTER_VERTICAL);
            lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
            showcaseView.setButtonPosition(lp);
        }
    }

    private void initPresenter() {
        presenter = new MyPocketPresenter(this, getActivity());
    }

    private void setupList() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        recyclerMyPocketList.setLayoutManager(linearLayoutManager);
        recyclerMyPocketList.setHasFixedSize(true);
        // Swipe-refresh and the add button report to the presenter, not to this fragment.
        fabAddaCard.setOnClickListener(presenter);
        swipeContainer.setOnRefreshListener(presenter);

        if (!PrefUtils.getBoolean(context, "is_mypocket_visited", false)) {
            TabLayout mTabLayout = ((HomeScreenActivity) context).tabLayout;
            TabLayout.Tab xTab = mTabLayout.getTabAt(1);
            showShowcase(xTab.getCustomView(), "Offers", getActivity().getResources().getString(R.string.coach_text_offers), getActivity().getResources().getString(R.string.btn_next), 1);
        }
        // Written right after the check, so the Offers step appears only while the preference has
        // never been stored.
        PrefUtils.putBoolean(context, "is_mypocket_visited", true);
    }

    @Override
    public void showError(String message) {


        // isAdded skips callbacks that arrive after the fragment has detached, when getActivity
        // would give null.
        if (isAdded()) {
            // Resets the refresh flags held in the database and ends the swipe spinner, since a
            // failed load leaves no balance to apply.
            database.clearRefreshFlags();
            listAdapter.notifyDataSetChanged();
            AlertDialogHelper.showDialog(getActivity(), getActivity().getResources().getString(R.string.alert_failure), message, getActivity().getResources().getString(R.string.button_ok), null, null);
            stopRefreshing();
        }

    }

    @Override
    public void showMerchantError(String message, String merchantId) {

        if (isAdded()) {
            // Stores a zero balance for just the failing merchant with flag "1"; unlike showError,
            // the swipe spinner and the refresh flags are left as they are.
            database.updateCardBalance(membershipCards, false, "0.0", merchantId, "1");
            listAdapter.notifyDataSetChanged();
            AlertDialogHelper.showDialog(getActivity(), getActivity().getResources().getString(R.string.alert_failure), message, getActivity().getResources().getString(R.string.button_ok), null, null);

        }

    }

    @Override
    public void showSuccess(String message) {
        // Records the current time as the membership-card refresh time, then rebuilds the list
        // from Realm; loadCards also stops the swipe spinner.
        DatabaseSync.saveRefreshTime("0", AppConstants.CategoryId.CATEGORY_ID_MEMBERSHIP_CARD.categoryId, new Date(), database);
        loadCards();
    }

    @Override
    public void reloadData() {
        // Starts a balance fetch for all merchants with the stored customer token; results come
        // back through the MyPocketView callbacks.
        presenter.loadMerchantsList(TokenManager.getInstance(context).getCustomerToken());
    }

    @Override
    public void openAddCard() {
        // While a coach-mark overlay is on screen the request is ignored, so a tap during the tour
        // does not leave the screen; request code 1001 routes the result to onActivityResult.
        if (showcaseView != null) {
            if(!showcaseView.isShowing())
                startActivityForResult(new Intent(context, AddMerchantActivity.class), 1001);
        } else {
            startActivityForResult(new Intent(context, AddMerchantActivity.class), 1001);
        }

    }

    @Override
    public void closeScreen() {
        barcodeSheet.dismiss();
    }

    @Override
    public void showMerchants(List<MerchantBalance> merchants) {

        // For each returned balance: logs a PointsEarned event when it rose, saves the new
        // balance, and stores the tier id under "current_tier" plus the merchant id. Example:
        // stored "120.0" and returned "150" gives 150 > 120, so the event fires; equal or lower
        // values only update. Float.valueOf throws NumberFormatException on non-numeric text.
        for (int i = 0; i < merchants.size(); i++) {
            MembershipCardData merchant = DatabaseSync.getMembershipCard(merchants.get(i).getMerchantId(), context);

            if ((Float.valueOf(merchants.get(i).getCurrentPointsBalance()) > Float.valueOf(merchant.getCurrentPointsBalance()))) {
                showPointsEarned(merchant.getMerchantName());
            }
            // The comparison above must read the stored balance before this update overwrites it.
            database.updateCardBalance(membershipCards, false, merchants.get(i).getCurrentPointsBalance(), merchants.get(i).getMerchantId(), "1");
            PrefUtils.putString(context, "current_tier" + merchants.get(i).getMerchantId(), merchants.get(i).getCurrentTierId());

            listAdapter.notifyDataSetChanged();



        }


    }

    /**
     * Only logs an analytics event; nothing is shown to the user.
     */
    private void showPointsEarned(String merchantName) {

        AnalyticsHelper.trackMerchantEvent(getActivity(), "PointsEarned", merchantName);
    }

    @Override
    public void showLoyaltyPrompt(String message, final String merchantId) {


        if (isAdded()) {
            // Zeroes this merchant's balance with "0" where the other updates pass "1", and clears
            // refresh flags before asking whether to register.
            database.updateCardBalance(membershipCards, false, "0.0", merchantId, "0");
            database.clearRefreshFlags();
            listAdapter.notifyDataSetChanged();
            AlertDialogHelper.showDialog(context, getActivity().getResources().getString(R.string.alert_failure), message, getActivity().getResources().getString(R.string.yes), getActivity().getResources().getString(R.string.no), new AlertDialogHelper.AlertDialogListener() {
                @Override
                public void onPositiveClick() {


                    // Yes opens registration for this merchant with update_merchant_date set,
                    // using request code 1001 so a successful result also opens the dashboard
                    // through onActivityResult; No only closes the dialog.
                    Intent merchantRegistration = new Intent(context, MerchantRegistration.class);
                    merchantRegistration.putExtra("merchant_data_id", merchantId);
                    merchantRegistration.putExtra("update_merchant_date", true);
                    startActivityForResult(merchantRegistration, 1001);
                }

                @Override
                public void onNegativeClick() {

                }
            });
        }


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Shared by AddMerchantActivity and MerchantRegistration; only RESULT_OK is handled, and
        // the result Intent must carry the merchant_data_id of a card already stored in the
        // database.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            Intent merchantDashboardIntent = new Intent(getActivity(), DashboardActivity.class);
            final String merchantId = data.getStringExtra("merchant_data_id");
            // Any crawl-data flag other than "0" asks the dashboard to refresh points when it
            // opens; "0" opens it without a refresh.
            if (!database.getCardByField("merchantId", merchantId).getCrawlDataFlag().equals("0")){
                merchantDashboardIntent.putExtra("is_points_refresh", true);
            } else {
                merchantDashboardIntent.putExtra("is_points_refresh", false);
            }

            merchantDashboardIntent.putExtra("merchant_data_id", merchantId);

            startActivity(merchantDashboardIntent);
        }

    }

    public void loadCards() {
        // Reassigns the shared membershipCards field, so later callbacks update the same results
        // the new adapter shows.
        membershipCards = RealmDatabase.getInstance(context).getAddedCards(MembershipCardData.class, "1");
        if (membershipCards.isEmpty()) {
            txtNoData.setVisibility(View.VISIBLE);
        } else {
            txtNoData.setVisibility(View.GONE);
        }
        // A new adapter replaces the previous one on every call, including the call from onResume
        // that follows onCreateView.
        listAdapter = new MyPocketListAdapter(context, membershipCards, new MyPocketListAdapter.OnMerchantCardClickListener() {
            @Override
            public void onItemClick(int position) {

                try {
                    MembershipCardData membershipCardData = membershipCards.get(position);
                    Intent merchantDashboardIntent = new Intent(getActivity(), DashboardActivity.class);
                    merchantDashboardIntent.putExtra("merchant_data_id", membershipCardData.getMerchantId());

                    startActivity(merchantDashboardIntent);
                } catch (ArrayIndexOutOfBoundsException e) {
                    Log.e("Array index isuue", e.toString());
                }
            }

            @Override
            public void onBarcodeClick(String imageUrl) {
                showBarcode(imageUrl);
            }

            @Override
            public void onRefreshClick(MembershipCardData membershipCard) {

                // Engine type "4" uses the other-merchant call, which also needs the loyalty
                // program id; every other type uses the plain merchant call. Both branches set the
                // card's refresh flag first, and showError clears the flags again.
                if (membershipCard.getEngineType().equals("4")) {
                    database.setCardRefresh(membershipCards, true, membershipCard.getMerchantId());
                    presenter.loadOtherMerchantPoints(TokenManager.getInstance(context).getCustomerToken(), membershipCard.getMerchantId(), membershipCard.getLoyaltyProgramId(), "1");
                } else {
                    database.setCardRefresh(membershipCards, true, membershipCard.getMerchantId());
                    presenter.loadMerchantPoints(TokenManager.getInstance(context).getCustomerToken(), membershipCard.getMerchantId());
                }
            }
        });
        recyclerMyPocketList.setAdapter(listAdapter);
        // Ends any pull-to-refresh spinner once the list is rebuilt.
        stopRefreshing();

    }

    private void showBarcode(String imageUrl) {

        // imageUrl is a path in the S3 host's app-assets bucket. The same drawable is shown while
        // loading and on failure.
        Picasso.with(context)
                .load(S3ClientProvider.objectUrl("app-assets", imageUrl))
                .placeholder(R.drawable.default_inloyal_image)
                .error(R.drawable.default_inloyal_image)
                .into(barcodeImage);
        // Picasso loads asynchronously, so the sheet opens at once with the placeholder until the
        // image arrives.
        barcodeSheet.show();
    }

    private void setupBarcodeSheet() {
        // Built once per view creation; showBarcode only swaps the image and shows the sheet.
        barcodeSheet = new BottomSheetDialog(getActivity());
        View dialogView = getActivity().getLayoutInflater().inflate(R.layout.bottom_sheet_barcode, null);
        barcodeSheet.setContentView(dialogView);
        barcodeImage = (ImageView) dialogView.findViewById(R.id.img_barcode);
        closeButton = (ImageView) dialogView.findViewById(R.id.img_close);
        // Close taps go to the presenter rather than dismissing here; closeScreen dismisses the
        // sheet.
        closeButton.setOnClickListener(presenter);
    }

    private void stopRefreshing() {

        if (swipeContainer.isRefreshing()) {
            swipeContainer.setRefreshing(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilds the list on every resume, so database changes made while another screen was in
        // front show up.
        loadCards();
    }

    // Reloads the cards when the stored refresh time is stale or lies in the future
    void checkCardSync() {
        final RealmDatabase cardDatabase = RealmDatabase.getInstance(context);

        Date cardDate = cardDatabase.getRefreshTimeStamp(AppConstants.CategoryId.CATEGORY_ID_MEMBERSHIP_CARD.categoryId, "0");
        // A null timestamp skips the reload. Otherwise a difference of 4 hours keeps the stored
        // cards, while 5 or more, or any negative value such as -1, calls reloadData.
        if ((cardDate != null) && (!cardDate.equals(""))) {
            if (((AppUtils.hoursBetween(new Date(), cardDate) >= 5) || ((AppUtils.hoursBetween(new Date(), cardDate) < 0)))) {

                reloadData();

            }
        }

    }
}
