/*
 * Lists part-group names as text rows in a RecyclerView and forwards a tap on a row's text to an
 * optional listener along with that row's position. Each holder caches its single TextView, so
 * binding only sets the text and attaches a fresh click listener.
 */
package com.caldevex.adapter.epc;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.caldevex.bean.epc.PartGroupBean;
import com.caldevex.hj.R;

import java.util.List;

public class PartsRecyAdapter extends RecyclerView.Adapter<PartsRecyAdapter.OrderViewHolder> {

    private Context mContext;
    private List<PartGroupBean> mList;
    private OnItemClickLitener mOnItemClickLitener;

    public PartsRecyAdapter(Context context, List<PartGroupBean> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public OrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attach set to false gives the row the parent's layout params, and
        // RecyclerView attaches the row later.
        OrderViewHolder holder = new OrderViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_part_recy_text, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final OrderViewHolder holder, final int position) {
        holder.mText.setText(mList.get(position).getName());
        holder.mText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is checked at tap time, so one set after binding still receives
                // clicks; with none set, the tap does nothing.
                if (mOnItemClickLitener != null) {
                    mOnItemClickLitener.onItemClick(holder.mText, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class OrderViewHolder extends RecyclerView.ViewHolder {
        private TextView mText;

        public OrderViewHolder(View view) {
            super(view);
            mText = (TextView) view.findViewById(R.id.item_part_recy_text);
        }
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    /**
     * Receives the tapped TextView, not the whole item view, together with the position that was
     * bound.
     */
    public interface OnItemClickLitener {  // 回调接口
        void onItemClick(View view, int position);

    }
}
