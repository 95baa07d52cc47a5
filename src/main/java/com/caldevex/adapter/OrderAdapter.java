/*
 * Binds a list of order beans to order_item rows, showing part name, part code, voucher code,
 * supplier, address, quantity and a formatted opening time, each behind a fixed Chinese label.
 * Each row's button reports the row's view and position to an optional listener set through
 * setOnItemClickLitener. The list is stored by reference, so a caller that changes it must notify
 * the adapter itself.
 */
package com.caldevex.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.telbefen.utils.TimeUtils;
import com.caldevex.bean.OrderItemBean;
import com.caldevex.hj.R;

import java.util.List;

public class OrderAdapter extends RecyclerView.Adapter<OrderAdapter.OrderViewHolder> {

    private List<OrderItemBean> mList;
    private OnItemClickLitener mOnItemClickLitener;
    private Context mContext;

    /**
     * The list is kept as passed, not copied, and must be non-null because getItemCount calls size
     * on it directly.
     */
    public OrderAdapter(Context context, List<OrderItemBean> list) {
        super();
        this.mContext = context;
        mList = list;
    }

    @Override
    public OrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        OrderViewHolder holder = new OrderViewHolder(LayoutInflater.from(mContext).
                inflate(R.layout.order_item, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final OrderViewHolder holder, final int position) {
        // Each getter value is concatenated onto its label, so a null field shows as the text
        // "null" after the label rather than failing.
        holder.textPartsName.setText(mList.get(position).getComponentName());
        holder.textCode.setText("配件编码: " + mList.get(position).getComponentCode());
        holder.textBillCode.setText("单据编码：" + mList.get(position).getVoucherCode());
        holder.textSuName.setText("供应商： " + mList.get(position).getSupplier());
        holder.textAddress.setText("地址：" + mList.get(position).getAddress());
        holder.textNum.setText("数量：" + mList.get(position).getQuantity());
        // The time is converted by TimeUtils.onStringToDate, and any exception it throws is caught
        // and printed. In that case the time view is left unchanged and the rest of the row still
        // binds.
        try {
            holder.textTime.setText("开单时间:" + TimeUtils.onStringToDate(mList.get(position).getOccurTime()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The position is captured when the row is bound. The listener field is read when the
        // button is clicked, so a listener registered later still takes effect on rows already on
        // screen.
        holder.btnOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickLitener != null) {
                    mOnItemClickLitener.onItemClick(holder.itemView, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count follows the list size exactly, so an empty list shows no rows and nothing
        // is added beyond the data.
        return mList.size();
    }

    class OrderViewHolder extends RecyclerView.ViewHolder {
        private ImageView imgComplete;
        private TextView textPartsName, textCode, textBillCode, textSuName, textAddress, textNum, textTime;
        private Button btnOrder;

        public OrderViewHolder(View itemView) {
            super(itemView);
            textPartsName = (TextView) itemView.findViewById(R.id.order_item_text_parts_name);
            textNum = (TextView) itemView.findViewById(R.id.order_item_text_num);
            textCode = (TextView) itemView.findViewById(R.id.order_item_text_parts_code);
            textBillCode = (TextView) itemView.findViewById(R.id.order_item_text_bill_code);
            textSuName = (TextView) itemView.findViewById(R.id.order_item_text_supplier_name);
            textAddress = (TextView) itemView.findViewById(R.id.order_item_text_supplier_address);
            textTime = (TextView) itemView.findViewById(R.id.order_item_text_time);
            btnOrder = (Button) itemView.findViewById(R.id.order_item_btn);
            imgComplete = (ImageView) itemView.findViewById(R.id.order_item_img);
        }
    }

    /**
     * Passing null turns row button clicks into no-ops, because each click handler checks the
     * field before calling it.
     */
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }
}
