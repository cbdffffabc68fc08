/*
 * Shows related products with name, actual price, discount and discounted price taken from each
 * RelatedProduct, plus an image loaded with Glide. The prices are shown exactly as the model
 * returns them; only the discount gets a suffix.
 */
package com.ixmerix.topperfumer.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixmerix.topperfumer.R;
import com.ixmerix.topperfumer.model.RelatedProduct;
import com.ixmerix.topperfumer.viewholder.RelatedProductVH;
import com.bumptech.glide.Glide;

import java.util.List;

public class RelatedProductAdapter extends RecyclerView.Adapter<RelatedProductVH> {
    private Context context;
    private List<RelatedProduct> relatedProductList;

    public RelatedProductAdapter(Context context, List<RelatedProduct> relatedProductList) {
        this.context = context;
        this.relatedProductList = relatedProductList;
    }

    @NonNull
    @Override
    public RelatedProductVH onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView= LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_related_products,viewGroup,false);
        return new RelatedProductVH(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RelatedProductVH relatedProductVH, int position) {

        RelatedProduct relatedProduct=relatedProductList.get(position);

        // A null entry leaves the row untouched, and each text is set only when its value is
        // non-null.
        if(relatedProduct !=null)
        {
            if(relatedProduct.getProductName() !=null)
            {
                relatedProductVH.tvProductName.setText(relatedProduct.getProductName());
            }

            if(relatedProduct.getActualPrice() !=null)
            {
                relatedProductVH.tvActualPrice.setText(relatedProduct.getActualPrice());
            }

            if(relatedProduct.getDiscount() !=null)
            {
                // Appends the percentage label, so a discount of 20 shows as 20% OFF.
                relatedProductVH.tvDiscount.setText(relatedProduct.getDiscount()+"% OFF");
            }

            if(relatedProduct.getDiscountedPrice() !=null)
            {
                relatedProductVH.tvDiscountedprice.setText(relatedProduct.getDiscountedPrice());
            }

            relatedProductVH.llRowProduct.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    //Dummy Click
                }
            });

            // Every row loads the same fixed URL rather than an image taken from the item, and
            // Glide shows a half-size thumbnail first.
            Glide.with(context).load("http://www.shop.example/pub/media/catalog/product/cache/926507dc7f93631a094422215b778fe0/d/u/dura_1.jpg")
                    .thumbnail(0.5f).into(relatedProductVH.ivProduct);
        }
    }

    @Override
    public int getItemCount() {
        // The count comes straight from the constructor's list, which must not be null.
        return relatedProductList.size();
    }
}
