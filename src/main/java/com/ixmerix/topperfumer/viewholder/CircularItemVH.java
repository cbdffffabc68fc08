/*
 * Holds the ll_container layout of a circular item row, found once at construction so each rebind
 * skips the view lookup.
 */
package com.ixmerix.topperfumer.viewholder;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.ixmerix.topperfumer.R;

public class CircularItemVH extends RecyclerView.ViewHolder {
    public final LinearLayout llContainer;

    public CircularItemVH(@NonNull View itemView) {
        super(itemView);
        llContainer = itemView.findViewById(R.id.ll_container);
    }
}
