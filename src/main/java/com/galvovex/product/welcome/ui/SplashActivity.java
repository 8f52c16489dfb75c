/*
 * Runs the launch screen: it asks for a fixed set of runtime permissions, loads a remote config
 * through a presenter, shows at most one advert chosen from it with a countdown skip button, then
 * opens the help screen or the home screen. Once every permission is granted, loadTask is posted
 * to the handler, and showSplashPage picks an advert and sends message 206 to start the display.
 * Timers, page loads and button taps set isAdFinished and send message 207. The handler navigates
 * on the first such message while the activity is not exiting; isAdFinished and isExiting are
 * static flags shared across instances.
 */
package com.galvovex.product.welcome.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.FutureTarget;
import com.galvovex.mobile.common.InfoHelper;
import com.galvovex.product.R;
import com.galvovex.product.activity.HelpActivity;
import com.galvovex.product.base.BaseActivity;
import com.galvovex.product.home.ui.HomeActivity;
import com.galvovex.product.push.MyGetuiService;
import com.galvovex.mobile.common.StringUtils;
import com.galvovex.product.util.ToastUtils;
import com.galvovex.product.util.AppUtils;
import com.galvovex.product.util.ThemeUtils;
import com.galvovex.product.view.VideoView;
import com.galvovex.product.welcome.view.SplashView;
import com.galvovex.product.welcome.beans.AdvBean;
import com.galvovex.product.welcome.beans.ConfigResponse;
import com.galvovex.product.welcome.presenter.SplashPresenter;
import com.galvovex.product.welcome.presenter.SplashPresenterImpl;
import com.igexin.sdk.PushManager;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutionException;
import java.util.function.Predicate;

/**
 * 程序启动的引导界面
 */
public class SplashActivity extends BaseActivity implements SplashView {

    /**
     * Pager that shows the advert pictures built by loadPicViews; it is made visible only in the
     * viewpager branch of handleSplashMessage.
     */
    @Bind(R.id.viewpagerSpash)
    ViewPager viewPager;//产品启动页
    /**
     * Taps on it navigate only when the loaded config has an article; message 209 makes it
     * invisible.
     */
    @Bind(R.id.ivSpash)
    ImageView ivSpash;//广告启动页
    /**
     * Plays the video advert in modeVideo; onPause and onResume save and restore its playback
     * position through videoPosition.
     */
    @Bind(R.id.vdoViSpash)
    VideoView vdoViSpash;

    /**
     * Host for the WebView created in initWebView; onDestroy empties it.
     */
    @Bind(R.id.flSplashWebview)
    FrameLayout flSplashWebview;
    /**
     * Its text is the skip label followed by the remaining seconds, refreshed by message 208.
     */
    @Bind(R.id.btnSplashSkip)
    Button btnSplashSkip; //跳过按钮
    /**
     * Shown only for adverts of type 1; tapping it navigates with the advert attached as an
     * article.
     */
    @Bind(R.id.btnSplashjump)
    Button btnSplashjump;
    /**
     * Shown by showError in place of layoutContent; tapping it reruns loadTask.
     */
    @Bind(R.id.layout_error)
    LinearLayout layoutError;//错误界面
    @Bind(R.id.layout_content)
    FrameLayout layoutContent;//正文界面
    /**
     * Root view, restyled with the current theme in every onResume.
     */
    @Bind(R.id.layout_splash)
    FrameLayout layout;

    /**
     * Volatile because the countdown thread reads it; the skip button sets it to end that thread's
     * loop.
     */
    private volatile boolean isSkipped;

    /**
     * Handles the message codes 206 to 210 on the main thread, where the activity and its fields
     * are created.
     */
    private SplashHandler handler = new SplashHandler(this);
    private String logTag = "SplashActivity";

    /**
     * Advert chosen by showSplashPage; null when none is left after filtering.
     */
    private AdvBean advert;
    /**
     * Pictures of the chosen advert; loadPicViews and preloadImages both iterate it.
     */
    private List<AdvBean.InfoBean.PicsBean> pics; // 广告图片地址
    // 几种类型广告
    private final int modeViewPager = 5;
    /**
     * These constants, with modeViewPager above, are the Message.arg2 values of message 206 that
     * choose a branch in handleSplashMessage; showSplashPage only ever sends modeViewPager.
     */
    private final int modeImage = 6;
    private final int modeVideo = 7;
    private final int modeWebk = 8;

