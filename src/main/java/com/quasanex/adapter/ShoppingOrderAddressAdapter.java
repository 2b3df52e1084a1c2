/*
 * Lists AddressEntity addresses and forwards row actions to an ICustomListener as a code, the
 * address and its position. Code 0 comes from the mDefault area, 1 from mDelete and 2 from mEdit.
 * The shown address joins the names ReadDbHelper returns for the three area ids with the street
 * address. showBottomBar, fixed at construction, decides whether the bottom bar appears on the
 * rows.
 */
package com.quasanex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quasanex.activity.R;
import com.quasanex.db.ReadDbHelper;
import com.quasanex.entity.AddressEntity;
import com.quasanex.listener.ICustomListener;

import java.util.ArrayList;

public class ShoppingOrderAddressAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<AddressEntity> mList;
    private ICustomListener listener;
    private boolean showBottomBar;

    public ShoppingOrderAddressAdapter(Context context, ArrayList<AddressEntity> list, ICustomListener listener, boolean showBottomBar) {

        mContext = context;
        mList = list;
        this.listener = listener;
        this.showBottomBar = showBottomBar;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        if (convertView == null) {

            convertView = View.inflate(mContext, R.layout.listitem_order_address, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final AddressEntity result = mList.get(position);
        viewHolder.mName.setText(result.getUsername());
        viewHolder.mPhone.setText(result.getUserphone());
        // The three area names and the address are joined with no separator, e.g. parts A, B, C
        // and street D show as ABCD.
        viewHolder.mAddress.setText(ReadDbHelper.getName(result.getAreaid1()) + ReadDbHelper.getName(result.getAreaid2()) + ReadDbHelper.getName(result.getAreaid3()) + result.getAddress());

        //0是收货地址  1是默认地址
        if ("1".equals(result.getIsdefault())) {

            // Only isdefault "1" selects the icon; "0", null or any other value clears it, so a
            // recycled row drops the selection left by a previous address.
            viewHolder.mDefaultIco.setSelected(true);
        } else {

            viewHolder.mDefaultIco.setSelected(false);
        }

        viewHolder.mDefault.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                //0是收货地址  1是默认地址
                if (!"1".equals(result.getIsdefault())) {

                    // A click on an address already marked "1" sends nothing; result and position
                    // are this row's own, since the listeners are replaced on every getView call.
                    listener.onCustomListener(0, result, position);
                }
            }
        });

        viewHolder.mEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                listener.onCustomListener(2, result, position);
            }
        });

        viewHolder.mDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                listener.onCustomListener(1, result, position);
            }
        });

        if (showBottomBar) {

            // Both branches set visibility, so a reused row always matches showBottomBar.
            viewHolder.mLayoutBottom.setVisibility(View.VISIBLE);
        } else {

            viewHolder.mLayoutBottom.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * The row's eight views, bound once by ButterKnife when the row is inflated, then reused
     * through the row's tag.
     */
    static class ViewHolder {

        @BindView(R.id.m_name)
        TextView mName;
        @BindView(R.id.m_phone)
        TextView mPhone;
        @BindView(R.id.m_address)
        TextView mAddress;
        @BindView(R.id.m_default_ico)
        ImageView mDefaultIco;
        @BindView(R.id.m_default)
        LinearLayout mDefault;
        @BindView(R.id.m_edit)
        TextView mEdit;
        @BindView(R.id.m_delete)
        TextView mDelete;
        @BindView(R.id.m_layout_bottom)
        LinearLayout mLayoutBottom;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
