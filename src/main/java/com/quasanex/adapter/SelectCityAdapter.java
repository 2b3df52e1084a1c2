/*
 * Shows Area entries as single text rows, inflating whatever layout id the caller passes and
 * expecting a TextView with id lawyer_type_name inside it. Each getView call stamps the adapter's
 * level onto the Area through setType. It also stores the Area in the TextView's tag, so a click
 * handler can read the area from the view itself.
 */
package com.quasanex.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quasanex.activity.R;
import com.quasanex.entity.Area;

import java.util.List;

public class SelectCityAdapter extends BaseAdapter {
    private LayoutInflater listContainer;           //视图容器
    private int itemViewResource;                 //自定义项视图源
    private List<Area> listItems;                            //数据集合
    private String level;

    static class ListItemView {              //自定义控件集合
        private TextView text1;
    }

    public SelectCityAdapter(Activity context, List<Area> data, int resource, String level) {

        listContainer = LayoutInflater.from(context);   //创建视图容器并设置上下文
        itemViewResource = resource;
        listItems = data;
        this.level = level;
    }

    public void setSelectItem(int position) {
    }

    //获取数据集中的项数
    public int getCount() {
        return listItems.size();
    }

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    //获取一个视图,显示数据集中指定的数据
    public View getView(int position, View convertView, ViewGroup parent) {
        // The holder kept in the row tag saves a findViewById on every reused row.
        ListItemView listItemView = null;
        if (convertView == null) {
            //获取listitem布局文件的视图
            convertView = listContainer.inflate(this.itemViewResource, null);
            // If the layout has no lawyer_type_name view, text1 stays null and setText below
            // throws.
            listItemView = new ListItemView();
            //获取控件对象
            listItemView.text1 = (TextView) convertView.findViewById(R.id.lawyer_type_name);
            convertView.setTag(listItemView);
        } else {
            listItemView = (ListItemView) convertView.getTag();
        }

        Area result = listItems.get(position);
        // setType is called on the Area object from the caller's list itself, each time its row is
        // drawn.
        result.setType(level);
        //设置文字
        listItemView.text1.setText(result.getName());
        listItemView.text1.setTag(result);

        return convertView;
    }
}
