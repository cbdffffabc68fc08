/*
 * Caches a product row's views once per holder: name, actual and current price, discount, product
 * image, cart icon and the row's own layout. A recycled row is then rebound without repeating the
 * lookups.
 */
package com.ixmerix.topperfumer.viewholder;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixmerix.topperfumer.R;

public class ProductVH extends RecyclerView.ViewHolder {
    public final TextView tvProductName;
    public final TextView tvActualPrice;
    public final TextView tvPrice;
    public final TextView tvDiscount;
    public final LinearLayout llRowProduct;
    public final ImageView ivProduct;
    public final ImageView ivCart;

    /**
     * Every ID must exist in the inflated layout. findViewById returns null otherwise, and the
     * final field keeps that null for the holder's life.
     */
    public ProductVH(@NonNull View itemView) {
        super(itemView);
        tvProductName = itemView.findViewById(R.id.tv_product_name);
        tvActualPrice = itemView.findViewById(R.id.tv_actual_price);
        tvPrice = itemView.findViewById(R.id.tv_price);
        tvDiscount = itemView.findViewById(R.id.tv_discount);
        llRowProduct = itemView.findViewById(R.id.ll_row_product);
        ivProduct = itemView.findViewById(R.id.iv_product);
        ivCart = itemView.findViewById(R.id.iv_cart);

    }
}
