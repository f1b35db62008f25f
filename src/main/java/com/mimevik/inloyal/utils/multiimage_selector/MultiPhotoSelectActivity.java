/*
 * Gallery screen for picking several images. onCreate reads every image file path from the
 * external MediaStore, newest first by DATE_TAKEN, into photoPaths and shows them in a grid
 * through PhotoAdapter. The adapter records checked positions, and the confirm button turns them
 * into "selected_bills" returned with RESULT_OK. Checking is capped so that the checked count plus
 * UploadBillsFragment.requestCounter stays below 5. Thumbnails load through the inherited
 * imageLoader, which onStop halts.
 */
package com.mimevik.inloyal.utils.multiimage_selector;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.mimevik.inloyal.R;
import com.mimevik.inloyal.submitbill.fragments.UploadBillsFragment;

import java.util.ArrayList;

/**
 * 多图选择
 */
public class MultiPhotoSelectActivity extends SelectorBaseActivity
{
    TextView confirmButton;
    private DisplayImageOptions displayOptions;
    private PhotoAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multiphoto_selector_activity);
        final String[] projection = new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media._ID};
        final String order_by = MediaStore.Images.Media.DATE_TAKEN + " DESC";
        // Cursor rows map one-to-one onto photoPaths indices, which are also the grid positions
        // and the keys in checkedStates.
        Cursor c = managedQuery(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                null, null, order_by);
        photoPaths = new ArrayList<String>();
        for (int i = 0; i < c.getCount(); i++)
        {
            c.moveToPosition(i);
            int columnIndex = c.getColumnIndex(MediaStore.Images.Media.DATA);
            photoPaths.add(c.getString(columnIndex));
        }

        // imgdefault serves as both the loading and the failure placeholder. Memory and disk
        // caching spare thumbnails from being decoded again when the grid scrolls back.
        displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.imgdefault).showImageOnFail(R.drawable.imgdefault)
                .cacheInMemory()
                .cacheOnDisc()
                .build();

        adapter = new PhotoAdapter(this, photoPaths);
        GridView gridview = (GridView) findViewById(R.id.gridview);
        gridview.setAdapter(adapter);
        confirmButton = (TextView) findViewById(R.id.button1);
        confirmButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                btnChoosePhotosClick(v);
            }
        });
    }

    /**
     * Filled in onCreate and handed to the adapter, so the adapter's paths refer to this same
     * list.
     */
    ArrayList<String> photoPaths;

    @Override
    protected void onStop()
    {
        // Halts pending thumbnail loads on the shared ImageLoader singleton once the screen is no
        // longer visible.
        imageLoader.stop();
        super.onStop();
    }

    public class PhotoAdapter extends BaseAdapter
    {
        /**
         * Maps position to checked. Positions never put read as false.
         */
        SparseBooleanArray checkedStates;
        Context context;
        LayoutInflater inflater;
        ArrayList<String> paths;

        /**
         * Walks all positions in order, so the result keeps the grid's newest-first order. For
         * example, checked positions 2 and 7 give [paths[2], paths[7]]. The check listener calls
         * this on every tick.
         */
        public ArrayList<String> getSelectedPaths()
        {
            ArrayList<String> selectedPaths = new ArrayList<String>();
            for (int i = 0; i < paths.size(); i++)
            {
                if (checkedStates.get(i))
                {
                    selectedPaths.add(paths.get(i));
                }
            }
            return selectedPaths;
        }

        public int getCount()
        {
            return photoPaths.size();
        }

        public Object getItem(int position)
        {
            // getView reads photoPaths by position instead of going through getItem.
            return null;
        }

        public long getItemId(int position)
        {
            return position;
        }

        public PhotoAdapter(Context context, ArrayList<String> paths)
        {
            this.context = context;
            this.inflater = LayoutInflater.from(context);
            this.checkedStates = new SparseBooleanArray();
            this.paths = new ArrayList<String>();
            this.paths = paths;
        }

        public View getView(final int position, View convertView, ViewGroup parent)
        {
            View view = null;
            if (convertView != null)
            {
                view = convertView;
            } else
            {
                view = inflater.inflate(R.layout.row_multiphoto_item, null);
            }
            final CheckBox checkBox = (CheckBox) view.findViewById(R.id.checkBox1);
            // The tag carries this row's current position to the listener, because a recycled
            // CheckBox serves many positions.
            checkBox.setTag(position);
            // a recycled row still carries the listener of its previous position
            checkBox.setOnCheckedChangeListener(null);
            // The state is restored before the new listener is attached, so this setChecked
            // neither counts against the cap nor rewrites checkedStates.
            checkBox.setChecked(checkedStates.get(position));
            final ImageView imageView = (ImageView) view.findViewById(R.id.imageView1);
            imageLoader.displayImage("file://" + photoPaths.get(position), imageView,
                    displayOptions);
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
            {
                public void onCheckedChanged(CompoundButton buttonView,
                                             boolean isChecked)
                {
                    if (isChecked)
                    {
                        // Example: with 2 photos checked and requestCounter 2, the total 4 is
                        // below 5 and the tick is stored. With 3 checked the total reaches 5, a
                        // toast shows and the box is unticked.
                        if ((getSelectedPaths().size() + UploadBillsFragment.requestCounter) >= 5)
                        {
                            Toast.makeText(context, "Cannot select more than 5 bills", Toast.LENGTH_LONG).show();
                            // Unticking re-enters this listener with isChecked false, which stores
                            // false for the position.
                            checkBox.setChecked(false);
                        } else
                        {
                            checkedStates.put((Integer) buttonView.getTag(), isChecked);
                        }
                    } else
                    {
                        checkedStates.put((Integer) buttonView.getTag(), isChecked);
                    }
                }
            });
            return view;
        }
    }

    public void btnChoosePhotosClick(View v)
    {
        ArrayList<String> selectedItems = adapter.getSelectedPaths();
        // With nothing checked the screen finishes without setResult, so the caller receives
        // RESULT_CANCELED and no data.
        if (selectedItems.isEmpty())
        {
            finish();
            return;
        }
        Log.d(MultiPhotoSelectActivity.class.getSimpleName(), "Selected Items: "
                + selectedItems.toString());
        Intent intent = new Intent();
        intent.putStringArrayListExtra("selected_bills", selectedItems);
        setResult(RESULT_OK, intent);
        finish();
    }
}
