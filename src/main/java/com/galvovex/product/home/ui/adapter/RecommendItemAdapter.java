/*
 * Binds the items of one horizontal module row. Subclasses supply only an item's name and picture
 * address. This class inflates the item view and decides how the picture is loaded.
 */
package com.galvovex.product.home.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.galvovex.product.R;
import com.galvovex.product.ReaderApplication;

import jp.wasabeef.glide.transformations.GrayscaleTransformation;

import java.util.ArrayList;

/**
 * Base of the module rows' horizontal adapters: each item shows its picture and its name in
 * recommend_item. Null items count as none. Pictures follow the lists' rules: grey in gray mode,
 * and the placeholder when pictures load only on Wi-Fi and the connection is not Wi-Fi.
 */
abstract class RecommendItemAdapter<T> extends RecyclerView.Adapter<RecommendItemAdapter.Holder> {

    protected final Context context;
    /**
     * The caller's list, held without copying, so later changes show after a notify.
     */
    private final ArrayList<T> items;

    RecommendItemAdapter(Context context, ArrayList<T> items) {
        this.context = context;
        this.items = items;
    }

    abstract String nameOf(T item);

    abstract String imageOf(T item);

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.recommend_item, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // position is below getItemCount, so a null list is never indexed here.
        T item = items.get(position);
        holder.name.setText(nameOf(item));
        // Read on each bind, so a Wi-Fi change recorded by BaseActivity.onResume shows on the next
        // bind.
        ReaderApplication app = ReaderApplication.getInstance();
        // Example: with the Wi-Fi-only setting on and mobile data in use, the placeholder shows
        // and no picture request is made.
        if (app.listStyleConfig.isSetOpen && !app.listStyleConfig.isConnWIFI) {
            holder.image.setImageResource(R.drawable.nflogo);
            return;
        }
        // The same placeholder covers the wait and a failed load; centerCrop fills the view
        // without stretching, and dontAnimate skips the fade-in.
        DrawableRequestBuilder<String> request = Glide.with(context).load(imageOf(item)).centerCrop().dontAnimate()
                .placeholder(R.drawable.nflogo).error(R.drawable.nflogo);
        // Grey only for the value 1; any other turnGray value shows colour.
        if (app.themeConfig.getTurnGray() == 1) {
            request = request.bitmapTransform(new GrayscaleTransformation(context));
        }
        request.into(holder.image);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView name;

        Holder(View view) {
            super(view);
            image = (ImageView) view.findViewById(R.id.recommend_item_image);
            name = (TextView) view.findViewById(R.id.recommend_item_name);
        }
    }
}
