/*
 * Shows and edits an account profile. initView inflates the layout, binds the views with
 * ButterKnife and posts the index request. onSuccess receives the reply keyed by request path,
 * parses it into UserInfo and fills the rows in BindViewData. Row taps go to onViewClicked, which
 * opens editor or web screens using values from UserInfo. The avatar row instead requests camera
 * and storage permissions, picks and crops an image with GalleryFinal and uploads it. A successful
 * upload, or a return from an editor with request code 10004, reloads the profile. onBeforeAnimate
 * and onErrorAnimate show and hide a progress dialog around requests.
 */
package com.dorronor.houseStaff.activity;

import android.Manifest;
import android.content.Intent;
import android.os.StrictMode;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.finalteam.galleryfinal.CoreConfig;
import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.ThemeConfig;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.google.gson.Gson;
import com.dorronor.houseStaff.R;
import com.dorronor.houseStaff.api.Api;
import com.dorronor.houseStaff.model.ResponseUserInfo;
import com.dorronor.houseStaff.model.SharedResponse;
import com.dorronor.houseStaff.utils.GlideImageLoader;
import com.dorronor.houseStaff.utils.HttpUtils;
import com.dorronor.houseStaff.utils.ImageViewPopupWindow;
import com.dorronor.houseStaff.utils.OnRequestSuccessCallback;
import com.dorronor.houseStaff.utils.ToastUtil;
import com.dorronor.houseStaff.utils.Utils;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;

import java.util.List;

/**
 * Receives the HTTP results for both endpoints through the OnRequestSuccessCallback methods below;
 * the path string given to HttpUtils tells them apart.
 */
public class PersonActivity extends BaseActivity implements OnRequestSuccessCallback {

    /**
     * These fields are assigned by ButterKnife.bind in initView and nulled if the binding is
     * released, so none of them may be used before setContentView and bind have run.
     */
    LinearLayout mlayoutHead;
    TextView mtvUserName;
    LinearLayout mlayoutUserName;
    TextView mTvUserPhone;
    LinearLayout mlayoutPhone;
    TextView mTvSexselect;
    TextView mTvSexValue;
    LinearLayout mlayoutSex;
    TextView mTvAgeSelect;
    TextView mTvAgeValue;
    LinearLayout mlayoutAge;
    TextView mTvAddress;
    LinearLayout mlayoutAddress;
    TextView mTvSelectStaff;
    LinearLayout mlayoutStaff;
    TextView mTvRenzhen;
    LinearLayout mlayoutIdcard;
    LinearLayout mlayoutUpdatePassword;
    LinearLayout mlayoutJianjie;
    TextView mTvTitle;
    Toolbar mToolbar;
    LinearLayout contentLayout;
    ImageView mIvUserHead;
    //需要选择的布局
    LinearLayout mLayoutContent;
    TextView mTvqianqiye;

    /**
     * Null until the first index request parses, and without data after an error reply; the rows
     * that hand on its values do nothing until it holds data.
     */
    private ResponseUserInfo UserInfo;
    /**
     * Local path of the most recently picked or photographed image. It is set just before the
     * upload request that reads it.
     */
    private String ImagePath;

    /**
     * Uses mTvTitle and mToolbar, so the ButterKnife bind in initView must already have run.
     */
    @Override
    protected void initData() {
        initActionBar();
    }

