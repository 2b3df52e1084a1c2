/*
 * Lists OrderListEntity orders, one row each, with shop image, name, order time, total and a
 * status label picked from orderstatus. Some statuses also show an action button, tvDo. Its click
 * handler decides which screen to open by reading the button's own text, so the labels set in
 * getView and the strings tested in onClick must stay identical. Rows are recycled through a
 * ViewHolder kept in the row's tag.
 */
package com.quasanex.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quasanex.activity.MainActivity;
import com.quasanex.activity.R;
import com.quasanex.activity.my.MyEvaluateAddActivity;
import com.quasanex.activity.my.MyOrderDetailActivity;
import com.quasanex.entity.OrderListEntity;
import com.quasanex.utils.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class MyOrderAdapter extends BaseAdapter {

    private List<OrderListEntity> mList;
    private Context mContext;

    public MyOrderAdapter(Context context, List<OrderListEntity> list) {

        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        if (convertView == null) {

            convertView = View.inflate(mContext, R.layout.list_item_my_order, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {

            viewHolder = (ViewHolder) convertView.getTag();
        }

        final OrderListEntity entity = mList.get(position);

        // Universal Image Loader fetches the image from the address StringUtils.getImgUrl builds
        // out of shopimg; displayImage returns before the image arrives.
        ImageLoader.getInstance().displayImage(StringUtils.getImgUrl(entity.getShopimg()), viewHolder.ivShopHead);

        viewHolder.tvName.setText(entity.getShopname());
        viewHolder.tvTime.setText("下单时间:" + entity.getCreatetime());
        viewHolder.tvSum.setText("总价￥:" + entity.getTotalmoney());
        // Hidden first so a recycled row never keeps the button of its previous order; only
        // statuses "0", "1", "6", "7" and "8" make it visible again.
        viewHolder.tvDo.setVisibility(View.GONE);

        //0
        if ("0".equals(entity.getOrderstatus())) {

            // orderstatus is compared as a string, so "0" shows 待付款 with a 去付款 button, which
            // onClick turns into opening the order detail.
            viewHolder.tvStatus.setText("待付款");
            viewHolder.tvDo.setVisibility(View.VISIBLE);
            viewHolder.tvDo.setText("去付款");

        }
        //1
        else if ("1".equals(entity.getOrderstatus())) {

            viewHolder.tvStatus.setText("待确认");
            viewHolder.tvDo.setVisibility(View.VISIBLE);
            viewHolder.tvDo.setText("取消订单");

        }
        //2
        else if ("2".equals(entity.getOrderstatus())) {

            viewHolder.tvStatus.setText("待打包");
        }
        //3
        else if ("3".equals(entity.getOrderstatus())) {

            viewHolder.tvStatus.setText("待通知");
        }
        //4
        else if ("4".equals(entity.getOrderstatus())) {

            viewHolder.tvStatus.setText("待取件");
        }
        //5
        else if ("5".equals(entity.getOrderstatus())) {

            viewHolder.tvStatus.setText("派送中");

        }
        //6
        else if ("6".equals(entity.getOrderstatus())) {

            viewHolder.tvStatus.setText("已送达");
            viewHolder.tvDo.setVisibility(View.VISIBLE);
            viewHolder.tvDo.setText("确认");

        }
        //7
        else if ("7".equals(entity.getOrderstatus())) {

            viewHolder.tvStatus.setText("待评价");
            viewHolder.tvDo.setVisibility(View.VISIBLE);
            viewHolder.tvDo.setText("去评价");

        }
        //8
        else if ("8".equals(entity.getOrderstatus())) {

            viewHolder.tvStatus.setText("已评价");
            viewHolder.tvDo.setVisibility(View.VISIBLE);
            viewHolder.tvDo.setText("再来一单");
        }
        //-1
        else if ("-1".equals(entity.getOrderstatus())) {

            viewHolder.tvStatus.setText("取消");
        } else {

            // Any other orderstatus, including null, falls here and gets an empty label and no
            // button.
            viewHolder.tvStatus.setText("");
            viewHolder.tvDo.setVisibility(View.GONE);
        }

        // A new listener is set on every getView call, so a recycled button always acts on this
        // row's entity, captured as final above.
        viewHolder.tvDo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // The action follows the text shown, not orderstatus: 去付款, 确认 and 取消订单 all send
                // the order id to MyOrderDetailActivity, and 去评价 passes the whole entity to
                // MyEvaluateAddActivity.
                String doText = ((TextView) view).getText().toString();

                //去付款
                if ("去付款".equals(doText)) {

                    Intent intent = new Intent(mContext, MyOrderDetailActivity.class);
                    intent.putExtra("id", entity.getOrderid());
                    mContext.startActivity(intent);
                }
                //确认
                else if ("确认".equals(doText)) {

                    Intent intent = new Intent(mContext, MyOrderDetailActivity.class);
                    intent.putExtra("id", entity.getOrderid());
                    mContext.startActivity(intent);
                }
                //去评价
                else if ("去评价".equals(doText)) {

                    Intent intent = new Intent(mContext, MyEvaluateAddActivity.class);
                    // Passing the entity itself requires OrderListEntity to be Serializable or
                    // Parcelable, since those are the object types an Intent extra accepts.
                    intent.putExtra("item", entity);
                    mContext.startActivity(intent);
                }
                //再来一单
                else if ("再来一单".equals(doText)) {

                    Intent intent = new Intent(mContext, MainActivity.class);
                    // CLEAR_TOP removes activities above an existing MainActivity, and NEW_TASK
                    // allows the start even when mContext is not an Activity; the extra index is
                    // set to 1.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("index", 1);
                    mContext.startActivity(intent);
                }
                //取消订单
                else if ("取消订单".equals(doText)) {

                    Intent intent = new Intent(mContext, MyOrderDetailActivity.class);
                    intent.putExtra("id", entity.getOrderid());
                    mContext.startActivity(intent);
                }
            }
        });

        return convertView;
    }

    /**
     * The six row views, bound once per inflated row by ButterKnife in the constructor.
     */
    static class ViewHolder {

        @BindView(R.id.iv_shop_head)
        ImageView ivShopHead;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_sum)
        TextView tvSum;
        @BindView(R.id.tv_do)
        TextView tvDo;

        ViewHolder(View view) {

            ButterKnife.bind(this, view);
        }
    }
}
