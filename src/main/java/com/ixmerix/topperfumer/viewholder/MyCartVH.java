/*
 * Looks up the seven views of a cart row once, at construction, so rebinding a recycled row for
 * another cart item only changes their content. findViewById returns null for an ID missing from
 * the inflated layout, and that final field then stays null for the holder's whole life. Every
 * layout passed in must therefore define all seven IDs.
 */
package com.ixmerix.topperfumer.viewholder;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixmerix.topperfumer.R;

public class MyCartVH extends RecyclerView.ViewHolder {
    public final ImageView ivProduct;
    public final TextView tvPName;
    public final ImageView ivDelete;
    public final TextView tvDDays;
    public final TextView tvPQty;
    public final ImageView ivArrow;
    public final TextView tvPPrice;

    public MyCartVH(@NonNull View itemView) {
        super(itemView);
        ivProduct = itemView.findViewById(R.id.iv_product);
        tvPName = itemView.findViewById(R.id.tv_p_name);
        ivDelete = itemView.findViewById(R.id.iv_delete);
        tvDDays = itemView.findViewById(R.id.tv_d_days);
        tvPQty = itemView.findViewById(R.id.tv_p_qty);
        ivArrow = itemView.findViewById(R.id.iv_arrow);
        tvPPrice = itemView.findViewById(R.id.tv_p_price);

    }
}
