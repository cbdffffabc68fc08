/*
 * Holds a category row's title TextView and its nested sub-category RecyclerView. Both are looked
 * up once when the holder is created, so binding a recycled row reuses them.
 */
package com.ixmerix.topperfumer.viewholder;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ixmerix.topperfumer.R;

public class CategoryVH extends RecyclerView.ViewHolder {
    public final TextView tvCategory;
    public final RecyclerView rvSubCategory;

    public CategoryVH(@NonNull View itemView) {
        super(itemView);
        tvCategory = itemView.findViewById(R.id.tv_category);
        rvSubCategory = itemView.findViewById(R.id.rv_sub_categories);

    }
}
