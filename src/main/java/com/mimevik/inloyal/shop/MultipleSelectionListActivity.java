/*
 * Shows one of the brandOptions, merchantOptions or locationOptions lists of BillOption in a
 * RecyclerView through MultipleSelectionAdapter, with a search box that filters it and a running
 * "N Selected" label. setupList and onClickClear repeat the same title comparison, so their
 * branches must stay in step or Clear would reset a different list than the one shown. The
 * selection lives only in each BillOption's selected flag. The adapter changes these flags in
 * place and Clear resets them, and Done returns RESULT_OK without putting the selection in the
 * result Intent. The merchant_colour extra, a hex string without '#', tints the toolbar, status
 * bar and Done button.
 */
package com.mimevik.inloyal.shop;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mimevik.inloyal.R;
import com.mimevik.inloyal.shop.adpater.MultipleSelectionAdapter;
import com.mimevik.inloyal.submitbill.data.BillOption;
import com.mimevik.inloyal.utils.AppUtils;

import java.util.ArrayList;

/**
 * Lets the user tick several options from one of three lists. The list is picked only by comparing
 * the title extra with string resources. A title matching neither the brand nor the merchant text
 * falls back to locationOptions.
 */
public class MultipleSelectionListActivity extends AppCompatActivity implements FilterSelections {
    @BindView(R.id.toolbar_title)
    public TextView tvTitle;
    @BindView(R.id.img_back)
    ImageView ivBack;
    @BindView(R.id.search_items)
    SearchView edtSearch;
    @BindView(R.id.recycler_city_list)
    RecyclerView recyclerList;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.btn_done)
    Button btnApply;
    @BindView(R.id.tv_selected_count)
    TextView tvSelectedItemCount;

    /**
     * The empty default keeps title non-null when the Intent has no extras at all, so the
     * comparisons in setupList and onClickClear fall through to the location branch.
     */
    private String title = "";
    private MultipleSelectionAdapter adapter;
    private Context context;
    /**
     * A hex colour without the leading '#'. applyMerchantColour adds the '#' before parsing.
     */
    private String merchantColour = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multiple_selection_list);
        context = this;

        ButterKnife.bind(this);
        AppUtils.setSoftInputHidden(this);

        if (getIntent().getExtras() != null) {
            title = getIntent().getExtras().getString("activity_title");
            merchantColour = getIntent().getExtras().getString("merchant_colour");
        }

        setupList();

        // When extras exist but lack merchant_colour, Bundle.getString returns null, and the
        // action bar setup and all tinting are skipped together.
        if (merchantColour != null) {
            setupToolbar();
            applyMerchantColour();
            AppUtils.setStateBackgroundColor(btnApply, merchantColour);
        }

        tvTitle.setText(title);
    }

    public void setupToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private void applyMerchantColour() {

        // Color.parseColor throws IllegalArgumentException on a malformed value. For example
        // "FF5722" becomes "#FF5722".
        toolbar.setBackgroundColor(Color.parseColor("#" + merchantColour));


        AppUtils.setStatusBarColor(this,  merchantColour);
    }

    private void setupList() {

        if (title.equalsIgnoreCase(getResources().getString(R.string.select_brand))) {
            // The label is preset only for a non-empty list, otherwise it keeps the layout's text.
            // After that, every change arrives through the adapter's SelectionChangeListener. For
            // example, a list with two of five options already flagged starts at "2 Selected".
            if (brandOptions.size() != 0)
                tvSelectedItemCount.setText(countSelected(brandOptions) + " Selected");
            adapter = new MultipleSelectionAdapter(context, merchantColour, brandOptions, new MultipleSelectionAdapter.SelectionChangeListener() {
                @Override
                public void onSelectionChanged(long count) {
                    tvSelectedItemCount.setText(count + " Selected");
                }
            });
        } else if (title.equalsIgnoreCase(getResources().getString(R.string.select_merchant))) {
            if (merchantOptions.size() != 0)
                tvSelectedItemCount.setText(countSelected(merchantOptions) + " Selected");
            adapter = new MultipleSelectionAdapter(context, merchantColour, merchantOptions, new MultipleSelectionAdapter.SelectionChangeListener() {
                @Override
                public void onSelectionChanged(long count) {
                    tvSelectedItemCount.setText(count + " Selected");
                }
            });
        }else{
            if (locationOptions.size() != 0)
                tvSelectedItemCount.setText(countSelected(locationOptions) + " Selected");
            adapter = new MultipleSelectionAdapter(context, merchantColour, locationOptions, new MultipleSelectionAdapter.SelectionChangeListener() {
                @Override
                public void onSelectionChanged(long count) {
                    tvSelectedItemCount.setText(count + " Selected");
                }
            });
        }

        // The adapter is created before it is attached, and the search listener below relies on it
        // being set.
        recyclerList.setLayoutManager(new LinearLayoutManager(this));
        recyclerList.setAdapter(adapter);
        edtSearch.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                adapter.filter(s);
                // Both callbacks filter on the current text. Returning false leaves the
                // SearchView's own default handling in place.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                adapter.filter(s);
                return false;
            }
        });

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calls the AppCompatActivity back handling directly, so back finishes without
                // setting RESULT_OK.
                MultipleSelectionListActivity.super.onBackPressed();
            }
        });
    }

    /**
     * Counts the flagged options by a linear scan. An empty list gives 0, and three options with
     * two selected give 2.
     */
    long countSelected(ArrayList<BillOption> list) {
        long count = 0;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getSelected()) {
                count++;
            }
        }
        return count;
    }

    @OnClick(R.id.btn_done)
    void onClickDone() {
        Intent i = new Intent();
        // The Intent carries no extras. The caller only learns that Done was pressed.
        setResult(RESULT_OK, i);
        finish();
    }

    @OnClick(R.id.tv_clear)
    void onClickClear() {
        // Resets the flags of the same list setupList chose, using the identical comparison.
        if (title.equalsIgnoreCase(getResources().getString(R.string.select_brand))) {
            for (int i = 0; i < brandOptions.size(); i++) {
                brandOptions.get(i).setSelected(false);
            }


        } else if (title.equalsIgnoreCase(getResources().getString(R.string.select_merchant))) {
            for (int i = 0; i < merchantOptions.size(); i++) {
                merchantOptions.get(i).setSelected(false);
            }
        }else{
            for (int i = 0; i < locationOptions.size(); i++) {
                locationOptions.get(i).setSelected(false);
            }

        }
        // Redraws every row so cleared flags show at once. The label is then set straight to zero,
        // because the adapter's listener is not told about this change.
        adapter.notifyDataSetChanged();
        tvSelectedItemCount.setText("0 Selected");
    }
}
