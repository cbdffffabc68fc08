/*
 * Holds a sub-category row's label TextView, found once at construction so each rebind reuses it.
 */
package com.ixmerix.topperfumer.viewholder;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ixmerix.topperfumer.R;

public class SubCategoryVH extends RecyclerView.ViewHolder {
    public final TextView tvSubCategory;

    public SubCategoryVH(@NonNull View itemView) {
        super(itemView);
        tvSubCategory = itemView.findViewById(R.id.tv_sub_category);
    }
}
