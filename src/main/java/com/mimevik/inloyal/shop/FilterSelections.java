/*
 * Interface fields are implicitly public static final, so SortFragment, SortRefineActivity and any
 * other implementer all share these same seven lists for the life of the process; only the lists'
 * contents change.
 */
package com.mimevik.inloyal.shop;

import com.mimevik.inloyal.submitbill.data.BillOption;

import java.util.ArrayList;

public interface FilterSelections {
    ArrayList<BillOption> locationOptions = new ArrayList<>();
    ArrayList<BillOption> brandOptions = new ArrayList<>();
    ArrayList<BillOption> merchantOptions = new ArrayList<>();
    ArrayList<BillOption> sortOptions = new ArrayList<>();      // options listed in sort

    ArrayList<BillOption> selectedLocations = new ArrayList<>();
    ArrayList<BillOption> selectedBrands = new ArrayList<>();
    ArrayList<BillOption> selectedMerchants = new ArrayList<>();
}
