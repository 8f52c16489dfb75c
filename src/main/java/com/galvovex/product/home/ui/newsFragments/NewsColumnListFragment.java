package com.galvovex.product.home.ui.newsFragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.galvovex.product.R;
import com.galvovex.product.ReaderApplication;
import com.galvovex.product.bean.Column;
import com.galvovex.product.common.MapUtils;
import com.galvovex.product.home.ui.adapter.NewsListAdapter;
import com.galvovex.product.parser.ArticleParser;
import com.galvovex.product.util.HttpUtils;
import com.galvovex.product.util.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * One column's article list (the column comes in the arguments, key "column"), loaded from the
 * backend each time the view is created; a tap on the last-position marker reloads it. After a
 * reload the row that was first before it carries the marker. Rows are bound again on resume, so
 * a row read meanwhile shows as read.
 */
public class NewsColumnListFragment extends Fragment {

    private Column column;
    private final ArrayList<HashMap<String, String>> rows = new ArrayList<>();
    private NewsListAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        column = (Column) getArguments().getSerializable("column");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView listView = new ListView(getActivity());
        adapter = new NewsListAdapter(getActivity(), rows, column.getColumnId(), column.getColumnName(), 0,
                column.getColumnId(), column.getColumnStyleIndex(), column, this, null);
        listView.setAdapter(adapter);
        // Passes its scrolling on, so a swipe on the list collapses the column screen's header.
        listView.setNestedScrollingEnabled(true);
        load();
        return listView;
    }

    @Override
    public void onResume() {
        super.onResume();
        adapter.notifyDataSetChanged();
    }

    /** The marker row was tapped: load the column again. */
    public void onLastPositionClicked() {
        load();
    }

    private void load() {
        ReaderApplication app = ReaderApplication.getInstance();
        // -1 (no marker) on the first load.
        final int firstFileId = rows.isEmpty() ? -1 : MapUtils.getInt(rows.get(0), "fileId");
        String url = app.readerUrl + "articles?siteId=" + app.siteId + "&columnId=" + column.getColumnId();
        HttpUtils.get(url, new HttpUtils.Callback() {
            @Override
            public void onSuccess(String body) {
                try {
                    JSONObject answer = new JSONObject(body);
                    if (!answer.optBoolean("success")) {
                        onFailure(new IllegalStateException(body));
                        return;
                    }
                    ArrayList<HashMap<String, String>> list = ArticleParser.parseArticleList(answer.getJSONArray("list").toString());
                    rows.clear();
                    rows.addAll(list);
                    adapter.setHighlightedFileId(firstFileId);
                    adapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    onFailure(e);
                }
            }

            @Override
            public void onFailure(Exception e) {
                if (getActivity() != null) {
                    ToastUtils.show(getActivity(), getString(e instanceof IOException ? R.string.network_error : R.string.news_load_failed));
                }
            }
        });
    }
}
