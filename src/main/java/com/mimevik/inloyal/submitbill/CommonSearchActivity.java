/*
 * Shows a searchable list of BillOption entries passed in by the caller and returns the one the
 * user taps. The list comes in under the "merchant_data_id" extra with a title and a merchant
 * colour. The SearchView filters the adapter as the user types. Tapping an item sends its key,
 * label and value back as the RESULT_OK data and closes the screen.
 */
package com.mimevik.inloyal.submitbill;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevik.inloyal.R;
import com.mimevik.inloyal.submitbill.adapter.CommonSearchAdapter;
import com.mimevik.inloyal.submitbill.data.BillOption;
import com.mimevik.inloyal.utils.AppUtils;
import com.mimevik.inloyal.utils.ToolbarActivity;

import java.util.ArrayList;

public class CommonSearchActivity extends ToolbarActivity {

    private Context context;
    private ArrayList<BillOption> items;
    /**
     * Start empty so that, without extras, the title is blank.
     */
    private String activityTitle = "", merchantColour = "";

    @BindView(R.id.btn_layout)
    RelativeLayout rlBtnLayout;

    @BindView(R.id.recycler_city_list)
    RecyclerView recyclerList;

    @BindView(R.id.search_items)
    SearchView edtSearch;

    private CommonSearchAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_city);
        context = this;
        ButterKnife.bind(this);
        AppUtils.setSoftInputHidden(this);

        // Hides the button layout of the shared activity_select_city layout, since a tap on an
        // item returns the result here.
        rlBtnLayout.setVisibility(View.GONE);
        if (getIntent().getExtras() != null) {
            // The list arrives through Java serialization, so the cast is unchecked and trusts the
            // caller to send an ArrayList of BillOption.
            items = (ArrayList<BillOption>) getIntent().getSerializableExtra("merchant_data_id");
            activityTitle = getIntent().getExtras().getString("activity_title");
            merchantColour = getIntent().getExtras().getString("merchant_colour");
        }
        setupList();
        initToolbar();
        applyColor();
    }

    public void initToolbar() {
        tvTitle.setText(activityTitle);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private void applyColor() {
        // The colour code comes without '#', which is added for Color.parseColor.
        toolbar.setBackgroundColor(Color.parseColor("#" + merchantColour));
        AppUtils.setStatusBarColor(CommonSearchActivity.this, merchantColour);
    }

    private void setupList() {
        // With an empty list, neither the adapter nor the search listener is set, so the screen
        // shows only the title and colour.
        if (!items.isEmpty()) {
            adapter = new CommonSearchAdapter(context, 0, items, new CommonSearchAdapter.SelectionListener() {
                @Override
                public void onItemSelected(BillOption billOption) {
                    Intent intent = new Intent();
                    // The caller reads these three extras; their names must match on both sides.
                    intent.putExtra("selected_items_id", billOption.getKey());
                    intent.putExtra("selected_items_name", billOption.getLabel());
                    intent.putExtra("selected_items_type", billOption.getValue());
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });

            RecyclerView.LayoutManager manager = new LinearLayoutManager(this);
            recyclerList.setLayoutManager(manager);
            recyclerList.setAdapter(adapter);

            edtSearch.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String s) {
                    // Strips only trailing whitespace on submit, while onQueryTextChange trims
                    // both ends before filtering.
                    s = s.replaceAll("\\s+$", "");
                    adapter.filter(s);
                    // Returning false lets the SearchView also run its default handling for submit
                    // and change events.
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String s) {
                    s.trim();
                    adapter.filter(s.trim());
                    return false;
                }
            });
        }
    }
}
