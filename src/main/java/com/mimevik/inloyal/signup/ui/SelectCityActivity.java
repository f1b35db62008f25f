/*
 * Lets the user pick a pin code from a searchable list and returns the choice to the caller
 * through setResult. Records come from the local Realm store. If the store is empty, the full list
 * is fetched with the default request type, and typing or submitting exactly four characters
 * fetches matching codes with the search type. Every successful fetch is saved to Realm, after
 * which loadCities rebuilds the adapter and the current query is applied again. A tap on a row
 * ends the activity with RESULT_OK and two extras.
 */
package com.mimevik.inloyal.signup.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.text.InputType;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevik.inloyal.R;
import com.mimevik.inloyal.database.RealmDatabase;
import com.mimevik.inloyal.signup.adapter.CityPinCodeListAdapter;
import com.mimevik.inloyal.signup.data.PinCodeModel;
import com.mimevik.inloyal.signup.data.PinCodeResponse;
import com.mimevik.inloyal.signup.network.NetworkSignUp;
import com.mimevik.inloyal.utils.AppUtils;
import com.mimevik.inloyal.utils.ToolbarActivity;
import com.mimevik.inloyal.utils.network.ApiClient;
import com.mimevik.inloyal.view.dialog.AlertDialogHelper;

import io.realm.RealmResults;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class SelectCityActivity extends ToolbarActivity {

    @BindView(R.id.search_items)
    SearchView edtSearch;

    @BindView(R.id.btn_layout)
    RelativeLayout rlBtnLayout;

    @BindView(R.id.recycler_city_list)
    RecyclerView recyclerList;

    RealmDatabase realmHelper;

    private Context context;

    /**
     * Sent as the isMasterPincodeRequired value when the local store holds no pin codes.
     */
    private final String defaultType="1";

    /**
     * Sent as the isMasterPincodeRequired value for the four-character searches typed by the user.
     */
    private final String searchType="0";

    RealmResults<PinCodeModel> pinCodeResults;

    CityPinCodeListAdapter cityAdapter;

    /**
     * Hex colour without the leading '#', read from the "merchant_colour" extra; it stays empty
     * when no extras arrive.
     */
    private String merchantColour="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_city);
        ButterKnife.bind(this);

        rlBtnLayout.setVisibility(View.GONE);

        // context must be set before setupSearch, which hands it to RealmDatabase, the adapter and
        // the network calls.
        context = this;

        setupSearch();

        AppUtils.setSoftInputHidden(this);

        if (getIntent().getExtras()!=null) {
            merchantColour = getIntent().getExtras().getString("merchant_colour");
            // getString returns null when the extra is missing, and the default toolbar colours
            // then stay.
            if (merchantColour!=null){
                applyMerchantColour();
            }
        }
    }

    private void applyMerchantColour() {
        // parseColor needs the '#' prefix, so a value such as "1A2B3C" becomes "#1A2B3C"; text
        // that is not a valid colour makes parseColor throw.
        toolbar.setBackgroundColor(Color.parseColor("#".concat(merchantColour)));
        AppUtils.setStatusBarColor(SelectCityActivity.this,merchantColour);
    }

    private void setupSearch() {
        // Numeric keyboard, since the query is matched against pin codes.
        edtSearch.setInputType(InputType.TYPE_CLASS_NUMBER);
        tvTitle.setText("Search Pincode");
        imgNotification.setVisibility(View.GONE);
        // loadCities reads from realmHelper, so the helper has to be set first.
        realmHelper = RealmDatabase.getInstance(context);
        loadCities();
        edtSearch.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {

                // Only a query of exactly four characters goes to the server: "5600" fetches,
                // while "560" or "56001" only filter the rows already loaded.
                if (query.length() == 4) {
                    fetchPinCodes(query,searchType);
                }
                // Filtering runs on every submit whether or not a fetch started; a fetch result is
                // filtered again when it arrives.
                cityAdapter.filter(query);

                // Returning false lets the SearchView also carry out its own default handling.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {

                if (newText.length() == 4) {
                    fetchPinCodes(newText,searchType);
                }

                cityAdapter.filter(newText);

                return false;
            }
        });
    }

    private void loadCities() {
        pinCodeResults = realmHelper.getDistinctPc(PinCodeModel.class);

        ArrayList arrayList = new ArrayList<>();
        // Copies the current results into a plain list that the adapter holds.
        arrayList.addAll(Arrays.asList((Object[]) pinCodeResults.toArray()));

        // An empty store starts a fetch with empty search text and the default type; its success
        // callback calls loadCities again once the records are saved.
        if (pinCodeResults.isEmpty()) {
            fetchPinCodes("",defaultType);
        }

        // Each call builds a new adapter, so a filter set on the previous one is lost unless
        // applied again.
        cityAdapter = new CityPinCodeListAdapter(context,arrayList, new CityPinCodeListAdapter.OnPinCodeClickListener() {
            @Override
            public void onPinCodeClick(PinCodeModel pinCodeModel) {
                Intent intent = new Intent();
                // The caller shows "pin_code" in its field and keeps "cityName", which here
                // carries getIdPinCode, as the value it sends.
                intent.putExtra("pin_code", pinCodeModel.getPc());
                intent.putExtra("cityName", pinCodeModel.getIdPinCode());
                setResult(Activity.RESULT_OK,intent);
                finish();
            }

        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerList.setLayoutManager(layoutManager);
        recyclerList.setAdapter(cityAdapter);
    }

    private void fetchPinCodes(String searchText,String requestType){
        Retrofit retrofit = ApiClient.getRetrofit(context);
        NetworkSignUp apiService = retrofit.create(NetworkSignUp.class);
        // The arguments are search text, request type and the fixed platform value "1".
        Call<PinCodeResponse> call = apiService.getPinCode(searchText,requestType,"1");
        call.enqueue(new Callback<PinCodeResponse>() {
            @Override
            public void onResponse(Call<PinCodeResponse> call, Response<PinCodeResponse> response) {

                PinCodeResponse pinCodeResponse = response.body();
                // Retrofit gives a null body for a non-2xx reply, so the HTTP status message is
                // shown instead.
                if (pinCodeResponse == null) {
                    AlertDialogHelper.showAlert(context,
                            getResources().getString(R.string.alert_failure),
                            response.message(),
                            getResources().getString(R.string.button_ok),
                            null, null);
                    return;
                }
                // The status must be exactly "Success"; any other value shows the server's status
                // description.
                if (pinCodeResponse.getStatus().equals("Success")) {
                    realmHelper.saveRecords(pinCodeResponse.getResponse());
                    loadCities();
                    // Applies the query to the adapter that loadCities just built, so the list
                    // stays filtered.
                    cityAdapter.filter(edtSearch.getQuery().toString());
                } else {
                    AlertDialogHelper.showAlert(context,
                            getResources().getString(R.string.alert_failure),
                            pinCodeResponse.getStatusDescription(),
                            getResources().getString(R.string.button_ok),
                            null, null);
                }
            }

            @Override
            public void onFailure(Call<PinCodeResponse> call, Throwable t) {
                // An IOException means the request did not complete at the network level, so the
                // generic network alert is shown; any other error shows the throwable's text.
                if (t instanceof IOException) {
                    AlertDialogHelper.showAlert(context,
                            getString(R.string.alert_failure),
                            getString(R.string.alert_net),
                            getResources().getString(R.string.button_ok),
                            null, null);
                } else {
                    AlertDialogHelper.showAlert(context,
                            getResources().getString(R.string.alert_failure),
                            t.toString(),
                            getResources().getString(R.string.button_ok),
                            null, null);
                }
            }
        });
    }




}
