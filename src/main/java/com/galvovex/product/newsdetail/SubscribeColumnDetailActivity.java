/*
 * Shows one subscribable column: a header with its name, description, subscriber count, icon and
 * background image, a pager of up to five sub-column pages, and add and cancel subscribe buttons.
 * initViews creates two presenters and asks the detail presenter for the column. Its
 * showColumnDetail callback fills the header and builds the pages, and the subscribe presenter
 * reports add and cancel outcomes through onSubscribeResult. The shared isSubscribed flag picks
 * the visible button and whether the collapsed bar offers an add icon, and requestInProgress holds
 * back a new request until the previous result arrives.
 */
package com.galvovex.product.newsdetail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.mobile.common.StringUtils;
import com.galvovex.product.R;
import com.galvovex.product.ReaderApplication;
import com.galvovex.product.base.BaseActivity;
import com.galvovex.product.bean.Column;
import com.galvovex.product.home.ui.adapter.NewsFragmentPagerAdapter;
import com.galvovex.product.memberCenter.beans.Account;
import com.galvovex.product.memberCenter.ui.NewLoginActivity;
import com.galvovex.product.newsdetail.presenter.ColumnDetailPresenter;
import com.galvovex.product.newsdetail.view.ColumnDetailView;
import com.galvovex.product.subscribe.presenter.SubscribePresenter;
import com.galvovex.product.subscribe.view.SubscribeView;
import com.galvovex.product.util.AppBarStateChangeListener;
import com.galvovex.product.util.FragmentFactory;
import com.galvovex.product.util.ToastUtils;
import com.galvovex.product.view.SubscribePagerTitleView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.function.Predicate;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import org.json.JSONObject;

/**
 * Acts as the view for both presenters; most of the callbacks of both interfaces are left empty
 * and only the column detail and subscribe result callbacks change the screen.
 */
