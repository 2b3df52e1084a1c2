/*
 * Full-screen popup showing one goods item with its image, name, price and a plus/minus quantity
 * control. The quantity starts from the item's selected count and is kept in this popup. Each
 * change is reported to the caller through ICustomListener, which must apply it elsewhere. When
 * the shop's isopen flag is "0", both buttons show a closed-shop dialog instead. Touching the
 * backdrop or the close icon dismisses the popup.
 */
package com.quasanex.popupwindow;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quasanex.activity.R;
import com.quasanex.entity.GoodsListEntity;
import com.quasanex.listener.ICustomListener;
import com.quasanex.utils.StringUtils;
import com.quasanex.utils.Utils;
import com.nostra13.universalimageloader.core.ImageLoader;

@SuppressLint("ViewConstructor")
public class PopupWindowGoods extends PopupWindow {
	private View mMenuView;
	private ImageView ivClose;
	LinearLayout m_layout;
	ImageView ivImg;
	TextView tvName;
	TextView tvGoodsPrice;
	ImageView ivGoodsMinus;
	TextView tvGoodsSelectNum;
	ImageView ivGoodsAdd;
	/**
	 * Local quantity shown in tvGoodsSelectNum; the entity itself is not updated here.
	 */
	private int count = 0;

	public PopupWindowGoods(final Activity context, final GoodsListEntity entityDetai,
			final ICustomListener listener, final GoodsListEntity.ShopCatBean.GoodslistBean entity) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.popupwindow_goods, null);

		ivClose = (ImageView) mMenuView.findViewById(R.id.ivClose);//关闭
		m_layout = (LinearLayout) mMenuView.findViewById(R.id.m_layout);
		ivImg = (ImageView) mMenuView.findViewById(R.id.ivImg);
		tvName = (TextView) mMenuView.findViewById(R.id.tvName);
		tvGoodsPrice = (TextView) mMenuView.findViewById(R.id.tvGoodsPrice);
		ivGoodsAdd = (ImageView) mMenuView.findViewById(R.id.ivGoodsAdd);
		tvGoodsSelectNum = (TextView) mMenuView.findViewById(R.id.tvGoodsSelectNum);
		ivGoodsMinus = (ImageView) mMenuView.findViewById(R.id.ivGoodsMinus);


		// Seeds the count from the item's current selection, so the popup opens showing the
		// existing quantity.
		count=entity.getSelectCounts();
		Utils.setPicHeightExLinearLayout(context, ivImg, 30,20,1f,80f);
		ImageLoader.getInstance().displayImage(StringUtils.getImgUrl(entity.getGoodsthums()), ivImg);
		tvName.setText(entity.getGoodsname());
		tvGoodsPrice.setText("￥" + entity.getShopprice());
		tvGoodsSelectNum.setText("" + count);
		/**
		 * 加
		 */
		ivGoodsAdd.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// When the shop is closed, the dialog only informs: count stays unchanged and the
				// listener is not called.
				if ("0".equals(entityDetai.getIsopen())) {
					new AlertDialog.Builder(context).setTitle("提示")
							.setMessage("亲，该店铺现在下班了哟").setPositiveButton("确定", new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialogInterface, int i) {
							dialogInterface.dismiss();
						}
					}).setNegativeButton("取消", null).create().show();
				}else {
					count++;
					tvGoodsSelectNum.setText("" + count);
					// Index 0 signals one added unit. The payload is null and requestCode is 0, so
					// the listener learns only the direction, not the new count.
					listener.onCustomListener(0,null,0);
				}
			}

		});
		/**
		 * 减
		 */
		ivGoodsMinus.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {

				if ("0".equals(entityDetai.getIsopen())) {
					new AlertDialog.Builder(context).setTitle("提示")
							.setMessage("亲，该店铺现在下班了哟").setPositiveButton("确定", new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialogInterface, int i) {
							dialogInterface.dismiss();
						}
					}).setNegativeButton("取消", null).create().show();
				}else {
					// Floors the quantity at zero, so a tap at 0 does nothing and sends no event;
					// for example, going from 1 to 0 fires index 1 once, and a second tap is
					// ignored.
					if (count > 0) {
						count--;
						tvGoodsSelectNum.setText("" + count);
						listener.onCustomListener(1,null,0);
					}
				}
			}

		});
		// An empty click listener makes the content panel clickable, so touches inside it are
		// consumed there and do not reach the root's dismissing touch listener.
		m_layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
			}
		});
		// 设置弹出窗体的View
		this.setContentView(mMenuView);
		// 设置弹出窗体的宽
		this.setWidth(RelativeLayout.LayoutParams.MATCH_PARENT);
		// 设置弹出窗体的高
		this.setHeight(RelativeLayout.LayoutParams.MATCH_PARENT);
		// 设置弹出窗体可点击
		this.setFocusable(true);

		// 设置弹出窗体的半透明黑色背景
		ColorDrawable dw = new ColorDrawable(0xbb000000);
		this.setBackgroundDrawable(dw);

		mMenuView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {

				// Any touch reaching the root view, meaning outside the clickable panel and
				// buttons, closes the popup.
				dismiss();
				return true;
			}
		});
		// 关闭
		ivClose.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				dismiss();
			}
		});
	}

}
