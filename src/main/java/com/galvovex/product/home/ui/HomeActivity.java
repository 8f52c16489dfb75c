/*
 * Shows the subscribed columns and their articles in one list, fed by SubscribePresenter through
 * the SubscribeView callbacks. initViews builds the adapter and the presenter. onResume then asks
 * for the columns of the signed-in user or of "0", and onMapLoaded puts the result into the
 * adapter and into the app's subscribedColumns.
 */
package com.galvovex.product.home.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.galvovex.mobile.common.StringUtils;

import com.galvovex.product.R;
import com.galvovex.product.base.BaseActivity;
import com.galvovex.product.bean.Column;
import com.galvovex.product.home.ui.adapter.SubscribeListAdapter;
import com.galvovex.product.memberCenter.beans.Account;
import com.galvovex.product.newsdetail.LinkWebViewActivity;
import com.galvovex.product.subscribe.presenter.SubscribePresenter;
import com.galvovex.product.subscribe.view.SubscribeView;
import com.galvovex.product.util.ToastUtils;
import com.galvovex.product.welcome.beans.ConfigResponse;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The home screen: the user's subscribed columns, each with its articles, and the module rows.
 * A guest sees the subscriptions of user "0". The ad tapped on the splash opens its link first.
 */
public class HomeActivity extends BaseActivity implements SubscribeView {

    private SubscribeListAdapter adapter;
    private SubscribePresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.home_activity;
    }

    @Override
    protected void readExtras(Bundle extras) {
        // Runs from BaseActivity.onCreate before the layout is set, so the ad's link screen starts
        // on top of Home before Home shows anything.
        ConfigResponse.ArticleEntity ad = (ConfigResponse.ArticleEntity) extras.getSerializable("AdArticalContent");
        // Needs the flag, the ad object and a non-empty link; if any one is missing, no link
        // screen opens.
        if (extras.getBoolean("isHasAdArticalContent") && ad != null && !StringUtils.isEmpty(ad.getContentUrl())) {
            startActivity(new Intent(this, LinkWebViewActivity.class).putExtra("URL", ad.getContentUrl()));
        }
    }

    @Override
    protected void initViews() {
        adapter = new SubscribeListAdapter(this, readApp, 0, null, null);
        ((ListView) findViewById(R.id.home_list)).setAdapter(adapter);
        presenter = new SubscribePresenter(mContext, readApp);
        presenter.attachView(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every return, so subscriptions changed on a column's screen show here.
        Account account = getAccountInfo();
        // super.onResume has already refreshed the Wi-Fi flag; an account without a member also
        // counts as a guest.
        presenter.loadSubscribedColumns(account != null && account.getMember() != null
                ? account.getMember().getUserid() : "0");
    }

    @Override
    public void onMapLoaded(ArrayList<Column> columns, HashMap<Integer, ArrayList<HashMap<String, String>>> map) {
        // Cleared first so repeated loads add no duplicates. Example: the names "Local", null and
        // "module1" keep "Local" and the null-named column here, while the adapter still gets all
        // three.
        readApp.subscribedColumns.clear();
        for (Column column : columns) {
            if (column.getColumnName() == null || !column.getColumnName().startsWith("module")) {
                readApp.subscribedColumns.add(column);
            }
        }
        adapter.setColumns(columns);
        adapter.setArticlesByColumn(map);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showNetworkError() {
        ToastUtils.show(mContext, getString(R.string.network_error));
    }

    @Override
    public void onSubscribeResult(String from, boolean success) {
    }

    @Override
    public void onListLoaded(ArrayList<Column> columns) {
    }
}
