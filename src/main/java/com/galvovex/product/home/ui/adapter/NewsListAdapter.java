/*
 * Turns a list of article records, each a map of string fields, into ListView rows of many
 * layouts, and sends taps on them to detail screens. getItemViewType sorts each map by its
 * articleType, bigPic, picture fields, an optional module JSON and the column's style index.
 * getView then does one of two things: it builds a recommendation module view, cached per position
 * in viewCache until notifyDataSetChanged, or it inflates a layout once per recycled row and lets
 * that row's holder fill it through bindItem. A tap runs the holder's bindData, which records
 * history and read state and calls one of the open* methods; each of those reports the view and
 * starts an activity with a Bundle built from the map and the adapter's column fields. The
 * itemViewType field is shared: getItemViewType writes it as a side effect and bindItem reads it
 * back, so getView must classify a position before it binds it.
 */
package com.galvovex.product.home.ui.adapter;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.mobile.common.InfoHelper;
import com.galvovex.mobile.common.StringUtils;
import com.galvovex.product.R;
import com.galvovex.product.ReaderApplication;
import com.galvovex.product.bean.Column;
import com.galvovex.product.parser.ArticleParser;
import com.galvovex.product.common.MapUtils;
import com.galvovex.product.common.ReadStateUtil;
import com.galvovex.product.digital.utils.ClickUtils;
import com.galvovex.product.home.bean.InsertModuleBean;
import com.galvovex.product.newsdetail.NewsSpecialActivity;
import com.galvovex.product.home.ui.newsFragments.NewsColumnListFragment;
import com.galvovex.product.memberCenter.beans.Account;
import com.galvovex.product.memberCenter.ui.NewLoginActivity;
import com.galvovex.product.newsdetail.DetailVideoActivity;
import com.galvovex.product.newsdetail.ImageViewActivity;
import com.galvovex.product.newsdetail.LinkWebViewActivity;
import com.galvovex.product.newsdetail.LivingListItemDetailActivity;
import com.galvovex.product.newsdetail.NewsDetailService;
import com.galvovex.product.newsdetail.SubscribeColumnDetailActivity;
import com.galvovex.product.newsdetail.bean.FocusData;
import com.galvovex.product.newsdetail.bean.SeeLiving;
import com.galvovex.product.subscribe.ui.AddSubColumnActivity2;
import com.galvovex.product.util.AdapterCallback;
import com.galvovex.product.util.ArticleBrowseUtil;
import com.galvovex.product.util.ArticleClickUtil;
import com.galvovex.product.util.ArticleHistoryUtil;
import com.galvovex.product.util.DateUtil;
import com.galvovex.product.util.DrawableUtil;
import com.galvovex.product.util.FontsUtil;
import com.galvovex.product.util.JsonParseUtils;
import com.galvovex.product.util.TaskSubmitUtil;
import com.galvovex.product.view.SelfadaptionRoundImageView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import jp.wasabeef.glide.transformations.GrayscaleTransformation;

import org.json.JSONObject;

/**
 * Passes resource id 0 to ArrayAdapter because getView builds every row itself and never uses the
 * default inflation.
 */
public class NewsListAdapter extends ArrayAdapter {
	/**
	 * ListView uses view types as indexes into its recycler, so this count must be greater than
	 * every value getItemViewType can return; the largest returned constant is 22, which gives 23.
	 */
	final int typeCount = 23;

	/**
	 * Row layout codes returned by getItemViewType. Each news type has an ad twin that a bigPic of
	 * 1 or 2 switches it to, and typeLive, typeVideo and typeNewsGallery are reached by later
	 * overrides.
	 */
	final int typeNewsPlain = 1;
	final int typeAdPlain = 2;
	final int typeNewsImage = 3;
	final int typeAdImage = 4;
	final int typeNewsMultiImage = 5;
	final int typeAdMultiImage = 6;
	final int typeNewsSmallImage = 7;
	final int typeAdSmallImage = 8;
	final int typeAdBanner = 9;
	final int typeActivity = 11;
	final int typeNewsSimple = 12;
	final int typeVideo = 10;
	final int typeNewsGallery = 21;
	final int typeVote = 22;

	/**
	 * Module types are chosen from the "module" JSON of a row rather than from articleType; rows
	 * of these types are built by createRecommendView, not by a holder.
	 */
	final int typeRecommendColumn = 13;
	final int typeSubscribeColumn = 14;
	final int typeRecommendArticles = 15;
	final int typeRecommendSpecials = 16;

	final int typeSpecial = 17;
	final int typeReserved18 = 18;
	final int typeReserved19 = 19;
	final int typeLive = 20;

	final String imagePageTag = "NewsImagePage";

	/**
	 * context is the activity given to the constructor and is used for inflation, resources and
	 * image loading; activity may be its parent and is used to start screens and to reach the
	 * application.
	 */
	Context context;
	Activity activity;
	private LayoutInflater inflater = null;
	/**
	 * Holds the list passed to the constructor, the same reference that is handed to ArrayAdapter;
	 * setItems and setItemsAndColumn replace it without notifying.
	 */
	private ArrayList<HashMap<String, String>> items = null;
	private ArrayList<HashMap<String, String>> filteredItems = new ArrayList<>();

	private String fullNodeName;

	private String readerUrl = null;
	private boolean isMyFocus;
	private boolean isScore;
	private int parentColumnId = 0;
	private String parentColumnName = "";
	private FocusData focusData;
	private ReaderApplication app = null;
	private String sizeQuery = "&size=";
	private String columnQuery = "&columnId=";
	private String specialNodeId;
	private int columnStyle;
	public int itemViewType;
	private boolean isSpecialColumn;
	private Column column;

	private final NewsColumnListFragment fragment;

	private boolean pendingFlag = false;
	private int lastIndex = 0;
	private boolean isScribeArticle;
	private boolean isGrayMode;

	/**
	 * Reset to true on every bindItem call; it is cleared only when a plain or vote row has no
	 * image, and it then keeps the media icon hidden for that row.
	 */
	private boolean showImage = true;

	/**
	 * Compared with each row's numeric fileId in bindItem; the matching row shows the
	 * last-position marker. The initial -1 matches only a row whose fileId is "-1".
	 */
	private int highlightedFileId = -1;
	private AdapterCallback callback;

	/**
	 * Reads theme, gray mode and URL settings from the ReaderApplication once here; later changes
	 * to those settings are not picked up by this adapter instance. fragment may be null, and a
	 * null fragment only disables the last-position click.
	 */
	public NewsListAdapter(Activity activity,
						   ArrayList<HashMap<String, String>> data, int theParentColumnId,
						   String thisParentColumnName, int totalCounter,
						   int columnId, int columnStyle, Column column,
						   NewsColumnListFragment fragment, AdapterCallback callback) {
		super(activity, 0, data);
		this.callback = callback;
		this.fragment = fragment;

		// Column style index 214 sets the flag that every click record from
		// ArticleClickUtil.record receives.
		if (column != null && column.getColumnStyleIndex() == 214) {
			isSpecialColumn = true;
		}

		this.columnStyle = columnStyle;
		// When the given activity has a parent, screens are started from the parent and the
		// application is read from it, while context stays the child.
		this.activity = activity.getParent() == null ? activity : activity.getParent();
		context = activity;
		inflater = LayoutInflater.from(context);
		items = data;
		app = (ReaderApplication) this.activity.getApplication();
		readerUrl = app.readerUrl;
		// Gray mode is fixed at construction: when turnGray is 1, every Glide load in this adapter
		// adds a grayscale transformation or filter.
		isGrayMode = app.themeConfig.getTurnGray() == 1;
		parentColumnId = theParentColumnId;
		parentColumnName = thisParentColumnName;
		// For example, columnId 5 gives "&columnId=5". Detail screens receive this string, not a
		// number, as "columnId".
		columnQuery += columnId;
		sizeQuery += context.getString(R.string.NewsListTopImageSize) +
				"&resolution=" + app.resolution;

		this.column = column;
		Log.i("NewsAdapter", "currentColumn===" + this.column);
		// fullNodeName is sent with every detail screen; without a column it falls back to the
		// parent column name passed in.
		if (column != null) {
			fullNodeName = column.getFullNodeName();
		} else {
			fullNodeName = parentColumnName;
		}
	}

	/**
	 * Same as the main constructor without a fragment, so the last-position marker in rows made by
	 * this adapter does nothing when tapped.
	 */
	public NewsListAdapter(Activity activity,
						   ArrayList<HashMap<String, String>> data, int theParentColumnId,
						   String thisParentColumnName, int totalCounter,
						   int columnId, int columnStyle, Column column, AdapterCallback callback) {
		this(activity, data, theParentColumnId, thisParentColumnName,
				totalCounter, columnId, columnStyle, column, null, callback);
	}

	/**
	 * Shortcut for callers without a count, style or fragment: totalCounter and columnStyle become
	 * 0.
	 */
	public NewsListAdapter(Activity activity,
						   ArrayList<HashMap<String, String>> data, int theParentColumnId,
						   String thisParentColumnName, int columnId, Column column, AdapterCallback callback) {
		this(activity, data, theParentColumnId, thisParentColumnName, 0,
				columnId, 0, column, callback);
	}

	/**
	 * Takes effect on the next bind of each row; the caller must refresh the list for visible rows
	 * to show or hide the marker.
	 */
	public void setHighlightedFileId(int fileId) {
		highlightedFileId = fileId;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		// Applies the font to the recycled view before binding; on first creation view is still
		// null here.
		FontsUtil.changeFont(context, view, app.getFontType());
		// Stores the type in the shared field as well, because bindItem reads
		// NewsListAdapter.this.itemViewType for the image, video-length and ad decisions.
		itemViewType = getItemViewType(position);

		// Module rows bypass ListView recycling entirely: the convertView is ignored and the view
		// comes from viewCache or is built fresh.
		if (isModuleType(itemViewType))//如果是栏目推荐模块
		{
			Log.i("AAA", "AAA-city-currentID:" + position);
			Log.i("AAA", "AAA-city-dataListsize:" + items.size());
			// The module JSON is parsed again here even though getItemViewType already parsed it
			// to pick the type.
			InsertModuleBean insertModuleBean = JsonParseUtils
					.fromJson(items.get(position)
							.get("module"),
							InsertModuleBean.class);

			return createRecommendView(position, insertModuleBean, itemViewType);
		}

		// A convertView without a holder tag is rebuilt; views from createRecommendView never
		// carry a tag, so they are never reused as news rows.
		if (view == null || view.getTag() == null) {
			view = createItemView(itemViewType, view, parent);
		}

		// The holder's class matches the layout that createItemView picked for this type, so its
		// bindItem override (ImageListHolder for images) runs.
		BaseHolder holder = (BaseHolder) view.getTag();
		Log.i("AAA", "AAA-city-dataListsize:" + items.size());
		// Binding runs on every call, reused or not, so all per-row visibility, text and click
		// listeners are set again from the current map.
		holder.bindItem(getItemMap(position), context, view, app, itemViewType);

		return view;
	}

	/**
	 * Ids are plain positions, so they change when rows are inserted or removed above a row.
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		return typeCount;
	}

	@Override
	public void notifyDataSetChanged() {
		// Cached module views are keyed by position, so they are dropped on every data change;
		// otherwise a shifted list would show a module at the wrong row.
		super.notifyDataSetChanged();
		viewCache.clear();
	}

	/**
	 * Maps list position to a built module view. Filled by createRecommendView and cleared only by
	 * notifyDataSetChanged.
	 */
	HashMap<Integer, View> viewCache = new HashMap<>();

