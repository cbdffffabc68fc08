/*
 * Caches the views of a related-product row once per holder, so a recycled row is rebound without
 * repeating the lookups. It has no cart icon, and its price view uses the tv_discounted_price ID
 * rather than tv_price.
 */
package com.ixmerix.topperfumer.viewholder;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixmerix.topperfumer.R;

public class RelatedProductVH extends RecyclerView.ViewHolder {
    public final TextView tvProductName;
    public final TextView tvActualPrice;
    public final TextView tvDiscountedprice;
    public final TextView tvDiscount;
    public final LinearLayout llRowProduct;
    public final ImageView ivProduct;

    /**
     * An ID missing from the inflated layout leaves its final field null for good, so use only
     * layouts that define all six.
     */
    public RelatedProductVH(@NonNull View itemView) {
        super(itemView);
        tvProductName = itemView.findViewById(R.id.tv_product_name);
        tvActualPrice = itemView.findViewById(R.id.tv_actual_price);
        tvDiscountedprice = itemView.findViewById(R.id.tv_discounted_price);
        tvDiscount = itemView.findViewById(R.id.tv_discount);
        llRowProduct = itemView.findViewById(R.id.ll_row_product);
        ivProduct = itemView.findViewById(R.id.iv_product);

    }
}
