/*
 * Shows the column names under a parent column and opens a column's detail on tap. initViews sets
 * up an empty list and then creates a SubscribePresenter that loads the columns. onListLoaded
 * keeps them in the columns field and fills the adapter in the same order, which is what lets a
 * tapped position index that field.
 */
package com.galvovex.product.subscribe.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.galvovex.product.R;
import com.galvovex.product.base.BaseActivity;
import com.galvovex.product.bean.Column;
import com.galvovex.product.newsdetail.SubscribeColumnDetailActivity;
import com.galvovex.product.subscribe.presenter.SubscribePresenter;
import com.galvovex.product.subscribe.view.SubscribeView;
import com.galvovex.product.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Lists the columns under the "theParentColumnId" extra (0: the top-level columns); a tap opens
 * the column's screen.
 */
public class AddSubColumnActivity2 extends BaseActivity implements SubscribeView {

    private int parentColumnId;
    /**
     * Starts empty, so there is no row to tap before the list arrives; onListLoaded replaces it
     * whole.
     */
    private ArrayList<Column> columns = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.add_sub_column;
    }

    @Override
    protected void readExtras(Bundle extras) {
        parentColumnId = extras.getInt("theParentColumnId");
    }

    @Override
    protected void initViews() {
        ListView list = (ListView) findViewById(R.id.add_sub_column_list);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Column column = columns.get(position);
                Intent intent = new Intent(mContext, SubscribeColumnDetailActivity.class);
                intent.putExtra("columnId", column.getColumnId());
                intent.putExtra("column", column);
                startActivity(intent);
            }
        });
        SubscribePresenter presenter = new SubscribePresenter(mContext, readApp);
        // The view must be attached before loadColumnList, because its callbacks call back into
        // this screen.
        presenter.attachView(this);
        presenter.loadColumnList(parentColumnId);
    }

    @Override
    public void onListLoaded(ArrayList<Column> columns) {
        this.columns = columns;
        // Clearing first keeps a second load from appending names after the old ones. Each add
        // updates the list on screen, since ArrayAdapter notifies on change by default.
        adapter.clear();
        for (Column column : columns) {
            adapter.add(column.getColumnName());
        }
    }

    @Override
    public void showNetworkError() {
        ToastUtils.show(mContext, getString(R.string.network_error));
    }

    @Override
    public void onSubscribeResult(String from, boolean success) {
    }

    @Override
    public void onMapLoaded(ArrayList<Column> columns, HashMap<Integer, ArrayList<HashMap<String, String>>> map) {
    }
}
