package com.dorronor.houseStaff.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.kaopiz.kprogresshud.KProgressHUD;

/**
 * Subclasses supply initView, which inflates and binds the fragment's view, and may override
 * initData, which runs once the activity is created, so views are ready in initData.
 */
public abstract class BaseFragment extends Fragment {
    /**
     * Set in onAttach, so it is already there when initView runs.
     */
    protected Context mContext;

    private KProgressHUD dialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Runs every time the view is created, so initView must build a new view on each call.
        return initView();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
    }

    /**
     * 初始化界面，返回碎片的根视图
     */
    protected abstract View initView();

    /**
     * 初始化数据，在initView之后调用
     */
    protected void initData() {
    }

    /**
     * The HUD shows on the window of the context passed here, not on mContext's window.
     */
    public void showProgressDialog(Context context) {
        // Any dialog already showing is closed first so only one spinner is on screen.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
        dialog = KProgressHUD.create(context)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setDimAmount(0.3f);
        dialog.show();
    }

    /**
     * The reference is kept after dismissing, and the next showProgressDialog replaces it.
     */
    public void dismiss(Context context) {
        // Exceptions from dismiss are ignored, so calling it after the window is gone does no harm.
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {

        }
    }
}
