/*
 * Lists the membership cards that the local Realm database returns as non-default, lets the user
 * filter them through the search box, and opens the chosen card's next screen. onCreate binds the
 * views, sets up the toolbar, presenter, pull-to-refresh and search in initViews, then
 * loadMerchantCards builds a fresh adapter from a new query. Of the MyPocketView callbacks,
 * showSuccess reloads the list from the database and showError shows an alert; both stop the
 * refresh spinner. A card already added opens DashboardActivity, and any other card opens
 * MerchantRegistration for a result. A RESULT_OK from that screen is passed up, and this screen
 * closes.
 */
package com.mimevik.inloyal.add_merchant.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevik.inloyal.R;
import com.mimevik.inloyal.add_merchant.adapter.AddMerchantAdapter;
import com.mimevik.inloyal.analytics.AnalyticsHelper;
import com.mimevik.inloyal.dashboard.DashboardActivity;
import com.mimevik.inloyal.database.RealmDatabase;
import com.mimevik.inloyal.database.model.MembershipCardData;
import com.mimevik.inloyal.mypocket.model.MerchantBalance;
import com.mimevik.inloyal.mypocket.presenter.MyPocketView;
import com.mimevik.inloyal.mypocket.presenter.MyPocketPresenter;
import com.mimevik.inloyal.showcaseview.ShowcaseView;
import com.mimevik.inloyal.showcaseview.ShowcaseListener;
import com.mimevik.inloyal.showcaseview.anchor.ViewAnchor;
import com.mimevik.inloyal.utils.ToolbarActivity;
import com.mimevik.inloyal.utils.PrefUtils;
import com.mimevik.inloyal.utils.TokenManager;
import com.mimevik.inloyal.view.dialog.AlertDialogHelper;

import io.realm.RealmResults;

import java.util.List;

