/*
 * Feeds a grid with one image cell per URL in the shared list. Cells are recycled, and Glide
 * fetches and centre-crops each picture into its cell.
 */
package com.dorronor.houseStaff.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dorronor.houseStaff.R;

import java.util.ArrayList;

/**
 * Grid of photo urls; the list is kept by reference, so the caller fills it and calls
 * notifyDataSetChanged. Clicks are handled by the grid's owner.
 */
public class PhotoAdapter extends BaseAdapter {
    /**
     * Must not be null: getCount, getItem and getView read it without a check.
     */
    private ArrayList<String> mPhotos;
    private Context context;

    public PhotoAdapter(ArrayList<String> photos, Context context) {
        this.mPhotos = photos;
        this.context = context;
    }

    @Override
    public int getCount() {
        return mPhotos.size();
    }

    @Override
    public Object getItem(int position) {
        return mPhotos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id moves with its row when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A cell is inflated only when there is none to recycle; a recycled cell keeps its layout
        // and only gets a new image.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.adapter_photo_item, parent, false);
        }
        ImageView mIvPhoto = view.findViewById(R.id.mIvPhoto);
        // Glide loads asynchronously and cancels an earlier request aimed at the same ImageView,
        // so a quickly recycled cell shows only its latest URL.
        Glide.with(context).load(mPhotos.get(position)).centerCrop().into(mIvPhoto);
        return view;
    }
}
