/*
 * Holds the progress bar of the list's trailing load-more row, looked up once when the holder is
 * created.
 */
package com.mimevik.inloyal.offer.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import com.mimevik.inloyal.R;

public class LoadMoreViewHolder extends RecyclerView.ViewHolder {

    public ProgressBar progressBar;

    public LoadMoreViewHolder(View view) {
        super(view);

        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);

    }
}
