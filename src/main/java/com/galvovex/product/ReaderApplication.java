/*
 * Loads the app-wide settings once at startup and keeps them in one object that every screen
 * reaches through getInstance or a cast of getApplication. onCreate copies resource values into
 * the public fields and the three nested config holders. It also reads the Wi-Fi picture setting
 * from preferences and derives isLogin from the stored account. Screens then read these fields
 * directly; BaseActivity also writes listStyleConfig.isConnWIFI on each resume, and HomeActivity
 * refills subscribedColumns.
 */
package com.galvovex.product;

import android.app.Application;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.galvovex.product.bean.Column;
import com.galvovex.product.memberCenter.beans.Account;
import com.galvovex.product.util.TaskSubmitUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * The application: holds the configs read from the settings resource (res/values/settings.xml),
 * the backend's address, the user's subscribed columns and the account kept on the device.
 */
public class ReaderApplication extends Application {

    /**
     * Set in onCreate; getInstance returns null before that has run, so callers such as the
     * recommend adapters depend on the app having started.
     */
    private static ReaderApplication instance;

    /** Whether an account is kept on the device. */
    public static boolean isLogin = false;

    /**
     * Base address of the backend; NewsColumnListFragment appends "articles?siteId=..." straight
     * onto it, so it must end where a path segment can follow.
     */
    public String readerUrl;
    public int siteId;
    public String resolution;
    public int screenWidth;
    public int screenHeight;
    public ThemeConfig themeConfig = new ThemeConfig();
    public ListStyleConfig listStyleConfig = new ListStyleConfig();
    public NewsListConfig newsListConfig = new NewsListConfig();
    /**
     * HomeActivity refills this on each load and leaves out the columns whose names start with
     * "module".
     */
    public ArrayList<Column> subscribedColumns = new ArrayList<>();
    public TaskSubmitUtil taskSubmitUtil;
    private String fontType;

    public static ReaderApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Resources res = getResources();
        readerUrl = res.getString(R.string.readerUrl);
        siteId = res.getInteger(R.integer.siteId);
        fontType = res.getString(R.string.fontType);
        DisplayMetrics dm = res.getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        // Example: a 1080 by 1920 pixel display gives "1080*1920".
        resolution = screenWidth + "*" + screenHeight;

        themeConfig.themeColor = res.getString(R.string.themeColor);
        themeConfig.turnGray = res.getInteger(R.integer.turnGray);
        themeConfig.splashAnimType = res.getInteger(R.integer.splashAnimType);
        themeConfig.helpEnabled = res.getBoolean(R.bool.helpEnabled);
        themeConfig.cardBgColor = res.getColor(R.color.card_bg_day);

        listStyleConfig.recommendItemSpace = res.getDimensionPixelSize(R.dimen.recommendItemSpace);
        listStyleConfig.isCardStyle = res.getBoolean(R.bool.isCardStyle);
        listStyleConfig.cardMargin = res.getDimensionPixelSize(R.dimen.cardMargin);
        // Each ratio resource is a string that must parse as a float; otherwise
        // NumberFormatException stops onCreate.
        listStyleConfig.headerImageRatio = Float.parseFloat(res.getString(R.string.headerImageRatio));
        listStyleConfig.footerImageRatio = Float.parseFloat(res.getString(R.string.footerImageRatio));
        listStyleConfig.smallImageRatio = Float.parseFloat(res.getString(R.string.smallImageRatio));
        // Kept in the array's order, which decides the order of a row's info slots.
        for (int type : res.getIntArray(R.array.newsInfoTypes)) {
            listStyleConfig.infoTypes.add(type);
        }
        listStyleConfig.textColor = res.getColor(R.color.text_color_333);
        listStyleConfig.readTextColor = res.getColor(R.color.text_color_999);
        // The user's "pictures only on Wi-Fi" setting; the settings resource gives its default.
        listStyleConfig.isSetOpen = getSharedPreferences("readerMsg", MODE_PRIVATE)
                .getBoolean("onlyWifiLoadImage", res.getBoolean(R.bool.onlyWifiLoadImage));

        newsListConfig.newsListStyle = res.getInteger(R.integer.newsListStyle);
        newsListConfig.showPubTime = res.getInteger(R.integer.showPubTime);
        newsListConfig.showCountClick = res.getInteger(R.integer.showCountClick);

        taskSubmitUtil = new TaskSubmitUtil(this);
        // Only checks that an account is stored; NewLoginActivity sets the flag itself after
        // saving one.
        isLogin = getAccountInfo() != null;
    }

    public String getFontType() {
        return fontType;
    }

    /** 0 for the day style, 1 for the night style. */
    public int getThemeStyle() {
        // onCreate never sets nightMode, so this gives 0 until some code turns it on.
        return themeConfig.nightMode ? 1 : 0;
    }

    /** The account kept on the device, or null when nobody is signed in. */
    public Account getAccountInfo() {
        // Read and parsed again on each call, so an account saved by NewLoginActivity is seen at
        // once; a missing key gives null without calling Gson.
        SharedPreferences prefs = getSharedPreferences("account", MODE_PRIVATE);
        String json = prefs.getString("account", null);
        return json == null ? null : new Gson().fromJson(json, Account.class);
    }

    /**
     * themeColor and cardBgColor have package access, so code in other packages reaches them only
     * through getThemeColor and setCardBgColor.
     */
    public static class ThemeConfig {
        String themeColor;
        public int turnGray;
        public int splashAnimType;
        public boolean helpEnabled;
        public boolean nightMode;
        int cardBgColor;

        public String getThemeColor() {
            return themeColor;
        }

        /** 1 turns the pictures grey. */
        public int getTurnGray() {
            return turnGray;
        }

        public void setCardBgColor(int cardBgColor) {
            this.cardBgColor = cardBgColor;
        }
    }

    /**
     * The recommend adapters read isSetOpen and isConnWIFI on each bind, so a change shows at the
     * next bind.
     */
    public static class ListStyleConfig {
        public int recommendItemSpace;
        /** The user's setting: load pictures only on Wi-Fi. */
        public boolean isSetOpen;
        /** Whether the connection is Wi-Fi now; BaseActivity refreshes it. */
        public boolean isConnWIFI;
        public boolean isCardStyle;
        public int cardMargin;
        public float headerImageRatio;
        public float footerImageRatio;
        public float smallImageRatio;
        /** The info slots of a row in order: 0 publish time, 1 comments, 2 clicks, 3 source. */
        public List<Integer> infoTypes = new ArrayList<>();
        public int textColor;
        public int readTextColor;
    }

    /**
     * Whole-list display switches; the fields have package access and are read through the
     * getters.
     */
    public static class NewsListConfig {
        int newsListStyle;
        int showPubTime;
        int showCountClick;

        public int getNewsListStyle() {
            return newsListStyle;
        }

        public int getShowPubTime() {
            return showPubTime;
        }

        public int getShowCountClick() {
            return showCountClick;
        }
    }
}
