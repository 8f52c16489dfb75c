/*
 * Backs a list of subscribed columns in which each entry is either an ordinary column or a
 * template row whose column name carries JSON after a "module" prefix. getItemViewType decides the
 * row kind. getView then takes one of two paths. For ordinary columns it binds a recycled
 * ViewHolder layout, loads the column image and nests a NewsListAdapter over that column's rows
 * from articlesByColumn. For template rows it parses an InsertModuleBean and hands it to
 * buildModuleView, which builds a horizontal RecyclerView or vertical ListView once per position
 * and keeps it in viewCache until notifyDataSetChanged clears the cache. Header taps open the
 * column detail screen after recording the visit, and template "more" taps open a screen chosen by
 * the template type.
 */
package com.galvovex.product.home.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.mobile.common.StringUtils;
import com.galvovex.product.R;
import com.galvovex.product.ReaderApplication;
import com.galvovex.product.bean.Column;
import com.galvovex.product.digital.utils.ClickUtils;
import com.galvovex.product.home.bean.InsertModuleBean;
import com.galvovex.product.newsdetail.NewsSpecialActivity;
import com.galvovex.product.newsdetail.SubscribeColumnDetailActivity;
import com.galvovex.product.parser.ArticleParser;
import com.galvovex.product.subscribe.ui.AddSubColumnActivity2;
import com.galvovex.product.util.AdapterCallback;
import com.galvovex.product.util.ColumnVisitRecorder;
import com.galvovex.product.util.DrawableUtil;
import com.galvovex.product.util.JsonParseUtils;
import com.galvovex.product.widget.MyListView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import jp.wasabeef.glide.transformations.GrayscaleTransformation;

/*订阅栏目及模版列表适配器*/
public class SubscribeListAdapter extends BaseAdapter {
    private String logTag = "MyScribeItemAdapter";
    /**
     * Article rows for each ordinary column, keyed by column id. getView looks up each row's
     * column id here, and a column with no entry gets null rows in its nested NewsListAdapter.
     */
    HashMap<Integer, ArrayList<HashMap<String, String>>> articlesByColumn = new HashMap<>();
    private HashMap<String, String> extraMap = new HashMap<>();
    private ArrayList<HashMap<String, String>> articleRows = new ArrayList<>();
    private ArrayList<Column> columns = new ArrayList<>();
    private ArrayList<InsertModuleBean> moduleBeans = new ArrayList<>();
    private LayoutInflater inflater = null;
    private Context context;
    private Activity activity;
    private ReaderApplication app;
    private int position;
    private AdapterCallback callback;
    private boolean grayMode = false;
    /**
     * Shared scratch value: every getItemViewType call overwrites it, so getView reads it right
     * after calling that method. buildModuleView relies on its own viewType parameter because it
     * calls getItemViewType again for the previous row.
     */
    public int viewType;
    final int viewType0 = 0;
    final int viewType1 = 1;
    final int viewType2 = 2;
    final int viewType3 = 3;
    final int viewType4 = 4;
    final int viewType5 = 5;
    final int viewType6 = 6;
    final int viewType7 = 7;
    final int viewType8 = 8;
    final int viewType9 = 9;
    final int viewType10 = 10;
    final int viewType11 = 11;
    final int viewType12 = 12;
    final int viewType13 = 13;
    /**
     * Types 14 to 17 are template rows, mapped from InsertModuleBean.type 0 to 3 in
     * getItemViewType; isModuleViewType treats exactly these four as templates.
     */
    final int subscribeModuleType = 14;
    final int columnModuleType = 15;
    final int specialModuleType = 16;
    final int articleModuleType = 17;
    /**
     * Fallback for any row whose name lacks the "module" prefix, whose template JSON is blank, or
     * whose template type is outside 0 to 3.
     */
    private final int columnItemType = 21;//订阅原栏目类型
    //缓存已构造的模版View
    private HashMap<Integer, View> viewCache;

    /**
     * Leaves context, app, inflater and viewCache unset, although getView and notifyDataSetChanged
     * read them.
     */
    public SubscribeListAdapter() {
    }