	/**
	 * Builds a module row once per position and returns the cached view afterwards, so everything
	 * inside the null check runs only on the first request for that position. Three module types
	 * use a horizontal RecyclerView and the subscribe type uses a vertical ListView backed by a
	 * nested NewsListAdapter; a header then gets a mark, an icon, a title, a "more" button and a
	 * top divider.
	 */
	private View createRecommendView(final int currentID, final InsertModuleBean insertModuleBean, final int itemViewType) {
		View recommendView = null;

		recommendView = viewCache.get(currentID);//不存在缓存就重新生成
		// Calling getItemViewType for the previous row also writes the itemViewType field; for
		// position 0 the index is -1, the range check fails and the field keeps its value.
		boolean isModule = isModuleType(getItemViewType(currentID - 1));

		if (recommendView == null) {
			recommendView = View.inflate(context, R.layout.newslistview_item_recommend_articlecolumn, null);
			RecyclerView recyclerView = (RecyclerView) recommendView.findViewById(R.id.recommend_recycler_view);
			ListView listView = (ListView) recommendView.findViewById(R.id.recommend_list_view);

			// Column, article and special modules scroll sideways; the item decoration adds
			// listStyleConfig.recommendItemSpace between cards.
			if (itemViewType == NewsListAdapter.this.typeRecommendColumn ||
					itemViewType == NewsListAdapter.this.typeRecommendArticles
					|| itemViewType == NewsListAdapter.this.typeRecommendSpecials) {
				//初始化RecyclerView
				LinearLayoutManager llm = new LinearLayoutManager(context);

				llm.setOrientation(LinearLayoutManager.HORIZONTAL);
				recyclerView.setLayoutManager(llm);

				recyclerView.addItemDecoration(new RecommendItemDecoration(app.listStyleConfig.recommendItemSpace));
				recyclerView.setVisibility(View.VISIBLE);
				listView.setVisibility(View.GONE);
			} else {
				listView.setDividerHeight(0);
				listView.setVisibility(View.VISIBLE);
				recyclerView.setVisibility(View.GONE);
			}

			// Each case turns insertModuleBean data into a typed list. For columns, a Gson round
			// trip (toJson then fromJson with a TypeToken) converts whatever columns holds into an
			// ArrayList of Column.
			switch (itemViewType) {
				case typeRecommendColumn: { //0 栏目列表

					Type type = new TypeToken<ArrayList<Column>>() {
					}.getType();
					String columns = new Gson().toJson(insertModuleBean.columns);
					ArrayList<Column> listColumns = new Gson().fromJson(columns, type);
					RecommendColumnAdapter recommendColumnAdapter = new RecommendColumnAdapter(context, listColumns);
					recyclerView.setAdapter(recommendColumnAdapter);
					break;
				}
				// The nested list shows the articles of the first column in the module. Parse
				// errors are printed and leave lstArticles null, which the nested adapter's
				// getCount treats as zero rows.
				case typeSubscribeColumn: { //1 订阅栏目
					ArrayList<HashMap<String, String>> lstArticles = null;
					String articles = new Gson().toJson(insertModuleBean.articles);
					Column column = new Column();
					try {
						if (!StringUtils.isBlank(articles))
							lstArticles = ArticleParser.parseArticleList(
									articles);
						Type type = new TypeToken<ArrayList<Column>>() {
						}.getType();
						String columns = new Gson().toJson(insertModuleBean.columns);
						ArrayList<Column> listColumns = new Gson().fromJson(columns, type);

						if (listColumns != null && listColumns.size() > 0) {
							column = listColumns.get(0);
						}

					} catch (Exception e) {
						e.printStackTrace();
					}
					// If parsing failed or there were no columns, the nested adapter gets a
					// default Column. Its columnId argument is that column's id, so its
					// columnQuery becomes "&columnId=" plus that id.
					NewsListAdapter newsListAdapter = new NewsListAdapter(activity, lstArticles, column.getColumnId(),
							column.getColumnName(), 0, column.getColumnId(),
							column.getColumnStyleIndex(), column, callback);
					listView.setAdapter(newsListAdapter);
					break;
				}
				case typeRecommendArticles: {  //2 推荐文章
					ArrayList<HashMap<String, String>> lstArticles = null;
					String articles = new Gson().toJson(insertModuleBean.articles);
					try {
						if (!StringUtils.isBlank(articles))
							lstArticles = ArticleParser.parseArticleList(
									articles);

					} catch (Exception e) {
						e.printStackTrace();
					}
					// A parse failure or blank articles JSON passes null to the recommend adapter.
					RecommendArticlesAdapter recommendArticlesAdapter = new RecommendArticlesAdapter(context, lstArticles);
					recyclerView.setAdapter(recommendArticlesAdapter);
					break;
				}
				case typeRecommendSpecials: {  //3 推荐专题
					ArrayList<HashMap<String, String>> lstArticles = null;
					String articles = new Gson().toJson(insertModuleBean.articles);
					try {
						if (!StringUtils.isBlank(articles))
							lstArticles = ArticleParser.parseArticleList(
									articles);

					} catch (Exception e) {
						e.printStackTrace();
					}
					RecommendSpecialsAdapter recommendSpecialsAdapter = new RecommendSpecialsAdapter(context, lstArticles);
					recyclerView.setAdapter(recommendSpecialsAdapter);
					break;
				}
				default: {
					break;
				}
			}

			// Cached before the header is filled; because the same view object is stored, the
			// header work below still shows in the cached view.
			viewCache.put(currentID, recommendView);

			final ImageView imageView = (ImageView) recommendView.findViewById(R.id.news_item_image);
			final View titleImageDefault = recommendView.findViewById(R.id.news_item_image_default);
			final TextView textView = (TextView) recommendView.findViewById(R.id.news_item_mark);

			// All three header marks start hidden, and then at most one is shown: the theme-color
			// block, the text badge or the column icon.
			imageView.setVisibility(View.GONE);
			textView.setVisibility(View.GONE);
			titleImageDefault.setVisibility(View.GONE);

			// markColor shows a plain block in the theme color; it is colored only when a
			// non-blank theme color is set, and Color.parseColor requires that string to be a
			// valid color.
			if (insertModuleBean.markColor) {
				imageView.setVisibility(View.GONE);
				textView.setVisibility(View.GONE);
				titleImageDefault.setVisibility(View.VISIBLE);

				if (app != null && app.themeConfig != null && !StringUtils.isBlank(app.themeConfig.getThemeColor())) {
					titleImageDefault.setBackgroundColor(Color.parseColor(app.themeConfig.getThemeColor()));
				}
			} else {
				imageView.setVisibility(View.GONE);
				titleImageDefault.setVisibility(View.GONE);

				// Without markColor, the three horizontal types show markTag in a badge filled and
				// stroked with the theme color; the subscribe type is handled just below.
				if (itemViewType == NewsListAdapter.this.typeRecommendColumn ||
						itemViewType == NewsListAdapter.this.typeRecommendArticles
						|| itemViewType == NewsListAdapter.this.typeRecommendSpecials) {
					textView.setVisibility(View.VISIBLE);
					if (app != null && app.themeConfig != null && !StringUtils.isBlank(app.themeConfig.getThemeColor())) {
						Drawable drawable =
								DrawableUtil.createRoundDrawable(Color.parseColor(app.themeConfig.getThemeColor()),
										Color.parseColor(app.themeConfig.getThemeColor()),
										0, 0,
										0, 4);
						textView.setBackgroundDrawable(drawable);
						textView.setText(insertModuleBean.markTag);
					}
				}
			}

			// The subscribe type shows the first column's padIcon instead of any mark. With no
			// columns, a default Column is used and its icon URL goes to Glide, which falls back
			// to nflogo on error.
			if (itemViewType == NewsListAdapter.this.typeSubscribeColumn) {
				Column column = new Column();
				Type type = new TypeToken<ArrayList<Column>>() {
				}.getType();
				String columns = new Gson().toJson(insertModuleBean.columns);
				ArrayList<Column> listColumns = new Gson().fromJson(columns, type);

				if (listColumns != null && listColumns.size() > 0) {
					column = listColumns.get(0);
				}

				imageView.setVisibility(View.VISIBLE);
				textView.setVisibility(View.GONE);
				titleImageDefault.setVisibility(View.GONE);

				if (column != null) {
					String url = column.getPadIcon();
					// Gray mode uses Glide's grayscale transformation; both branches cache all
					// sizes on disk and show nflogo if the load fails.
					if (isGrayMode) {
						Glide.with(context).load(url)
								.centerCrop().dontAnimate().bitmapTransform(new GrayscaleTransformation(context))
								.diskCacheStrategy(DiskCacheStrategy.ALL)
								.error(R.drawable.nflogo).into(imageView);
					} else {
						Glide.with(context).load(url)
								.centerCrop()
								.dontAnimate()
								.diskCacheStrategy(DiskCacheStrategy.ALL)
								.error(R.drawable.nflogo).into(imageView);
					}
				}
			}

			// Null checks on header views allow the module layout to lack any of them.
			TextView titleView = (TextView) recommendView.findViewById(R.id.news_item_title);
			if (titleView != null) {
				titleView.setText(insertModuleBean.moduleName);
			}

			final View bottomForwardView = recommendView.findViewById(R.id.show_more);
			TextView modultRightText = (TextView) recommendView.findViewById(R.id.modult_right_text);
			ImageView moduleRightIcon = (ImageView) recommendView.findViewById(R.id.module_right_icon);

			// Special modules have no "more" button. Column and article modules show the
			// right-hand text, and the subscribe module shows the right-hand icon.
			if (itemViewType == NewsListAdapter.this.typeRecommendSpecials) {
				if (bottomForwardView != null) {
					bottomForwardView.setVisibility(View.GONE);
				}
			} else {
				if (bottomForwardView != null) {
					if (itemViewType == NewsListAdapter.this.typeRecommendColumn ||
							itemViewType == NewsListAdapter.this.typeRecommendArticles) {
						modultRightText.setVisibility(View.VISIBLE);
						moduleRightIcon.setVisibility(View.GONE);
					} else {
						modultRightText.setVisibility(View.GONE);
						moduleRightIcon.setVisibility(View.VISIBLE);
					}

					bottomForwardView.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							// Drops a second tap that ClickUtils reports as too fast, so one
							// gesture opens at most one screen.
							if (ClickUtils.isFastDoubleClick()) {
								return;
							}

							// The target column is read again from the bean on each tap; a parse
							// error or an empty list leaves the default Column.
							Column column = new Column();
							try {
								String columns = new Gson().toJson(insertModuleBean.columns);
								Type type = new TypeToken<ArrayList<Column>>() {
								}.getType();
								ArrayList<Column> listColumns = new Gson().fromJson(columns, type);
								if (listColumns != null && listColumns.size() > 0) {
									column = listColumns.get(0);
								}
							} catch (Exception e) {
								e.printStackTrace();
							}

							switch (itemViewType) {
								case typeRecommendColumn: { //栏目推荐
									Intent intent = new Intent(context, AddSubColumnActivity2.class);
									Bundle bundle = new Bundle();
									// Opens the column picker with a parent id of 0, whatever
									// column the module belongs to.
									bundle.putInt("theParentColumnId", 0);
									intent.putExtras(bundle);
									context.startActivity(intent);
									break;
								}
								case typeSubscribeColumn: { //订阅推荐
									Intent intent = new Intent();
									Bundle bundle = new Bundle();
									bundle.putInt("columnId", column.getColumnId());
									bundle.putSerializable("column", column);
									intent.putExtras(bundle);
									intent.setClass(context, SubscribeColumnDetailActivity.class);
									activity.startActivity(intent);
									break;
								}
								case typeRecommendArticles: { //文件推荐
									Intent intent = new Intent(activity,
											NewsSpecialActivity.class);

									Bundle bundle = new Bundle();
									// Sends the column's specialColumn as a string id and its
									// columnId as newsid to the special page.
									bundle.putString("specialnodeid", column.specialColumn + "");
									bundle.putInt("newsid", column.columnId);
									intent.putExtras(bundle);
									activity.startActivity(intent);
									break;
								}

								default: {
									break;
								}
							}

						}
					});
				}
			}

			View leftDivider = recommendView.findViewById(R.id.item_top_divider);

			// A module directly after another module hides its top divider, so two stacked modules
			// show a single separator. The check uses the previous row at build time only, because
			// cached views skip this block.
			if (isModule) {
				if (leftDivider != null) {
					leftDivider.setVisibility(View.GONE);
				}
			} else {
				if (leftDivider != null) {
					leftDivider.setVisibility(View.VISIBLE);
				}
			}
		}

		return recommendView;
	}

	/**
	 * Inflates the layout for a type and tags it with a holder that holds every child view
	 * bindItem touches; views a layout lacks stay null in the holder. Types without a case, which
	 * includes all module types, get convertView back as is.
	 */
	private View createItemView(int itemViewType, View convertView, ViewGroup parent) {
		View view = null;

		switch (itemViewType) {
			case typeNewsPlain:
			case typeNewsMultiImage:
			case typeNewsSmallImage:
			case typeNewsSimple: {
				// newsListStyle 0 puts the image on the left layout, and any other value uses the
				// image-right layout; the setting is read each time a row is inflated.
				if (app.newsListConfig.getNewsListStyle() == 0) {
					view = inflater.inflate(R.layout.newslistview_item, parent, false);
				} else {
					view = inflater.inflate(R.layout.newslistview_image_right_item, parent, false);
				}

				// Plain, multi-image, small-image and simple news share one layout and use a
				// LiveHolder, so bindItem's live-status code also runs for these rows.
				BaseHolder holder = new LiveHolder();
				holder.specialTagText = (TextView) view.findViewById(R.id.special_item_tag);
				holder.cardLayout = (LinearLayout) view.findViewById(R.id.news_item_cardview);
				holder.mediaIcon = (ImageView) view.findViewById(R.id.news_item_mediaicon);
				holder.lastPositionView = view.findViewById(R.id.lastposition);

				holder.titleText = (TextView) view.findViewById(R.id.news_item_title);
				holder.abstractText = (TextView) view.findViewById(R.id.news_item_abstract);
				holder.imageView = (ImageView) view.findViewById(R.id.news_item_image);
				holder.detailText0 = (TextView) view.findViewById(R.id.detail0);
				holder.detailText1 = (TextView) view.findViewById(R.id.detail1);
				holder.detailText2 = (TextView) view.findViewById(R.id.detail2);
				holder.detailText3 = (TextView) view.findViewById(R.id.detail3);
				holder.readCountIcon = (ImageView) view.findViewById(R.id.readCount_ico);
				holder.tagText = (TextView) view.findViewById(R.id.tv_newsitem_tag);
				holder.splitLineView = view.findViewById(R.id.splite_line);

				// Fields only LiveHolder has are set through the cast reference; it is the same
				// object as holder.
				LiveHolder liveHolder = (LiveHolder) holder;
				liveHolder.titleSpaceView = view.findViewById(R.id.news_item_image_title_space);
				liveHolder.liveStatusImage = (ImageView) view.findViewById(R.id.news_item_livestatus_image);

				// Must run after cardLayout is found, because applyCardMargin copies that view's
				// layout params.
				applyCardMargin(holder);
				view.setTag(holder);
				break;
			}
			// All ad types share the store ad layout, whose image is a SelfadaptionRoundImageView
			// so bindItem can set its aspect ratio.
			case typeAdPlain:
			case typeAdBanner:
			case typeAdMultiImage:
			case typeAdSmallImage:
			case typeAdImage: {
				view = inflater.inflate(R.layout.store_ad_item, parent, false);
				BaseHolder holder = new LiveHolder();
				holder.cardLayout = (LinearLayout) view.findViewById(R.id.news_item_cardview);
				holder.lastPositionView = view.findViewById(R.id.lastposition);
				holder.titleText = (TextView) view.findViewById(R.id.imagelist_tv);
				holder.imageView = (SelfadaptionRoundImageView) view
						.findViewById(R.id.iamgelist_iv1);
				holder.specialTagText = (TextView) view.findViewById(R.id.special_item_tag);
				holder.tagText = (TextView) view.findViewById(R.id.tv_newsitem_tag);

				holder.detailText0 = (TextView) view.findViewById(R.id.detail0);
				holder.detailText1 = (TextView) view.findViewById(R.id.detail1);
				holder.detailText2 = (TextView) view.findViewById(R.id.detail2);
				holder.detailText3 = (TextView) view.findViewById(R.id.detail3);
				holder.readCountIcon = (ImageView) view.findViewById(R.id.readCount_ico);
				holder.imageCountText = (TextView) view.findViewById(R.id.image_count);
				holder.videoIcon = (ImageView) view.findViewById(R.id.video_icon);
				holder.videoLengthText = (TextView) view.findViewById(R.id.video_length);
				holder.splitLineView = view.findViewById(R.id.splite_line);
				LiveHolder liveHolder = (LiveHolder) holder;
				liveHolder.liveStatusImage = (ImageView) view.findViewById(R.id.news_item_livestatus_image);
				liveHolder.liveStatusText = (TextView) view.findViewById(R.id.livestatus);
				applyCardMargin(holder);
				view.setTag(holder);
				break;
			}
			// Gallery and single-image news use an ImageListHolder, which fills three image slots
			// after the base binding.
			case typeNewsGallery:
			case typeNewsImage: {
				view = inflater.inflate(R.layout.imagelistview_item, parent, false);
				ImageListHolder holder = new ImageListHolder();
				holder.cardLayout = (LinearLayout) view.findViewById(R.id.news_item_cardview);
				holder.lastPositionView = view.findViewById(R.id.lastposition);
				holder.titleText = (TextView) view.findViewById(R.id.imagelist_tv);
				holder.imageView = (ImageView) view.findViewById(R.id.iamgelist_iv1);
				holder.imageView2 = (ImageView) view.findViewById(R.id.iamgelist_iv2);
				holder.imageView3 = (ImageView) view.findViewById(R.id.iamgelist_iv3);
				holder.tagText = (TextView) view.findViewById(R.id.tv_newsitem_tag);

				holder.detailText0 = (TextView) view.findViewById(R.id.detail0);
				holder.detailText1 = (TextView) view.findViewById(R.id.detail1);
				holder.detailText2 = (TextView) view.findViewById(R.id.detail2);
				holder.detailText3 = (TextView) view.findViewById(R.id.detail3);
				holder.readCountIcon = (ImageView) view.findViewById(R.id.readCount_ico);
				holder.imageCountText = (TextView) view.findViewById(R.id.image_count);
				holder.splitLineView = view.findViewById(R.id.splite_line);
				applyCardMargin(holder);
				view.setTag(holder);
				break;
			}
			// Video rows hold videoIcon and videoLengthText, which bindItem fills from the
			// duration for typeVideo.
			case typeVideo: {
				view = inflater.inflate(R.layout.newslistview_video_big_item, parent, false);
				BaseHolder holder = new LiveHolder();
				holder.cardLayout = (LinearLayout) view.findViewById(R.id.news_item_cardview);
				holder.lastPositionView = view.findViewById(R.id.lastposition);
				holder.titleText = (TextView) view.findViewById(R.id.imagelist_tv);
				holder.imageView = (SelfadaptionRoundImageView) view
						.findViewById(R.id.iamgelist_iv1);
				holder.tagText = (TextView) view.findViewById(R.id.tv_newsitem_tag);

				holder.detailText0 = (TextView) view.findViewById(R.id.detail0);
				holder.detailText1 = (TextView) view.findViewById(R.id.detail1);
				holder.detailText2 = (TextView) view.findViewById(R.id.detail2);
				holder.detailText3 = (TextView) view.findViewById(R.id.detail3);
				holder.readCountIcon = (ImageView) view.findViewById(R.id.readCount_ico);
				holder.imageCountText = (TextView) view.findViewById(R.id.image_count);
				holder.videoIcon = (ImageView) view.findViewById(R.id.video_icon);
				holder.videoLengthText = (TextView) view.findViewById(R.id.video_length);
				holder.splitLineView = view.findViewById(R.id.splite_line);
				applyCardMargin(holder);
				view.setTag(holder);
				break;
			}
			// Activity rows get the title and image bound by the base bindItem; the time and
			// status views held here are not filled by the shown binding code.
			case typeActivity: {
				view = inflater.inflate(R.layout.activitylist_item, parent, false);
				ActivityHolder holder = new ActivityHolder();
				holder.imageView = (ImageView) view.findViewById(R.id.imageView_top);
				holder.titleText = (TextView) view.findViewById(R.id.news_item_title);
				holder.startEndTimeText = (TextView) view.findViewById(R.id.activity_start_end_time);

				holder.endLineText = (TextView) view.findViewById(R.id.end_line);
				holder.endAssistText = (TextView) view.findViewById(R.id.end_assist);

				holder.activityStatusText = (TextView) view.findViewById(R.id.activity_status);
				holder.cardLayout = (LinearLayout) view.findViewById(R.id.news_item_cardview);
				holder.lastPositionView = view.findViewById(R.id.lastposition);
				holder.detailText0 = (TextView) view.findViewById(R.id.detail0);
				holder.detailText1 = (TextView) view.findViewById(R.id.detail1);
				holder.detailText2 = (TextView) view.findViewById(R.id.detail2);
				holder.detailText3 = (TextView) view.findViewById(R.id.detail3);
				applyCardMargin(holder);
				view.setTag(holder);
				break;
			}
			// Live rows keep titleSpaceView, which bindItem shows or hides together with the
			// image.
			case typeLive: {
				view = inflater.inflate(R.layout.newslistview_live_item, parent, false);
				BaseHolder holder = new LiveHolder();
				holder.cardLayout = (LinearLayout) view.findViewById(R.id.news_item_cardview);
				holder.mediaIcon = (ImageView) view.findViewById(R.id.news_item_mediaicon);
				holder.lastPositionView = view.findViewById(R.id.lastposition);

				holder.titleText = (TextView) view.findViewById(R.id.news_item_title);
				holder.abstractText = (TextView) view.findViewById(R.id.news_item_abstract);
				holder.imageView = (ImageView) view.findViewById(R.id.news_item_image);
				holder.detailText0 = (TextView) view.findViewById(R.id.detail0);
				holder.detailText1 = (TextView) view.findViewById(R.id.detail1);
				holder.detailText2 = (TextView) view.findViewById(R.id.detail2);
				holder.detailText3 = (TextView) view.findViewById(R.id.detail3);
				holder.tagText = (TextView) view.findViewById(R.id.tv_newsitem_tag);
				holder.readCountIcon = (ImageView) view.findViewById(R.id.readCount_ico);

				LiveHolder liveHolder = (LiveHolder) holder;
				liveHolder.liveStatusText = (TextView) view.findViewById(R.id.livestatus);
				liveHolder.liveStatusImage = (ImageView) view.findViewById(R.id.news_item_livestatus_image);
				liveHolder.titleSpaceView = view.findViewById(R.id.news_item_image_title_space);

				applyCardMargin(holder);
				// Tagging with liveHolder or holder is the same, since both names point to one
				// object.
				view.setTag(liveHolder);
				break;
			}
			// Vote rows use their own tag, time and status views; vote_tag fills tagText, so the
			// base tag logic styles it.
			case typeVote: {
				view = inflater.inflate(R.layout.listview_vote_item, parent, false);
				VoteHolder holder = new VoteHolder();
				holder.cardLayout = (LinearLayout) view.findViewById(R.id.news_item_cardview);
				holder.lastPositionView = view.findViewById(R.id.lastposition);
				holder.titleText = (TextView) view.findViewById(R.id.imagelist_tv);
				holder.imageView = (ImageView) view.findViewById(R.id.iamgelist_iv1);
				holder.tagText = (TextView) view.findViewById(R.id.vote_tag);
				holder.timeText = (TextView) view.findViewById(R.id.vote_time);
				holder.statusText = (TextView) view.findViewById(R.id.vote_status);
				applyCardMargin(holder);
				view.setTag(holder);
				break;
			}
			// Reaching here leaves a null or untagged convertView in place, and getView's cast on
			// its tag then depends on what the caller passed.
			default: {
				return convertView;
			}
		}
		return view;
	}

	/**
	 * Returns the live map from items, not a copy, so edits made by a caller show up on the next
	 * bind.
	 */
	@Override
	public Object getItem(int position) {
		return getItemMap(position);
	}

	/**
	 * A null items list, as a nested subscribe adapter can get, counts as an empty list.
	 */
	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	/**
	 * Classifies a row in up to three steps: a base type from articleType, or from the module type
	 * when "module" is set; then bigPic, column style and pictures turn it into ad, live, video or
	 * gallery variants. The result is also stored in the shared itemViewType field. An
	 * out-of-range position skips all of this and returns the field's last value unchanged.
	 */
	@Override
	public int getItemViewType(int position) {
		if (position >= 0 && position < items.size()) {
			HashMap<String, String> info = items.get(position);
			String articleType = MapUtils.getString(info, "articleType");

			// bigPic must be an integer when present, because Integer.parseInt throws on any other
			// text. Values 1 and 2 turn news types into their ad or video variants below.
			int bigPicType = 0;
			if (!StringUtils.isBlank(MapUtils.getString(info, "bigPic")))
				bigPicType = Integer.parseInt(MapUtils.getString(info, "bigPic"));

			String picBig = MapUtils.getString(info, "picBig");
			String picMiddle = MapUtils.getString(info, "picMiddle");
			String picSmall = MapUtils.getString(info, "picSmall");
			// A row counts as a gallery only when all three of picBig, picMiddle and picSmall are
			// non-blank.
			boolean isGallery = (!StringUtils.isBlank(picBig) && !StringUtils.isBlank(picMiddle)
					&& !StringUtils.isBlank(picSmall));

			//module
			if (StringUtils.isBlank(info.get("module"))//没有模块值
					) {
				if ("7".equals(articleType)) { // 活动列表
					itemViewType = typeActivity;
				} else if ("8".equals(articleType)) {//广告
					itemViewType = typeAdBanner;
				} else if ("1".equals(articleType)) {
					itemViewType = typeNewsImage;
				} else if ("3".equals(articleType)) {
					itemViewType = typeNewsMultiImage;
				} else if ("72".equals(articleType)) {
					itemViewType = typeActivity;
				} else if ("6".equals(articleType)) {
					itemViewType = typeNewsSmallImage;
				} else if ("2".equals(articleType)) {
					itemViewType = typeNewsSimple;
				} else if ("14".equals(articleType)) {
					itemViewType = typeVote;
				} else if ("12".equals(articleType)) {
					itemViewType = typeNewsPlain;
				} else if ("4".equals(articleType)) {
					itemViewType = typeNewsPlain;
				} else {
					itemViewType = typeNewsPlain;
				}
			} else {//有模块值
				// A module type outside 0 to 3 sets no value here, so the field keeps whatever
				// type the previous call produced.
				InsertModuleBean insertModuleBean = JsonParseUtils
						.fromJson(info.get("module"),
								InsertModuleBean.class);

				if (insertModuleBean.type == 0) { //栏目
					itemViewType = typeRecommendColumn;
				} else if (insertModuleBean.type == 1) {
					itemViewType = typeSubscribeColumn;
				} else if (insertModuleBean.type == 2) {
					itemViewType = typeRecommendArticles;
				} else if (insertModuleBean.type == 3) {
					itemViewType = typeRecommendSpecials;
				}
			}

			// Example: articleType "3" with bigPic "1" becomes typeNewsMultiImage here and
			// typeAdMultiImage after the next checks. The plain check runs first, so a plain row
			// with bigPic 1 or 2 becomes typeAdPlain and is never considered for the gallery
			// below.
			if (itemViewType == typeNewsPlain && (bigPicType == 1 || bigPicType == 2)) {
				itemViewType = typeAdPlain;
			}

			if (itemViewType == typeNewsSmallImage && (bigPicType == 1 || bigPicType == 2)) {
				itemViewType = typeAdSmallImage;
			}

			if (itemViewType == typeNewsImage && (bigPicType == 1 || bigPicType == 2)) {
				itemViewType = typeAdImage;
			}

			if (itemViewType == typeNewsMultiImage && (bigPicType == 1 || bigPicType == 2)) {
				itemViewType = typeAdMultiImage;
			}

			// In a column with style index 225, small-image rows of either kind become typeLive,
			// which overrides the ad conversion just above.
			if (itemViewType == typeNewsSmallImage || itemViewType == typeAdSmallImage) {
				if (column != null && column.getColumnStyleIndex() == 225) {//直播
					itemViewType = typeLive;
				}
			}

			// A simple row with bigPic 1 or 2 is shown as a video card.
			if (itemViewType == typeNewsSimple && (bigPicType == 1 || bigPicType == 2)) {
				itemViewType = typeVideo;
			}
			// Example: articleType "12", bigPic blank, all three picture fields set becomes
			// typeNewsPlain and then typeNewsGallery.
			if (itemViewType == typeNewsPlain && isGallery) {//是相册
				itemViewType = typeNewsGallery;
			}
		}
		return itemViewType;
	}

	/**
	 * 获取数据项目
	 *
	 * @param position 项目位置
	 * @return 项目
	 */
	public HashMap<String, String> getItemMap(int position) {
		return items.get(position);
	}

	/**
	 * 打开专题页面
	 */
	protected void openSpecialDetail(HashMap<String, String> map) {
		// Special pages skip ArticleClickUtil and only report the view and submit the browse task.
		// The page id comes from linkID, not fileId, while fileId is sent as newsid.
		ArticleBrowseUtil.getInstance(ReaderApplication.getInstance())
				.report(MapUtils.getString(map,
						"fileId"),
						0, 0, null);

		app.taskSubmitUtil.submitTask(context,
				TaskSubmitUtil.TaskType.BROWSE_NEWS_CONTENT);

		// The special node id is kept in the specialNodeId field, which the next special tap
		// overwrites.
		specialNodeId = MapUtils.getString(map, "linkID");
		Intent intent = new Intent(activity,
				NewsSpecialActivity.class);

		Bundle bundle = new Bundle();
		bundle.putString("specialnodeid", specialNodeId);
		bundle.putString("title", MapUtils.getString(map, "title"));
		bundle.putString("imageUrl", getCoverUrl(map));
		bundle.putString(
				"fullNodeName", fullNodeName);
		bundle.putInt("newsid",
				MapUtils.getInt(map, "fileId"));
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}

	/**
	 * 打开直播详情
	 *
	 * @param thisMap
	 */
	protected void openLiveDetail(HashMap<String, String> thisMap) {
		// Small-image, ad small-image and live rows all open here. The SeeLiving object carries
		// the live fields, and its fileId is taken from linkID.
		ArticleBrowseUtil.getInstance(ReaderApplication.getInstance()).report(MapUtils.getString(thisMap, "fileId"), 0, 0, null);
		app.taskSubmitUtil.submitTask(context, TaskSubmitUtil.TaskType.BROWSE_NEWS_CONTENT);
		SeeLiving mSeeLiving = new SeeLiving();
		Log.i("NewsAdapter", "NewsAdapter-dealLive-thisMap-" + thisMap.toString());
		mSeeLiving.countPraise = MapUtils.getInt(thisMap, "countPraise");
		mSeeLiving.fileId = MapUtils.getString(thisMap, "linkID");
		mSeeLiving.title = MapUtils.getString(thisMap, "title");
		mSeeLiving.publishtime = MapUtils.getString(thisMap, "publishtime");
		mSeeLiving.content = MapUtils.getString(thisMap, "attAbstract");
		mSeeLiving.url = MapUtils.getString(thisMap, "url");
		mSeeLiving.multimediaLink = MapUtils.getString(thisMap, "multimediaLink");

		Intent intent = new Intent(activity, LivingListItemDetailActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("seeLiving", mSeeLiving);
		bundle.putString("sourceType", "1");
		// fileId must be numeric text; Integer.valueOf throws on blank or other values, and
		// nothing here catches it.
		bundle.putInt("newsid",
				Integer.valueOf(MapUtils.getString(thisMap,
						"fileId")));

		bundle.putString("fullNodeName", fullNodeName);
		// getTitleImageUrl uses the same small, middle, big picture fallback as getCoverUrl.
		bundle.putString("titleImageUrl", getTitleImageUrl(thisMap));

		intent.putExtras(bundle);
		activity.startActivity(intent);
	}

	/**
	 * Only swaps the list reference; notifyDataSetChanged must follow, which also clears the
	 * cached module views.
	 */
	public void setItems(ArrayList<HashMap<String, String>> items) {
		this.items = items;
	}

	/**
	 * Changing the column also changes later classification (style index 225), colors (id -2000)
	 * and info fields, so the list must be refreshed afterwards.
	 */
	public void setItemsAndColumn(ArrayList<HashMap<String, String>> items, Column column) {
		this.column = column;
		this.items = items;
	}

	/**
	 * 打开新闻详情
	 *
	 * @param titleText
	 * @param abstractText
	 * @param thisMap
	 * @param thispicSrc
	 */
	protected void openNewsDetail(TextView titleText, TextView abstractText,
								  HashMap<String, String> thisMap, String thispicSrc) {
		// Records the click, reports the view and submits the browse task before building the
		// Bundle, so all three happen even if starting the screen fails.
		ArticleClickUtil.getInstance(app)
				.record(MapUtils.getString(thisMap, "fileId"), fullNodeName, isSpecialColumn);

		ArticleBrowseUtil.getInstance(ReaderApplication.getInstance())
				.report(MapUtils.getString(thisMap, "fileId"), 0, 0, null);

		app.taskSubmitUtil.submitTask(context, TaskSubmitUtil.TaskType.BROWSE_NEWS_CONTENT);
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putString("imageUrl", thispicSrc);
		// columnId is the query fragment string built in the constructor, not an integer.
		bundle.putString("columnId", columnQuery);
		String extproperty = MapUtils.getString(thisMap,
				"extproperty");
		// isScore is true when extproperty contains "integral". Only then is the whole items list
		// attached as dataList, so the detail screen receives every row of this adapter.
		if (extproperty != null && !StringUtils.isBlank(extproperty))
			isScore = extproperty.contains("integral");
		else {
			isScore = false;
		}

		bundle.putBoolean("isScore", isScore);
		if (isScore) {
			bundle.putSerializable("dataList", items);
		}
		bundle.putBoolean("isMyFocus", isMyFocus);
		// Focus data is attached only after setMyFocus(true) and is whatever setFocusData last
		// stored, possibly null.
		if (isMyFocus) {
			bundle.putSerializable("myfocusData", focusData);
		}
		// totalCounter is the current list size, not the totalCounter constructor argument.
		bundle.putInt("totalCounter", items.size());
		bundle.putInt("theNewsID", MapUtils.getInt(thisMap, "fileId"));
		bundle.putInt("thisParentColumnId", parentColumnId);
		bundle.putInt("countPraise", MapUtils.getInt(thisMap, "countPraise"));
		bundle.putString("thisParentColumnName", parentColumnName);
		bundle.putString("fullNodeName", fullNodeName);
		bundle.putInt("news_id", MapUtils.getInt(thisMap, "fileId"));
		bundle.putInt("column_id", parentColumnId);
		bundle.putString("leftImageUrl", thispicSrc);
		bundle.putString("theTitle",
				MapUtils.getString(thisMap, "title"));
		bundle.putBoolean("scribeArticle", isScribeArticle);
		bundle.putSerializable("column", column);

		intent.putExtras(bundle);
		intent.setClass(activity,
				NewsDetailService.NewsDetailActivity.class);
		activity.startActivity(intent);
	}

	/**
	 * 打开投票详情
	 *
	 * @param titleText
	 * @param abstractText
	 * @param thisMap
	 * @param thispicSrc
	 */
	protected void openVoteDetail(TextView titleText, TextView abstractText,
								  HashMap<String, String> thisMap, String thispicSrc) {
		// Builds the same Bundle as openNewsDetail minus the score data, and adds articleType and
		// isVoteArticle true so the shared detail screen can treat it as a vote.
		ArticleClickUtil.getInstance(app)
				.record(MapUtils.getString(thisMap, "fileId"), fullNodeName, isSpecialColumn);

		ArticleBrowseUtil.getInstance(ReaderApplication.getInstance())
				.report(MapUtils.getString(thisMap, "fileId"), 0, 0, null);

		app.taskSubmitUtil.submitTask(context, TaskSubmitUtil.TaskType.BROWSE_NEWS_CONTENT);
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putString("imageUrl", thispicSrc);
		bundle.putString("columnId", columnQuery);
		bundle.putBoolean("isMyFocus", isMyFocus);
		if (isMyFocus) {
			bundle.putSerializable("myfocusData", focusData);
		}
		bundle.putInt("totalCounter", items.size());
		bundle.putInt("theNewsID", MapUtils.getInt(thisMap, "fileId"));
		bundle.putInt("thisParentColumnId", parentColumnId);
		bundle.putInt("countPraise", MapUtils.getInt(thisMap, "countPraise"));
		bundle.putString("thisParentColumnName", parentColumnName);
		bundle.putString("fullNodeName", fullNodeName);
		bundle.putInt("news_id", MapUtils.getInt(thisMap, "fileId"));
		bundle.putInt("column_id", parentColumnId);
		bundle.putString("leftImageUrl", thispicSrc);
		bundle.putString("theTitle",
				MapUtils.getString(thisMap, "title"));
		bundle.putString("articleType",
				MapUtils.getString(thisMap, "articleType")
		);
		bundle.putBoolean("scribeArticle", isScribeArticle);
		bundle.putBoolean("isVoteArticle", true);
		bundle.putSerializable("column", column);

		intent.putExtras(bundle);
		intent.setClass(activity,
				NewsDetailService.NewsDetailActivity.class);
		activity.startActivity(intent);
	}
	
	/**
	 * Opens DetailVideoActivity for video and simple rows. It computes isScore from extproperty as
	 * openNewsDetail does, but sends no focus data, column or scribe flag.
	 */
	protected void openVideoDetail(TextView titleText, TextView abstractText,
			HashMap<String, String> thisMap, String thispicSrc) {
		ArticleClickUtil.getInstance(app).record(MapUtils.getString(thisMap, "fileId"), fullNodeName, isSpecialColumn);
		ArticleBrowseUtil.getInstance(ReaderApplication.getInstance()).report(MapUtils.getString(thisMap, "fileId"), 0, 0, null);
		app.taskSubmitUtil.submitTask(context, TaskSubmitUtil.TaskType.BROWSE_NEWS_CONTENT);
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putString("imageUrl", thispicSrc);
		bundle.putString("columnId", columnQuery);
		String extproperty = MapUtils.getString(thisMap, "extproperty");
		if (extproperty != null && !StringUtils.isBlank(extproperty))
			isScore = extproperty.contains("integral");
		else {
			isScore = false;
		}

		bundle.putBoolean("isScore", isScore);
		if (isScore) {
			bundle.putSerializable("dataList", items);
		}
		bundle.putInt("totalCounter", items.size());
		bundle.putInt("theNewsID", MapUtils.getInt(thisMap, "fileId"));
		bundle.putInt("thisParentColumnId", parentColumnId);
		bundle.putInt("countPraise", MapUtils.getInt(thisMap, "countPraise"));
		bundle.putString("thisParentColumnName", parentColumnName);
		bundle.putString("fullNodeName", fullNodeName);
		bundle.putInt("news_id", MapUtils.getInt(thisMap, "fileId"));
		bundle.putInt("column_id", parentColumnId);
		bundle.putString("leftImageUrl", thispicSrc);
		intent.putExtras(bundle);
		// thispicSrc is the cover chosen during binding; for typeVideo that is getTitleImageUrl's
		// result.
		intent.setClass(activity, DetailVideoActivity.class);
		activity.startActivity(intent);
	}

	/**
	 * 打开图片详情
	 *
	 * @param titleText
	 * @param abstractText
	 * @param thisMap
	 */
	protected void openImageDetail(TextView titleText, TextView abstractText,
							HashMap<String, String> thisMap) {

		// Image and ad image rows open the image viewer with content, share and version fields
		// from the map. The parent column keys here start with "the", not "this" as in
		// openNewsDetail.
		ArticleClickUtil.getInstance(app).record(MapUtils.getString(thisMap, "fileId"), fullNodeName, isSpecialColumn);
		ArticleBrowseUtil.getInstance(ReaderApplication.getInstance()).report(MapUtils.getString(thisMap, "fileId"), 0, 0, null);
		app.taskSubmitUtil.submitTask(context, TaskSubmitUtil.TaskType.BROWSE_NEWS_CONTENT);
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		Log.i("NewsAdapter", "点击查看某一个图片");
		bundle.putString("shareUrl", MapUtils.getString(thisMap, "shareUrl"));
		bundle.putString("theContentUrl", MapUtils.getString(thisMap, "contentUrl"));
		bundle.putBoolean("isCollect", false);
		bundle.putString("fileId", MapUtils.getString(thisMap, "fileId"));
		bundle.putString("columnId", columnQuery);
		bundle.putInt("theParentColumnId", parentColumnId);
		bundle.putInt("countPraise", MapUtils.getInt(thisMap, "countPraise"));
		bundle.putString("theParentColumnName", parentColumnName);
		bundle.putString("version", MapUtils.getString(thisMap, "version"));
		bundle.putString("title", MapUtils.getString(thisMap, "title"));
		bundle.putString("articleType", MapUtils.getString(thisMap, "articleType"));
		// fullNodeName is read from the column and left out of the Bundle when there is no column,
		// unlike the other screens, which use the fullNodeName field.
		if (column != null) {
			bundle.putString("fullNodeName", column.getFullNodeName());
		}

		bundle.putInt("news_id", MapUtils.getInt(thisMap, "fileId"));
		bundle.putInt("column_id", parentColumnId);
		bundle.putString("leftImageUrl", getCoverUrl(thisMap));
		intent.putExtras(bundle);
		intent.setClass(context, ImageViewActivity.class);
		activity.startActivity(intent);
	}

	/**
	 * 打开广告详情页面
	 *
	 * @param titleText
	 * @param abstractText
	 * @param thisMap
	 */
	protected void openAdDetail(TextView titleText, TextView abstractText,
								HashMap<String, String> thisMap) {

		// Banner ads, and plain rows with articleType 4 or 12, come here. A blank or missing
		// videoUrl opens contentUrl in the in-app web view; otherwise the video is handed to any
		// app that plays it.
		ArticleClickUtil.getInstance(app).record(MapUtils.getString(thisMap, "fileId"), fullNodeName, isSpecialColumn);
		ArticleBrowseUtil.getInstance(ReaderApplication.getInstance()).report(MapUtils.getString(thisMap, "fileId"), 0, 0, null);
		app.taskSubmitUtil.submitTask(context, TaskSubmitUtil.TaskType.BROWSE_NEWS_CONTENT);
		String adContentUrl = MapUtils.getString(thisMap, "contentUrl");
		String videoUrl = MapUtils.getString(thisMap, "videoUrl");
		Log.i("NewsAdapter", "要播放的url====" + videoUrl);
		if (videoUrl == null || videoUrl.equals("")) {

			Log.i("NewsAdapter", "广告稿件中没有视频资源");
			if (adContentUrl.startsWith("HTTP://")) {
				adContentUrl = "http" + adContentUrl.substring(4);
			} else if (adContentUrl.startsWith("HTTPS://")) {
				adContentUrl = "https" + adContentUrl.substring(5);
			}

			Log.i("NewsAdapter", "NewsAdapter-dealAdItemClick-thisMap:" + thisMap.toString());
			Intent intentWeb = new Intent(activity, LinkWebViewActivity.class);
			intentWeb.putExtra("URL", adContentUrl);
			Bundle bund = new Bundle();

			//投票时，增加uid参数，记录投票者uid
			if (adContentUrl.contains("vote.html?")) {
				// Takes the text between the last "vType=" and the last "&uid"; for
				// "...vote.html?vType=0&uid=" the result is "0". The URL must contain "&uid" after
				// vType, because substring throws when the end index is -1 or before the start.
				String voteType = adContentUrl.substring(adContentUrl.lastIndexOf("vType=") + "vType=".length(), adContentUrl.lastIndexOf("&uid"));
				Log.i("NewsAdapter", "NewsAdapter--vType--" + voteType);
				// A vType of "0" requires login: without it a toast shows, the login screen opens
				// and the method returns before the web page. With login, the member's user id
				// travels as "uid".
				if (voteType != null && voteType.equals("0")) {//vType登录后才能投票
					if (!ReaderApplication.isLogin) {
						Toast.makeText(context, "请登录后再进行投票", Toast.LENGTH_SHORT).show();
						activity.startActivity(new Intent(activity, NewLoginActivity.class));
						return;
					}
					Account account = ReaderApplication.getInstance().getAccountInfo();
					if (account != null && account.getMember() != null) {
						bund.putString("uid", account.getMember().getUserid());
					}
				}
			}

			// This branch reads column.getColumnId() directly, so it expects the adapter to have a
			// column.
			bund.putInt("columnId", column.getColumnId());
			bund.putString("shareUrl", MapUtils.getString(thisMap, "contentUrl"));
			bund.putInt("theNewsID", MapUtils.getInt(thisMap, "fileId"));
			bund.putString("title", MapUtils.getString(thisMap, "title"));
			bund.putString("imageUrl", MapUtils.getString(thisMap, "picSmall"));
			bund.putString("title", MapUtils.getString(thisMap, "title"));
			bund.putString("fullNodeName", fullNodeName);
			bund.putString("isHasShare", "true");
			intentWeb.putExtras(bund);

			// A missing handler for the web intent is only logged; the tap then does nothing
			// visible.
			try {
				activity.startActivity(intentWeb);
			} catch (ActivityNotFoundException ex) {
				Log.w("NewsAdapter", "Nothing available to handle " + intentWeb);
			}
		} else {
			Log.i("NewsAdapter", "广告稿件中有视频资源");
			// Video playback is tried only with a network; otherwise the network error string is
			// toasted.
			if (InfoHelper.checkNetWork(context)) {
				Log.i("NewsAdapter", "开始播放视频了");

				Uri mUri = Uri.parse(videoUrl);
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.setType("video/*");
				intent.setDataAndType(mUri, "video/*");
				try {
					activity.startActivityForResult(intent, 202);
				} catch (ActivityNotFoundException ex) {
					Toast.makeText(context, "该视频无法播放", Toast.LENGTH_SHORT)
							.show();
				}
			} else {
				Toast.makeText(context,
						context.getString(R.string.network_error),
						Toast.LENGTH_SHORT).show();
			}
		}
	}

	public void setMyFocus(boolean isMyFocus) {
		this.isMyFocus = isMyFocus;
	}

	public void setFocusData(FocusData fd) {
		focusData = fd;
	}

	/**
	 * Picks the first non-blank of picSmall, picMiddle and picBig; when all are blank, the last
	 * value read for picBig is returned, which may be null or blank.
	 */
	public static String getCoverUrl(HashMap<String, String> thisTitleMap) {
		String coverUrl = MapUtils.getString(thisTitleMap, "picSmall");
		if (StringUtils.isBlank(coverUrl)) {
			coverUrl = MapUtils.getString(thisTitleMap, "picMiddle");
		}

		if (StringUtils.isBlank(coverUrl)) {
			coverUrl = MapUtils.getString(thisTitleMap, "picBig");
		}
		return coverUrl;
	}

	/**
	 * Same fallback order as getCoverUrl: picSmall, then picMiddle, then picBig.
	 */
	public static String getTitleImageUrl(HashMap<String, String> thisTitleMap) {
		String coverUrl = MapUtils.getString(thisTitleMap, "picSmall");
		if (StringUtils.isBlank(coverUrl)) {
			coverUrl = MapUtils.getString(thisTitleMap, "picMiddle");
		}

		if (StringUtils.isBlank(coverUrl)) {
			coverUrl = MapUtils.getString(thisTitleMap, "picBig");
		}
		return coverUrl;
	}

	private ArrayList<Integer> newIntegerList() {
		return new ArrayList<Integer>();
	}

	public void setScribeArticle(boolean scribeArticle) {
		isScribeArticle = scribeArticle;
	}

	/**
	 * True for the four types whose rows come from createRecommendView.
	 */
	private boolean isModuleType(int itemViewType) {
		return itemViewType == typeRecommendColumn
				|| itemViewType == typeSubscribeColumn
				|| itemViewType == typeRecommendArticles
				|| itemViewType == typeRecommendSpecials;
	}


	/**
	 * In card style, gives the card equal left, top and right margins of
	 * listStyleConfig.cardMargin and no bottom margin, so stacked cards are separated by the next
	 * card's top margin. Any exception during this is printed and the layout keeps its original
	 * params.
	 */
	private void applyCardMargin(BaseHolder holder) {
		try {
			if (app.listStyleConfig.isCardStyle) {
				if (holder.cardLayout != null) {
					int newsListLRMargin = app.listStyleConfig.cardMargin;
					LinearLayout.LayoutParams newsListCardViewLayoutParams =
							new LinearLayout.LayoutParams(holder.cardLayout.getLayoutParams());
					// Example: with a cardMargin of 12, margins become 12, 12, 12, 0 (left, top,
					// right, bottom), in whatever unit the config holds.
					newsListCardViewLayoutParams.setMargins(newsListLRMargin, newsListLRMargin, newsListLRMargin, 0);
					holder.cardLayout.setLayoutParams(newsListCardViewLayoutParams);
				} else {
					LinearLayout.LayoutParams newsListCardViewLayoutParams =
							new LinearLayout.LayoutParams(holder.cardLayout.getLayoutParams());
					int newsListLRMargin = 0;
					newsListCardViewLayoutParams.setMargins(newsListLRMargin, newsListLRMargin, newsListLRMargin, 0);
					holder.cardLayout.setLayoutParams(newsListCardViewLayoutParams);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Holds the child views of one row and binds a map into them; subclasses add fields for
	 * layouts with extra views. One holder lives in each inflated view's tag and is rebound each
	 * time that view is reused.
	 */
	private class BaseHolder {
		Drawable placeholder = null;

		TextView titleText = null;
		ImageView imageView = null;
		TextView abstractText = null;
		TextView detailText0 = null;
		TextView detailText1 = null;
		TextView detailText2 = null;
		TextView detailText3 = null;
		ImageView readCountIcon = null;
		TextView tagText = null;
		LinearLayout cardLayout = null;
		View lastPositionView = null;
		ImageView mediaIcon = null;
		TextView imageCountText = null;
		TextView videoLengthText = null;
		ImageView videoIcon = null;
		TextView specialTagText = null;

		View splitLineView = null;

		/**
		 * Runs on a tap: adds the row to history (not for multi-image rows), marks its fileId
		 * read, and then opens the screen for its type. Rows of any other type open news detail,
		 * except that articleType 4 or 12 opens the ad web page.
		 */
		public final void bindData(TextView titleText, TextView abstractText, HashMap<String, String> thisMap, String thispicSrc, int itemViewType) {
			if(itemViewType != typeNewsMultiImage && itemViewType != typeAdMultiImage){
				ArticleHistoryUtil.add(thisMap);
			}

			ReadStateUtil.markRead(activity, context, MapUtils.getInt(thisMap, "fileId"));

			if (itemViewType == typeNewsImage || itemViewType == typeAdImage) {
				openImageDetail(titleText, abstractText, thisMap);
			} else if (itemViewType == typeNewsMultiImage || itemViewType == typeAdMultiImage) {
				openSpecialDetail(thisMap);
			} else if (itemViewType == typeNewsSmallImage || itemViewType == typeAdSmallImage
					|| itemViewType == typeLive) {
				openLiveDetail(thisMap);
			} else if (itemViewType == typeAdBanner) {
				openAdDetail(titleText, abstractText, thisMap);
			} else if (itemViewType == typeVideo || itemViewType == typeNewsSimple) {
				openVideoDetail(titleText, abstractText, thisMap, thispicSrc);
			} else if (itemViewType == typeVote) {
				openVoteDetail(titleText, abstractText, thisMap, thispicSrc);
			} else {
				// The else branch covers plain, gallery and activity rows; articleType is read as
				// an integer, so "4" and "12" take the web route.
				if (MapUtils.getInt(thisMap, "articleType") != 4 && MapUtils.getInt(thisMap, "articleType") != 12) {
					openNewsDetail(titleText, abstractText, thisMap, thispicSrc);
				} else {
					openAdDetail(titleText, abstractText, thisMap);
				}
			}
		}

		/**
		 * Fills one info slot with one of four fields chosen by detailType: 0 publish time, 1
		 * comment count, 2 click count, 3 source. A blank result or a banner ad hides the slot;
		 * any other detailType leaves the text null, so the slot is hidden.
		 */
		public void bindInfoField(int itemViewType, TextView detailTextView, int detailType, HashMap<String, String> thisMap) {
			String detailText = null;
			switch (detailType) {
				case 0: {
					String publishTime = MapUtils.getString(thisMap, "publishtime");
					if (column != null) {
						// Columns with id -1000 or -2000 never show the time. Otherwise
						// publishTimeConfig decides: 0 follows the global showPubTime switch, 1
						// hides, 2 always shows. Without a column the global switch alone decides.
						if (column.getColumnId() == -1000 || column.getColumnId() == -2000) {
							detailText = "";
						} else {
							switch (column.getPublishTimeConfig()) {
								case 0: {
									if (app.newsListConfig.getShowPubTime() == 1) {
										detailText = DateUtil.formatPublishTime(publishTime);
									} else {
										detailText = "";
									}
									break;
								}
								case 1: {
									detailText = "";
									break;
								}
								case 2: {
									detailText = DateUtil.formatPublishTime(publishTime);
									break;
								}
								default:
									break;
							}
						}

					} else {
						if (app.newsListConfig.getShowPubTime() == 1) {
							detailText = DateUtil.formatPublishTime(publishTime);
						} else {
							detailText = "";
						}
					}

					break;
				}
				case 1: {
					detailText = MapUtils.getString(thisMap, "countDiscuss") + "人评论";
					break;
				}
				case 2: {
					String countNumber = MapUtils.getString(thisMap, "countClick");

					// In a column with style index 225, the raw count is shown with the
					// participation suffix, skipping every visibility setting.
					if (column != null && column.getColumnStyleIndex() == 225) {
						detailText = countNumber + "人参与";
						break;
					}

					if (column != null) {
						if (column.getColumnId() == -1000 || column.getColumnId() == -2000) {
							detailText = "";
						} else {
							switch (column.getCountClickConfig()) {
								case 0: {
									if (app.newsListConfig.getShowCountClick() == 1) {
										int countLength = Integer.parseInt(countNumber);
										// Counts above 9999 are shown in units of ten thousand
										// with one truncated decimal: 123456 gives 12 and 3456 /
										// 1000 = 3, so "12.3万"; exactly 10000 gives "1.0万".
										// countClick must be integer text for parseInt.
										if (countLength > 9999) {
											detailText = countLength / 10000 + "." +
													(countLength % 10000) / 1000 + "万";
										} else {
											detailText = countNumber + "";
										}
									} else {
										detailText = "";
									}
									break;
								}
								case 1: {
									detailText = "";
									break;
								}
								case 2: {
									int countLength = Integer.parseInt(countNumber);
									if (countLength > 9999) {
										detailText = countLength / 10000 + "." +
												(countLength % 10000) / 1000 + "万";
									} else {
										detailText = countNumber + "";
									}
									break;
								}
								default:
									break;
							}
						}
					} else {
						if (app.newsListConfig.getShowCountClick() == 1) {
							int countLength = Integer.parseInt(countNumber);
							if (countLength > 9999) {
								detailText = countLength / 10000 + "." +
										(countLength % 10000) / 1000 + "万";
							} else {
								detailText = countNumber + "";
							}
						} else {
							detailText = "";
						}
					}

					break;
				}
				// A blank source falls back to the app name, so this slot is never hidden for lack
				// of data.
				case 3: {
					detailText = MapUtils.getString(thisMap, "source");
					if (StringUtils.isBlank(detailText)) {
						detailText = context.getResources().getString(R.string.app_name);
					}
					break;
				}
				default:
					break;
			}

			if (detailTextView != null) {
				if (itemViewType == typeAdBanner) {//广告
					detailTextView.setVisibility(View.GONE);
				} else if (!StringUtils.isBlank(detailText)) {
					detailTextView.setText(detailText);
					detailTextView.setVisibility(View.VISIBLE);
				} else {
					detailTextView.setVisibility(View.GONE);
				}
			}
		}

		/**
		 * Resets every view of the row from the map: title, card color, tag, cover image, media
		 * icon, video length, live or vote status, info slots, picture count, read coloring and
		 * the last-position marker. It also replaces the row's click listener, so a reused view
		 * always opens the current map. Several branches read the shared itemViewType field
		 * instead of the parameter; getView sets both to the same value just before the call.
		 */
		public void bindItem(final HashMap<String, String> thisMap, Context context, final View v, ReaderApplication app, int itemViewType) {
			String titleText = MapUtils.getString(thisMap, "title");
			String tags = MapUtils.getString(thisMap, "tag");
			String url = MapUtils.getString(thisMap, "videoUrl");

			//标题设置
			this.titleText.setText(titleText);

			// Column id -2000 gets a black card background, and all other rows the theme card
			// color; set on each bind so reused views don't keep the other color.
			if (column != null && column.getColumnId() == -2000) {
				this.cardLayout.setBackgroundColor(context.getResources().getColor(R.color.black));
			} else {
				this.cardLayout.setBackgroundColor(context.getResources().getColor(R.color.cardBgColor));
			}

			// Only the first of several semicolon-separated tags is shown; for example "a;b" shows
			// "a".
			if (!StringUtils.isBlank(tags) && tags.contains(";")) {
				String[] tagParts = tags.split(";");
				if (tagParts != null && tagParts.length > 0) {
					tags = tagParts[0];
				}
			}

			//tagText
			if (this.tagText != null) {
				Log.i("NewsAdapter", "tag===" + tags);
				// Banner ads always show the ad label. Live rows show the tag without touching the
				// split line, and other rows show or hide the split line together with the tag.
				if (itemViewType == typeAdBanner) {//广告
					this.tagText.setText("广告");
					this.tagText.setVisibility(View.VISIBLE);
				} else if (itemViewType == typeLive) {//直播
					if (!StringUtils.isBlank(tags)) {
						this.tagText.setText(tags);
						this.tagText.setVisibility(View.VISIBLE);
					} else {
						this.tagText.setVisibility(View.GONE);
					}
				} else {
					if (!StringUtils.isBlank(tags)) {
						this.tagText.setText(tags);
						this.tagText.setVisibility(View.VISIBLE);
						if (splitLineView != null) {
							splitLineView.setVisibility(View.VISIBLE);
						}
					} else {
						this.tagText.setVisibility(View.GONE);
						if (splitLineView != null) {
							splitLineView.setVisibility(View.GONE);
						}
					}
				}

				// Every tag gets the same light rounded background and gray text, whatever its
				// content.
				Drawable drawable = DrawableUtil.createRoundDrawable(Color.parseColor("#EFEFEF"),
						Color.parseColor("#EFEFEF"),
						3, 0, 0,
						4);

				this.tagText.setBackgroundDrawable(drawable);
				this.tagText.setTextColor(context
						.getResources().getColor(R.color.text_color_999));
			}

			//specialTagText
			if (itemViewType == typeNewsMultiImage || itemViewType == typeAdMultiImage) {
				// Only multi-image rows show the special tag; it is never hidden here, so the
				// layouts of other types must start with it hidden.
				if (this.specialTagText != null) {
					this.specialTagText.setVisibility(View.VISIBLE);
				}
			}

			//计算图片资源
			String coverSrc = null;
			// Picks the cover URL and the image aspect ratio by type: banners use ratio 2; header
			// and footer images use the config ratio chosen by bigPic 1 or 2; live and vote rows
			// use the header ratio; other rows use the small-image ratio. typeNewsImage gets no
			// cover here because ImageListHolder loads its three images itself.
			if (itemViewType == typeAdBanner)//广告
			{
				if (imageView != null && imageView instanceof SelfadaptionRoundImageView) {
					((SelfadaptionRoundImageView) imageView).setRatio(2f);
				}

				coverSrc = getCoverUrl(thisMap);
			} else if (itemViewType == typeNewsImage)
			{
				coverSrc = null;
			} else if (itemViewType == typeAdPlain || itemViewType == typeAdImage
					|| itemViewType == typeAdMultiImage || itemViewType == typeAdSmallImage
					|| itemViewType == typeVideo)//头图或尾图样式
			{
				coverSrc = getTitleImageUrl(thisMap);

				if (imageView != null && imageView instanceof SelfadaptionRoundImageView) {
					// A bigPic value other than blank, "1" or "2" leaves the ratio the view
					// already had.
					if (!StringUtils.isBlank(MapUtils.getString(thisMap, "bigPic"))) {//头图
						if (MapUtils.getString(thisMap, "bigPic").equals("1"))
							((SelfadaptionRoundImageView) imageView).setRatio(app.listStyleConfig.headerImageRatio);
						else if (MapUtils.getString(thisMap, "bigPic").equals("2")) {//尾图
							((SelfadaptionRoundImageView) imageView).setRatio(app.listStyleConfig.footerImageRatio);
						}
					} else {
						((SelfadaptionRoundImageView) imageView).setRatio(app.listStyleConfig.headerImageRatio);
					}
				}
			} else if (itemViewType == typeLive) //直播
			{
				if (imageView != null && imageView instanceof SelfadaptionRoundImageView) {
					((SelfadaptionRoundImageView) imageView).setRatio(app.listStyleConfig.headerImageRatio);
				}
				coverSrc = getTitleImageUrl(thisMap);
			} else if (itemViewType == typeVote)//投票列表
			{
				if (imageView != null && imageView instanceof SelfadaptionRoundImageView) {
					((SelfadaptionRoundImageView) imageView).setRatio(app.listStyleConfig.headerImageRatio);
				}

				coverSrc = getCoverUrl(thisMap);
			} else {
				if (imageView != null && imageView instanceof SelfadaptionRoundImageView) {
					((SelfadaptionRoundImageView) imageView).setRatio(app.listStyleConfig.smallImageRatio);
				}
				coverSrc = getCoverUrl(thisMap);
			}

			// Captured as the click listener's image URL, so the detail screen receives the same
			// cover the row shows.
			String thispicSrc = coverSrc;
			showImage = true;
			//显示图片
			if (imageView != null) {
				// With a URL, the placeholder is set first and Glide replaces it. When
				// listStyleConfig.isSetOpen is true, the image loads only if isConnWIFI is true,
				// and otherwise the placeholder stays; when isSetOpen is false the image always
				// loads.
				if (!StringUtils.isBlank(thispicSrc)) {
					if (this instanceof LiveHolder) {
						LiveHolder liveHolder = (LiveHolder) this;
						if (liveHolder.titleSpaceView != null)
							liveHolder.titleSpaceView.setVisibility(View.VISIBLE);
					}

					imageView.setVisibility(View.VISIBLE);
					imageView.setImageResource(R.drawable.nflogo);

					Log.d("dbg", "NewsAdapter imageUrl == " + thispicSrc);
					Log.i("NewsAdapter", "setData: isSetOpen:" + app.listStyleConfig.isSetOpen +
							",isConnWIFI:" + app.listStyleConfig.isConnWIFI);
					if (app.listStyleConfig.isSetOpen) {
						if (app.listStyleConfig.isConnWIFI) {
							if(isGrayMode){
								Glide.with(context)
										.load(thispicSrc)
										.centerCrop()
										.dontAnimate().bitmapTransform(new GrayscaleTransformation(context))
										.diskCacheStrategy(DiskCacheStrategy.ALL)
										.error(R.drawable.nflogo)
										.into(imageView);
							} else {
								Glide.with(context)
										.load(thispicSrc)
										.centerCrop()
										.dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL)
										.error(R.drawable.nflogo)
										.into(imageView);
							}

						} else {
							imageView.setImageResource(R.drawable.nflogo);
						}
					}
					else {
						if(isGrayMode){
							Glide.with(context).load(thispicSrc)
									.centerCrop()
									.dontAnimate().bitmapTransform(new GrayscaleTransformation(context))
									.diskCacheStrategy(DiskCacheStrategy.ALL).error(R.drawable.nflogo).into(imageView);
						} else {
							Glide.with(context).load(thispicSrc)
									.centerCrop()
									.dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).error(R.drawable.nflogo).into(imageView);
						}
					}
				} else {
					// Loading "" clears any earlier request on this reused ImageView and leaves
					// the error placeholder. Ad and video rows then keep the image area visible;
					// plain and vote rows hide it and its spacer and clear showImage.
					Glide.with(context).load("")
							.centerCrop()
							.dontAnimate()
							.diskCacheStrategy(DiskCacheStrategy.ALL)
							.error(R.drawable.nflogo).into(imageView);

					if (NewsListAdapter.this.itemViewType == typeAdImage
							|| NewsListAdapter.this.itemViewType == typeAdSmallImage
							|| NewsListAdapter.this.itemViewType == typeAdPlain
							|| NewsListAdapter.this.itemViewType == typeAdMultiImage
							|| NewsListAdapter.this.itemViewType == typeVideo) {
						imageView.setVisibility(View.VISIBLE);
					} else if (NewsListAdapter.this.itemViewType == typeNewsPlain ||
							NewsListAdapter.this.itemViewType == typeVote) {

						if (this instanceof LiveHolder) {
							LiveHolder liveHolder = (LiveHolder) this;
							if (liveHolder.titleSpaceView != null)
								liveHolder.titleSpaceView.setVisibility(View.GONE);
						}

						imageView.setVisibility(View.GONE);
						showImage = false;
					}
				}
			}


			// The media icon shows only when the row has a videoUrl and an image; URLs ending in
			// ".mp3" get the audio icon. INVISIBLE keeps the icon's space in the layout.
			if (!StringUtils.isBlank(url) && showImage) {
				if (mediaIcon != null) {
					if (url.endsWith(".mp3")) {
						mediaIcon.setImageResource(R.drawable.media_icon_mp3);
					} else {
						mediaIcon.setImageResource(R.drawable.media_icon);
					}
					mediaIcon.setVisibility(View.VISIBLE);
				}
			} else {
				if (mediaIcon != null) {
					mediaIcon.setVisibility(View.INVISIBLE);
				}
			}

			if (NewsListAdapter.this.itemViewType == typeVideo) {
				int duration = MapUtils.getInt(thisMap, "duration");
				// Splits the duration in seconds into an optional hour part and zero-padded
				// minutes and seconds. Example: 3725 gives 62 minutes, so 1 hour, minute 2 and
				// second 5, which reads "1:02:05"; 65 gives "01:05".
				int minutes = duration / 60;

				int hours = minutes / 60;
				String str = hours > 0 ? hours + ":" : "";
				int minute = minutes % 60;
				str += minute < 10 ? "0" + minute + ":" : minute + ":";

				int second = duration % 60;
				str += second < 10 ? "0" + second : "" + second;

				Log.e("NewsAdapter", "time = " + hours + minute + second);
				videoLengthText.setText(str);

				videoLengthText.setVisibility(View.VISIBLE);
				videoIcon.setVisibility(View.VISIBLE);
			} else {
				if (videoLengthText != null)
					videoLengthText.setVisibility(View.GONE);
			}

			// For all LiveHolder rows, an "info" JSON sets a status label from live_status and an
			// icon from live_type. optInt returns 0 for a missing key, so info without live_status
			// shows the status-0 label. Invalid JSON hides both views.
			if (this instanceof LiveHolder) {
				String info = MapUtils.getString(thisMap, "info");
				if (!StringUtils.isBlank(info)) {
					try {
						JSONObject jsonObject = new JSONObject(info);
						int liveType = jsonObject.optInt("live_type");
						int liveStatus = jsonObject.optInt("live_status");

						if (((LiveHolder) this).liveStatusText != null)
							((LiveHolder) this).liveStatusText.setVisibility(View.VISIBLE);
						if (((LiveHolder) this).liveStatusImage != null)
							((LiveHolder) this).liveStatusImage.setVisibility(View.VISIBLE);

						// Status 0 and 3 use the theme-color background, 1 the live background,
						// and 2 and 4 the ended background with the same label; other values leave
						// the label's text and background as they were.
						switch (liveStatus) {
							case 0: {
								if (((LiveHolder) this).liveStatusText != null) {
									((LiveHolder) this).liveStatusText.setBackgroundResource(R.drawable.bg_corner_themecolor);
									((LiveHolder) this).liveStatusText.setText("预告");
								}

								break;
							}
							case 1: { //bg_corner_live_ing
								if (((LiveHolder) this).liveStatusText != null) {
									((LiveHolder) this).liveStatusText.setBackgroundResource(R.drawable.bg_corner_live_ing);
									((LiveHolder) this).liveStatusText.setText("直播中");
								}

								break;
							}
							case 2: { //bg_corner_live_end
								if (((LiveHolder) this).liveStatusText != null) {
									((LiveHolder) this).liveStatusText.setBackgroundResource(R.drawable.bg_corner_live_end);
									((LiveHolder) this).liveStatusText.setText("直播结束");
								}

								break;
							}
							case 3: { //回看
								if (((LiveHolder) this).liveStatusText != null) {
									((LiveHolder) this).liveStatusText.setBackgroundResource(R.drawable.bg_corner_themecolor);
									((LiveHolder) this).liveStatusText.setText("直播回看");
								}
								break;
							}
							case 4: { //bg_corner_live_end
								if (((LiveHolder) this).liveStatusText != null) {
									((LiveHolder) this).liveStatusText.setBackgroundResource(R.drawable.bg_corner_live_end);
									((LiveHolder) this).liveStatusText.setText("直播结束");
								}
								break;
							}
							default:
								break;
						}

						// Type 0 gets the image icon and types 1 to 3 the video icon; typeLive
						// rows use the live-layout variants of both icons.
						switch (liveType) {
							case 0: {
								if (((LiveHolder) this).liveStatusImage != null) {
									if (itemViewType == typeLive) {
										((LiveHolder) this).liveStatusImage.setImageResource(R.drawable.livestatus_image);
									} else {
										((LiveHolder) this).liveStatusImage.setImageResource(R.drawable.livestatus_news_image);
									}
								}
								break;
							}
							case 1:
							case 2:
							case 3: {
								if (((LiveHolder) this).liveStatusImage != null) {
									if (itemViewType == typeLive) {
										((LiveHolder) this).liveStatusImage.setImageResource(R.drawable.livestatus_video);
									} else {
										((LiveHolder) this).liveStatusImage.setImageResource(R.drawable.livestatus_news_video);
									}
								}
								break;
							}
							default:
								break;
						}
					} catch (Exception e) {
						e.printStackTrace();

						if (((LiveHolder) this).liveStatusText != null)
							((LiveHolder) this).liveStatusText.setVisibility(View.GONE);
						if (((LiveHolder) this).liveStatusImage != null)
							((LiveHolder) this).liveStatusImage.setVisibility(View.GONE);
					}
				}
			}

			// The vote end time is read as epoch milliseconds from "info"; a missing endDate reads
			// as 0, and that compares as already ended.
			if (itemViewType == typeVote) {
				String info = MapUtils.getString(thisMap, "info");
				if (!StringUtils.isBlank(info)) {
					try {
						JSONObject jsonObject = new JSONObject(info);
						long voteStartDate = jsonObject.optLong("startDate");
						long voteEndDate = jsonObject.optLong("endDate");

						Log.i("NewsAdapter", "setData: voteStartDate:" + voteStartDate +
								",voteEndDate:" + voteEndDate);
						String voteTimeText = DateUtil.format(voteEndDate, "yyyy-MM-dd HH:mm:ss");

						if (!StringUtils.isBlank(voteTimeText)) {
							if (((VoteHolder) this).timeText != null) {
								((VoteHolder) this).timeText.setVisibility(View.VISIBLE);
								((VoteHolder) this).timeText.setText(voteTimeText + " 结束");
							}
						}

						// Compares the current time with endDate to choose between the ended and
						// running labels.
						if (Calendar.getInstance().getTimeInMillis() > voteEndDate) {
							if (((VoteHolder) this).statusText != null) {
								((VoteHolder) this).statusText.setVisibility(View.VISIBLE);
								((VoteHolder) this).statusText.setBackgroundResource(R.drawable.bg_corner_live_end);
								((VoteHolder) this).statusText.setText("投票结束");
							}
						} else {
							if (((VoteHolder) this).statusText != null) {
								((VoteHolder) this).statusText.setVisibility(View.VISIBLE);
								((VoteHolder) this).statusText.setBackgroundResource(R.drawable.bg_corner_themecolor);
								((VoteHolder) this).statusText.setText("正在进行");
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
			//文章的信息分类 设置
			List<Integer> showNewsTypes;
			// Columns with style index 225 get an empty list and vote rows get null; both skip the
			// info slots, so those views keep their layout defaults. Other rows use the configured
			// infoTypes list in order.
			if (column != null && column.getColumnStyleIndex() == 225) {
				showNewsTypes = newIntegerList();
			} else if (itemViewType == typeVote) {
				showNewsTypes = null;
			} else {
				showNewsTypes = app.listStyleConfig.infoTypes;
			}

			// The first slot is bound whenever the list is non-empty; slots 1 to 3 are hidden when
			// the list is shorter, so stale values from a reused view don't show.
			if (showNewsTypes != null && showNewsTypes.size() > 0) {
				if (showNewsTypes.size() > 0) {
					bindInfoField(itemViewType, detailText0, showNewsTypes.get(0), thisMap);
				}

				if (showNewsTypes.size() > 1) {
					bindInfoField(itemViewType, detailText1, showNewsTypes.get(1), thisMap);
				} else {
					detailText1.setVisibility(View.GONE);
				}

				if (showNewsTypes.size() > 2) {
					bindInfoField(itemViewType, detailText2, showNewsTypes.get(2), thisMap);
				} else {
					detailText2.setVisibility(View.GONE);
				}

				if (showNewsTypes.size() > 3) {
					bindInfoField(itemViewType, detailText3, showNewsTypes.get(3), thisMap);
				} else {
					detailText3.setVisibility(View.GONE);
				}
			}

			// picCount is parsed with Integer.valueOf; blank or non-numeric values print the
			// exception and count as 0.
			String imageCountText = MapUtils.getString(thisMap, "picCount");
			int imageCount = 0;
			try {
				imageCount = Integer.valueOf(imageCountText);
			} catch (Exception e) {
				e.printStackTrace();
			}

			if (this.imageCountText != null) {
				if (imageCount > 0) {
					this.imageCountText.setText(imageCount + "图");
					this.imageCountText.setVisibility(View.VISIBLE);
				} else {
					this.imageCountText.setVisibility(View.GONE);
				}

				// This second check sets the final visibility: the count label shows only for
				// typeNewsImage and is hidden for every other type whatever the count.
				if (itemViewType == typeNewsImage) {
					this.imageCountText.setVisibility(View.VISIBLE);
				} else {
					this.imageCountText.setVisibility(View.GONE);
				}
			}

			// Captures this map and thispicSrc, so a reused view opens the item it shows now. The
			// fast double-tap guard stops one gesture from opening two screens.
			v.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if (ClickUtils.isFastDoubleClick()) {
						return;
					}
					bindData(BaseHolder.this.titleText, BaseHolder.this.abstractText, thisMap, thispicSrc, itemViewType);
				}
			});

			// Read coloring applies only when read marking is enabled. Style 225 columns, column
			// -2000 and video rows always use a white title; other titles switch between the
			// config's read and normal colors, and abstracts get gray once read.
			if (ReadStateUtil.isReadMarkEnabled(context)) {
				if (ReadStateUtil.isRead(activity, context, MapUtils.getInt(thisMap, "fileId"))) {//已阅读
					if (this.titleText != null) {
						if (column != null && column.getColumnStyleIndex() == 225) {
							this.titleText.setTextColor(Color.parseColor("#FFFFFF"));
						} else if (column != null && column.getColumnId() == -2000) {
							this.titleText.setTextColor(Color.parseColor("#FFFFFF"));
						} else if (itemViewType == typeVideo) {
							this.titleText.setTextColor(Color.parseColor("#FFFFFF"));
						} else {
							this.titleText.setTextColor(app.listStyleConfig.readTextColor);
						}
					}

					if (this.abstractText != null) {
						this.abstractText.setTextColor(Color.parseColor("#a7a7a7"));
					}
				} else {
					if (this.titleText != null) {
						if (column != null && column.getColumnStyleIndex() == 225) {
							this.titleText.setTextColor(Color.parseColor("#FFFFFF"));
						} else if (column != null && column.getColumnId() == -2000) {
							this.titleText.setTextColor(Color.parseColor("#FFFFFF"));
						} else if (itemViewType == typeVideo) {
							this.titleText.setTextColor(Color.parseColor("#FFFFFF"));
						} else {
							this.titleText.setTextColor(app.listStyleConfig.textColor);
						}
					}

					if (this.abstractText != null) {
						this.abstractText.setTextColor(app.listStyleConfig.textColor);
					}
				}
			}

			// A blank fileId leaves the marker as it was; otherwise fileId must be integer text.
			// The marker shows only on the row matching highlightedFileId, and tapping it calls
			// the fragment when there is one.
			if (!StringUtils.isBlank(thisMap.get("fileId"))) {
				int currentPosition = Integer.valueOf(thisMap.get("fileId"));
				if (highlightedFileId == currentPosition) {
					this.lastPositionView.setVisibility(View.VISIBLE);
					this.lastPositionView.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							if (fragment != null) {
								fragment.onLastPositionClicked();
							}
						}
					});
				} else {
					this.lastPositionView.setVisibility(View.GONE);
				}
			}
		}
	}

	/**
	 * Image and gallery rows show up to three pictures; after the base binding loads the single
	 * cover, this fills the three slots.
	 */
	private final class ImageListHolder extends BaseHolder {
		ImageView imageView2 = null;
		ImageView imageView3 = null;

		@Override
		public void bindItem(final HashMap<String, String> thisMap, Context context, final View v, ReaderApplication app, int itemViewType) {
			super.bindItem(thisMap, context, v, app, itemViewType);

			//多图
			List<String> lstCoverUrls = new ArrayList<>();
			// Slot order pairs the three image views with picSmall, picMiddle and picBig, so a
			// gallery row shows one size variant in each slot.
			List<ImageView> lstImageViews = new ArrayList<>();

			lstImageViews.add(this.imageView);
			lstImageViews.add(this.imageView2);
			lstImageViews.add(this.imageView3);

			lstCoverUrls.add(MapUtils.getString(thisMap, "picSmall"));
			lstCoverUrls.add(MapUtils.getString(thisMap, "picMiddle"));
			lstCoverUrls.add(MapUtils.getString(thisMap, "picBig"));

			// Each slot first gets the placeholder and is made visible; a slot whose URL is blank
			// keeps only the placeholder.
			for (int i = 0; i < lstImageViews.size(); i++) {
				lstImageViews.get(i).setImageResource(R.drawable.nflogo);
				lstImageViews.get(i).setVisibility(View.VISIBLE);

				if (lstCoverUrls.size() > 0 && i < lstCoverUrls.size()) {
					String coverUrl = lstCoverUrls.get(i);
					if (!StringUtils.isBlank(coverUrl)) {
						lstImageViews.get(i).setVisibility(View.VISIBLE);
						// The same isSetOpen and isConnWIFI rule as the single image applies, but
						// loads are tied to activity rather than context.
						if (app.listStyleConfig.isSetOpen) {
							if (app.listStyleConfig.isConnWIFI) {//网络情况
								if(isGrayMode){
									Glide.with(activity)
											.load(coverUrl)
											.centerCrop()
											.dontAnimate().bitmapTransform(new GrayscaleTransformation(context))
											.diskCacheStrategy(DiskCacheStrategy.ALL).error(R.drawable.nflogo)
											.into((lstImageViews.get(i)));
								} else {
									Glide.with(activity)
											.load(coverUrl)
											.centerCrop()
											.dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).error(R.drawable.nflogo).into((lstImageViews.get(i)));
								}

							} else {
								lstImageViews.get(i).setImageResource(R.drawable.nflogo);
							}
						} else {
							Glide.with(activity)
									.load(coverUrl)
									.centerCrop()
									.dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).error(R.drawable.nflogo).into((lstImageViews.get(i)));
							// When isSetOpen is off, gray mode tints the view with a color filter
							// after the load instead of a Glide grayscale transformation.
							if(isGrayMode){
								lstImageViews.get(i).setColorFilter(DrawableUtil.getGrayColorFilter());
							}
						}
					}
				} else {
					lstImageViews.get(i).setVisibility(View.INVISIBLE);
				}
			}

		}

	}

	/**
	 * Adds the end-time and status views that bindItem fills for vote rows from the "info" JSON.
	 */
	final class VoteHolder extends BaseHolder {
		TextView timeText = null;
		TextView statusText = null;

		VoteHolder() {
		}
	}

	/**
	 * Activity rows hold image, title, time and status views, besides the card, the marker and
	 * the info slots that bindItem fills.
	 */
	final class ActivityHolder extends BaseHolder {
		/**
		 * These four views are found in createItemView but not written by the shown binding code.
		 */
		TextView startEndTimeText = null;
		TextView activityStatusText = null;
		TextView endLineText = null;
		TextView endAssistText = null;

		ActivityHolder() {
		}
	}

	/**
	 * Holder for most news, ad, video and live rows. The extra live label, live icon and the
	 * spacer beside the title are null in layouts that lack them, and every use checks for null
	 * first.
	 */
	final class LiveHolder extends BaseHolder {
		TextView liveStatusText;
		ImageView liveStatusImage;
		View titleSpaceView;

		LiveHolder() {
		}
	}
}