    /**
     * One ImageView per advert picture, added by loadPicViews and served as pages by
     * SplashPagerAdapter.
     */
    private List<View> pageViews = new ArrayList<>(); // 启动介绍页
    private List<String> pageNames = new ArrayList<>();
    protected SharedPreferences readerPrefs;
    private WebView webView;
    /**
     * Makes the countdown in onPageFinished start once, even if the page reports finishing several
     * times.
     */
    private boolean isPageFinished;
    /**
     * Bundle from readExtras that is forwarded to the next activity; navigateNext writes the
     * clicked article into it.
     */
    private Bundle extras;

    /**
     * -1 means no saved position; onResume seeks and restarts only when the value is above zero,
     * so a video paused at 0 ms is not restarted.
     */
    private int videoPosition = -1; //视频的当前的位置，用户恢复视频
    /**
     * Seconds left on the skip button, set from the advert's page time; message 208 lowers it on
     * the main thread while the countdown thread polls it, hence volatile.
     */
    private volatile int displayTime = 0;//广告显示时间

    /**
     * When true, navigateNext attaches the chosen advert to the extras as an article.
     */
    private boolean isArticleClicked = false;//是否点击了广告的图片

    private boolean showHelp = false;

    /**
     * Set on the first navigation, so every later 207 message is ignored.
     */
    private boolean isNavigated = false;
    /**
     * Static, so the value outlives this instance; the 207 handler resets it to false before
     * navigating.
     */
    private static boolean isAdFinished = false;// 广告显示是否结束
    /**
     * Set by onBackPressed; while it is true, 207 never navigates.
     */
    private static boolean isExiting = false;// 是否正在退出
    /**
     * The order matters: onRequestPermissionsResult reads grantResults by index and labels each
     * index, with 0 for read storage, 1 for write storage, 2 for phone state, and so on up to 7
     * for contacts.
     */
    private static String[] permissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_SMS,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.READ_CONTACTS,
    };
    private SharedPreferences helpPrefs = null;
    private SharedPreferences checkStatePrefs;


    private String pendingTitle = null;
    /**
     * Created lazily by loadTask and reused on retries.
     */
    private SplashPresenter presenter = null;//配置文件的处理类

    /**
     * Set by showSplashPage; taps on ivSpash act only when it holds an article.
     */
    private ConfigResponse config; //解析后的配置文件

    /**
     * The single entry point for loading, also used as the retry from the error layout: it
     * restores the content layout, hides the error layout and asks the presenter to load the
     * config.
     */
    private Runnable loadTask = new Runnable() {
        @Override
        public void run() {
            layoutContent.setVisibility(View.VISIBLE);
            layoutError.setVisibility(View.GONE);
            if (presenter == null) {
                presenter = new SplashPresenterImpl(mContext, SplashActivity.this);
            }
            //加载配置文件
            presenter.loadConfig();
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected boolean isTranslucent() {
        return true;
    }

    //以下方法为抽象类BaseActivity需要实现方法
    @Override
    protected boolean isHideTitle() {
        return false;
    }

    /**
     * 读取额外的一些参数
     */
    @Override
    protected void readExtras(Bundle extras) {
        Log.i(tag, tag + "SplashActivity getBundleExtras-extras " + extras);
        // The bundle may be null; navigateNext checks it before putExtras.
        this.extras = extras;
    }

    /**
     * 初始化webview
     */
    @Override
    @SuppressLint({"NewApi", "SetJavaScriptEnabled"})
    protected void initWebView() {
        // The permission check runs first, but on success it only posts loadTask, so the WebView
        // created below exists before the config load runs.
        checkPermissions();
        webView = new WebView(this);
        // Advert pages in modeWebk load into this view, with JavaScript, DOM storage and database
        // storage enabled.
        webView.getSettings().setJavaScriptEnabled(true);//支持JavaScript
        webView.getSettings().setSupportZoom(true);   //支持缩放
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);//运用插件
        // Autoplay without a tap is allowed only where AppUtils reports that it can be set.
        if (AppUtils.canSetAutoplay()) {
            webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        }
        webView.getSettings().setDomStorageEnabled(true);

        // Single-column layout, overview mode and a wide viewport together let wide pages fit the
        // screen width.
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setLoadWithOverviewMode(true);//让WebView能够调整图片大小，
        webView.getSettings().setUseWideViewPort(true);
        flSplashWebview.addView(webView);
    }

    /**
     * 检查权限
     */
    private void checkPermissions() {

        // Checks permissions one at a time; the first missing one triggers a request for the whole
        // array with request code 1, and the answer arrives in onRequestPermissionsResult.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            //请求获取读取存储文件权限
            ActivityCompat.requestPermissions(this, permissions, 1);
        } else if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {

            //请求获取读取存储文件权限
            ActivityCompat.requestPermissions(this, permissions, 1);
        } else if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            //请求获取使用照相机权限
            ActivityCompat.requestPermissions(this, permissions, 1);
        } else if (ActivityCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, permissions, 1);
        } else if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, permissions, 1);
        } else if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_SMS)
                != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(this, permissions, 1);
        } else if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, permissions, 1);
        } else if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS)
                != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(this, permissions, 1);
        } else {
            // With everything granted, loading is deferred through the decor view's queue and then
            // the handler, so it runs on the main thread after the current setup work.
            getWindow().getDecorView().post(new Runnable() {
                @Override
                public void run() {
                    handler.post(loadTask);
                }
            });

        }
    }

    /**
     * 权限回调
     *
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1 is handled. The first denied entry, in array order, shows its
        // dialog, and loading starts only when the whole result is granted. An empty grantResults,
        // as for an interrupted request, does nothing.
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                // this.permissions is the static array, not the parameter of the same name, so the
                // label and the permission follow the fixed order.
                showPermissionDialog("读取权限", this.permissions[0]);
            } else if (grantResults.length > 0 && grantResults[1] != PackageManager.PERMISSION_GRANTED) {
                showPermissionDialog("存储权限", this.permissions[1]);
            } else if (grantResults.length > 0 && grantResults[2] != PackageManager.PERMISSION_GRANTED) {
                showPermissionDialog("手机信息权限", this.permissions[2]);
            } else if (grantResults.length > 0 && grantResults[3] != PackageManager.PERMISSION_GRANTED) {
                showPermissionDialog("相机权限", this.permissions[3]);
            } else if (grantResults.length > 0 && grantResults[4] != PackageManager.PERMISSION_GRANTED) {
                showPermissionDialog("录音权限", this.permissions[4]);
            } else if (grantResults.length > 0 && grantResults[5] != PackageManager.PERMISSION_GRANTED) {
                showPermissionDialog("短信权限", this.permissions[5]);
            } else if (grantResults.length > 0 && grantResults[6] != PackageManager.PERMISSION_GRANTED) {
                showPermissionDialog("定位权限", this.permissions[6]);
            } else if (grantResults.length > 0 && grantResults[7] != PackageManager.PERMISSION_GRANTED) {
                showPermissionDialog("读取联系人权限", this.permissions[7]);
            } else if (grantResults.length > 0) {
                getWindow().getDecorView().post(new Runnable() {
                    @Override
                    public void run() {
                        handler.post(loadTask);
                    }
                });

            }
        }
    }

    /**
     * 弹出获取权限提示
     *
     * @param permissionName
     * @param permission
     */
    private void showPermissionDialog(String permissionName, String permission) {
        //目前的状态：
        //1，用户拒绝-->跳到上面的回调
        //2，用户拒绝+选择不再提示-->提示权限失败，并跳到权限设置界面
        ToastUtils.show(this.mContext, "您需要同意开启" + permissionName);

        // Below Android M there is no rationale check, so it goes straight back to
        // checkPermissions.
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            // A false rationale after a denial means the system will not prompt again, so the user
            // is sent to the app's settings page; cancelling or dismissing the dialog closes the
            // activity. Otherwise the whole request is repeated.
            if (!shouldShowRequestPermissionRationale(permission)) {
                //用户选择不再提示/禁止请求/已经拒绝 仍旧弹出的情况，跳转到权限应用设置界面手工授权
                AlertDialog dialog = new AlertDialog.Builder(this)
                        .setTitle("权限提示")
                        .setMessage("您选择了不再提示按钮，或者系统默认不再提示（如MIUI）。获取相关权限失败:"
                                + permissionName +
                                "\n将导致部分功能无法正常使用，需要到设置页面手动授权")
                        .setPositiveButton("去授权", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // 跳转到应用设置界面
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                // A package URI for this app makes the settings screen open on
                                // this app's details.
                                Uri uri = Uri.fromParts("package", getApplicationContext().getPackageName(), null);
                                intent.setData(uri);
                                startActivity(intent);
                                dialog.dismiss();
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                finish();
                            }
                        }).setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                finish();
                            }
                        })
                        .show();

            } else {
                checkPermissions();
            }
        } else {
            checkPermissions();
        }
    }


    /**
     * 初始化数据
     */
    @Override
    protected void initData() {
        readerPrefs = getSharedPreferences("readerMsg", MODE_PRIVATE);
        helpPrefs = getSharedPreferences("helpMsg", Context.MODE_PRIVATE);
        checkStatePrefs = getSharedPreferences("checkStateMsg", Activity.MODE_PRIVATE);
        // Push is initialised unless pushState was stored as false; a missing key counts as
        // enabled.
        boolean pushState = checkStatePrefs.getBoolean("pushState", true); // 推送的状态

        Log.i(tag, tag + "-initData-pushState-" + pushState);
        if (pushState) {
            PushManager.getInstance().initialize(getApplicationContext(), MyGetuiService.class);
        }
        //初始化日夜间模式
        applyNightMode();
        setViewPager(viewPager);
    }

    /**
     * Copies the stored night mode into the app-wide theme config and picks the matching card
     * background colour; a missing nightState counts as day mode.
     */
    public void applyNightMode() {
        SharedPreferences preferences = getSharedPreferences("NightModeMsg", Context.MODE_PRIVATE);
        boolean flag = preferences.getBoolean("nightState", false);
        if (flag) {
            readApp.themeConfig.setCardBgColor(getResources().getColor(R.color.card_bg_night));
        } else {
            readApp.themeConfig.setCardBgColor(getResources().getColor(R.color.card_bg_day));
        }
        readApp.themeConfig.nightMode = flag;

    }

    @OnClick({R.id.ivSpash, R.id.btnSplashSkip, R.id.btnSplashjump, R.id.layout_error})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivSpash:
                // Image taps navigate only when the config has an article; both buttons are hidden
                // so they cannot fire again.
                if (config != null && config.getArticle() != null) {
                    btnSplashSkip.setVisibility(View.GONE);
                    btnSplashjump.setVisibility(View.GONE);
                    isAdFinished = true;
                    isArticleClicked = true;
                    handler.obtainMessage(207).sendToTarget();
                }
                break;
            case R.id.btnSplashSkip:
                btnSplashSkip.setVisibility(View.GONE);
                btnSplashjump.setVisibility(View.GONE);
                isAdFinished = true;
                // isSkipped stops any running countdown thread, and isAdFinished lets the 207
                // message navigate.
                isSkipped = true;
                handler.obtainMessage(207).sendToTarget();
                break;
            case R.id.btnSplashjump:
                // Only type 1 adverts react, the same case in which handleSplashMessage shows this
                // button.
                if (advert != null && advert.getType() == 1) {
                    btnSplashSkip.setVisibility(View.GONE);
                    btnSplashjump.setVisibility(View.GONE);
                    isAdFinished = true;
                    isArticleClicked = true;
                    handler.obtainMessage(207).sendToTarget();
                }
                break;
            case R.id.layout_error:
                //加载数据
                getWindow().getDecorView().post(new Runnable() {
                    @Override
                    public void run() {
                        handler.post(loadTask);
                    }
                });

                break;

        }
    }

    /**
     * 跳转到下一个页面
     */
    private void navigateNext() {
        // Set first, so 207 messages still queued from timers do nothing.
        isNavigated = true;

        // The help screen opens only when AppUtils asks for it and the theme config enables help;
        // otherwise the home screen opens, and both paths finish this activity.
        showHelp = AppUtils.isShowHelp(mContext, true);
        Log.i(tag, tag + "-isShowHelp-:" + showHelp);
        if (isArticleClicked) {//点击了广告
            // The article entity mirrors the chosen advert: its type and id, plus the link URL and
            // title when they are non-empty.
            extras.putBoolean("isHasAdArticalContent", isArticleClicked);
            ConfigResponse.ArticleEntity articleEntity = new ConfigResponse.ArticleEntity();
            articleEntity.setArticleType(advert.getType());
            articleEntity.setFileId(advert.getAdvID());
            if (advert.getInfo() != null && !StringUtils.isEmpty(advert.getInfo().getLinkUrl())) {
                articleEntity.setContentUrl(advert.getInfo().getLinkUrl());
            }
            if (!StringUtils.isEmpty(advert.getTitle())) {
                articleEntity.setTitle(advert.getTitle());
            }
            extras.putSerializable("AdArticalContent", articleEntity);
        }

        if (showHelp && readApp.themeConfig.helpEnabled) {
            Intent intent = new Intent();
            intent.setClass(this.getApplication().getApplicationContext(), HelpActivity.class);
            if (extras != null)
                intent.putExtras(extras);
            startActivity(intent);
            this.finish();
        } else {
            Intent intent = new Intent();
            intent.setClass(this.getApplication().getApplicationContext(), HomeActivity.class);
            if (extras != null)
                intent.putExtras(extras);

            startActivity(intent);
            this.finish();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // isExiting blocks any pending 207 navigation before the process is ended with
        // System.exit.
        isExiting = true;
        this.finish();
        System.exit(0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Example: paused at 4200 ms, the video resumes from 4200; at the initial -1, or at 0,
        // nothing restarts.
        if (videoPosition > 0) {
            vdoViSpash.seekTo(videoPosition);
            vdoViSpash.start();
        }
        if (layout != null) {
            // Reapplied on each resume from the app's current theme style.
            ThemeUtils.applyStyle(this, layout, readApp.getThemeStyle());

        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        vdoViSpash.pause();
        // Saved after pausing so that onResume can seek back to it.
        videoPosition = vdoViSpash.getCurrentPosition();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        vdoViSpash.destroyDrawingCache();
        if (flSplashWebview != null) {
            flSplashWebview.removeAllViews();
        }
        // The WebView is emptied before destroy is called; its host was already cleared above.
        webView.removeAllViews();
        webView.destroy();
        System.gc();
    }

    /**
     * 定义一个处理类
     */
    private class SplashHandler extends Handler {
        /**
         * handleMessage returns early once the referenced activity has been cleared.
         */
        WeakReference<Activity> activityReference = null;

        SplashHandler(Activity activity) {
            super();
            activityReference = new WeakReference<>(
                    activity);
        }

        @Override
        public void handleMessage(Message msg) {

            Activity activity = activityReference.get();
            if (activity == null) {
                return;
            }
            // 206 starts the display with arg1 seconds and arg2 mode, 207 navigates once the
            // advert is finished, 208 ticks the countdown, 209 hides the advert image and 210
            // finishes the activity.
            switch (msg.what) {
                case 206://开始显示广告
                    handleSplashMessage(msg);

                    break;

                case 207:// 延迟跳转
                    // Resetting isAdFinished before navigating, together with isNavigated, turns
                    // any second 207 into a no-op.
                    if (isAdFinished && !isExiting && !isNavigated) {
                        isAdFinished = false;
                        navigateNext();
                    }
                    break;
                case 208://显示时间倒计时
                    // Shows the current value, then lowers it by one; for example, at 3 the button
                    // reads the label plus 3 and the field becomes 2. The countdown thread stops
                    // when the field reaches zero.
                    btnSplashSkip.setText(getResources().getText(R.string.splashSkipButtonText).toString() + displayTime--);
                    break;
                case 209://让广告图消失
                    ivSpash.setVisibility(View.INVISIBLE);
                    break;
                case 210: {
                    finish();
                    break;
                }

                default:
                    break;

            }

        }

    }

    /**
     * 显示广告
     *
     * @param msg
     */
    private void handleSplashMessage(Message msg) {

        // With no network the advert is skipped and navigation happens at once.
        if (InfoHelper.checkNetWork(mContext)) {
            // The button gets its first text, the full display time, only while it is not yet
            // shown.
            if (btnSplashSkip.getVisibility() != View.VISIBLE) {
                btnSplashSkip.setText(getResources().getText(R.string.splashSkipButtonText).toString() + displayTime);
                btnSplashSkip.setVisibility(View.VISIBLE);
            }
            if (advert != null && advert.getType() == 1) {
                btnSplashjump.setVisibility(View.VISIBLE);
            }
            long duration = 0;
            // Picture modes are timed here: an arg1 of 5 gives a 5000 ms timer that marks the
            // advert finished and sends 207, while a countdown thread ticks the button. The timer
            // cancels itself after firing, and web mode starts its own timer once the page loads.
            if (msg.arg2 == modeViewPager || msg.arg2 == modeImage) {//图片轮播广告
                duration = msg.arg1 * 1000L; // milliseconds
                final Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        isAdFinished = true;
                        handler.obtainMessage(207).sendToTarget();
                        timer.cancel();
                    }
                }, duration);


                new Thread(new CountdownRunnable()).start();
            }

            switch (msg.arg2) {
                // msg.obj holds the video file path here; the video is sized to the screen, and
                // its completion listener only marks the advert finished without sending 207.
                case modeVideo:
                    ivSpash.setVisibility(View.GONE);
                    vdoViSpash.setVisibility(View.VISIBLE);
                    vdoViSpash.setLayoutParams(new FrameLayout.LayoutParams(readApp.screenWidth, readApp.screenHeight));
                    vdoViSpash.destroyDrawingCache();
                    File file = new File(msg.obj.toString());
                    vdoViSpash.setVideoPath(file.getAbsolutePath());
                    Log.i(tag, "videoView.setVideoPath(filePath):--->");

                    vdoViSpash.start();
                    Log.i(tag, "videoView.start():--->");

                    //视频播放结束时的监听器
                    vdoViSpash.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            isAdFinished = true;
                        }
                    });

                    break;
                case modeWebk:
                    ivSpash.setVisibility(View.GONE);
                    flSplashWebview.setVisibility(View.VISIBLE);
                    webView.setVisibility(View.VISIBLE);
                    // msg.obj holds the page URL in this mode.
                    String url = (String) msg.obj;
                    setupWebView(webView);
                    webView.loadUrl(url);
                    // The display timer and countdown start only when the page finishes loading or
                    // reports an error, so the display time counts from when the page is ready.
                    webView.setWebViewClient(new WebViewClient() {
                         @Override
                         public void onPageFinished(WebView view, String url) { //当加载完成才开始倒计时,并关闭启动页
                             super.onPageFinished(view, url);
                             if (!isPageFinished) {
                                 // Seconds to milliseconds, so a displayTime of 5 gives 5000.
                                 long duration = displayTime * 1000; // milliseconds
                                 new Timer().schedule(new TimerTask() {
                                     @Override
                                     public void run() {
                                         isAdFinished = true;
                                         handler.obtainMessage(207).sendToTarget();
                                     }
                                 }, duration);

                                 new Thread(new CountdownRunnable()).start();
                                 isPageFinished = true;
                             }
                         }

                         // An error starts the same timer and countdown without the isPageFinished
                         // guard, so each reported error starts another pair.
                         @Override
                         public void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError error) {
                             super.onReceivedError(webView, request, error);

                             long duration = displayTime * 1000; // milliseconds
                             new Timer().schedule(new TimerTask() {
                                 @Override
                                 public void run() {
                                     isAdFinished = true;
                                     handler.obtainMessage(207).sendToTarget();
                                 }
                             }, duration);


                             new Thread(new CountdownRunnable()).start();

                         }
                     }

                    );
                    break;
                case modeViewPager:

                    // Only the pager stays visible in this mode.
                    vdoViSpash.setVisibility(View.GONE);
                    ivSpash.setVisibility(View.GONE);
                    viewPager.setVisibility(View.VISIBLE);
                    viewPager.setAdapter(new SplashPagerAdapter());
                    // splashAnimType 0 selects the zoom, which runs for the same duration as the
                    // display timer.
                    if (readApp.themeConfig.splashAnimType == 0) {
                        // 开启缩放动画
                        startZoomAnimation(duration);
                    }
                    break;
                case modeImage:
                    ivSpash.setVisibility(View.GONE);
                    vdoViSpash.setVisibility(View.GONE);
                    break;
            }

        } else {
            isAdFinished = true;
            handler.obtainMessage(207).sendToTarget();

        }

    }

    /**
     * 配置webview的相关信息
     */
    protected void setupWebView(WebView mWebView) {
        // Links followed inside the page load into the same WebView, because returning true keeps
        // the navigation here.
        mWebView.setWebViewClient(new WebViewClient() {
                                      @Override
                                      public boolean shouldOverrideUrlLoading(WebView view, String url) {
                                          view.loadUrl(url);
                                          return true;
                                      }
                                  }

        );
    }

    /**
     * Zooms the advert image from 1.0 to 1.2 about its centre for the given duration and keeps the
     * final scale; for a 1080 by 1920 image the pivot is (540, 960). Nothing happens unless
     * ivSpash is visible.
     */
    private void startZoomAnimation(long duration) {
        if (ivSpash != null && ivSpash.getVisibility() == View.VISIBLE) {
            int centerX = ivSpash.getWidth() / 2;
            int centerY = ivSpash.getHeight() / 2;
            ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 1.2f, 1.0f, 1.2f, centerX, centerY);
            scaleAnimation.setDuration(duration);
            scaleAnimation.setFillAfter(true);
            scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            ivSpash.startAnimation(scaleAnimation);
        }
    }

    @Override
    public void showLoading() {
        Log.i(tag, tag + "开始加载配置文件");
    }

    /**
     * 显示加载错误界面
     *
     * @param msg
     */
    @Override
    public void showError(String msg) {
        // Swaps the content layout for the error layout, whose tap retries loadTask; the message
        // is only logged.
        Log.i(tag, tag + "-showError-" + msg);
        layoutContent.setVisibility(View.GONE);
        layoutError.setVisibility(View.VISIBLE);

    }

    /**
     * 显示网络不稳定界面
     */
    @Override
    public void showNetError() {
        Log.i(tag, tag + "-showNetError-");

        // Network errors reuse the same error screen with an empty message.
        showError("");
    }

    @Override
    public void onConfigLoaded() {
        Log.i(tag, tag + "配置文件加载完成");
    }

    /**
     * 显示广告界面
     *
     * @param configResponse
     */
    @Override
    public void showSplashPage(ConfigResponse configResponse) {
        // A null config, an empty advert list, no advert left after filtering, or an unknown
        // advert type each mark the advert finished and send 207 at once.
        if (configResponse != null) {
            config = configResponse;
            Message msg = handler.obtainMessage(206);
            Log.i(tag, tag + "-splashPage-time-" + configResponse.toString());
            List<AdvBean> adv = configResponse.getAdv();
            if (adv != null && adv.size() > 0) {
                // Adverts whose start time is after their end time are removed in place from the
                // returned list before one is chosen.
                adv.removeIf(new Predicate<AdvBean>() {
                    @Override
                    public boolean test(AdvBean advBean) {
                        return isInvalidPeriod(advBean);
                    }

                    /**
                     * 起始时间晚于结束时间的广告无效
                     * @param advBean
                     * @return
                     */
                    public boolean isInvalidPeriod(AdvBean advBean) {
                        return advBean.getStartTime() > advBean.getEndTime();
                    }
                });

                // With several adverts one is picked at random: with 3 left, nextInt(3) gives
                // index 0, 1 or 2. A single advert is taken directly.
                if (null != adv && adv.size() > 1) {
                    advert = adv.get(new Random().nextInt(adv.size()));
                } else {
                    advert = adv.isEmpty() ? null : adv.get(0);
                }

                if (advert != null) {

                    // pageTime is in seconds; it becomes arg1 of message 206 and the starting
                    // value of the countdown.
                    int time = advert.getPageTime();
                    displayTime = time;

                    switch (advert.getType()) {
                        case 0://图片广告
                        case 1://图片广告
                            // Types 0 and 1 are picture adverts; their pages are built now and the
                            // pictures are fetched in the background.
                            if (advert.getInfo() != null) {
                                pics = advert.getInfo().getPics();
                                loadPicViews();//加载所有的图片，并形成控件添加到ViewPage中
                                preloadImages();
                            } else {
                                isAdFinished = true;
                                msg = handler.obtainMessage(207);
                            }

                            // A time of 1 or less, or no pictures, skips the advert. For example,
                            // pageTime 1 navigates at once, while pageTime 2 with pictures shows
                            // the pager for 2 seconds.
                            if (time <= 1 || pics == null || pics.size() == 0) {//当没有广告/广告是图片类型且时间为0的时候，直接跳过广告展示
                                isAdFinished = true;
                                handler.obtainMessage(207).sendToTarget();
                                return;
                            }
                            // Otherwise message 206 goes out with the time and the viewpager mode.
                            msg.arg1 = time;
                            msg.arg2 = modeViewPager;
                            msg.sendToTarget();
                            break;
                        default://未知类型
                            isAdFinished = true;
                            handler.obtainMessage(207).sendToTarget();
                            break;
                    }

                } else {
                    isAdFinished = true;
                    handler.obtainMessage(207).sendToTarget();
                }

            } else {
                isAdFinished = true;
                handler.obtainMessage(207).sendToTarget();
            }

        } else {
            isAdFinished = true;
            handler.obtainMessage(207).sendToTarget();

        }
    }

    /**
     * 点击图片所触发的事件
     */
    private class JumpClickListener implements View.OnClickListener {
        /**
         * Attached to every picture page; it mirrors the jump button, so only type 1 adverts
         * navigate with the article.
         */
        @Override
        public void onClick(View v) {

            if (advert != null && advert.getType() == 1) {

                btnSplashSkip.setVisibility(View.GONE);
                btnSplashjump.setVisibility(View.GONE);
                isAdFinished = true;
                isArticleClicked = true;
                handler.obtainMessage(207).sendToTarget();

            }
        }

    }

    /**
     * The pages are the ImageViews in pageViews themselves, so isViewFromObject is an identity
     * check and no state is saved or restored.
     */
    private class SplashPagerAdapter extends PagerAdapter {


        @Override
        public int getCount() {
            if (pageViews != null)
                return pageViews.size();
            else
                return 0;
        }

        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(pageViews.get(position), 0);
            return pageViews.get(position);
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(pageViews.get(position));
        }

        @Override
        public void finishUpdate(View container) {
            // Requests a redraw of the pager after each batch of page changes; postInvalidate may
            // be called from any thread.
            container.postInvalidate();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {

        }

        @Override
        public Parcelable saveState() {
            return null;
        }

        @Override
        public void startUpdate(View container) {

        }

    }

    @Override
    public boolean interceptTouch(float x, float y) {
        // Touches are never intercepted on this screen.
        return false;
    }

    public class CountdownRunnable implements Runnable {

        @Override
        public void run() {

            // Posts one 208 per second until displayTime reaches zero or skip is pressed. The
            // decrement happens on the main thread when 208 is handled, not here, and an
            // interrupted sleep is swallowed while the loop goes on.
            while (displayTime > 0 && !isSkipped) {

                try {
                    Log.i(logTag, "run: displayTime:" + displayTime);
                    Thread.sleep(1000);
                    handler.sendMessage(handler.obtainMessage(208));
                } catch (Exception e) {

                }

            }
        }
    }

    /**
     * 加载广告图片控件
     */
    private void loadPicViews() {
        // MATCH_PARENT for width and height, so every picture fills the pager page.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        // Each picture gets a full-page ImageView stretched with FIT_XY. Glide fades it in over
        // 300 ms, shows the splash drawable on failure and caches both source and resized images
        // on disk.
        for (int i = 0; i < pics.size(); i++) {

            ImageView imageView = new ImageView(this);
            imageView.setLayoutParams(params);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            Glide.with(this.getApplicationContext()).load(pics.get(i).getUrl()).crossFade(300).error(R.drawable.splash).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
            // Taps on a picture go through JumpClickListener.
            imageView.setOnClickListener(new JumpClickListener());
            pageViews.add(imageView);
        }

    }


    /**
     * Downloads every picture on one background thread, one after another, blocking on each Glide
     * future at 500 by 500 so the files land in Glide's cache; a failed or interrupted download is
     * printed and the next picture is tried.
     */
    public void preloadImages() {
        new Thread() {
            @Override
            public void run() {
                super.run();
                for (int i = 0; i < pics.size(); i++) {
                    FutureTarget<File> future = Glide.with(mContext).load(pics.get(i).getUrl()).downloadOnly(500, 500);
                    try {
                        future.get();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    } catch (ExecutionException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.start();
    }

    @Override
    protected String getPageName() {
        return "Splash";
    }

    /**
     * Messages are ignored on this screen.
     */
    @Override
    public void onMessage(String message) {
        
    }
}
