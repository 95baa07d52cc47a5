/*
 * Shows hot brands in a RecyclerView grid, giving each cell the brand name and an icon that
 * GlideUtils fetches from a remote icon folder by the brand's icon file name. Cells are created
 * once per holder and rebound for each position. A tap on a cell's layout is forwarded to an
 * optional listener along with the bound position.
 */
package com.caldevex.adapter.epc;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caldevex.bean.epc.Hot;
import com.caldevex.hj.R;
import com.caldevex.utils.GlideUtils;

import java.util.List;

public class HotAdapter extends RecyclerView.Adapter<HotAdapter.HotHolder> {

    private Context mContext;
    private List<Hot> hotList;
    private OnItemClickLitener mOnItemClickLitener;

    public HotAdapter(Context context, List<Hot> list) {
        this.mContext = context;
        this.hotList = list;
    }

    @Override
    public HotHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent without attaching gives the cell the parent's layout params,
        // and RecyclerView adds the cell to the grid itself.
        HotHolder holder = new HotHolder(LayoutInflater.from(mContext).inflate(R.layout.item_hot_grid, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final HotHolder holder, final int position) {
        holder.mText.setText(hotList.get(position).getBrandName());
        GlideUtils.loadImage(mContext, "http://www.easyepc123.com/icons/brand_icons/"+hotList.get(position).getBrandIcon(), holder.mImg);
        // Each bind replaces the previous listener, so a recycled holder reports the position it
        // was last bound to.
        holder.mLin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickLitener != null) {
                    mOnItemClickLitener.onItemClick(holder.mLin, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return hotList.size();
    }

    class HotHolder extends RecyclerView.ViewHolder {
        private TextView mText;
        private ImageView mImg;
        private LinearLayout mLin;

        public HotHolder(View view) {
            super(view);
            mText = (TextView) view.findViewById(R.id.item_hot_text);
            mImg = (ImageView) view.findViewById(R.id.item_hot_img);
            mLin = (LinearLayout) view.findViewById(R.id.item_grid_lin);
        }
    }
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener)
    {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }
    /**
     * EPCPartsAdapter also uses this callback type for its icon taps.
     */
    public interface OnItemClickLitener {  // 回调接口
        void onItemClick(View view, int position);

    }
}
