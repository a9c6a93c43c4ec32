/*
 * Shows a city picker. It fetches the cities from the server, lists them under collapsible letter
 * headers, lets the user jump to a letter through a side index, and returns the chosen city to the
 * caller. initView inflates the layout and binds the views that initData then configures. The
 * request's success handler fills mCityList in A to Z order and hands it to the adapter. Item
 * clicks and letter jumps both index into that same list. Expand and collapse go through
 * AnimationExecutor, which keeps each row's full height in mOriginalViewHeightPool.
 */
package com.dorronor.houseStaff.activity;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.dorronor.houseStaff.R;
import com.dorronor.houseStaff.adapter.SelectCityAdapter;
import com.dorronor.houseStaff.model.City;
import com.dorronor.houseStaff.model.Response_city;
import com.dorronor.houseStaff.utils.HttpUtils;
import com.dorronor.houseStaff.utils.OnRequestSuccessCallback;
import com.dorronor.houseStaff.utils.ToastUtil;
import com.dorronor.houseStaff.widget.IndexView;
import se.emilsjolander.stickylistheaders.ExpandableStickyListHeadersListView;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.WeakHashMap;

public class SelectCityActivity extends BaseActivity {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.itemListView)
    ExpandableStickyListHeadersListView itemListView;
    @BindView(R.id.iv_words)
    IndexView ivWords;
    @BindView(R.id.tv_word)
    TextView tvWord;
    private SelectCityAdapter cityAdapter;
    /**
     * Full heights of animated rows, keyed weakly by view so that entries disappear once a view is
     * no longer referenced elsewhere.
     */
    private WeakHashMap<View, Integer> mOriginalViewHeightPool = new WeakHashMap<View, Integer>();
    /**
     * Created with the activity, so the delayed hide of the letter overlay runs on the UI thread.
     */
    private Handler handler = new Handler();
    /**
     * Flat list of all cities in letter order; list positions from item clicks and from
     * updateListView are taken as indexes into it.
     */
    private ArrayList<City> mCityList = new ArrayList<>();
    /**
     * Sent back to the caller with setResult when a city is chosen.
     */
    private int resultCode = 1001;

    @Override
    protected void initData() {
        // The list and adapter are set up before the request is started because the success
        // callback calls cityAdapter.setData.
        initActionBar();
        initItemListview();
        RequestCityData();
    }

    private void RequestCityData() {

        // Posts with no body. The progress dialog opens in onBeforeAnimate, and both the success
        // and error callbacks close it.
        HttpUtils.postUrl(this, "staff/house/data/city", null, new OnRequestSuccessCallback() {
            @Override
            public void onSuccess(String Url, String json) {
                dismiss(SelectCityActivity.this);
                try {
                    Gson gson = new Gson();
                    Response_city response = gson.fromJson(json,
                            Response_city.class);
                    // An error of "0" means success; otherwise the server's message is shown as a
                    // toast.
                    if (response.error.equals("0")) {
                        // dealwithCity appends to mCityList without clearing it; this activity
                        // runs the request only once, from initData.
                        dealwithCity(response);
                        cityAdapter.setData(mCityList);
                    } else {
                        ToastUtil.show(SelectCityActivity.this, response.message);
                    }
                } catch (Exception e) {
                    // A malformed reply, or a null error field, lands here and is only printed, so
                    // the list stays empty.
                    e.printStackTrace();
                }
            }

            @Override
            public void onBeforeAnimate() {
                showProgressDialog(SelectCityActivity.this);
            }

            @Override
            public void onErrorAnimate() {
                dismiss(SelectCityActivity.this);

            }
        });



    }

    // Collects the cities grouped under the letters A to Z in alphabetical order
    private void dealwithCity(Response_city response) {
        HashMap<String, ArrayList<City>> data = response.getData();
        // 65 to 90 are the character codes of 'A' to 'Z', so the lookup keys run "A", "B", … "Z".
        // Letters with a null or empty group are skipped. Keys outside A to Z are never copied.
        for (int i = 65; i <= 90; i++) {
            char t = (char) i;
            if (data.get("" + t) != null && data.get("" + t).size() > 0) {
                mCityList.addAll(data.get("" + t));
            }

        }

    }

    private void initItemListview() {
        cityAdapter = new SelectCityAdapter(this);
        itemListView.setAdapter(cityAdapter);
        // Collapse and expand animations of the item rows are delegated to AnimationExecutor.
        itemListView.setAnimExecutor(new AnimationExecutor());

        itemListView.setOnHeaderClickListener(new StickyListHeadersListView.OnHeaderClickListener() {
            @Override
            public void onHeaderClick(StickyListHeadersListView l, View header, int itemPosition, long headerId, boolean currentlySticky) {
                // Tapping a header toggles its group: a collapsed group expands, any other group
                // collapses.
                if (itemListView.isHeaderCollapsed(headerId)) {
                    itemListView.expand(headerId);
                } else {
                    itemListView.collapse(headerId);
                }
            }
        });
        itemListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


                // Marks the tapped row as selected just before the activity closes.
                ImageView mImageFlag = view.findViewById(R.id.mImageFlag);
                mImageFlag.setImageResource(R.mipmap.icon_selected);
                Intent intent = new Intent(SelectCityActivity.this, ApplyEnterActivity.class);
                // The click position is used directly as an index into mCityList.
                intent.putExtra("CityidFromSelectCityActivity", mCityList.get(position).getCity_id());
                intent.putExtra("CityNameFromSelectCityActivity", mCityList.get(position).getCity_name());
                // Returns the id and name to the caller under these extra keys, then closes.
                setResult(resultCode, intent);
                finish();

            }
        });


        ivWords.setOnIndexChangeListener(new IndexView.OnIndexChangeListener() {
            @Override
            public void onIndexChange(String word) {
                // The overlay letter is shown first, then the list scrolls to that letter's group.
                updateWord(word);
                updateListView(word);
            }
        });
    }

    private void updateWord(String word) {
        tvWord.setVisibility(View.VISIBLE);
        tvWord.setText(word);
        // Cancelling the pending hide first means that, while the user slides across letters, the
        // overlay stays up until 500 ms after the last change rather than after the first.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                tvWord.setVisibility(View.GONE);
            }
        }, 500);
    }

    private void updateListView(String word) {
        // Linear search for the first city whose getPy equals the letter. Because the list is in
        // letter order, this is the start of that letter's group. With no match, the list does not
        // scroll.
        for (int i = 0; i < mCityList.size(); i++) {
            if (word.equals(mCityList.get(i).getPy())) {
                itemListView.setSelection(i);
                break;
            }
        }
    }

    private void initActionBar() {
        tvTitle.setText(R.string.选择城市);
        // The back arrow finishes without setResult, so the caller receives Android's default
        // canceled result.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectCityActivity.this.finish();
            }
        });
    }

    @Override
    protected void initView() {
        // The content view must be set before ButterKnife.bind, which looks the views up in the
        // inflated layout.
        setContentView(R.layout.activity_select_city);
        ButterKnife.bind(this);
    }

    class AnimationExecutor implements ExpandableStickyListHeadersListView.IAnimationExecutor {

        @Override
        public void executeAnim(final View target, final int animType) {
            // Expanding a view that is already visible, or collapsing one that is already hidden,
            // is a no-op.
            if (ExpandableStickyListHeadersListView.ANIMATION_EXPAND == animType && target.getVisibility() == View.VISIBLE) {
                return;
            } else if (ExpandableStickyListHeadersListView.ANIMATION_COLLAPSE == animType && target.getVisibility() != View.VISIBLE) {
                return;
            }
            // The height is stored only on a view's first animation and reused afterwards, so
            // every later animation uses that first height instead of the view's current one.
            if (mOriginalViewHeightPool.get(target) == null) {
                mOriginalViewHeightPool.put(target, target.getHeight());
            }
            final int viewHeight = mOriginalViewHeightPool.get(target);
            // For a 120 px row, an expand animates the height from 0 to 120 and a collapse from
            // 120 to 0, over 200 ms.
            float animStartY = animType == ExpandableStickyListHeadersListView.ANIMATION_EXPAND ? 0f : viewHeight;
            float animEndY = animType == ExpandableStickyListHeadersListView.ANIMATION_EXPAND ? viewHeight : 0f;
            final ViewGroup.LayoutParams lp = target.getLayoutParams();
            ValueAnimator animator = ValueAnimator.ofFloat(animStartY, animEndY);
            animator.setDuration(200);
            // The view is made visible before starting, so that a collapse is seen shrinking and
            // an expand is seen growing.
            target.setVisibility(View.VISIBLE);
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (animType == ExpandableStickyListHeadersListView.ANIMATION_EXPAND) {
                        target.setVisibility(View.VISIBLE);
                    } else {
                        target.setVisibility(View.GONE);
                    }
                    // The stored height is restored after either animation, so the layout params
                    // no longer hold the last animated height.
                    target.getLayoutParams().height = viewHeight;
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // The animated float is truncated to whole pixels and applied on every frame.
                    lp.height = ((Float) animation.getAnimatedValue()).intValue();
                    target.setLayoutParams(lp);
                    target.requestLayout();
                }
            });
            animator.start();
        }
    }

}