public class SubscribeColumnDetailActivity extends BaseActivity implements ColumnDetailView, SubscribeView {
    /**
     * Fields carry no private modifier so the view binder in the same package can assign them.
     */
    @Bind(R.id.mydynamic_bg)
    ImageView bgView;
    @Bind(R.id.mydynamic_user_photo)
    ImageView photoView;
    @Bind(R.id.mydynamic_user_name)
    TextView nameView;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.addsubscribe_right_add)
    TextView addSubcribeView;
    @Bind(R.id.addsubscribe_right_cancel)
    TextView cancleSubcribeView;
    @Bind(R.id.mydynamic_focus)
    TextView subscribeNumView;
    @Bind(R.id.mydynamic_user_abstract)
    TextView infoView;
    @Bind(R.id.subcribedetail_top)
    RelativeLayout topLayoutView;
    @Bind(R.id.mydynamic_back)
    ImageView backView;
    @Bind(R.id.mydynamic_add)
    ImageView toolAddView;
    @Bind(R.id.mydynamic_share)
    ImageView shareView;
    @Bind(R.id.mydynamic_viewpager)
    ViewPager mViewPager;
    @Bind(R.id.mydynamic_indicator)
    MagicIndicator magicIndicator;
    @Bind(R.id.appbar_layout)
    AppBarLayout mAppBarLayout;

    private ColumnDetailPresenter detailPresenter;
    private SubscribePresenter subscribePresenter;
    private String TAG = "SubscribeColumnDetailActivity";
    /**
     * Column id from the launching extras; it is sent in every detail load and subscribe request
     * and matched when removing the column from the app-wide subscribed list.
     */
    private int columnId;
    /**
     * Starts as "0" and is replaced by the member's user id whenever account info with a member is
     * found; with no account the last value is sent.
     */
    private String userId = "0";
    /**
     * 订阅状态 0未订阅，1已订阅
     **/
    private int isSubscribed;

    @Override
    protected int getLayoutId() {
        return R.layout.subscribecolumn_detailactivity;
    }

    @Override
    protected boolean isTranslucent() {
        return false;
    }

    @Override
    protected boolean needsLogin() {
        return false;
    }

    @Override
    protected String getPageTitle() {
        return null;
    }

    /**
     * One handler for all clickable header and toolbar views, dispatched on the view id; the share
     * id has no case and falls to default.
     */
    @OnClick({R.id.addsubscribe_right_add, R.id.addsubscribe_right_cancel, R.id.mydynamic_back, R.id.mydynamic_add, R.id.mydynamic_share})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mydynamic_back:
                finish();
                break;
            case R.id.addsubscribe_right_add:
            // The toolbar add icon and the header add button send the same add request.
            case R.id.mydynamic_add:
                // Without a login no request is built and the login screen opens instead; the
                // login state comes from the application-wide static flag.
                if (ReaderApplication.isLogin) {
                    if (!requestInProgress) {
                        // The user id is read again at tap time, so a login made after the screen
                        // opened is used.
                        Account account = readApp.getAccountInfo();
                        if (account != null && account.getMember() != null) {
                            userId = account.getMember().getUserid();
                        }
                        try {
                            JSONObject jo = new JSONObject();
                            jo.putOpt("siteID", readApp.siteId);
                            jo.putOpt("id", columnId);
                            jo.putOpt("userID", userId);
                            // The same payload is used for add and cancel; only the presenter
                            // method differs.
                            jo.putOpt("type", 1);
                            subscribePresenter.addSubscribe(jo);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Set even when building the request throws; onSubscribeResult clears it.
                        // While it is true, an add or cancel tap only shows the wait toast.
                        requestInProgress = true;
                    } else {
                        ToastUtils.show(mContext, "正在处理请稍候");
                    }
                } else {
                    Intent intent = new Intent();
                    intent.setClass(mContext, NewLoginActivity.class);
                    startActivity(intent);
                }
                break;
            // Mirrors the add branch but calls cancelSubscribe; it shares the same
            // requestInProgress guard, so an add and a cancel cannot be in flight together.
            case R.id.addsubscribe_right_cancel:
                if (ReaderApplication.isLogin) {
                    if (!requestInProgress) {
                        Account account = readApp.getAccountInfo();
                        if (account != null && account.getMember() != null) {
                            userId = account.getMember().getUserid();
                        }
                        try {
                            JSONObject jo = new JSONObject();
                            jo.putOpt("siteID", readApp.siteId);
                            jo.putOpt("id", columnId);
                            jo.putOpt("userID", userId);
                            jo.putOpt("type", 1);
                            subscribePresenter.cancelSubscribe(jo);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        requestInProgress = true;
                    } else {
                        ToastUtils.show(mContext, "正在处理请稍候");
                    }
                } else {
                    Intent intent = new Intent();
                    intent.setClass(mContext, NewLoginActivity.class);
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void readExtras(Bundle b) {
        // A missing columnId extra leaves columnId at 0, because getInt defaults to 0.
        if (b != null) {
            columnId = b.getInt("columnId");
        }
    }

    /**
     * Reloads the column on every resume so the subscription state and count reflect changes made
     * elsewhere, for example after returning from the login screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Account account = getAccountInfo();
        // Reloads only when account info with a member exists; a guest returning to the screen
        // keeps the data already shown.
        if (account != null && account.getMember() != null) {
            userId = account.getMember().getUserid();
            // The null check covers a resume that reaches this point before initViews has created
            // the presenter.
            if (detailPresenter != null) {
                detailPresenter.loadColumnDetail(userId, columnId);
            }
        }
    }

    @Override
    protected void initViews() {
        // The theme color string is parsed by Color.parseColor, which throws if it is not a valid
        // color.
        addSubcribeView.setTextColor(Color.parseColor(readApp.themeConfig.getThemeColor()));
        subscribeNumView.setTextColor(Color.parseColor(readApp.themeConfig.getThemeColor()));
        // The add button's background must be a shape drawable for this cast; its outline is
        // repainted 1 pixel wide in the theme color.
        GradientDrawable gradientDrawable = (GradientDrawable) addSubcribeView.getBackground();
        gradientDrawable.setStroke(1, Color.parseColor(readApp.themeConfig.getThemeColor()));
        // 5.0及以上版本
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        Account account = getAccountInfo();
        if (account != null && account.getMember() != null) {
            userId = account.getMember().getUserid();
        }
        // Both presenters must be attached before loadColumnDetail, because the detail result
        // comes back through showColumnDetail on this view.
        detailPresenter = new ColumnDetailPresenter(mContext, readApp);
        detailPresenter.attachView(this);
        subscribePresenter = new SubscribePresenter(mContext, readApp);
        subscribePresenter.attachView(this);
        detailPresenter.loadColumnDetail(userId, columnId);
        // The title and toolbar add icon follow the app bar state: hidden while expanded, and
        // shown when collapsed, with the icon shown only if not subscribed. In between, only the
        // title is hidden.
        mAppBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                Log.d("STATE", state.name());
                if (state == State.EXPANDED) {
                    //展开状态
                    title.setVisibility(View.GONE);
                    toolAddView.setVisibility(View.GONE);
                } else if (state == State.COLLAPSED) {
                    //折叠状态
                    title.setVisibility(View.VISIBLE);
                    // Reads isSubscribed at the moment of collapse, so it uses the latest value
                    // set by showColumnDetail or onSubscribeResult.
                    if (isSubscribed == 1) {
                        toolAddView.setVisibility(View.GONE);
                    } else {
                        toolAddView.setVisibility(View.VISIBLE);
                    }
                } else {
                    //中间状态
                    if (title.getVisibility() == View.VISIBLE) {
                        title.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * The pager adapter is given these exact list instances; titles is cleared and refilled in
     * place by createFragments, so the adapter and indicator read the current titles.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ArrayList<String> titles = new ArrayList<>();
    private NewsFragmentPagerAdapter pagerAdapter;

    /**
     * A null pColumn leaves the screen unchanged. Otherwise the header and pager are rebuilt on
     * each call, which happens on the first load and on every resume with a logged-in account.
     */
    @Override
    public void showColumnDetail(Column pColumn, ArrayList<Column> clmList) {
        if (pColumn != null) {
            String str_name = pColumn.getColumnName();
            String str_abstract = pColumn.getDescription();
            // Stored in the field so the app bar listener and later subscribe results can use it.
            isSubscribed = pColumn.getIsSubscribe();
            int subscribeNum = pColumn.getRssCount();
            if (isSubscribed == 1) {
                addSubcribeView.setVisibility(View.GONE);
                cancleSubcribeView.setVisibility(View.VISIBLE);
            } else {
                addSubcribeView.setVisibility(View.VISIBLE);
                cancleSubcribeView.setVisibility(View.GONE);
            }
            nameView.setText(str_name);
            title.setText(str_name);
            infoView.setText(str_abstract);
            subscribeNumView.setText(subscribeNum + " 订阅");

            // The column image is preferred, then the phone icon; if both are blank the default
            // image is shown without a network load.
            String iconSrc = pColumn.getColumnImage();
            if (StringUtils.isBlank(iconSrc)) {
                iconSrc = pColumn.getPhoneIcon();
            }
            if (!StringUtils.isBlank(iconSrc)) {
                Glide.with(mContext).load(iconSrc).centerCrop().dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).error(R.drawable.default_image).into(photoView);
            } else {
                photoView.setImageResource(R.drawable.default_image);
            }
            String topIcon = pColumn.getTopIcon();
            // A blank top icon leaves the background image as it is.
            if (!StringUtils.isBlank(topIcon)) {
                Glide.with(mContext).load(topIcon).centerCrop().dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).error(R.drawable.subscribecolumn_detail_bg).into(bgView);
            }

            ArrayList<Column> clist = new ArrayList<>();
            // Clearing is followed by replacing the field, so initMagicIndicator counts only the
            // new pages.
            fragments.clear();
            if (clmList != null && clmList.size() > 0) {
                int clmSize = clmList.size();
                //判断栏目数量
                if (clmSize > 5) {
                    clmSize = 5;
                }
                for (int i = 0; i < clmSize; i++) {
                    clist.add(clmList.get(i));
                }
                fragments = createFragments(clist);
                // A new adapter is created on every load instead of refreshing the old one.
                pagerAdapter = new NewsFragmentPagerAdapter(
                        getSupportFragmentManager(), fragments, titles);
                mViewPager.setAdapter(pagerAdapter);
                // The tab strip appears only with two or more pages; with exactly 1 sub-column it
                // is hidden.
                if (clmSize > 1) {
                    magicIndicator.setVisibility(View.VISIBLE);
                    initMagicIndicator();
                } else {
                    magicIndicator.setVisibility(View.GONE);
                }
            } else {
                //没有子栏目时，用当前栏目生成一个页面
                Column column = new Column();
                column.setColumnStyleIndex(201);
                column.setColumnId(pColumn.getColumnId());
                column.setColumnName(pColumn.getColumnName());
                column.setColumnType("-111111");
                clist.add(column);
                fragments = createFragments(clist);
                pagerAdapter = new NewsFragmentPagerAdapter(
                        getSupportFragmentManager(), fragments, titles);
                mViewPager.setAdapter(pagerAdapter);
                magicIndicator.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onColumnsLoaded(int position, ArrayList<Column> list) {

    }

    @Override
    public void onColumnTreeLoaded(int position, ArrayList<Column> list, HashMap<Column, ArrayList<Column>> map) {

    }

    @Override
    public void onMessage(String message) {

    }

    @Override
    public void onError(String error) {

    }

    @Override
    public boolean interceptTouch(float x, float y) {
        return false;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showNetworkError() {

    }

    @Override
    public void onListLoaded(ArrayList<Column> columns) {

    }

    @Override
    public void onMapLoaded(ArrayList<Column> columns, HashMap<Integer, ArrayList<HashMap<String, String>>> map) {

    }

    /**
     * Guard shared by the add and cancel branches of onClick; it is cleared in onSubscribeResult
     * whatever the outcome.
     */
    public boolean requestInProgress = false;

    /**
     * 取消/添加订阅结果回调
     */
    @Override
    public void onSubscribeResult(String from, boolean success) {
        // Cleared first, so a failed request or an unrecognized from value still unblocks the
        // buttons.
        requestInProgress = false;
        if (success) {
            // from is compared with the literal strings "Add" and "Cancle"; any other value only
            // clears the guard and shows nothing.
            if ("Add".equals(from)) {
                ToastUtils.show(mContext, "订阅成功");
                addSubcribeView.setVisibility(View.GONE);
                cancleSubcribeView.setVisibility(View.VISIBLE);
                isSubscribed = 1;
                // Only the id is set on the entry added to the app-wide subscribed list, and only
                // the id is checked when removing it.
                Column new_column = new Column();
                new_column.setColumnId(columnId);
                readApp.subscribedColumns.add(new_column);
                // The toolbar add icon is hidden right away; otherwise it would stay visible until
                // the next collapse.
                if (toolAddView.getVisibility() == View.VISIBLE) {
                    toolAddView.setVisibility(View.GONE);
                }
            } else if ("Cancle".equals(from)) {
                // Removes every entry with this column id, so repeated adds of the same column are
                // all dropped.
                readApp.subscribedColumns.removeIf(new Predicate<Column>() {
                    @Override
                    public boolean test(Column column) {
                        return isSameColumn(column);
                    }

                    public boolean isSameColumn(Column column) {
                        return column.getColumnId() == columnId;
                    }
                });
                ToastUtils.show(mContext, "取消订阅成功");
                addSubcribeView.setVisibility(View.VISIBLE);
                cancleSubcribeView.setVisibility(View.GONE);
                isSubscribed = 0;
            }
        } else {
            if ("Add".equals(from)) {
                ToastUtils.show(mContext, "订阅失败，请重试");
            } else if ("Cancle".equals(from)) {
                ToastUtils.show(mContext, "取消订阅失败，请重试");
            }
        }
    }

    /**
     * Returns a new fragment list and rebuilds titles in place, keeping both in the same order.
     * Null columns are skipped in both, so titles.get(i) always names fragments.get(i).
     */
    private ArrayList<Fragment> createFragments(ArrayList<Column> data) {
        ArrayList<Fragment> mfragments = new ArrayList<>();
        titles.clear();
        if (data != null && data.size() > 0) {
            int size = data.size();
            for (int i = 0; i < size; i++) {
                Column column = data.get(i);
                if (column != null) {
                    titles.add(column.getColumnName());
                    Fragment fragment = FragmentFactory.createFragment(column, null);
                    mfragments.add(fragment);
                }
            }
        }
        return mfragments;
    }

    /**
     * Builds a fresh navigator each time it is called; it is called only when two or more pages
     * exist.
     */
    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Reads the fragments field when the navigator asks, so it matches the list from
                // the latest createFragments call.
                return fragments == null ? 0 : fragments.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SubscribePagerTitleView titleView = new SubscribePagerTitleView(context);
                titleView.setText(titles.get(index));
                titleView.setTextSize(16.0F);
                titleView.setNormalColor(getResources().getColor(R.color.text_color_333));
                titleView.setSelectedColor(getResources().getColor(R.color.theme_color));
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title switches the pager; index is captured per title view.
                        mViewPager.setCurrentItem(index);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning null means no indicator line is drawn; only the title colors show the
                // selected tab.
                return null;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Forwards the pager's scroll and selection events to the indicator, so swiping the pages
        // updates the highlighted title.
        ViewPagerHelper.bind(magicIndicator, mViewPager);
    }
}
