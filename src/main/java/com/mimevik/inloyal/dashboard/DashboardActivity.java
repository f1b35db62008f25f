/*
 * Shows one loyalty card's dashboard, for the merchant whose id arrives in the launching intent.
 * The card is loaded from the local Realm database, and its colour codes, points balance and
 * engine type drive the toolbar, the tile grid and the points line. Tile clicks and network
 * results pass through a DashboardPresenter, which calls back into the DashboardView methods here
 * to open screens, load offers, show errors or refresh points. Offers come from the local cache
 * first and then page in from the server using a date and a per-merchant cursor kept in
 * AppConstants.shopCache. Bills that were saved locally but not yet sent are counted in a banner
 * and can be retried: first the image upload, then the bill request.
 */
package com.mimevik.inloyal.dashboard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mimevik.inloyal.R;
import com.mimevik.inloyal.add_merchant.ui.MerchantRegistration;
import com.mimevik.inloyal.analytics.AnalyticsHelper;
import com.mimevik.inloyal.constants.AppConstants;
import com.mimevik.inloyal.dashboard.adapter.DashboardItemAdapter;
import com.mimevik.inloyal.dashboard.presenter.DashboardPresenter;
import com.mimevik.inloyal.dashboard.presenter.DashboardView;
import com.mimevik.inloyal.database.DatabaseSync;
import com.mimevik.inloyal.database.RealmDatabase;
import com.mimevik.inloyal.database.model.Cart;
import com.mimevik.inloyal.database.model.MembershipCardData;
import com.mimevik.inloyal.database.model.SubmitBillData;
import com.mimevik.inloyal.database.model.SubmitBillUploadedBills;
import com.mimevik.inloyal.home_screen.HomeScreenActivity;
import com.mimevik.inloyal.membership.MembershipActivity;
import com.mimevik.inloyal.more.MoreActivity;
import com.mimevik.inloyal.more.contactus.ContactUsActivity;
import com.mimevik.inloyal.more.feedback.FeedbackActivity;
import com.mimevik.inloyal.more.model.StatusInfo;
import com.mimevik.inloyal.more.network.NetworkMore;
import com.mimevik.inloyal.mypocket.model.MerchantBalance;
import com.mimevik.inloyal.notification.data.NotificationData;
import com.mimevik.inloyal.offer.OfferDetailsActivity;
import com.mimevik.inloyal.offer.adapter.OfferListAdapter;
import com.mimevik.inloyal.offer.data.OfferResponse;
import com.mimevik.inloyal.offer.data.OffersResponse;
import com.mimevik.inloyal.referral.ui.ReferralActivity;
import com.mimevik.inloyal.shop.MyCartActivity;
import com.mimevik.inloyal.shop.RefineFragment;
import com.mimevik.inloyal.shop.ShopActivity;
import com.mimevik.inloyal.shop.data.LocationWiseQuantity;
import com.mimevik.inloyal.shop.data.Product;
import com.mimevik.inloyal.showcaseview.ShowcaseListener;
import com.mimevik.inloyal.showcaseview.ShowcaseView;
import com.mimevik.inloyal.showcaseview.anchor.ViewAnchor;
import com.mimevik.inloyal.store_locator.ui.StoreLocatorActivity;
import com.mimevik.inloyal.submitbill.SubmitBillActivity;
import com.mimevik.inloyal.utils.response.StatusResponse;
import com.mimevik.inloyal.submitbill.network.NetworkSubmitBill;
import com.mimevik.inloyal.transaction.TransactionActivity;
import com.mimevik.inloyal.utils.AppUtils;
import com.mimevik.inloyal.utils.PrefUtils;
import com.mimevik.inloyal.utils.ToolbarActivity;
import com.mimevik.inloyal.utils.TokenManager;
import com.mimevik.inloyal.utils.amazon.AmazonImageUploadService;
import com.mimevik.inloyal.utils.amazon.SubmitBillReceiver;
import com.mimevik.inloyal.utils.network.ApiClient;
import com.mimevik.inloyal.view.dialog.AlertDialogHelper;
import com.mimevik.inloyal.webview.WebViewActivity;

