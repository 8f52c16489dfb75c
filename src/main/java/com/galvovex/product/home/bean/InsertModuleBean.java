package com.galvovex.product.home.bean;

import com.galvovex.product.bean.Column;
import com.google.gson.JsonArray;

import java.util.List;

/**
 * A module inserted into an article list (a row's "module" JSON): 0 recommended columns, 1 a
 * subscribed column with its articles, 2 recommended articles, 3 specials.
 */
public class InsertModuleBean {
    public int type;
    public List<Column> columns;
    /** Kept as JSON, so the rows' values come back exactly as the backend sent them. */
    public JsonArray articles;
    /** A block in the theme colour instead of the text mark. */
    public boolean markColor;
    public String markTag;
    public String moduleName;
    /** Comma-separated ids of the module's columns the user subscribes to. */
    public String subIDs;
}
