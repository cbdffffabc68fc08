/*
 * Shows cart entries, each row filling product name, price and quantity from a MyCart item and
 * loading a product image with Glide. No click handling is attached to the rows.
 */
package com.ixmerix.topperfumer.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixmerix.topperfumer.R;
import com.ixmerix.topperfumer.model.MyCart;
import com.ixmerix.topperfumer.viewholder.MyCartVH;
import com.bumptech.glide.Glide;

import java.util.List;

public class MyCartAdapter extends RecyclerView.Adapter<MyCartVH> {
    private Context context;
    private List<MyCart> myCartList;

    public MyCartAdapter(Context context, List<MyCart> myCartList) {
        this.context = context;
        this.myCartList = myCartList;
    }

    @NonNull
    @Override
    public MyCartVH onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView=LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_my_cart,viewGroup,false);
        return new MyCartVH(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyCartVH myCartVH, int position) {
        MyCart myCart=myCartList.get(position);
        // Each text field is set only when its value is non-null, and a null entry skips the whole
        // row, including the image.
        if(myCart !=null)
        {
            if(myCart.getProductName() !=null)
            {
                myCartVH.tvPName.setText(myCart.getProductName());
            }
            if(myCart.getProductPrice() !=null)
            {
                myCartVH.tvPPrice.setText(myCart.getProductPrice());
            }
            if(myCart.getProductQty() !=null)
            {
                myCartVH.tvPQty.setText(myCart.getProductQty());
            }

            // The image URL is a fixed string, so every row loads the same picture whatever the
            // item; thumbnail(0.5f) has Glide first show a copy at half the target size while the
            // full image loads.
            Glide.with(context).load("http://www.shop.example/pub/media/catalog/product/cache/926507dc7f93631a094422215b778fe0/d/u/dura_1.jpg")
                    .thumbnail(0.5f).into(myCartVH.ivProduct);
        }
    }

    @Override
    public int getItemCount() {
        // The count comes straight from the constructor's list, which must not be null.
        return myCartList.size();
    }
}