import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DashboardActivity extends ToolbarActivity implements DashboardView {
 
	@BindView(R.id.txt_points)
	TextView txtPoints;
	@BindView(R.id.txt_get_point)
    TextView txtGetPoint;
	@BindView(R.id.btn_retry)
	Button btnRetry;
	@BindView(R.id.txt_submit_bill_msg)
	TextView txtSubmitBillMsg;
	@BindView(R.id.rel_bill_uploading_layout)
	RelativeLayout relBillUploadingLayout;
	@BindView(R.id.tv_no_offers)
	TextView tvNoOfferData;
	@BindView(R.id.grid_view)
    GridView gridView;
	@BindView(R.id.linearPointView)
    LinearLayout linPointView;
	@BindView(R.id.view1)
	View view1;
	@BindView(R.id.view2)
	View view2;
	@BindView(R.id.recycler_view_offers)
    RecyclerView mRecyclerView;
	@BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout mCollapsingToolbarLayout;

	@BindView(R.id.tv_uploaded_bill_count)
	TextView tvUploadedBillCount;

	/**
	 * Coach-mark overlay for the current walkthrough step; it is rebuilt on each step and hidden
	 * before a new one is shown.
	 */
	ShowcaseView showcaseView;
	/**
	 * Counts presses of the overlay button: at 0 the walkthrough moves on to the Submit Bill tile,
	 * and any later press closes it.
	 */
	int showcaseStep;
	/**
	 * The grid cell labelled "Submit Bill", found by showCoachMarks and used as the anchor for the
	 * second walkthrough step; it stays null when the grid has no such tile.
	 */
	View submitBillView;

	/**
	 * Filled only by addDefaultGridItems, when the card has no dashboard JSON; the JSON path
	 * builds its own local list.
	 */
	ArrayList<String> gridItems = new ArrayList<>();
	/**
	 * Read from the "is_points_refresh" intent extra and consumed once by updatePointsDisplay,
	 * which clears it before requesting a points reload.
	 */
	boolean refreshPointsPending = false;
	/**
	 * Server date of the last offer sync for this merchant, sent with every offer request and
	 * replaced by the current date returned with each non-empty page.
	 */
	String lastOfferSyncId = "";

	/**
	 * Set in onCreate, so it holds the most recently created dashboard.
	 */
	private static DashboardActivity instance;
	/**
	 * Turns false once an empty offer page arrives while a list is already shown, and true again
	 * when a page with offers arrives.
	 */
	boolean offersLoaded = true;
	DashboardPresenter presenter;
    RealmDatabase databaseManager;
    private Context context;
	OfferListAdapter offerAdapter;

    /**
     * Offer id picked in the list, kept so openOfferDetails can use it after the presenter has
     * fetched the details.
     */
    String selectedOfferId;
    MembershipCardData membershipCard;
    String merchantDataId;

    /**
     * Live Realm query of this merchant's cached offers, also checked by onOffersFailed to decide
     * whether to show the empty-offers text.
     */
    RealmResults<OfferResponse> offers;

    /**
     * Working state shared by uploadPendingBills and submitPendingBill: the images still to upload
     * for one transaction, and that transaction's id.
     */
    ArrayList<SubmitBillUploadedBills> pendingBills;
    int transactionId;

	/**
	 * Receiver for the "uploadsubmitbillimages" local broadcast, registered in onCreate and
	 * unregistered in onDestroy.
	 */
	SubmitBillReceiver uploadReceiver = new SubmitBillReceiver();

	/**
	 * Returns null until a dashboard has been created; onBillSubmitFailure uses it as the context
	 * for its dialog.
	 */
	public static DashboardActivity getInstance() {
		return instance;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dashboard);
		ButterKnife.bind(this);
		setSupportActionBar(toolbar);
		context = this;
		instance = this;

		databaseManager = RealmDatabase.getInstance(context);

		// The card lookup needs the "merchant_data_id" extra, and membershipCard is used without a
		// null check by every setup step below, so the intent must name a merchant that has a
		// stored card.
		if (getIntent().getExtras() != null) {
			refreshPointsPending = getIntent().getExtras().getBoolean("is_points_refresh");
			merchantDataId = getIntent().getExtras().getString("merchant_data_id");
			membershipCard =  DatabaseSync.getMembershipCard(merchantDataId,this);
		}
		// Order matters here: the presenter must exist before the grid gets it as its item-click
		// listener and before updatePointsDisplay may ask it to reload points.
		registerUploadReceiver();
		setNotificationVisible(true);
		setupToolbar();
		setupPresenter();
		setupGridMenu();
		applyMembershipColors();
		updatePointsDisplay();
		loadOffers();
		refreshUploadStatus();
		// Marks the dashboard as open; onBackPressed and onDestroy set the flag back to false.
		PrefUtils.putBoolean(context, "is_dashboard", true);

		AnalyticsHelper.trackMerchantEvent(this, "UserOpenInApp", membershipCard.getMerchantName());
		AnalyticsHelper.trackScreen(this, membershipCard.getMerchantName() + " Dashboard", DashboardActivity.class.getName());
	}


	/**
	 * Subscribes to the local broadcast for bill image uploads; onDestroy pairs this with
	 * unregisterUploadReceiver.
	 */
	void registerUploadReceiver() {
		LocalBroadcastManager bManager =  LocalBroadcastManager.getInstance(this);
		bManager.registerReceiver(uploadReceiver, new IntentFilter("com.mimevik.inloyal.uploadsubmitbillimages"));
	}

	/**
	 * Handles the coach-mark button (the overlay was built with this activity as its click
	 * listener) and the back image.
	 */
	@Override
    public void onClick(View v) {
		if(v.getId() == R.id.showcase_button) {
			// First press: moves the overlay to the Submit Bill tile with a Done button, or closes
			// it when that tile is missing; any later press closes it.
			if(showcaseStep == 0) {
				if (submitBillView != null) {
					showShowcase(submitBillView, "Submit a Bill", getResources().getString(R.string.coach_text_submit_bill), getResources().getString(R.string.btn_done), 1);
				} else {
					showcaseView.hide();
				}
			}
			else {
				showcaseView.hide();
			}
			showcaseStep++;
		}

		else if (v.getId() == R.id.img_back) {
			onBackPressed();
		}
    }

	/**
	 * The "is_dashboard" flag is cleared after the default back handling.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		PrefUtils.putBoolean(this, "is_dashboard", false);
	}

	/**
	 * Asks the presenter for the unread count, passing the id of the first stored notification for
	 * this merchant as the latest one seen.
	 */
	void fetchNotifications()
	{
		RealmResults<NotificationData> notifications = databaseManager.getNotificationsByMerchant(merchantDataId);
		// With no stored notifications, "0" is sent, e.g. an empty result gives latestId "0".
		String latestId = notifications == null || notifications.size() == 0 ? "0" : notifications.get(0).getId();
		presenter.fetchNotificationCount(TokenManager.getInstance(context).getCustomerToken(), merchantDataId, latestId);
	}

	/**
	 * Runs once after the grid's first layout, when its child views exist, and scans the visible
	 * cells for the Shop and Submit Bill tiles.
	 */
	private void showCoachMarks() {
		View shopView = null;
		for (int i = 0; i < gridView.getChildCount(); i++)
		{
			LinearLayout gridItem = (LinearLayout) gridView.getChildAt(i);
			TextView tv = (TextView) gridView.getChildAt(i).findViewById(R.id.txt_tab_name);
			// Tiles are matched by their label text, ignoring case, so a merchant label other than
			// "Shop" or "Submit Bill" leaves the anchor null.
			if (tv.getText().toString().equalsIgnoreCase("Shop"))
			{
				shopView = gridView.getChildAt(i);
			}
			else if (tv.getText().toString().equalsIgnoreCase("Submit Bill"))
			{
				submitBillView = gridView.getChildAt(i);
			}
		}

		// The walkthrough starts only on the first visit and only when a Shop tile exists; the
		// visited flag is set on every call.
		if (!PrefUtils.getBoolean(context, "is_dashboard_visited", false)) {
			if (shopView != null) {
				showShowcase(shopView, "Shop", getResources().getString(R.string.coach_text_shop), getResources().getString(R.string.btn_next), 1);
			}
			else if (showcaseView != null) {
				showcaseView.hide();
			}
		}
		PrefUtils.putBoolean(context, "is_dashboard_visited", true);
	}

	/**
	 * Replaces any overlay still on screen with a new one anchored to the given view; type is
	 * passed to the overlay as its view type.
	 */
	void showShowcase(View anchorView, String title, String message, String submitButton, int type) {
		if (showcaseView != null && showcaseView.isShowing())
		{
			showcaseView.hide();
		}

		showcaseView = new ShowcaseView.ShowcaseBuilder((Activity) context)
				.reset()
				.setTheme(R.style.CustomShowcaseTheme2)
				.setAnchor(new ViewAnchor(anchorView))
				.setClickListener(this)
				.setTitle(title)
				.setViewType(type)
				.setContentText(message)
				.setListener(new ShowcaseListener() {
					@Override
					public void onShowcaseViewHide(ShowcaseView showcaseView) {
					}
				}).build();
		// Title, anchor, type and text are set again on the built overlay, and the button text is
		// set only here.
		showcaseView.setContentTitle(title);
		showcaseView.setTarget(new ViewAnchor(anchorView));
		showcaseView.setViewType(type);
		showcaseView.setButtonText(submitButton);
		showcaseView.setContentText(message);

		RelativeLayout.LayoutParams lps = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	/**
	 * Opens this merchant's notifications and clears the bell badge right away.
	 */
	@OnClick(R.id.hotlist_bell)
	void navigateToNotification() {
		openNotifications(merchantDataId);
		setNotificationCount(0);
	}

	/**
	 * Counts this merchant's bills whose status is false, i.e. not yet accepted by the server, and
	 * shows the retry banner only when there are any.
	 */
	private void refreshUploadStatus() {
		hideProgress();
		RealmResults<SubmitBillData> realmResults = databaseManager.queryBooleanByMerchant(SubmitBillData.class,"status",false, merchantDataId);

		if(!realmResults.isEmpty()) {
			txtSubmitBillMsg.setCompoundDrawablesWithIntrinsicBounds(R.drawable.error, 0, 0, 0);
			btnRetry.setVisibility(View.VISIBLE);
			relBillUploadingLayout.setVisibility(View.VISIBLE);
			// The counter always shows zero done over the pending total, e.g. three pending bills
			// read "0 /3".
			tvUploadedBillCount.setText("0"+" /"+realmResults.size());
		}
		else {
			relBillUploadingLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Posts to the UI thread so it can be called from any thread; it shows the banner, hides the
	 * retry button, and then lets refreshUploadStatus recount and hide or keep the banner.
	 */
	public void showUploadingBills(String result) {
		hideProgress();
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				relBillUploadingLayout.setVisibility(View.VISIBLE);
				btnRetry.setVisibility(View.INVISIBLE);
				refreshUploadStatus();
			}
		});
	}

	/**
	 * Removes the bill and its image rows for the given transaction, so the user has to submit the
	 * same bill again, and tells them so.
	 */
	public void onBillSubmitFailure(final int txnId) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				RealmDatabase db = RealmDatabase.getInstance(context);
				db.deleteById(SubmitBillData.class,"TransactionId",txnId);
				db.deleteById(SubmitBillUploadedBills.class,"TransactionId",txnId);
				AlertDialogHelper.showDialog(DashboardActivity.getInstance(), "Failure", "Bill submission failed; please try again with same bill.", "Ok", null, null);
			}
		});
	}

	/**
	 * Colour codes are stored without the leading '#', so it is added before parsing; the retry
	 * button's background must be a GradientDrawable for the 1px stroke to be set.
	 */
	private void applyMembershipColors() {
		GradientDrawable shape =  (GradientDrawable) btnRetry.getBackground();
		shape.setStroke(1, Color.parseColor("#" + membershipCard.getMembershipColorCode()));
		btnRetry.setTextColor(Color.parseColor("#" + membershipCard.getMembershipColorCode()));
		tvTitle.setTextColor(Color.parseColor("#" + membershipCard.getMembershipColorCodeText()));
		txtGetPoint.setTextColor(Color.parseColor("#"+membershipCard.getMembershipColorCode()));
	}

    /**
     * Shows the merchant's name and colour in the toolbar, swaps the back icon for a home icon and
     * hides the store locator button.
     */
    private void setupToolbar() {
        setStoreLocatorVisible(false);
        imgBack.setImageResource(R.drawable.home);
        tvTitle.setText(membershipCard.getMerchantName());
		toolbar.setBackgroundColor(Color.parseColor("#" + membershipCard.getMembershipColorCode()));
		AppUtils.setStatusBarColor(this, membershipCard.getMembershipColorCode());

        addToCartImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cart badge text is parsed as an integer: any non-zero count opens the cart,
                // and zero shows a warning instead.
                if(Integer.parseInt(cartCountView.getText().toString()) != 0) {
                    Intent intent = new Intent(DashboardActivity.this, MyCartActivity.class);
                    intent.putExtra("merchant_data_id", merchantDataId);
                    startActivity(intent);
                }
                else {
                    AlertDialogHelper.showDialog(context, DashboardActivity.this.getResources().getString(R.string.alert_warning), DashboardActivity.this.getResources().getString(R.string.yet_you_have_not_any_product_in_cart), DashboardActivity.this.getResources().getString(R.string.button_ok), null,null);
                }
            }
        });
    }

	/**
	 * The presenter handles the retry and get-points clicks, and its creation also starts the
	 * notification count request.
	 */
	private void setupPresenter() {
		presenter = new DashboardPresenter(this, this);
		btnRetry.setOnClickListener(presenter);
		txtGetPoint.setOnClickListener(presenter);
		fetchNotifications();
	}


	/**
	 * An empty dashboardDetails string falls back to the default tiles; otherwise the JSON decides
	 * which tiles appear and in what order.
	 */
	private void setupGridMenu() {
		String gridItemsString = membershipCard.getDashboardDetails();
		if (!gridItemsString.equals("")) {
			try {
				JSONObject itemsObject = new JSONObject(gridItemsString);
				// Keys item1 to item7 are read in fixed order and absent keys are skipped, e.g.
				// {"item1":"Shop","item3":"Points","More":...} gives Shop, Points and then the
				// More label.
				ArrayList<String> gridItems = new ArrayList<>();
				if (itemsObject.has("item1")) gridItems.add(itemsObject.getString("item1"));
				if (itemsObject.has("item2")) gridItems.add(itemsObject.getString("item2"));
				if (itemsObject.has("item3")) gridItems.add(itemsObject.getString("item3"));
				if (itemsObject.has("item4")) gridItems.add(itemsObject.getString("item4"));
				if (itemsObject.has("item5")) gridItems.add(itemsObject.getString("item5"));
				if (itemsObject.has("item6")) gridItems.add(itemsObject.getString("item6"));
				if (itemsObject.has("item7")) gridItems.add(itemsObject.getString("item7"));
				// For "More", only the presence of the key counts; the tile label comes from a
				// string resource.
				if (itemsObject.has("More")) gridItems.add(getString(R.string.icon_more));
                populateGrid(gridItems);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		else {
			addDefaultGridItems();
            populateGrid(gridItems);
		}

		view1.setBackgroundColor(Color.parseColor( "#"+ membershipCard.getMembershipColorCode()));
		view2.setBackgroundColor(Color.parseColor("#"+ membershipCard.getMembershipColorCode()));
		txtPoints.setTextColor(Color.parseColor("#" + membershipCard.getMembershipColorCode()));
	}

	/**
	 * Builds the points line and, for engine type "4", decides between showing the balance and
	 * showing the get-points prompt.
	 */
	private void updatePointsDisplay()
	{
		//set points display
		if(membershipCard.getShowPointsConversionInApp().equals(AppConstants.defaultValue))
        {
			// Conversion is shown only when the card's flag equals AppConstants.defaultValue and a
			// spend rate is present; with a null rate the text is left as it is.
			if (membershipCard.getSpendRate() != null) {
				// A zero spend rate writes a value of 0 directly, so proportionalValue is never
				// called with a zero rate.
				if (Double.parseDouble(membershipCard.getSpendRate()) == 0) {
					txtPoints.setText(AppUtils.formatDecimal(membershipCard.getCurrentPointsBalance())+" "+membershipCard.getGetPointsUnitShortName()+" = "+membershipCard.getLoyaltyCurrencyCode()+" 0");
				} else {
					// Balance is integer-formatted first, and the currency value comes from
					// proportionalValue with the balance, xCurrency and spend rate parsed as
					// doubles.
					txtPoints.setText(AppUtils.formatDecimal(AppUtils.formatInteger((membershipCard.getCurrentPointsBalance())))+" "+membershipCard.getGetPointsUnitShortName()+" = "+membershipCard.getLoyaltyCurrencyCode()+" "+(AppUtils.proportionalValue(Double.parseDouble(membershipCard.getCurrentPointsBalance()), Double.parseDouble(membershipCard.getxCurrency()), Double.parseDouble(membershipCard.getSpendRate()))));
				}
			}
        }
        else
        {
			// Without conversion, only the balance and the unit short name are shown.
			txtPoints.setText(AppUtils.formatDecimal(membershipCard.getCurrentPointsBalance())+" "+membershipCard.getGetPointsUnitShortName());
		}

		//engine selection
		if (membershipCard.getEngineType().equals("4"))
		{
			// Crawl flag "0" hides the whole points row.
			if(membershipCard.getCrawlDataFlag().equals("0"))
            {
				linPointView.setVisibility(View.GONE);
			}
            // A card that is not valid ("1") shows the get-points prompt in place of the balance.
            if (!membershipCard.getIsValid().equals("1")) {
				txtGetPoint.setVisibility(View.VISIBLE);
				txtPoints.setVisibility(View.GONE);
			} else  {
				txtGetPoint.setVisibility(View.GONE);
				txtPoints.setVisibility(View.VISIBLE);
			}

			// The flag is cleared before the request, so later calls, such as the one from
			// onTiersUpdated, do not reload again.
			if (refreshPointsPending) {
				refreshPointsPending = false;
				presenter.loadPocketCardDetails(TokenManager.getInstance(context).getCustomerToken(), merchantDataId, membershipCard.getLoyaltyProgramId(), "1");
			}
		}
	}

	/**
	 * The list is changed in place: "Refer & Earn" is dropped only when the referral flag is
	 * present and not "1", so a null flag keeps the tile.
	 */
	private void populateGrid(ArrayList<String> gridItems){
		if (gridItems.contains("Refer & Earn") && membershipCard.getIsReferralEnabled() != null && !membershipCard.getIsReferralEnabled().equals("1")) {
			gridItems.remove("Refer & Earn");
		}

		// The presenter gets grid item clicks, so it must already exist here.
		gridView.setOnItemClickListener(presenter);
        DashboardItemAdapter adapter = new DashboardItemAdapter(context, gridItems, Color.parseColor("#" + membershipCard.getMembershipColorCode()));
        gridView.setAdapter(adapter);
		// Coach marks need the laid-out child cells, so they wait for the first global layout, and
		// the listener then removes itself to run only once.
		gridView.getViewTreeObserver().addOnGlobalLayoutListener( new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout () {

				showCoachMarks();
				// API 16 renamed the removal method; older devices use the deprecated spelling.
				if (Build.VERSION.SDK_INT >= 16) gridView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
				else gridView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
			}
		});
	}


	/**
	 * Engine type "4" gets six tiles, without Submit Bill and Points; every other engine gets
	 * eight tiles, starting with Submit Bill.
	 */
	private void addDefaultGridItems() {
		if (membershipCard.getEngineType().equals("4"))
		{
			gridItems.add("Shop");
			gridItems.add("Membership");
			gridItems.add("Store Locator");
			gridItems.add("Feedback");
			gridItems.add("Contact Us");
			gridItems.add("Delete this Card");
		}
		else {
			gridItems.add("Submit Bill");
			gridItems.add("Shop");
			gridItems.add("Points");
			gridItems.add("Membership");
			gridItems.add("Store Locator");
			gridItems.add("Feedback");
			gridItems.add("Contact Us");
			gridItems.add("Delete this Card");
		}
	}
//tab click listener methods start
	@Override
	public void openSubmitBill()
    {
		// Tab screens get the card's merchant id under the "merchant_data_id" key, while offer and
		// notification screens get merchantDataId.
		Intent intent = new Intent(this, SubmitBillActivity.class);
		intent.putExtra("merchant_data_id", membershipCard.getMerchantId());
		startActivity(intent);
	}


	@Override
	public void openShop() {
		// Engine type "4" opens the merchant's web shop in a WebView, or shows a notice when no
		// shop URL is set; other engines use the native shop screen.
		if (membershipCard.getEngineType().equals("4")) {
			if (membershipCard.getShopUrl().equals("")) {
				AlertDialogHelper.showDialog(context, null, "Currently we don’t have any products in a shop to display.",
						getResources().getString(R.string.button_ok), null, null);
			}
			else {
				openWebPage(membershipCard.getShopUrl(), "Shop");
			}
		}
		else {
			Intent intent = new Intent(this, ShopActivity.class);
			intent.putExtra("merchant_data_id", membershipCard.getMerchantId());
			startActivity(intent);
		}
	}


	@Override
	public void openMembership() {
		Intent intent = new Intent(this, MembershipActivity.class);
		intent.putExtra("merchant_data_id", membershipCard.getMerchantId());
		startActivity(intent);
	}


	@Override
	public void openTransactions() {
		Intent intent = new Intent(this, TransactionActivity.class);
		intent.putExtra("merchant_data_id", membershipCard.getMerchantId());
		startActivity(intent);
	}


	@Override
	public void openStoreLocator() {
		Intent intent = new Intent(this, StoreLocatorActivity.class);
		intent.putExtra("merchant_data_id", membershipCard.getMerchantId());
		startActivity(intent);
	}

	@Override
	public void openFeedback() {
		Intent intent = new Intent(context, FeedbackActivity.class);
		intent.putExtra("merchant_data_id", membershipCard.getMerchantId());
		startActivity(intent);
	}

	@Override
	public void openMore() {
		Intent intent = new Intent(this, MoreActivity.class);
		intent.putExtra("merchant_data_id", membershipCard.getMerchantId());
		startActivity(intent);
	}

	@Override
	public void openReferral() {
		Intent intent = new Intent(this, ReferralActivity.class);
		intent.putExtra("merchant_data_id", membershipCard.getMerchantId());
		startActivity(intent);
	}

	@Override
	public void openFacebook() {
		openWebPage(membershipCard.getFacebookUrl(), "Facebook");
	}


	@Override
	public void openTwitter() {
		openWebPage(membershipCard.getTwitterUrl(), "Twitter");
	}

	@Override
	public void onDeleteCardClicked() {
		confirmDeleteCard();
	}

	@Override
	public void openFaq() {
		// FAQ and terms pages share one URL builder and differ only in the page id passed to it.
		openWebPage(ApiClient.staticPageUrl(merchantDataId, "303"), "FAQ");
	}

	@Override
	public void openTermsOfUse() {
		openWebPage(ApiClient.staticPageUrl(merchantDataId, "304"), "Terms of Use");
	}

	@Override
	public void openContactUs() {
		Intent intent = new Intent(context, ContactUsActivity.class);
		intent.putExtra("merchant_data_id", membershipCard.getMerchantId());
		startActivity(intent);
	}

	/**
	 * The merchant colour goes along so the web view screen can use it.
	 */
	void openWebPage(String url, String title) {
		Intent intent = new Intent(context, WebViewActivity.class);
		intent.putExtra("url", url);
		intent.putExtra("heading", title);
		intent.putExtra("merchant_colour", membershipCard.getMembershipColorCode());
		startActivity(intent);
	}

	//tab click listener methods end

	//offers related methods start
	private void fetchOffers() {
		// First-load fetch: the saved sync date plus the cached paging cursor, which defaults to
		// "0" when this merchant has none yet.
		lastOfferSyncId = RealmDatabase.getTimeStamp(AppConstants.CategoryId.CATEGORY_ID_OFFER.categoryId, merchantDataId);
		String shopOfferSyncId = AppConstants.shopCache.get(merchantDataId);
		shopOfferSyncId = shopOfferSyncId == null ? "0" : shopOfferSyncId;
		presenter.fetchOffers(TokenManager.getInstance(context).getCustomerToken(), merchantDataId, lastOfferSyncId, shopOfferSyncId);
	}

	/**
	 * Refreshes after cached offers are shown: sets this merchant's offers status to false, then
	 * requests with "0" as the cursor rather than the cached one.
	 */
	private void refreshPoints(){
		lastOfferSyncId = RealmDatabase.getTimeStamp(AppConstants.CategoryId.CATEGORY_ID_OFFER.categoryId, merchantDataId);
		RealmDatabase.getInstance(context).setOffersStatus(false, merchantDataId);
		presenter.fetchOffers(TokenManager.getInstance(context).getCustomerToken(), merchantDataId, lastOfferSyncId,"0");
	}

	/**
	 * Asks for confirmation; only the positive button goes on to the server delete.
	 */
	private void confirmDeleteCard() {
		AlertDialogHelper.showDialog(context, getResources().getString(R.string.more_delete_card), getResources().getString(R.string.alert_delete_card), getResources().getString(R.string.yes), getResources().getString(R.string.no), new AlertDialogHelper.AlertDialogListener() {
			@Override
			public void onPositiveClick() {
				deleteCard();
			}

			@Override
			public void onNegativeClick() {

			}
		});
	}

	/**
	 * Handles an offer page in three cases: an empty page when a list exists, a page with offers,
	 * and an empty page when no list was ever built.
	 */
	@Override
	public void onOffersLoaded(OffersResponse offerResponse){
		// An empty page with a list already shown ends paging: the footer spinner stops and
		// offersLoaded becomes false.
		if (offerResponse.getResponse().getOffers().size() == 0 && offerAdapter != null) {
			offersLoaded = false;
			offerAdapter.setLoading(false);
			offerAdapter.hideProgressBar();
		}
		else if (offerResponse.getResponse().getOffers().size() != 0) {
			enableToolbarCollapse();
			// Server's current date becomes the sync date for the next request and is also stored
			// in the database.
			lastOfferSyncId = offerResponse.getResponse().getCurrentDate();
			DatabaseSync.updateOfferMerchants(offerResponse.getResponse().getOffers(), databaseManager);
			DatabaseSync.saveTimeStamp(merchantDataId, AppConstants.CategoryId.CATEGORY_ID_OFFER.categoryId, offerResponse.getResponse().getCurrentDate(), databaseManager);
			// Last offer's tempId becomes this merchant's paging cursor, e.g. a page of ten offers
			// stores the tenth offer's tempId for onLoadMore.
			AppConstants.shopCache.put(merchantDataId, offerResponse.getResponse().getOffers().get(offerResponse.getResponse().getOffers().size()-1).getTempId());
			offers = databaseManager.getOffersWhere("merchantId", merchantDataId);
			offersLoaded = true;
			// The list is re-read from Realm after saving, so merged cached and new offers are
			// shown, in a new adapter on the first page.
			if (offerAdapter != null) offerAdapter.setOffers(offers);
			else setupOffersList(offers);
		}
		// With no offers and no list, the header is pinned and the empty text is shown.
		if (offerResponse.getResponse().getOffers().size() == 0 && offerAdapter == null) {
			disableToolbarCollapse();
			tvNoOfferData.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Stops the footer spinner, shows the message and pins the header; the empty text appears only
	 * when a cached query exists and holds no offers.
	 */
	@Override
	public void onOffersFailed(String message) {
		if (offerAdapter != null) offerAdapter.setLoading(false);
		AlertDialogHelper.showDialog(context, getResources().getString(R.string.alert_failure), message, getResources().getString(R.string.button_ok), null, null);
		if (offers != null && offers.size() == 0) {
				tvNoOfferData.setVisibility(View.VISIBLE);
		}
		toolbar.setCollapsible(false);
		disableToolbarCollapse();
	}

	@Override
	public void showProgress() {
		AppUtils.showLoading(context);
	}

	@Override
	public void hideProgress() {
		AppUtils.hideLoading();
	}

	@Override
	public void openOfferDetails() {
		Intent intent = new Intent(context, OfferDetailsActivity.class);
		intent.putExtra("offer_id", selectedOfferId);
		intent.putExtra("merchant_data_id", merchantDataId);
		startActivity(intent);
	}

	@Override
	public void showError(String message) {
		AlertDialogHelper.showDialog(context, getResources().getString(R.string.alert_failure), message, getResources().getString(R.string.button_ok), null, null);
	}

	/**
	 * For each of this merchant's unsent bills, collects its images whose status is false; with
	 * none left the bill itself is sent, otherwise the image upload service is started.
	 */
	@Override
	public void uploadPendingBills() {
		RealmResults<SubmitBillData> realmResults = databaseManager.queryBooleanByMerchant(SubmitBillData.class,"status",false, merchantDataId);
		for(int i = 0; i< realmResults.size(); i++) {
			// The list is rebuilt for each bill, so each service intent carries only that
			// transaction's images, e.g. a bill with three images of which two are uploaded sends
			// a list of one.
			pendingBills = new ArrayList<>();
			RealmResults<SubmitBillUploadedBills> realmResultsUploadedBills = databaseManager.getBillsForTransactionId(realmResults.get(i).getTransactionId());
			for(int j=0; j < realmResultsUploadedBills.size(); j++ ) {
				SubmitBillUploadedBills submitBillUploadedBill = realmResultsUploadedBills.get(j);
				boolean createdImageStatus = submitBillUploadedBill.isStatus();
				if (!createdImageStatus)
					pendingBills.add(submitBillUploadedBill);
			}
			// The transaction id must be set before submitPendingBill, which reads it from the
			// field.
			transactionId = realmResults.get(i).getTransactionId();
			if (pendingBills.isEmpty()) {
				submitPendingBill();
			} else {
				Intent intentUploadSubmitBillService = new Intent(context, AmazonImageUploadService.class);
				intentUploadSubmitBillService.putExtra("submitBillTransactionId", transactionId);
				intentUploadSubmitBillService.putParcelableArrayListExtra("submitBillTransactionData", pendingBills);
				context.startService(intentUploadSubmitBillService);
			}
        }
    }
	/**
	 * The adapter gets the empty-offers text view, a click handler and a load-more handler.
	 */
	private void setupOffersList(final RealmResults offerList) {
		offerAdapter = new OfferListAdapter(context, offerList, tvNoOfferData, new OfferListAdapter.OnOfferActionListener() {
			@Override
			public void onOfferClick(int position, String spannableString) {
				try {
					// Id is saved before the details request so openOfferDetails has it once the
					// presenter returns.
					selectedOfferId = spannableString;
					// Offers without stored details are fetched through the presenter first;
					// otherwise the details screen opens at once.
					if (!((OfferResponse) offerList.get(position)).isOfferDetailsExists())
						presenter.fetchOfferDetails(String.valueOf(((OfferResponse) offerList.get(position)).getId()));
					else {
						Intent intent = new Intent(context, OfferDetailsActivity.class);
						intent.putExtra("offer_id", spannableString);
						intent.putExtra("merchant_data_id", merchantDataId);
						intent.putExtra("notification_tag",false);
						startActivity(intent);
					}
				}
				catch (ArrayIndexOutOfBoundsException e) {}
			}

			@Override
			public void onLoadMore() {
				// Each further page is requested from the cursor saved by the last non-empty page,
				// or "0" when none is saved.
				String shopOfferSyncId = AppConstants.shopCache.get(merchantDataId);

				shopOfferSyncId = shopOfferSyncId == null ? "0" : shopOfferSyncId;
				presenter.fetchOffers(TokenManager.getInstance(context).getCustomerToken(), merchantDataId, lastOfferSyncId, shopOfferSyncId);
				// The loading footer is turned on only when the list already has rows.
				if (offerAdapter != null && offerAdapter.getItemCount() != 0) offerAdapter.setLoading(true);
			}
		});

		offerAdapter.setLoading(false);
		LinearLayoutManager mLayoutManager = new LinearLayoutManager(DashboardActivity.this);
		mRecyclerView.setLayoutManager(mLayoutManager);

		mRecyclerView.setAdapter(offerAdapter);
	}

	/**
	 * Zero scroll flags pin the collapsing header, so it stays expanded when there are no offers
	 * to scroll.
	 */
	private void disableToolbarCollapse() {
		toolbar.setCollapsible(false);
		AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) mCollapsingToolbarLayout.getLayoutParams();
		params.setScrollFlags(0);
		mCollapsingToolbarLayout.setLayoutParams(params);
	}

	/**
	 * The header scrolls away with the list and stops at the collapsed toolbar.
	 */
	private void enableToolbarCollapse() {
		toolbar.setCollapsible(true);
		AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) mCollapsingToolbarLayout.getLayoutParams();
		params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED);
		mCollapsingToolbarLayout.setLayoutParams(params);
	}

	/**
	 * Undoes onCreate's dashboard flag and receiver registration.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		PrefUtils.putBoolean(this, "is_dashboard", false);
		unregisterUploadReceiver();
	}

	private void unregisterUploadReceiver() {
		LocalBroadcastManager.getInstance(this).unregisterReceiver(uploadReceiver);

	}

	/**
	 * Cached offers are shown at once and then refreshed in the background; with none cached, a
	 * blocking spinner shows until the first fetch returns.
	 */
	public void loadOffers() {
		lastOfferSyncId = RealmDatabase.getTimeStamp(AppConstants.CategoryId.CATEGORY_ID_OFFER.categoryId, merchantDataId);
		offers = databaseManager.getOffersWhere("merchantId", merchantDataId);
		if (offers.size() != 0) {
			setupOffersList(offers);
			refreshPoints();
		} else {
			showProgress();
			fetchOffers();
		}
	}
	/**
	 * Sends one bill whose images are all uploaded, building a JSON array of image URLs from the
	 * rows for the current transactionId.
	 */
	private void submitPendingBill() {
        RealmResults<SubmitBillUploadedBills> realmResultsUploadedBills = databaseManager.getBillsForTransaction(transactionId);
        final SubmitBillData billData = databaseManager.getSubmitBillData("TransactionId", transactionId);
        // The callback runs later, after uploadPendingBills may have moved the field on to another
        // bill, so the id is copied into a final local.
        final int txnId = transactionId;
        JSONArray jsonArrayImages = new JSONArray();
        for (int i = 0; i < realmResultsUploadedBills.size(); i++) {
            jsonArrayImages.put(realmResultsUploadedBills.get(i).getImagesUrls());
        }
		Log.d("Bill images",jsonArrayImages.toString());
        if (billData != null) {
            final NetworkSubmitBill apiService = ApiClient.getRetrofit(context).create(NetworkSubmitBill.class);
            Call<StatusResponse> call = apiService.submitBill(TokenManager.getInstance(context).getCustomerToken(), billData.getMerchantId(), billData.getLocationId(), "1", jsonArrayImages.toString(), billData.getBrandId(), billData.getBillNumber(), billData.getTransactionDate(), billData.getAmount(), "0", "", "",AppUtils.getAppVersionName(context));
            call.enqueue(new Callback<StatusResponse>() {
                @Override
                public void onResponse(Call<StatusResponse> call, Response<StatusResponse> response) {
                    StatusResponse billResponse = response.body();
                    if (billResponse != null) {
                        Log.d("response", billResponse.getStatusDescription());
                        // On "Success" the local bill and image rows are deleted, so the banner
                        // recount no longer includes this bill.
                        if (billResponse.getStatus().equals("Success")) {
                            Toast.makeText(context, billResponse.getStatusDescription(), Toast.LENGTH_LONG).show();
							databaseManager.deleteById(SubmitBillData.class, "TransactionId", txnId);
							databaseManager.deleteById(SubmitBillUploadedBills.class, "TransactionId", txnId);
							showUploadingBills("Success");
                        } else if (billResponse.getStatusCode() == 104) {
                            // Status code 104 also deletes the local rows, but shows the server's
                            // message as a failure.
                            databaseManager.deleteById(SubmitBillData.class, "TransactionId", txnId);
							databaseManager.deleteById(SubmitBillUploadedBills.class, "TransactionId", txnId);
							showUploadingBills("Success");

							AlertDialogHelper.showDialog(context, context.getResources().getString(R.string.alert_failure), billResponse.getStatusDescription(), context.getResources().getString(R.string.button_ok), null, null);
                        } else {
							// Any other status keeps the rows, so the banner still counts the bill
							// and can retry it.
							showUploadingBills("Success");
							AlertDialogHelper.showDialog(context, context.getResources().getString(R.string.alert_failure), billResponse.getStatusDescription(), context.getResources().getString(R.string.button_ok), null, null);
                        }
                    } else {
						// A missing body only refreshes the banner; the rows stay for a later
						// retry.
						showUploadingBills("Success");
                    }
                }

                @Override
                public void onFailure(Call<StatusResponse> call, Throwable t) {
                    // Network failure keeps the rows and shows the exception text.
                    Log.d("response fail", t.toString());
                    hideProgress();
                    Toast.makeText(context, t.toString(), Toast.LENGTH_LONG).show();
                }
            });
        } else {
            hideProgress();
            AlertDialogHelper.showDialog(context, context.getResources().getString(R.string.alert_failure), "Something went wrong,Please upload your bills again.", context.getResources().getString(R.string.button_ok), null, null);
        }
    }

	/**
	 * Each return to the screen may reload the pocket card, and it also resets the shop filters
	 * and keeps the keyboard hidden.
	 */
	@Override
	protected void onResume() {
		super.onResume();

		System.gc();

		// The "is_points_refresh" preference triggers a reload; onTiersUpdated clears it once
		// balances arrive.
		if (PrefUtils.getBoolean(context, "is_points_refresh", false)) {
			presenter.fetchPocketCard(TokenManager.getInstance(context).getCustomerToken(), merchantDataId);
		}
		RefineFragment.resetFilters();
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
	}

	/**
	 * For each returned balance, stores the new balance for this card and the tier under
	 * "current_tier" plus the merchant id, then reloads the card and redraws the points.
	 */
	@Override
	public void onTiersUpdated(List<MerchantBalance> balanceResponses) {
		for (int i = 0; i < balanceResponses.size(); i++) {
			List<MembershipCardData> membershipCardDatas = new ArrayList<>();
			membershipCardDatas.add(membershipCard);
			databaseManager.updateCardBalance(membershipCardDatas, false, balanceResponses.get(i).getCurrentPointsBalance(), balanceResponses.get(i).getMerchantId(),"1");
			PrefUtils.putString(context, "current_tier"+balanceResponses.get(i).getMerchantId(), balanceResponses.get(i).getCurrentTierId());
			// The card is re-read from the database so updatePointsDisplay uses the new balance
			// and not the stale object.
			membershipCard = DatabaseSync.getMembershipCard(merchantDataId, this);
			updatePointsDisplay();
			txtGetPoint.setVisibility(View.GONE);
			// Clearing the preference stops onResume from fetching the pocket card again.
			PrefUtils.putBoolean(context, "is_points_refresh", false);
		}
	}

	@Override
	public void setNotificationCount(int count) {
		setNotificationBadgeCount(count);
	}

	@Override
	public void onRefreshPoints() {
		presenter.loadPocketCardDetails(TokenManager.getInstance(context).getCustomerToken(), merchantDataId, membershipCard.getLoyaltyProgramId(), "1");
	}

	/**
	 * Zeroes the stored balance and marks the card as not added, then offers to open merchant
	 * registration, whose result comes back under request code 1001.
	 */
	@Override
	public void onMerchantUpdateRequired(String message) {
		List<MembershipCardData> membershipCardDatas = new ArrayList<>();
		membershipCardDatas.add(membershipCard);
		// keep the card but mark it as not added, with a zero balance
		databaseManager.updateCardBalance(membershipCardDatas, false, "0.0", merchantDataId, "0");

		updatePointsDisplay();

		AlertDialogHelper.showDialog(context, getResources().getString(R.string.alert_failure), message, getResources().getString(R.string.yes), getResources().getString(R.string.no), new AlertDialogHelper.AlertDialogListener() {
			@Override
			public void onPositiveClick() {
				Intent intent = new Intent(context, MerchantRegistration.class);
				intent.putExtra("merchant_data_id", merchantDataId);
				intent.putExtra("update_merchant_date", true);
				startActivityForResult(intent, 1001);
			}

			@Override
			public void onNegativeClick() {

			}
		});
	}
	/**
	 * Deletes the card on the server; only on a "Success" status is local data for this merchant
	 * cleared and the user sent home.
	 */
	private void deleteCard() {
		AppUtils.showLoading(context);
		final NetworkMore apiService = ApiClient.getRetrofit(context).create(NetworkMore.class);
		Call<StatusInfo> call = apiService.deleteCard(TokenManager.getInstance(context).getCustomerToken(), merchantDataId, membershipCard.getLoyaltyProgramId(), "1");
		call.enqueue(new Callback<StatusInfo>() {
			@Override
			public void onResponse(Call<StatusInfo> call, Response<StatusInfo> response) {
				AppUtils.hideLoading();
				StatusInfo statusInfo = response.body();
				if (statusInfo != null && statusInfo.getStatus().equals("Success")) {
					RealmDatabase realmDatabase = RealmDatabase.getInstance(context);
					// Card is marked as not added, and this merchant's offers, products, cart rows
					// and per-location quantities are deleted.
					realmDatabase.setCardAdded(membershipCard, "0");
					realmDatabase.deleteByField(OfferResponse.class, "merchantId",merchantDataId);
					realmDatabase.deleteByField(Product.class, "merchantId",merchantDataId);
					realmDatabase.deleteByField(Cart.class, "merchantId",merchantDataId);
					realmDatabase.deleteByField(LocationWiseQuantity.class, "merchantId",merchantDataId);

					AlertDialogHelper.showDialog(context, getResources().getString(R.string.alert_success), getResources().getString(R.string.success_delete_card), getResources().getString(R.string.yes), null, new AlertDialogHelper.AlertDialogListener() {
						@Override
						public void onPositiveClick() {
                            AnalyticsHelper.trackMerchantEvent(DashboardActivity.this, "MerchantDeleted", membershipCard.getMerchantName());
                            Intent intent = new Intent(context, HomeScreenActivity.class);
							// A new task replaces the back stack so the deleted card's screens
							// cannot be reached with Back.
							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
							startActivity(intent);
							finish();
						}

						@Override
						public void onNegativeClick() {

						}
					});
				} else {
					// The server's description is shown when a body exists, otherwise the HTTP
					// message.
					AlertDialogHelper.showDialog(context, getResources().getString(R.string.alert_failure), statusInfo != null ? statusInfo.getStatusDescription() : response.message(), getResources().getString(R.string.button_ok), null, null);
				}
			}

			@Override
			public void onFailure(Call<StatusInfo> call, Throwable t) {
				AppUtils.hideLoading();
				AlertDialogHelper.showDialog(context, getResources().getString(R.string.alert_failure), t.toString(), getResources().getString(R.string.button_ok), null, null);
			}
		});
	}
	/**
	 * Handles the result of the registration screen started by onMerchantUpdateRequired.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request 1001 with RESULT_OK is handled: the returned merchant and loyalty ids are
		// used to reload the card's details.
		if (requestCode == 1001 && resultCode == RESULT_OK) {
			String dataId = data.getStringExtra("merchant_data_id");
			String lpId = data.getStringExtra("loyalty_id");
            presenter.loadPocketCardDetails(TokenManager.getInstance(context).getCustomerToken(), dataId, lpId, "1");
        }
	}
}
