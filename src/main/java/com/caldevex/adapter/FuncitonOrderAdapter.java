/*
 * Displays a fixed set of function entries built from two parallel arrays, an image resource id
 * and a label per position, and reports a tap on an entry's row to an optional listener with that
 * entry's label and position.
 */
package com.caldevex.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caldevex.hj.R;

public class FuncitonOrderAdapter extends RecyclerView.Adapter<FuncitonOrderAdapter.OrderViewHolder> {

    private int[] imgArr;
    private String[] strArr;
    private OnItemClickLitener mOnItemClickLitener;
    private Context mContext;


    /**
     * The arrays are stored as given and index each other by position: getItemCount uses imgArr's
     * length, so strArr must have at least as many entries as imgArr.
     */
    public FuncitonOrderAdapter(Context context,int[] imgArr,String[] strArr){
        this.mContext = context;
        this.imgArr = imgArr;
        this.strArr = strArr;
    }


    @Override
    public OrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        OrderViewHolder holder = new OrderViewHolder(LayoutInflater.from(mContext).
                inflate(R.layout.item_function_order,parent,false));
        return holder;
    }

    @Override
    public void onBindViewHolder(OrderViewHolder holder,final int position) {
        holder.mText.setText(strArr[position]);
        holder.mImg.setImageResource(imgArr[position]);
        // The click target is the row's LinearLayout, so a tap anywhere in the row reports, not
        // just a tap on the image or text.
        holder.mLin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener field is read at click time, not at bind time, so a listener set
                // after rows are bound still receives taps; while it is null, taps are ignored.
                if (mOnItemClickLitener != null){
                    mOnItemClickLitener.onItemClick(strArr[position],position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count comes from imgArr alone; an empty image array shows no rows, whatever
        // strArr holds.
        return imgArr.length;
    }

    class OrderViewHolder extends RecyclerView.ViewHolder{
        private TextView mText;
        private ImageView mImg;
        private LinearLayout mLin;
        public OrderViewHolder(View itemView) {
            super(itemView);
            mText = (TextView) itemView.findViewById(R.id.item_function_order_text);
            mImg = (ImageView) itemView.findViewById(R.id.item_function_order_img);
            mLin = (LinearLayout) itemView.findViewById(R.id.item_function_order_lin);
        }
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener)
    {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public interface OnItemClickLitener
    {
        void onItemClick(String name, int position);
    }
}
