/*
 * Full-screen popup listing the child areas of a parent area, read from the local gp_areas table
 * and titled by level (province, city, or county/district). Item clicks go to the caller's
 * listener. Touching the backdrop or the back view closes it.
 */
package com.quasanex.popupwindow;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quasanex.activity.R;
import com.quasanex.adapter.SelectCityAdapter;
import com.quasanex.db.ReadDbHelper;
import com.quasanex.entity.Area;

import java.util.List;

/**
 * 
 * 区域选择
 */
@SuppressLint("ViewConstructor")
public class PopupWindowArea extends PopupWindow {
	private View mMenuView;
	private TextView m_title;
	private TextView m_back;
	private ListView m_listview;
	/**
	 * Static, so every instance shares it; a level other than 0, 1 or 2 leaves it holding the
	 * previous popup's rows, or null before any query.
	 */
	private static List<Area> list;

	public PopupWindowArea(final Activity context, AdapterView.OnItemClickListener listener, String level, String parent) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.popupwindow_area, null);

		m_title = (TextView) mMenuView.findViewById(R.id.m_title);//头部名字
		m_listview = (ListView) mMenuView.findViewById(R.id.m_listview);
		m_back = (TextView) mMenuView.findViewById(R.id.m_back);
		// All three levels run the same query filtered by parentId, and only the title differs;
		// for example, level "1" with a province's id lists that province's children.
		if ("0".equals(level)) {
			m_title.setText("省份");
			list = ReadDbHelper.getSingleDM(context, "gp_areas", null, "parentId = '" + parent + "'", null);
		} else if ("1".equals(level)) {
			m_title.setText("城市");
			list = ReadDbHelper.getSingleDM(context, "gp_areas", null, "parentId = '" + parent + "'", null);
		} else if ("2".equals(level)) {
			m_title.setText("县/区");
			list = ReadDbHelper.getSingleDM(context, "gp_areas", null, "parentId = '" + parent + "'", null);
		}

		SelectCityAdapter adapter = new SelectCityAdapter(context, list, R.layout.listitem_pop_area, level);
		m_listview.setAdapter(adapter);
		// Item clicks go straight to the caller's listener, and this class does not dismiss on
		// selection.
		m_listview.setOnItemClickListener(listener);
		// 设置弹出窗体的View
		this.setContentView(mMenuView);
		// 设置弹出窗体的宽
		this.setWidth(RelativeLayout.LayoutParams.FILL_PARENT);
		// 设置弹出窗体的高
		this.setHeight(RelativeLayout.LayoutParams.FILL_PARENT);
		// 设置弹出窗体可点击
		this.setFocusable(true);

		// 设置弹出窗体的半透明黑色背景
		ColorDrawable dw = new ColorDrawable(0xbb000000);
		this.setBackgroundDrawable(dw);
		// 触摸弹出框时关闭
		mMenuView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Consuming the touch on the root view closes the window when the backdrop outside
				// the list is touched.
				dismiss();
				return true;
			}
		});

		//返回
		m_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dismiss();
			}
		});
	}
}
