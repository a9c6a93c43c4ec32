package com.dorronor.houseStaff.widget;

import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dorronor.houseStaff.R;

import java.util.List;

/**
 * Fragment paging through image views. When cycling, the first view is a copy of the last image
 * and the last view a wrap-around copy; reaching either jumps to the real page.
 */
public class CycleViewPager extends Fragment {
    /**
     * Milliseconds between automatic page turns.
     */
    private static final int WHEEL_DELAY = 3000;
    private ViewPager viewPager;
    private List<ImageView> views;
    private List<String> infos;
    private ImageCycleViewListener listener;
    private boolean isCycle;
    /**
     * Bound to the thread that creates the fragment, so wheel runs on that thread.
     */
    private Handler handler = new Handler();
    private Runnable wheel = new Runnable() {
        @Override
        public void run() {
            // Always moves one page forward. When cycling, the idle jump below wraps it. Without
            // cycling it stays on the last page, because the pager clamps the index.
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
            // Reposts itself, so it keeps running until setWheel(false) or onDestroy removes it.
            handler.postDelayed(this, WHEEL_DELAY);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cycle_viewpager, container, false);
        viewPager = view.findViewById(R.id.cycle_viewpager);
        return view;
    }

    /**
     * 设置是否循环，在setData之前调用
     */
    public void setCycle(boolean cycle) {
        isCycle = cycle;
    }

    /**
     * Shows the views; infos holds the image urls. When cycling, the page shown first is the image
     * of the last (wrap-around) view, found by the url ViewFactory tagged it with.
     */
    public void setData(List<ImageView> views, List<String> infos, ImageCycleViewListener listener) {
        // viewPager comes from onCreateView, so this must be called after the view is created.
        this.views = views;
        this.infos = infos;
        this.listener = listener;
        for (int i = 0; i < views.size(); i++) {
            final int page = i;
            // Each listener holds the pager position and maps it to an infos index when tapped.
            views.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int index = realIndex(page);
                    CycleViewPager.this.listener.onImageClick(CycleViewPager.this.infos.get(index), index, v);
                }
            });
        }
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return CycleViewPager.this.views.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View view = CycleViewPager.this.views.get(position);
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // Each setData call adds one more listener; earlier ones stay attached.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                CycleViewPager.this.listener.onPageChange(realIndex(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // The jump waits until the swipe has settled, so it is not seen.
                int last = CycleViewPager.this.views.size() - 1;
                // With 3 images there are 5 views: a copy of image 3, images 1 to 3, then a copy
                // of image 1. That gives last = 4. Idle on page 0 jumps to 3, and idle on page 4
                // jumps to 1.
                if (isCycle && state == ViewPager.SCROLL_STATE_IDLE) {
                    if (viewPager.getCurrentItem() == 0) {
                        viewPager.setCurrentItem(last - 1, false);
                    } else if (viewPager.getCurrentItem() == last) {
                        viewPager.setCurrentItem(1, false);
                    }
                }
            }
        });
        // More than two views are needed, or there is no real page between the copies.
        if (isCycle && views.size() > 2) {
            // Example: if the last view's tag is image 1's url, indexOf gives 0 and the pager
            // starts on page 1. An unknown tag gives -1, which is raised to 0, so the start is
            // also page 1.
            int start = infos.indexOf(views.get(views.size() - 1).getTag(R.id.image_url_tag));
            viewPager.setCurrentItem(Math.max(start, 0) + 1, false);
        }
    }

    /**
     * Turns automatic paging on or off.
     */
    public void setWheel(boolean isWheel) {
        // Any pending run is removed first, so repeated calls never stack two timers.
        handler.removeCallbacks(wheel);
        if (isWheel) {
            handler.postDelayed(wheel, WHEEL_DELAY);
        }
    }

    @Override
    public void onDestroy() {
        // Stops the timer so wheel does not touch the pager after the fragment is gone.
        handler.removeCallbacks(wheel);
        super.onDestroy();
    }

    /**
     * Index into infos for a pager page; the two wrap pages map to the images they copy.
     */
    private int realIndex(int page) {
        if (!isCycle) {
            return page;
        }
        int count = infos.size();
        // Page 1 is image 0. With 3 images, page 0 gives 2 and page 4 gives 0; adding count keeps
        // page 0 from going negative. An empty infos makes the modulo throw.
        return ((page - 1) % count + count) % count;
    }

    public interface ImageCycleViewListener {
        void onImageClick(String url, int position, View imageView);

        void onPageChange(int position);
    }
}
