package com.mimevik.inloyal.shop.adpater;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The sort and refine lists: a row click toggles its check box and reports the row. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ItemAdapterTest {

    private RecyclerView showList(ItemAdapter adapter) {
        android.app.Activity activity = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        activity.setTheme(android.support.v7.appcompat.R.style.Theme_AppCompat_Light);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        FrameLayout root = new FrameLayout(activity);
        root.addView(list, new FrameLayout.LayoutParams(480, 800));
        activity.setContentView(root);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list;
    }

    @Test
    public void clickingARowTogglesItsCheckAndReportsItsPosition() {
        final List<Integer> clicked = new ArrayList<>();
        RecyclerView list = showList(new ItemAdapter(Arrays.asList("Price", "Brand", "Location"), true,
                new ItemAdapter.ItemClickListener() {
                    @Override
                    public void onItemClick(int pos) {
                        clicked.add(pos);
                    }
                }, Color.WHITE));

        ItemAdapter.ViewHolder second = (ItemAdapter.ViewHolder) list.findViewHolderForAdapterPosition(1);
        assertEquals("Brand", second.textView.getText().toString());
        assertFalse(second.checkBox.isChecked());

        second.itemView.performClick();
        assertTrue(second.checkBox.isChecked());
        second.itemView.performClick();
        assertFalse(second.checkBox.isChecked());
        assertEquals(Arrays.asList(1, 1), clicked);
    }

    @Test
    public void withoutCheckBoxesTheBoxIsHiddenAndAClickWithoutListenerIsSafe() {
        RecyclerView list = showList(new ItemAdapter(Arrays.asList("Newest", "Oldest"), false, null, Color.WHITE));

        ItemAdapter.ViewHolder first = (ItemAdapter.ViewHolder) list.findViewHolderForAdapterPosition(0);
        assertEquals(View.GONE, first.checkBox.getVisibility());
        first.itemView.performClick();
        assertTrue(first.checkBox.isChecked());
    }
}