    /**
     * 初始化布局
     */
    private void initActionBar() {
        mTvTitle.setText("个人资料");
        // The toolbar's navigation icon closes this screen.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PersonActivity.this.finish();
            }
        });
        initGalleryFinal();
    }

    /**
     * 初始化相片选择器
     */
    private void initGalleryFinal() {
        // Builds the default theme. GalleryFinal.init must have run before openCamera or
        // openGallerySingle, which the avatar flow calls later.
        ThemeConfig theme = new ThemeConfig.Builder()
                .build();
        CoreConfig config = new CoreConfig.Builder(this, new GlideImageLoader(), theme).build();
        GalleryFinal.init(config);
    }

    @Override
    protected void initView() {
        // The layout must be set before ButterKnife.bind, which looks up every bound id in it and
        // throws if one is missing.
        setContentView(R.layout.activity_person);
        ButterKnife.bind(this);
        final StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
        // Starts loading the profile as soon as the views exist; the reply arrives in onSuccess.
        RequestUserInfo();
    }

    /**
     * 获取用户资料
     */
    private void RequestUserInfo() {
        // The request path doubles as the key that onSuccess switches on, so the two strings must
        // stay identical.
        HttpUtils.postUrl(this, "staff/house/account/index", null, this);
    }

    /**
     * Called by the binder's click listeners for eight rows, and the switch chooses by view id.
     * The Intent is created up front but is used only by the branches that start an activity.
     */
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.mlayoutHead://头像
                RequestHead();
                break;
            case R.id.mlayoutqianqiye:
                if (UserInfo == null || UserInfo.getData() == null) break;
                // Whether the company title is empty decides the signed state; the page opened is
                // the company URL, not the title. For example, an empty title shows the toast and
                // navigates nowhere.
                if (!TextUtils.isEmpty(UserInfo.getData().getCompany_title())){
                    intent.setClass(this, WebActivity.class);
                    intent.putExtra("WEBURl", UserInfo.getData().getCompany_url());
                    startActivity(intent);
                }else {
                    ToastUtil.show(this,"您还没有签约");
                }
                break;
            case R.id.mlayoutJianjie://简介
                if (UserInfo == null || UserInfo.getData() == null) break;
                //需要修改用户基本资料
                intent.setClass(this, PersonIntroductionActivity.class);
                intent.putExtra("UserInfo", UserInfo.getData().getIntro());
                // The introduction and name editors both use request code 10004, which
                // onActivityResult answers by reloading the profile.
                startActivityForResult(intent, 10004);
                break;
            case R.id.mlayoutUserName://用户姓名
                if (UserInfo == null || UserInfo.getData() == null) break;
                //需要修改用户基本资料
                intent.setClass(this, UpdateUserNameActivity.class);
                intent.putExtra("UserName", UserInfo.getData().getName());
                startActivityForResult(intent, 10004);
                break;
            case R.id.mlayoutPhone://修改手机号
                if (UserInfo == null || UserInfo.getData() == null) break;
                intent.setClass(this, UpdatePhoneActivity.class);
                intent.putExtra("UserPhone", UserInfo.getData().getMobile());
                // Returning from this screen triggers no reload, because onActivityResult checks
                // only for 10004.
                startActivityForResult(intent, 1004);
                break;
            case R.id.mlayoutStaff:
                // Nothing happens when Api.service_url is null or empty. BindViewData makes this
                // row clickable only when the verification state is "1".
                if (!TextUtils.isEmpty(Api.service_url)&&Api.service_url.length()>0){
                    intent.setClass(this, WebActivity.class);
                    intent.putExtra("WEBURl", Api.service_url);
                    startActivity(intent);
                }
                break;
            case R.id.mlayoutIdcard:
                // Nothing happens when Api.verify_url is null or empty. BindViewData turns off
                // clicks on this row once the verification state is "1".
                if (Api.verify_url!=null&&Api.verify_url.length()>0){
                    intent.setClass(this, WebActivity.class);
                    intent.putExtra("WEBURl", Api.verify_url);
                    startActivity(intent);
                }
                break;
            case R.id.mlayoutUpdatePassword:
                //修改密码
                intent.setClass(this, ForgetPasswordActivity.class);
                intent.putExtra(ForgetPasswordActivity.typekey, "UpdatePassword");
                // Sends the phone number as currently displayed rather than reading UserInfo, so
                // this row works even before the profile has loaded.
                intent.putExtra(ForgetPasswordActivity.mPhoneKey, mTvUserPhone.getText().toString());
                startActivity(intent);
                break;
        }
    }

    /**
     * 修改用户头像
     */
    private void RequestHead() {
        // Requests camera and storage permissions under request code 100. Only when they are
        // granted does the popup offering camera or gallery appear; a denial shows a toast.
        AndPermission.with(this)
                .requestCode(100)
                .permission(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .callback(new PermissionListener() {
                    @Override
                    public void onSucceed(int requestCode, List<String> grantPermissions) {
                        ImageViewPopupWindow.create(PersonActivity.this, mLayoutContent, new ImageViewPopupWindow.onClick() {
                            @Override
                            public void onItemClick(String str) {
                                // The popup reports the chosen action as a string, and any other
                                // value is ignored.
                                switch (str) {
                                    case "openCamera":
                                        //从相机中获取
                                        openCamera();
                                        break;
                                    case "openGallerySingle":
                                        //从相册中获取
                                        openGallerySingle();
                                        break;
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailed(int requestCode, List<String> deniedPermissions) {
                        ToastUtil.show(PersonActivity.this, getString(R.string.您需要去设置界面打开权限));
                    }
                })
                .start();
    }

    /**
     * 拍照获取相片
     */
    private void openCamera() {
        // Both pickers force a square 500 by 500 crop, so the upload receives a cropped square
        // image.
        FunctionConfig functionConfig = new FunctionConfig.Builder()
                .setEnableCamera(false)
                .setEnableEdit(true)
                .setEnableCrop(true)
                .setCropSquare(true)
                .setCropHeight(500)
                .setCropWidth(500)
                .setForceCrop(true)
                .build();
        /**
         * 拍照回调
         */
        GalleryFinal.openCamera(10002, functionConfig, new GalleryFinal.OnHanlderResultCallback() {
            @Override
            public void onHanlderSuccess(int requestCode, List<PhotoInfo> resultList) {
                // Shows the picked image right away, before the upload finishes. Only the first
                // entry is used, since a single image was requested.
                Utils.loadImageWithyuan(PersonActivity.this, mIvUserHead, resultList.get(0).getPhotoPath());
                ImagePath = resultList.get(0).getPhotoPath();
                // ImagePath must be assigned before this call, because RequestUserImageHead reads
                // it.
                RequestUserImageHead();
            }

            @Override
            public void onHanlderFailure(int requestCode, String errorMsg) {
                ToastUtil.show(PersonActivity.this, getString(R.string.拍照失败));
            }
        });
    }

    /**
     * 修改用户头像
     */
    private void RequestUserImageHead() {
        // Uploads the file at ImagePath; the reply comes back in onSuccess under this path.
        HttpUtils.postImageUrl(this, "staff/house/account/update_face", ImagePath, this);
    }

    /**
     * 获取相册的回调
     */
    private void openGallerySingle() {
        FunctionConfig functionConfig = new FunctionConfig.Builder()
                .setEnableCamera(false)
                .setEnableEdit(true)
                .setEnableCrop(true)
                .setCropSquare(true)
                .setCropHeight(500)
                .setCropWidth(500)
                .setForceCrop(true)
                .build();
        /**
         * 选择相片回调
         */
        GalleryFinal.openGallerySingle(10001, functionConfig, new GalleryFinal.OnHanlderResultCallback() {
            @Override
            public void onHanlderSuccess(int requestCode, List<PhotoInfo> resultList) {
                Utils.loadImageWithyuan(PersonActivity.this, mIvUserHead, resultList.get(0).getPhotoPath());
                ImagePath = resultList.get(0).getPhotoPath();
                RequestUserImageHead();
            }

            @Override
            public void onHanlderFailure(int requestCode, String errorMsg) {
                ToastUtil.show(PersonActivity.this, getString(R.string.选择相片失败));
            }
        });
    }

    @Override
    public void onSuccess(String url, String response) {
        // The progress dialog from onBeforeAnimate is closed before parsing, so it goes away
        // whatever the reply contains.
        dismiss(PersonActivity.this);
        Gson gson = new Gson();
        switch (url) {
            case "staff/house/account/index":
                try {
                    // UserInfo is assigned before the error check, so an error reply replaces
                    // earlier data; if parsing throws, the previous value stays. Any exception in
                    // this block, including a missing error field or one thrown from BindViewData,
                    // ends in the parse-failure toast.
                    UserInfo = gson.fromJson(response, ResponseUserInfo.class);
                    // An error code of "0" means success; any other value shows the server's
                    // message instead.
                    if (UserInfo.error.equals("0")) {
                        BindViewData(UserInfo);
                    } else {
                        ToastUtil.show(PersonActivity.this, UserInfo.message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.show(PersonActivity.this, getString(R.string.数据解析异常));
                }
                break;
            case "staff/house/account/update_face":
                try {
                    SharedResponse sharedResponse = gson.fromJson(response, SharedResponse.class);
                    if (sharedResponse.error.equals("0")) {
                        ToastUtil.show(PersonActivity.this, getString(R.string.修改成功));
                        // After a successful upload the profile is fetched again, so the rows
                        // reflect the server's current data.
                        RequestUserInfo();
                    } else {
                        ToastUtil.show(PersonActivity.this, sharedResponse.message);
                    }
                } catch (Exception e) {
                    ToastUtil.show(PersonActivity.this, getString(R.string.数据解析异常));
                }
                break;
        }
    }

    @Override
    public void onBeforeAnimate() {
        // Opens the dialog that onSuccess and onErrorAnimate both close.
        showProgressDialog(PersonActivity.this);
    }

    @Override
    public void onErrorAnimate() {
        dismiss(PersonActivity.this);
    }

    /**
     * 绑定用户数据
     *
     * @param UserInfo
     */
    private void BindViewData(ResponseUserInfo UserInfo) {
        //用户头像
        Utils.loadImageWithyuan(PersonActivity.this, mIvUserHead, UserInfo.getData().getFace());
        //用户名称
        mtvUserName.setText(UserInfo.getData().getName());
        //手机号码
        mTvUserPhone.setText(UserInfo.getData().getMobile());
        //城市名称
        mTvAddress.setText(UserInfo.getData().getCity_name());
        // Sex "1" shows male and "2" shows female, and both hide the prompt text. Any other value
        // leaves the row as laid out.
        if (UserInfo.getData().getSex().equals("1")) {
            //性别 男
            mTvSexselect.setVisibility(View.GONE);
            mTvSexValue.setText("男");
        } else if (UserInfo.getData().getSex().equals("2")) {
            //性别 女
            mTvSexselect.setVisibility(View.GONE);
            mTvSexValue.setText("女");
        }
        // The age prompt is always hidden. An age of "0" leaves the value text unset, so the row
        // shows whatever that view already holds.
        mTvAgeSelect.setVisibility(View.GONE);
        if (!UserInfo.getData().getAge().equals("0")) {
            //年龄
            mTvAgeValue.setText(UserInfo.getData().getAge());
        }
        //身份认证
        if (UserInfo.getData().getVerify_name().equals("0")) {
            //待认证
            mTvRenzhen.setText("待认证");
            // The verification state sets both the label and whether the ID row responds: "1"
            // disables it, "0", "2" and "3" enable it, and any other value changes neither.
            mlayoutIdcard.setClickable(true);
        } else if (UserInfo.getData().getVerify_name().equals("1")) {
            //已认证
            mTvRenzhen.setText("已认证");
            mlayoutIdcard.setClickable(false);
        } else if (UserInfo.getData().getVerify_name().equals("2")) {
            //认证拒绝
            mTvRenzhen.setText("认证拒绝");
            mlayoutIdcard.setClickable(true);
        } else if (UserInfo.getData().getVerify_name().equals("3")) {
            //未认证
            mTvRenzhen.setText("未认证");
            mlayoutIdcard.setClickable(true);
        }
        // The staff row follows the same state in the opposite sense: it is clickable only when
        // the state is "1".
        if (UserInfo.getData().getVerify_name().equals("1")) {
            //如果已经认证，可以点击
            mlayoutStaff.setClickable(true);
        } else {
            //认证没有成功，不能点击
            mlayoutStaff.setClickable(false);
        }
        // An empty company title shows the unsigned label, which matches the check onViewClicked
        // makes before opening the company page.
        if (TextUtils.isEmpty(UserInfo.getData().getCompany_title())) {
            mTvqianqiye.setText("未签约");
        } else {
            mTvqianqiye.setText(UserInfo.getData().getCompany_title());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 10004 reloads the profile. The result code is not checked, so even a
        // cancelled edit fetches the profile again.
        if (requestCode == 10004) {
            RequestUserInfo();
        }
    }
}
