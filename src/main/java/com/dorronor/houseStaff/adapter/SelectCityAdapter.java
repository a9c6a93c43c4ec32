package com.dorronor.houseStaff.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorronor.houseStaff.R;
import com.dorronor.houseStaff.model.City;

import java.util.ArrayList;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

/**
 * City rows grouped under sticky headers by each city's py (its index letter); the list must
 * already be sorted by that letter.
 */
public class SelectCityAdapter extends BaseAdapter implements StickyListHeadersAdapter {
    private Context context;
    /**
     * Empty until setData, so the list shows no rows rather than failing.
     */
    private ArrayList<City> mCityList = new ArrayList<>();

    public SelectCityAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the given list by reference and redraws.
     */
    public void setData(ArrayList<City> cityList) {
        // A null list would make getCount throw.
        this.mCityList = cityList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mCityList.size();
    }

    @Override
    public Object getItem(int position) {
        return mCityList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.adapter_city_item, parent, false);
        }
        TextView mTvCityName = view.findViewById(R.id.mTvCityName);
        ImageView mImageFlag = view.findViewById(R.id.mImageFlag);
        mTvCityName.setText(mCityList.get(position).getCity_name());
        // A recycled row may carry the mark the click set on another city.
        mImageFlag.setImageDrawable(null);
        return view;
    }

    @Override
    public View getHeaderView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.adapter_city_header, parent, false);
        }
        ((TextView) view.findViewById(R.id.mTvCityLetter)).setText(mCityList.get(position).getPy());
        return view;
    }

    @Override
    public long getHeaderId(int position) {
        // The header id is the char code of the first letter, e.g. "B" gives 66. Cities sharing it
        // share one header. An empty py throws StringIndexOutOfBoundsException.
        return mCityList.get(position).getPy().charAt(0);
    }
}
