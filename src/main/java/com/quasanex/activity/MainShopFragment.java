/*
 * Shows a paged, pull-to-refresh list of shops filtered by a category menu and a sort menu.
 * initialize builds the category tabs from the cached category list, picks the tab matching the
 * type argument, builds the menu and list, then asks the server for categories and loads page one.
 * Menu picks, setType and pull-down all go through setRefresh, which resets the page to 1,
 * re-selects both menus from mType and mSort and calls Shopslist; pull-up calls Shopslist directly
 * for the next page. mPage, mList and the adapter are shared by these paths.
 */
package com.quasanex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quasanex.activity.shop.ShopDetailActivity;
import com.quasanex.activity.shop.ShopSearchActivity;
import com.quasanex.adapter.ShopAdapter;
import com.quasanex.base.BaseApp;
import com.quasanex.base.BaseFragment;
import com.quasanex.entity.CateListEntity;
import com.quasanex.entity.ShopEntity;
import com.quasanex.hprose.HttpLoader;
import com.quasanex.hprose.ResultData;
import com.quasanex.url.UrlUsers;
import com.quasanex.utils.JsonUtil;
import com.quasanex.utils.MyToast;
import com.quasanex.utils.PreferencesUtils;
import com.quasanex.utils.StringUtils;
import com.quasanex.widget.drowdownmenu.DropDownMenu;
import com.quasanex.widget.drowdownmenu.TabEntity;
import com.quasanex.widget.pulltorefreshlv.PullRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MainShopFragment extends BaseFragment {
    @BindView(R.id.dropDownMenu)
    DropDownMenu mDropDownMenu;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.img_delete)
    ImageView imgDelete;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    private MainActivity mContext;
    private PullRefreshListView mListView;
    // 分类列表
    private List<TabEntity> mList1;
    // 排序列表
    private List<TabEntity> mList2;
    /**
     * Menu kind per tab, indexed in step with mTabList; initViewData handles only kind 1, a list
     * menu, and mTabList may hold at most two entries because this array has two.
     */
    private int[] types = {1, 1};
    private List<ShopEntity> mList;
    private ShopAdapter mAdapter;
    /**
     * Positions of the selected entries in mList1 and mList2, recomputed from mType and mSort
     * before each menu rebuild.
     */
    private int mDefaultIndex = 0;
    private int mDefaultIndex2 = 0;
    // 商品分类
    private String mType = "0";
    // 排序：1,按距离；2，按评分
    private String mSort = "2";
    /**
     * Next page to request, starting at 1; the request sends mPage - 1, so the first request asks
     * for page 0, and each successful load advances it by one.
     */
    private int mPage = 1;
    private int mPageSize = 10;
    private List<TabEntity> mTabList;
    /**
     * List layout shown under the menus; kept so every setDropDownMenu call can pass the same
     * content view back.
     */
    private View contentView;

    @Override
    protected View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container) {
        View root = inflater.inflate(R.layout.activity_main_shop, container, false);
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    protected void initialize(View root, @Nullable Bundle savedInstanceState) {
        mContext = (MainActivity) getActivity();
        // A null or empty type argument falls back to "0" just below, after initData has run.
        mType = getArguments().getString("type");
        // initData has to run before the tab search below because it fills mList1 from the cached
        // categories.
        initData();
        mDefaultIndex = 0;
        if (StringUtils.isEmpty(mType)) {
            mType = "0";
        }
        // Example: with cached category ids "0", "5", "7" and type "5", mDefaultIndex becomes 1;
        // if no id matches it stays 0.
        for (int i = 0; i < mList1.size(); i++) {
            if (mList1.get(i).getType().equals(mType)) {
                mDefaultIndex = i;
                break;
            }
        }
        initView();
        // The category request is asynchronous; when it returns it rebuilds the category menu,
        // while setRefresh below already builds the menu and requests page one from the cached
        // list.
        catList();
        setRefresh();
        mListView.startFirst();
    }

    /**
     * Lets the host switch category after creation; mType is stored even when empty but only a
     * non-empty type triggers a reload, and any exception during the rebuild is swallowed so the
     * call then has no effect.
     */
    public void setType(String type) {
        mType = type;
        if (!StringUtils.isEmpty(mType)) {
            try {
                mDefaultIndex = 0;
                for (int i = 0; i < mList1.size(); i++) {
                    if (mList1.get(i).getType().equals(mType)) {
                        mDefaultIndex = i;
                        break;
                    }
                }
                mDropDownMenu.setDropDownMenu(mTabList, initViewData(), contentView);
                setRefresh();
                mListView.startFirst();
            } catch (Exception e) {
            }
        }
    }


    private void initData() {
        // The search box is not focusable, so tapping it opens the search page instead of raising
        // a keyboard here.
        etSearch.setFocusable(false);
        etSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ShopSearchActivity.class);
                startActivity(intent);
            }
        });
        mTabList = new ArrayList<>();
        mTabList.add(new TabEntity("全部", "0"));
        mTabList.add(new TabEntity("排序", "1"));

        // Categories cached as JSON by catList on an earlier fetch; the "[]" default yields an
        // empty list, which leaves a single fallback tab with type "0".
        String cateList = PreferencesUtils.getString(getActivity(), "cateList", "[]");
        List<CateListEntity> list = JsonUtil.fromJsonList(cateList, CateListEntity.class);
        mList1 = new ArrayList<>();
        if (!StringUtils.isEmpty(list)) {
            TabEntity entity;
            for (int i = 0; i < list.size(); i++) {
                entity = new TabEntity();
                entity.setName(list.get(i).getCatname());
                entity.setType(list.get(i).getCatid());
                mList1.add(entity);
            }
        } else {
            mList1.add(new TabEntity("全部", "0"));
        }


        mList2 = new ArrayList<>();
        // These ids are the sort codes Shopslist sends; the default mSort "2" matches the first
        // entry, index 0.
        mList2.add(new TabEntity("评分", "2"));
        mList2.add(new TabEntity("距离", "1"));

        mList = new ArrayList<>();
    }

    private void initView() {
        contentView = getActivity().getLayoutInflater().inflate(R.layout.activity_listview_pullrefresh, null);
        mListView = (PullRefreshListView) contentView.findViewById(R.id.mListView);
        mListView.setDividerHide();
        mDropDownMenu.setDropDownMenu(mTabList, initViewData(), contentView);
        mDropDownMenu.addMenuSelectListener(new DropDownMenu.OnDefultMenuSelectListener() {

            @Override
            public void onSelectDefaultMenu(int index, int pos, TabEntity tab) {
                if (index == 0) {
                    mType = tab.getType();
                } else {
                    mSort = tab.getType();
                }
                setRefresh();
                mListView.startFirst();
            }
        });

        mAdapter = new ShopAdapter(getActivity(), mList);
        mListView.setAdapter(mAdapter);
        mListView.setOnPullListener(new PullRefreshListView.OnPullListener() {
            @Override
            public void onRefresh() {
                setRefresh();
            }

            @Override
            public void onLoad() {
                Shopslist();
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext, ShopDetailActivity.class);
                // Passes both the whole ShopEntity and its shop id to the detail page.
                intent.putExtra("entity", mList.get(position));
                intent.putExtra("id", mList.get(position).getShopid());
                startActivity(intent);
            }
        });
    }

    @OnClick({R.id.img_delete, R.id.tv_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_delete:
                etSearch.setText("");
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Builds one map per tab for the menu: type_key from types, and for kind 1 the entry list and
     * the selected position. Example: tab 0 gets mList1 with mDefaultIndex, tab 1 gets mList2 with
     * mDefaultIndex2.
     */
    private List<HashMap<String, Object>> initViewData() {
        List<HashMap<String, Object>> viewDatas = new ArrayList<>();
        for (int i = 0; i < mTabList.size(); i++) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("type_key", types[i]);
            switch (types[i]) {
                case 1:
                    if (i == 0) {
                        map.put("type_value", mList1);
                        map.put("type_position", mDefaultIndex);
                    } else if (i == 1) {
                        map.put("type_value", mList2);
                        map.put("type_position", mDefaultIndex2);
                    }
                    break;
            }
            viewDatas.add(map);
        }
        return viewDatas;
    }

    public void setRefresh() {
        // Resetting the page first makes the next Shopslist response replace mList instead of
        // appending to it.
        mPage = 1;
        // Both indexes fall back to 0 when no entry matches; a failure while rebuilding the menu
        // is swallowed so the list request below still runs.
        try {
            mDefaultIndex = 0;
            mDefaultIndex2 = 0;
            for (int i = 0; i < mList1.size(); i++) {
                if (mList1.get(i).getType().equals(mType)) {
                    mDefaultIndex = i;
                    break;
                }
            }
            for (int i = 0; i < mList2.size(); i++) {
                if (mList2.get(i).getType().equals(mSort)) {
                    mDefaultIndex2 = i;
                    break;
                }
            }

            mDropDownMenu.setDropDownMenu(mTabList, initViewData(), contentView);
        } catch (Exception e) {
        }

        Shopslist();
    }


    /**
     * 分类列表
     */
    private void catList() {
        BaseApp.httpLoader.post(UrlUsers.BASE, UrlUsers.CATLIST, CateListEntity.class, "shopcat", getActivity(), false, new HttpLoader.HttpListener() {
            @Override
            public void onSuccess(ResultData result) {
                if ("1".equals(result.getSuccess())) {
                    List<CateListEntity> list = result.getDataList();
                    PreferencesUtils.putString(getActivity(), "cateList", JsonUtil.toJsonString(list));
                    mList1 = new ArrayList<>();
                    if (!StringUtils.isEmpty(list)) {
                        TabEntity entity;
                        for (int i = 0; i < list.size(); i++) {
                            entity = new TabEntity();
                            entity.setName(list.get(i).getCatname());
                            entity.setType(list.get(i).getCatid());
                            mList1.add(entity);
                        }
                    } else {
                        mList1.add(new TabEntity("全部", "0"));
                    }
                    mDefaultIndex = 0;
                    for (int i = 0; i < mList1.size(); i++) {
                        if (mList1.get(i).getType().equals(mType)) {
                            mDefaultIndex = i;
                            break;
                        }
                    }
                    mDropDownMenu.setDropDownMenu(mTabList, initViewData(), contentView);

                } else {
                    MyToast.showToast(result.getMsg());
                }
            }

            @Override
            public void onError(Exception error) {
                MyToast.showToast(R.string.NETWORKERROR);
            }
        });
    }

    private void Shopslist() {
        // Empty values fall back to category "0" and sort "2", because both are parsed as integers
        // for the request.
        if (StringUtils.isEmpty(mType)) {
            mType = "0";
        }
        if (StringUtils.isEmpty(mSort)) {
            mSort = "2";
        }
       String college_id = PreferencesUtils.getString(getActivity(),
               "schoolSelect", "0");
        // Arguments after the listener are longitude, latitude, the zero-based page mPage - 1,
        // numeric category and sort, and the school id; Integer.parseInt throws
        // NumberFormatException if mType or mSort is not numeric.
        BaseApp.httpLoader.post(UrlUsers.BASE, UrlUsers.SHOPSLIST, ShopEntity.class, "shoplist", getActivity(), false, new HttpLoader.HttpListener() {
            @Override
            public void onSuccess(ResultData result) {
                if ("1".equals(result.getSuccess())) {
                    List<ShopEntity> list = result.getDataList();
                    // On page one the old rows are cleared before adding, so a refresh replaces
                    // the list rather than appending.
                    if (mPage == 1) {
                        mList.clear();
                    }
                    mList.addAll(list);
                    mAdapter.notifyDataSetChanged();
                    // The page advances only on success, so after a failed load the next pull-up
                    // asks for the same page again.
                    mPage++;
                    setMore(list);
                } else {
                    // A failed first page empties the list so rows from the previous filter are
                    // not left on screen.
                    if (mPage == 1) {
                        mList.clear();
                        mAdapter.notifyDataSetChanged();
                    }
                    MyToast.showToast(result.getMsg());
                }
                // Runs for both outcomes of a successful response so the pull indicator stops.
                mListView.onRefreshFinish();
                mListView.setImageEmpty(R.mipmap.loading_shuju);
            }

            @Override
            public void onError(Exception error) {
                MyToast.showToast(R.string.NETWORKERROR);
                mListView.onRefreshFinish();
            }
        }, BaseApp.mLongitude, BaseApp.mLatitude, mPage - 1, Integer.parseInt(mType), Integer.parseInt(mSort), college_id);
    }


    /**
     * Decides whether pull-up loading stays on: a null page keeps more data flagged; otherwise a
     * page of at least mPageSize items enables loading. Example: with size 10, a page of 10 allows
     * another pull, while a page of 7 turns loading off.
     */
    private void setMore(List list) {
        if (list == null) {
            mListView.setHasMoreData(true);
        } else {
            int pageTotal = list.size();
            if (pageTotal >= mPageSize) {
                mListView.setHasMoreData(true);
                mListView.setPullLoadEnabled(true);
            } else {
                mListView.setHasMoreData(false);
                mListView.setPullLoadEnabled(false);
            }
        }
    }

    @Override
    public void onDestroy() {
        // An open menu is closed before the base class teardown runs.
        if (mDropDownMenu.isShowing()) {
            mDropDownMenu.closeMenu();
        }
        super.onDestroy();
    }
}