    /**
     * The context is cast to Activity, so it must be one; the activity is used to start screens
     * and to build nested adapters. grayMode is read once here, so a later change to the theme's
     * gray setting takes effect only in a new adapter.
     */
    public SubscribeListAdapter(Context context, ReaderApplication app, int position, Column column, AdapterCallback callback) {
        this.context = context;
        activity = (Activity)context;
        this.app = app;
        this.position = position;
        this.column = column;
        this.callback = callback;
        inflater = LayoutInflater.from(this.context);
        this.viewCache = new HashMap<>();
        grayMode = app.themeConfig.getTurnGray()==1?true:false;
    }

    /**
     * Only swaps the map reference; the list redraws, and cached template views are dropped, only
     * when the caller then calls notifyDataSetChanged.
     */
    public void setArticlesByColumn(HashMap<Integer, ArrayList<HashMap<String, String>>> articlesByColumn) {
        this.articlesByColumn = articlesByColumn;
    }

    /**
     * Only swaps the list reference; a null list makes getCount report zero rows until a list is
     * set again.
     */
    public void setColumns(ArrayList<Column> columns) {
        this.columns = columns;
    }

    @Override
    public int getCount() {
        if (columns != null) {

            return columns.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return this.columns.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Starts from columnItemType and upgrades to a template type only when the name starts with
     * "module" and the rest parses to a bean whose type is 0 to 3. For example, a template with
     * type 2 yields specialModuleType, 16.
     */
    @Override
    public int getItemViewType(int position) {
        // When columns is null or empty, or the position is out of range, no branch assigns
        // viewType and the value left by the previous call is returned.
        if (columns != null && columns.size() > 0) {
            if (position < columns.size()) {
                viewType = columnItemType;
                Column column = columns.get(position);
                if (column != null) {
                    String columnName = column.getColumnName();
                    if (!StringUtils.isBlank(columnName)) {
                        if (columnName.startsWith("module")) {
                            //模版
                            columnName = columnName.substring(7);
                            if (!StringUtils.isBlank(columnName)) {
                                InsertModuleBean bean = JsonParseUtils.fromJson(columnName, InsertModuleBean.class);
                                // The bean is parsed again here on every call; getView parses it
                                // once more to build the view, so template rows are parsed twice
                                // per bind.
                                if (bean.type == 0) {//0：订阅栏目
                                    viewType = subscribeModuleType;
                                } else if (bean.type == 1) {//1：原栏目
                                    viewType = columnModuleType;
                                } else if (bean.type == 2) {//2：专刊
                                    viewType = specialModuleType;
                                } else if (bean.type == 3) {//3：文章
                                    viewType = articleModuleType;
                                }
                            }
                        }
                    }
                }
            }
        }

        return viewType;
    }

    /**
     * Holds the column passed to the constructor; getView and buildModuleView declare their own
     * local columns with the same name, which hide this field inside those blocks.
     */
    private Column column;

    /**
     * Template rows ignore convertView and return a view from buildModuleView, which is either
     * cached or freshly built. Ordinary columns use the usual ViewHolder recycling.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        //通过position的值，重用布局
        viewType = getItemViewType(position);
        if (isModuleViewType(viewType)) {
            InsertModuleBean insertModuleBean = null;
            Column column = columns.get(position);
            if (column != null) {
                String columnName = column.getColumnName();
                if (!StringUtils.isBlank(columnName)) {
                    if (columnName.startsWith("module")) {
                        //模版
                        columnName = columnName.substring(7);
                        // A blank remainder after the prefix leaves insertModuleBean null, in
                        // which case buildModuleView returns null for this row.
                        if (!StringUtils.isBlank(columnName)) {
                            insertModuleBean = JsonParseUtils.fromJson(columnName, InsertModuleBean.class);
                        }
                    }
                }
            }
            return buildModuleView(position, insertModuleBean, viewType);

        }

        ViewHolder holder = null;
        // Template views are never given a tag, so when the list hands one back as convertView,
        // this check inflates a fresh column layout instead of casting the template view to
        // ViewHolder.
        if (convertView == null || convertView.getTag() == null) {
            if (viewType == columnItemType) {
                convertView = inflater.inflate(R.layout.subscribelist_item, parent, false);

                holder = new ViewHolder();
                holder.columnLayout = (RelativeLayout) convertView.findViewById(R.id.subscribelist_item_column);
                holder.imageView = (ImageView) convertView.findViewById(R.id.subscribelist_item_image);
                holder.titleView = (TextView) convertView.findViewById(R.id.subscribelist_item_text);
                holder.moreView = convertView.findViewById(R.id.subscribelist_item_more);
                holder.listView = (MyListView) convertView.findViewById(R.id.subscribelist_item_LV);
                convertView.setTag(holder);
            }

        } else {
            if (viewType == columnItemType) {
                holder = (ViewHolder) convertView.getTag();
            }
        }

        // The holder is set only when viewType is columnItemType, so every use of it stays inside
        // this same check.
        if (viewType == columnItemType) {
            Column column = columns.get(position);
            if (column != null) {

                int columnId = column.getColumnId();
                String columnName = column.getColumnName();
                holder.titleView.setText(columnName);

                String columnImage = column.getColumnImage();
                // Picks one of three image paths. With the list style setting off, the image
                // always loads (gray or normal) and falls back to default_image on error. With it
                // on but not on Wi-Fi, only the local default image is shown. With it on and on
                // Wi-Fi, the image loads normally.
                if (!app.listStyleConfig.isSetOpen) {
                    if (grayMode) {
                        Glide.with(context).load(columnImage).centerCrop().
                                bitmapTransform(new GrayscaleTransformation(context))
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .error(R.drawable.default_image)
                                .into(holder.imageView);
                    } else {
                        Glide.with(context).load(columnImage).centerCrop()
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .error(R.drawable.default_image)
                                .into(holder.imageView);
                    }
                }else if (!app.listStyleConfig.isConnWIFI ) {
                    holder.imageView.setImageResource(R.drawable.default_image);
                }else{
                    if (grayMode) {
                        Glide.with(context).load(columnImage).centerCrop().
                                bitmapTransform(new GrayscaleTransformation(context))
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .error(R.drawable.default_image)
                                .into(holder.imageView);
                    } else {
                        // The non-gray Wi-Fi path shows default_image as a placeholder while
                        // loading and skips the fade animation, instead of setting an error image.
                        Glide.with(context).load(columnImage).dontAnimate()
                                .centerCrop()
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .placeholder(R.drawable.default_image)
                                .into(holder.imageView);
                    }
                }
                // A new nested adapter is created on every bind. It receives this.position, the
                // value given to the constructor, not the row position; setScribeArticle switches
                // it into subscribed-article mode.
                ArrayList<HashMap<String, String>> articles = articlesByColumn.get(columnId);
                NewsListAdapter listAdapter = new NewsListAdapter(activity, articles, this.position, "", 0, column.getColumnId(), column.getColumnStyleIndex(),column,callback);
                listAdapter.setScribeArticle(true);
                holder.listView.setAdapter(listAdapter);
            }
            // Both listeners capture this row's local column and are replaced on every bind, so a
            // recycled view always opens the column it currently shows.
            holder.columnLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openColumnDetail(column);
                }
            });

            holder.moreView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openColumnDetail(column);
                }
            });
        }
        return convertView;
    }

    /**
     * viewCache is keyed by position, so after the data changes a cached template could sit at the
     * wrong row or show old content; clearing it forces every template to be rebuilt from the new
     * beans.
     */
    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        viewCache.clear();
    }

    /**
     * Builds the whole template view on the first request for a position and returns the cached
     * view afterwards. Data parsing, header, title, "more" action and top divider are all set only
     * during that build. Returns null when bean is null.
     */
    private View buildModuleView(int position, final InsertModuleBean bean, final int viewType) {
        ArrayList<HashMap<String, String>> rows = null;
        if (bean != null) {
            View convertView = viewCache.get(position);
            //判断上个子项是否为模版
            boolean lastSubModule = false;
            // Checking the row above also overwrites the shared viewType field; this method uses
            // only its parameter from here on.
            if (position > 0) {
                lastSubModule = isModuleViewType(getItemViewType(position - 1));
            }
            // Everything down to the divider runs only on the first build for this position; a
            // cached view keeps the state it was given then.
            if (convertView == null) {
                //模版View构造
                convertView = View.inflate(context, R.layout.newslistview_item_recommend_articlecolumn, null);
                RecyclerView recyclerView = (RecyclerView) convertView.findViewById(R.id.recommend_recycler_view);
                ListView listView = (ListView) convertView.findViewById(R.id.recommend_list_view);

                // Subscribe, special and article templates scroll sideways in the RecyclerView.
                // The column template stacks its rows in the ListView with no dividers. The
                // control that is not used is hidden.
                if (viewType == subscribeModuleType || viewType == specialModuleType || viewType == articleModuleType) {
                    //模版内横向滑动
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                    linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    recyclerView.setLayoutManager(linearLayoutManager);
                    recyclerView.addItemDecoration(new RecommendItemDecoration(app.listStyleConfig.recommendItemSpace));
                    recyclerView.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                } else {
                    listView.setDividerHeight(0);
                    listView.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }
                switch (viewType) {
                case subscribeModuleType:
                        //订阅模块模版 - 横向滚动栏目
                        Type columnListType = new TypeToken<ArrayList<Column>>() {
                        }.getType();
                        // Serialising bean.columns and parsing it back produces a typed
                        // ArrayList<Column> whatever form the bean holds them in.
                        ArrayList<Column> moduleColumns = new Gson().fromJson(new Gson().toJson(bean.columns), columnListType);
                        //subIDs中包含的栏目加入已订阅栏目
                        Set<Integer> subscribedIds = new HashSet<>();
                        // Subscribed ids are merged into app.subscribedColumns only when that
                        // collection exists.
                        if (app.subscribedColumns != null) {
                            String subIDs = bean.subIDs;
                            String[] ids;
                            try {
                                // For example, subIDs "3,7" with template columns 3, 5 and 7 adds
                                // columns 3 and 7. A null subIDs or any non-numeric id throws
                                // before the add loop runs, so nothing is added for this template.
                                ids = subIDs.split(",");
                                for (String id : ids) {
                                    subscribedIds.add(Integer.valueOf(id));
                                }
                                for (Column moduleColumn : moduleColumns) {
                                    if (subscribedIds.contains(moduleColumn.getColumnId())) {
                                        app.subscribedColumns.add(moduleColumn);
                                    }
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }

                        recyclerView.setAdapter(new RecommendColumnAdapter(context, moduleColumns));
                        break;
                case columnModuleType:
                        //原栏目模块模版 - 上下滚动 - 带logo
                        //取出articles
                        String jsonArticles = new Gson().toJson(bean.articles);
                        // Starts as a default Column so the adapter below still gets an id and
                        // name when parsing fails or yields no columns.
                        Column column = new Column();
                        try {
                            if (!StringUtils.isBlank(jsonArticles)) {
                                // rows stays null when the serialised articles are blank or
                                // parsing throws; the nested adapter then receives null rows.
                                rows = ArticleParser.parseArticleList(jsonArticles);
                            }
                            //取出Columns
                            String jsonColumns = new Gson().toJson(bean.columns);
                            Type listType = new TypeToken<ArrayList<Column>>() {
                            }.getType();
                            ArrayList<Column> parsedColumns = new Gson().fromJson(jsonColumns, listType);
                            if (parsedColumns != null && parsedColumns.size() > 0) {
                                column = parsedColumns.get(0);
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }


                        // The first template column's id is passed both in the position argument
                        // and as the column id, with its name as the title.
                        listView.setAdapter(new NewsListAdapter(activity, rows, column.getColumnId(), column.getColumnName(), 0, column.getColumnId(), column.getColumnStyleIndex(), column,callback));
                        break;
                    case specialModuleType:
                        //专刊模块模版 - 横向滚动

                        jsonArticles = new Gson().toJson(bean.articles);

                        try {
                            if (!StringUtils.isBlank(jsonArticles)) {
                                // As in the column template, a blank or failing parse leaves rows
                                // null before it reaches the specials adapter.
                                rows = ArticleParser.parseArticleList(jsonArticles);
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        recyclerView.setAdapter(new RecommendSpecialsAdapter(context, rows));
                        break;
                    case articleModuleType:
                        //文章模块模版 - 横排滚动
                        String articles = new Gson().toJson(bean.articles);

                        try {
                            if (!StringUtils.isBlank(articles)) {
                                // Same parse as above, feeding a sideways row of article cards
                                // instead of specials.
                                rows = ArticleParser.parseArticleList(articles);
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                        recyclerView.setAdapter(new RecommendArticlesAdapter(context, rows));
                        break;
                }
                //缓存View
                viewCache.put(position, convertView);

                // The view is already in viewCache, but it is the same object, so the header setup
                // below is stored with it.
                ImageView imageView = (ImageView) convertView.findViewById(R.id.news_item_image);
                View defaultImageView = convertView.findViewById(R.id.news_item_image_default);
                TextView markTv = (TextView) convertView.findViewById(R.id.news_item_mark);

                //默认全部隐藏
                imageView.setVisibility(View.GONE);
                // All three header markers start hidden; at most one is turned back on below.
                markTv.setVisibility(View.GONE);
                defaultImageView.setVisibility(View.GONE);

                // With markColor set, only the plain marker is shown, filled with the theme colour
                // when one is configured.
                if (bean.markColor) {
                    imageView.setVisibility(View.GONE);
                    markTv.setVisibility(View.GONE);

                    defaultImageView.setVisibility(View.VISIBLE);
                    if (app != null && app.themeConfig != null) {
                        if (!StringUtils.isBlank(app.themeConfig.getThemeColor())) {
                            defaultImageView.setBackgroundColor(Color.parseColor(app.themeConfig.getThemeColor()));
                        }
                    }
                } else {
                    // Without markColor, only sideways templates show the text tag. Its rounded
                    // background and markTag text are applied only when a theme colour is set;
                    // otherwise the tag is visible but left unstyled here.
                    imageView.setVisibility(View.GONE);
                    defaultImageView.setVisibility(View.GONE);
                    if (viewType == subscribeModuleType || viewType == specialModuleType || viewType == articleModuleType) {
                        markTv.setVisibility(View.VISIBLE);
                        if (app != null && app.themeConfig != null) {
                            if (!StringUtils.isBlank(app.themeConfig.getThemeColor())) {
                                Drawable markBg = DrawableUtil.createRoundDrawable(Color.parseColor(app.themeConfig.getThemeColor()), Color.parseColor(app.themeConfig.getThemeColor()), 0, 0, 0, 4);
                                markTv.setBackgroundDrawable(markBg);
                                markTv.setText(bean.markTag);
                            }
                        }
                    }
                }
                // The column template always overrides the header choice above: it shows the first
                // template column's icon and hides both markers, whatever markColor says.
                if (viewType == columnModuleType) {//原栏目(带logo)
                    Column column = new Column();
                    String jsonColumns = new Gson().toJson(bean.columns);
                    Type listType = new TypeToken<ArrayList<Column>>() {
                    }.getType();
                    ArrayList<Column> parsedColumns = new Gson().fromJson(jsonColumns, listType);
                    if (parsedColumns != null && parsedColumns.size() > 0) {
                        column = parsedColumns.get(0);
                    }
                    imageView.setVisibility(View.VISIBLE);
                    markTv.setVisibility(View.GONE);
                    defaultImageView.setVisibility(View.GONE);
                    // parsedColumns.get(0) can itself be null, in which case the icon view stays
                    // visible but nothing is loaded into it.
                    if (column != null) {
                        if (grayMode) {
                            Glide.with(context).load(column.getPadIcon()).centerCrop().dontAnimate()
                                    .bitmapTransform(new GrayscaleTransformation(context))
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .error(R.drawable.nflogo)
                                    .into(imageView);
                        } else {
                            Glide.with(context).load(column.getPadIcon()).centerCrop().dontAnimate()
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .error(R.drawable.nflogo)
                                    .into(imageView);
                        }
                    }
                }

                // The title is set only when the layout contains a title view.
                TextView titleTv = (TextView) convertView.findViewById(R.id.news_item_title);
                if (titleTv != null) {
                    titleTv.setText(bean.moduleName);
                }

                //右侧显示更多的位置
                View moreView = convertView.findViewById(R.id.show_more);
                TextView textView = (TextView) convertView.findViewById(R.id.modult_right_text);
                ImageView arrowImage = (ImageView) convertView.findViewById(R.id.module_right_icon);
                // Article templates hide "more" and get no listener. The column template shows
                // only the arrow icon, and subscribe and special templates show only the text.
                if (viewType == articleModuleType) {
                    if (moreView != null) {
                        moreView.setVisibility(View.GONE);
                    }
                } else {
                    if (moreView != null) {
                        if (viewType != subscribeModuleType && viewType != specialModuleType) {
                            textView.setVisibility(View.GONE);
                            arrowImage.setVisibility(View.VISIBLE);
                        }
                          else {
                            textView.setVisibility(View.VISIBLE);
                            arrowImage.setVisibility(View.GONE);
                        }

                        // The listener uses the final bean and viewType parameters, so later
                        // overwrites of the viewType field by getItemViewType do not change which
                        // screen opens.
                        moreView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The columns are parsed again from bean.columns on every click.
                                // If parsing fails or the list is empty, firstColumn stays a
                                // default Column.
                                if (ClickUtils.isFastDoubleClick()) return;
                                Column firstColumn = new Column();
                                try {
                                    String jsonColumns = new Gson().toJson(bean.columns);
                                    Type listType = new TypeToken<ArrayList<Column>>() {
                                    }.getType();
                                    ArrayList<Column> parsedColumns = new Gson().fromJson(jsonColumns, listType);
                                    if (parsedColumns != null && parsedColumns.size() > 0) {
                                        firstColumn = parsedColumns.get(0);

                                    }
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }

                                // Fast repeat taps are dropped above. Each template type maps to
                                // its own screen, and the article type never reaches this switch
                                // because it has no listener.
                                switch (viewType) {
                                case subscribeModuleType:
                                        //前往List列表
                                        Intent intent = new Intent(context, AddSubColumnActivity2.class);
                                        Bundle bundle = new Bundle();
                                        // Parent column id 0 is passed for every subscribe
                                        // template, whatever columns it holds.
                                        bundle.putInt("theParentColumnId", 0);
                                        intent.putExtras(bundle);
                                        context.startActivity(intent);
                                        break;
                                case columnModuleType:
                                        //前往栏目详情
                                        Intent intentColumn = new Intent();
                                        Bundle bundleColumn = new Bundle();
                                        // Opens the same detail screen as openColumnDetail, but
                                        // without recording the visit first.
                                        bundleColumn.putInt("columnId", firstColumn.getColumnId());
                                        bundleColumn.putSerializable("column", firstColumn);
                                        intentColumn.putExtras(bundleColumn);
                                        intentColumn.setClass(context, SubscribeColumnDetailActivity.class);
                                        activity.startActivity(intentColumn);
                                        break;
                                case specialModuleType:
                                        //前往专刊List
                                        Intent intentSpecial = new Intent(activity, NewsSpecialActivity.class);
                                        Bundle bundleSpecial = new Bundle();
                                        // The special node id is sent as a string built from the
                                        // first column's specialColumn, and its column id goes
                                        // under "newsid".
                                        bundleSpecial.putString("specialnodeid", firstColumn.specialColumn + "");
                                        bundleSpecial.putInt("newsid", firstColumn.columnId);
                                        intentSpecial.putExtras(bundleSpecial);
                                        activity.startActivity(intentSpecial);
                                        break;
                                }
                            }
                        });
                    }
                }
                View viewTop = convertView.findViewById(R.id.item_top_divider);
                // The top divider is hidden when the row above is also a template and shown
                // otherwise; the check is made only when the view is built.
                if (lastSubModule) {
                    if (viewTop != null) {
                        viewTop.setVisibility(View.GONE);
                    }
                } else {
                    if (viewTop != null) {
                        viewTop.setVisibility(View.VISIBLE);
                    }
                }
            }
            // Reached with a view on every path where bean is non-null; a null bean falls through
            // to the final null.
            if (convertView != null) {
                return convertView;
            }
        }
        return null;
    }

    //记录栏目并跳转栏目详情
    private void openColumnDetail(Column column) {
        // Records the visit before starting the detail screen, passing both the column id and the
        // serialised column.
        ColumnVisitRecorder.getInstance(app).record(column.getColumnId());


        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("columnId", column.getColumnId());
        bundle.putSerializable("column", column);
        intent.putExtras(bundle);
        intent.setClass(context, SubscribeColumnDetailActivity.class);
        context.startActivity(intent);
    }

    /**
     * True only for the four template types, 14 to 17; columnItemType and any other value give
     * false.
     */
    private boolean isModuleViewType(int viewtype) {
        return (viewtype == subscribeModuleType
                || viewtype == columnModuleType
                || viewtype == specialModuleType
                || viewtype == articleModuleType);
    }

    /**
     * Caches the views of an ordinary column row so a recycled row skips findViewById; it is
     * stored as the view's tag.
     */
    private class ViewHolder {
        RelativeLayout columnLayout;
        ImageView imageView;
        TextView titleView;
        MyListView listView;
        View moreView;
    }
}
