/*
 * Shows products as rows with a name, a price and an image, and reports image taps to a
 * ProductListener. The image comes from each product's custom attributes: the first value of the
 * attribute whose code is image is joined onto ApiConstants.IMAGE_URL before Glide loads it.
 */
package com.ixmerix.topperfumer.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixmerix.topperfumer.R;
import com.ixmerix.topperfumer.api.ApiConstants;
import com.ixmerix.topperfumer.listeners.ProductListener;
import com.ixmerix.topperfumer.model.Product;
import com.ixmerix.topperfumer.viewholder.ProductVH;
import com.bumptech.glide.Glide;

import java.util.List;

public class ProductAdapter extends RecyclerView.Adapter<ProductVH> {

    private Context context;
    private List<Product> productList;
    private ProductListener productListener;

    public ProductAdapter(Context context, List<Product> productList, ProductListener productListener) {
        this.context = context;
        this.productList = productList;
        this.productListener = productListener;
    }

    @NonNull
    @Override
    public ProductVH onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView= LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_product,viewGroup,false);
        return new ProductVH(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ProductVH productVH, int position) {

        final Product product=productList.get(position);

        if(product!=null)
        {
            if(product.getName() !=null)
            {
                productVH.tvProductName.setText(product.getName());
            }
            if(product.getPrice() !=null)
            {
                // The currency prefix is joined with no space, so a price of 120 shows as AED120.
                productVH.tvPrice.setText("AED"+product.getPrice());
            }

            if(product.getCustomAttributes()!=null)
            {
                // Every attribute is scanned; if more than one has the code image, each starts a
                // load into the same ImageView and the last one started is the one that stays.
                for(int i=0;i<product.getCustomAttributes().size();i++)
                {
                    // Each attribute must have a non-null code, and a matching one must have a
                    // value list with at least one element, because get(0) is called before its
                    // result is checked for null.
                    if(product.getCustomAttributes().get(i).getAttributeCode().equalsIgnoreCase("image"))
                    {
                        if(product.getCustomAttributes().get(i).getValue().get(0) !=null)
                        {
                            Glide.with(context).load(ApiConstants.IMAGE_URL+product.getCustomAttributes().get(i).getValue().get(0))
                                    .thumbnail(0.5f).into(productVH.ivProduct);
                        }

                    }
                }
            }

            // Only the image is clickable, not the whole row; with no listener set, the tap does
            // nothing.
            productVH.ivProduct.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(productListener !=null)
                    {
                        productListener.onProductClick(product);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return productList.size();
    }
}