public class AddMerchantActivity extends ToolbarActivity implements MyPocketView {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.swipe_container)
    SwipeRefreshLayout swipeContainer;

    @BindView(R.id.search_merchant)
    SearchView edtSearch;

    /**
     * Holds this activity itself, so inner listeners can use it as a Context and showCoachMark can
     * cast it to Activity.
     */
    private Context context;
    /**
     * Replaced on every loadMerchantCards call; the search listener calls whichever adapter is
     * current when the user types.
     */
    AddMerchantAdapter adapter;
    private MyPocketPresenter presenter;
    RealmResults<MembershipCardData> cards;
    /**
     * Kept so that the coach-mark button click and the next showCoachMark call can hide the
     * overlay already on screen.
     */
    ShowcaseView showcaseView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_merchant);
        ButterKnife.bind(this);
        // context must be set before initViews and loadMerchantCards, because both pass it to the
        // presenter and to RealmDatabase.getInstance.
        context = this;
        initViews();
        loadMerchantCards();

        AnalyticsHelper.trackScreen(this,"AddMerchant",AddMerchantActivity.class.getName());
        // A global layout listener fires on every layout pass until it is removed. This one
        // removes itself at the end of its first call, so the coach-mark check runs once per
        // activity creation. If the list is empty at that moment, the flag stays false and the
        // check is tried again on the next visit.
        mRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Show the add-card coach mark once, after the first layout of a non-empty list
                if (!PrefUtils.getBoolean(context, "is_add_merchant_visited", false)&& mRecyclerView.getAdapter() != null && mRecyclerView.getAdapter().getItemCount() != 0) {
                    // Anchors the overlay on child 0, the first row currently laid out; the view
                    // type 2 is passed through to ShowcaseView unchanged.
                    showCoachMark(mRecyclerView.getChildAt(0),
                            "Add a Card", context.getResources().getString(R.string.coach_text_add_card),
                            getResources().getString(R.string.btn_done), 2);

                    // The flag is stored as soon as the mark is shown, so later visits skip it
                    // even if the user never taps Done.
                    PrefUtils.putBoolean(context, "is_add_merchant_visited", true);
                }

                // removeOnGlobalLayoutListener exists only from API 16; older devices need the
                // deprecated removeGlobalOnLayoutListener.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    mRecyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    //noinspection deprecation
                    mRecyclerView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            }
        });

    }

    /**
     * Handles clicks on ids this screen knows about: the coach-mark button, whose click listener
     * is this activity, hides the overlay, and img_back acts like the system back key. Other ids
     * are ignored.
     */
    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.showcase_button) {
            showcaseView.hide();
        } else if (v.getId() == R.id.img_back) {
            onBackPressed();
        }
    }

    /**
     * Hides any overlay that is still showing, so only one coach mark is visible at a time, then
     * builds a new one anchored to btn. The button text is applied only after build, through
     * setButtonText.
     */
    void showCoachMark(View btn, String title, String text, String btnTxt, int type) {
        if (showcaseView != null && showcaseView.isShowing()) {
            showcaseView.hide();
        }
        // The cast holds because context is this activity.
        showcaseView = new ShowcaseView.ShowcaseBuilder((Activity) context)
                .withMaterialShowcase()
                .setStyle(R.style.CustomShowcaseTheme2)
                .setTarget(new ViewAnchor(btn))
                .setOnClickListener(this)
                .setContentTitle(title)
                .setViewType(type)
                .setContentText(text)
                .setShowcaseEventListener(new ShowcaseListener() {
                    @Override
                    public void onShowcaseEvent(ShowcaseView showcaseView) {

                    }
                })
                .build();
        showcaseView.setContentTitle(title);
        showcaseView.setTarget(new ViewAnchor(btn));
        showcaseView.setViewType(type);
        showcaseView.setButtonText(btnTxt);
        showcaseView.setContentText(text);
        RelativeLayout.LayoutParams co = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
    }

    private void initViews() {
        // tvTitle and imgBack are inherited from ToolbarActivity.
        tvTitle.setText(getResources().getString(R.string.addcard_title));
        presenter = new MyPocketPresenter(this, context);
        // The presenter is the swipe listener, so a pull-to-refresh goes straight to it.
        swipeContainer.setOnRefreshListener(presenter);

        Bundle bundle = getIntent().getExtras();
        // Hides the back icon only when the starting intent carries back_icon as true; missing
        // extras or false leave it visible.
        if (bundle != null && bundle.getBoolean("back_icon")) {
            imgBack.setVisibility(View.GONE);
        }

        // Submitting and typing both filter the current adapter. Returning false lets SearchView
        // carry out its default action as well. The adapter already exists by the time the user
        // types, because onCreate runs loadMerchantCards right after initViews.
        edtSearch.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                adapter.filter(query);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                adapter.filter(newText);
                return false;
            }
        });
    }

    /**
     * Called from onCreate and from showSuccess. Each call re-queries the database, shows the list
     * or hides it if no cards are found, installs a new adapter and layout manager, and ends any
     * running refresh.
     */
    public void loadMerchantCards() {
        cards = RealmDatabase.getInstance(context).getNonDefaultCards(MembershipCardData.class);
        if (cards.isEmpty())
            mRecyclerView.setVisibility(View.GONE);
        else
            mRecyclerView.setVisibility(View.VISIBLE);

        adapter = new AddMerchantAdapter(this, cards, new AddMerchantAdapter.OnMerchantSelectedListener() {
            @Override
            public void onMerchantSelected(MembershipCardData cardData) {
                // Only the string "1" counts as added; any other value, such as "0", leads to
                // registration.
                if (cardData.getIsAdded().equals("1")) {
                    Intent intent = new Intent(context, DashboardActivity.class);
                    intent.putExtra("merchant_data_id", cardData.getMerchantId());
                    intent.putExtra("is_points_refresh", false);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(context, MerchantRegistration.class);
                    intent.putExtra("merchant_data_id", cardData.getMerchantId());
                    intent.putExtra("update_merchant_date", false);
                    // Request code 1001 is the code that onActivityResult matches.
                    startActivityForResult(intent, 1001);
                }
            }
        });
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(adapter);
        stopRefreshing();
    }

    /**
     * Clears the spinner only when one is running, so it is harmless to call after a load that no
     * refresh started.
     */
    private void stopRefreshing() {
        if (swipeContainer.isRefreshing())
            swipeContainer.setRefreshing(false);
    }

    @Override
    public void showError(String errorMessage) {
        // The alert has only an OK button with no listeners; stopping the spinner afterwards lets
        // the user pull to retry.
        AlertDialogHelper.showAlert(context, getResources().getString(R.string.alert_failure),
                errorMessage, getResources().getString(R.string.button_ok), null, null);
        stopRefreshing();
    }

    @Override
    public void showSuccess(String successMessage) {
        // The message is not shown; success only triggers a re-read of the cards from the
        // database.
        loadMerchantCards();
    }

    @Override
    public void reloadData() {
        // Requests the merchant list from the presenter using the stored customer token.
        presenter.loadMerchantsList(TokenManager.getInstance(context).getCustomerToken());
    }

    @Override
    public void showMerchantError(String errorMessage, String txtError) {

    }

    @Override
    public void showMerchants(List<MerchantBalance> merchantBalanceList) {

    }

    @Override
    public void showLoyaltyPrompt(String header, String message) {

    }

    @Override
    public void openAddCard() {

    }

    @Override
    public void closeScreen() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK for request 1001 is passed on. The registration's result intent goes to
        // whoever started this screen, and this screen finishes; a cancelled registration leaves
        // the user on the list.
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            finish();
        }
    }

}
