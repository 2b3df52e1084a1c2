/*
 * Searches shops or goods by the keyword typed in etSearch and shows the results in one
 * pull-refresh list. mType, toggled by tapping tvType, decides which endpoint arguments, result
 * class, backing list and adapter shopSearch uses. Each response refills the chosen list and
 * installs a fresh adapter. Searches start from the keyboard search action or from
 * pull-to-refresh. Tapping a row opens ShopDetailActivity with a ShopEntity, which is built from
 * the goods bean when the row is a goods item.
 */
package com.quasanex.activity.shop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quasanex.activity.R;
import com.quasanex.adapter.HomeGoodsAdapter;
import com.quasanex.adapter.ShopAdapter;
import com.quasanex.base.BaseActivity;
import com.quasanex.base.BaseApp;
import com.quasanex.entity.HomeEntity;
import com.quasanex.entity.ShopEntity;
import com.quasanex.hprose.HttpLoader;
import com.quasanex.hprose.ResultData;
import com.quasanex.url.UrlUsers;
import com.quasanex.utils.MyToast;
import com.quasanex.utils.PreferencesUtils;
import com.quasanex.utils.StringUtils;
import com.quasanex.widget.pulltorefreshlv.PullRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class ShopSearchActivity extends BaseActivity {


    /**
     * These fields are filled by ButterKnife.bind in onCreate and are null before that call.
     */
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.img_delete)
    ImageView imgDelete;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;

    /**
     * Looked up by hand in initView, not through BindView.
     */
    private PullRefreshListView mListView;
    private ShopAdapter mAdapter;
    /**
     * "1" selects shop search and "2" selects goods search; the value is also sent as the last
     * request argument.
     */
    private String mType = "2";
    /**
     * mList backs ShopAdapter and listGoods backs HomeGoodsAdapter; each list is reused, then
     * cleared and refilled per response.
     */
    private List<ShopEntity> mList;
    private ArrayList<HomeEntity.GoodslistBean> listGoods;
    private  HomeGoodsAdapter mAdapterGoods;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_search);
        // Binding must come before initData, which reads tvType, etSearch and imgDelete.
        ButterKnife.bind(this);
        setTitle("搜索");
        initData();
        // mListView is assigned only here, after initData; the editor listener set in initData
        // reads it only when a search action arrives.
        initView();
    }

    /**
     * 在此初始化数据
     */
    private void initData() {
        // Starts in goods mode with tvType selected, which matches the selected branch of setType.
        tvType.setSelected(true);
        tvType.setText("商品");
        mType = "2";
        mList = new ArrayList<>();
        listGoods = new ArrayList<>();
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // The delete icon is shown during any edit; afterTextChanged then decides the
                // final state.
                imgDelete.setVisibility(View.VISIBLE);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                imgDelete.setVisibility(View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // If the field ends up empty, for example after the delete icon clears it, the
                // icon is hidden.
                boolean isEmpty = s == null || s.length() == 0;
                imgDelete.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
            }
        });
        // Returning true reports every editor action as handled, not only search.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // An empty keyword shows a prompt toast and sends no request.
                if (StringUtils.isEmpty(etSearch)) {
                    MyToast.showToast("请输入关键字");
                } else {
                    InputMethodManager imm = (InputMethodManager) getSystemService
                            (Context.INPUT_METHOD_SERVICE);
                    // Hides the soft keyboard before the request starts.
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    setRefresh();
                    mListView.startFirst();
                }
            }
            return true;
        });
    }


    private void initView() {
        mListView = (PullRefreshListView) findViewById(R.id.mListView);
        mListView.setDividerHide();
        // Load-more is off; onLoad would only rerun the same full search, which replaces the list
        // rather than appending to it.
        mListView.setPullLoadEnabled(false);
        mListView.setOnPullListener(new PullRefreshListView.OnPullListener() {
            @Override
            public void onRefresh() {
                setRefresh();
            }

            @Override
            public void onLoad() {
                shopSearch();
            }
        });

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(ShopSearchActivity.this, ShopDetailActivity.class);
                // position indexes mList or listGoods, whichever the shown rows come from.
                if(parent.getItemAtPosition(position) instanceof ShopEntity){
                    intent.putExtra("entity", mList.get(position));
                    intent.putExtra("id", mList.get(position).getShopid());
                    startActivity(intent);
                }else {
                    HomeEntity.GoodslistBean bean = listGoods.get(position);
                    // The goods bean is copied field by field into a ShopEntity, so the detail
                    // screen always receives the same extra type; any field not copied keeps its
                    // default.
                    ShopEntity entity = new ShopEntity();
                    entity.setCatname(bean.getCatname());
                    entity.setDeliverymoney(bean.getDeliverymoney());
                    entity.setDistance(bean.getDistance());
                    entity.setServiceendtime(bean.getServiceendtime());
                    entity.setServicestarttime(bean.getServicestarttime());
                    entity.setShop_score(bean.getShop_score());
                    entity.setShop_type(bean.getShop_type());
                    entity.setShopaddress(bean.getShopaddress());
                    entity.setShopid(bean.getShopid());
                    entity.setShopimg(bean.getShopimg());
                    entity.setShopname(bean.getShopname());
                    entity.setShoptel(bean.getShopTel());
                    intent.putExtra("entity", entity);
                    intent.putExtra("id", listGoods.get(position).getShopid());
                    startActivity(intent);
                }
            }
        });
    }


    /**
     * Both the type toggle and the delete icon are routed through this one handler.
     */
    @OnClick({R.id.tv_type, R.id.img_delete, R.id.tv_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            // Toggling changes only the mode; the list keeps its old rows until the next search.
            case R.id.tv_type: //商家 商品
                setType();
                break;
            case R.id.img_delete:
                // Clearing the text triggers afterTextChanged, which hides the delete icon.
                etSearch.setText("");
                break;
            default:
                break;
        }
    }

    /**
     * Both pull-to-refresh and the keyboard search action run the request through this method.
     */
    public void setRefresh() {
        shopSearch();
    }

    private void shopSearch() {
        // The school id comes from preferences and defaults to "0" when none is saved.
        String college_id = PreferencesUtils.getString(this, "schoolSelect", "0");
        // Any mType other than "1" falls through to the goods request.
        if ("1".equals(mType)) {
            // The shop request pairs ShopEntity.class with "shoplist", while the goods request
            // pairs the goods bean with "goodslist". The trailing arguments are the keyword,
            // longitude, latitude, school id and mType.
            BaseApp.httpLoader.post(UrlUsers.BASE, UrlUsers.SHOPSEARCH, ShopEntity.class, "shoplist",
                    this, false, new HttpLoader.HttpListener() {
                        @Override
                        public void onSuccess(ResultData result) {
                            // A success flag of "1" refills the list. Any other value clears it
                            // and shows the server message, so a failed search shows an empty
                            // list, not stale rows.
                            if ("1".equals(result.getSuccess())) {
                                List<ShopEntity> list = result.getDataList();
                                mList.clear();
                                mList.addAll(list);
                            } else {
                                mList.clear();
                                MyToast.showToast(result.getMsg());
                            }
                            // A new adapter is installed on every response; this also switches the
                            // list from goods rows to shop rows after a mode change.
                            mAdapter = new ShopAdapter(ShopSearchActivity.this, mList);
                            mListView.setAdapter(mAdapter);
                            mListView.onRefreshFinish();
                        }

                        @Override
                        public void onError(Exception error) {
                            // On a network error the list and adapter stay as they were; only the
                            // refresh indicator is stopped.
                            MyToast.showToast(R.string.NETWORKERROR);
                            mListView.onRefreshFinish();
                        }
                    }, StringUtils.getEditText(etSearch), BaseApp.mLongitude, BaseApp.mLatitude, college_id, mType);
        } else {
            BaseApp.httpLoader.post(UrlUsers.BASE, UrlUsers.SHOPSEARCH, HomeEntity.GoodslistBean.class, "goodslist",
                    this, false, new HttpLoader.HttpListener() {
                        @Override
                        public void onSuccess(ResultData result) {
                            if ("1".equals(result.getSuccess())) {
                                List<HomeEntity.GoodslistBean> list = result.getDataList();
                                listGoods.clear();
                                listGoods.addAll(list);
                            } else {
                                listGoods.clear();
                                MyToast.showToast(result.getMsg());
                            }
                            mAdapterGoods = new HomeGoodsAdapter(ShopSearchActivity.this, listGoods);
                            mListView.setAdapter(mAdapterGoods);
                            mListView.onRefreshFinish();
                        }

                        @Override
                        public void onError(Exception error) {
                            MyToast.showToast(R.string.NETWORKERROR);
                            mListView.onRefreshFinish();
                        }
                    }, StringUtils.getEditText(etSearch), BaseApp.mLongitude, BaseApp.mLatitude, college_id, mType);
        }
    }

    /**
     * The selected state doubles as the mode flag. Example: selected with mType "2" (goods), one
     * tap gives unselected, the merchant label and mType "1"; a second tap returns to goods.
     */
    private void setType() {
        if (tvType.isSelected()) {
            tvType.setSelected(false);
            tvType.setText("商家");
            mType = "1";
        } else {
            tvType.setSelected(true);
            tvType.setText("商品");
            mType = "2";
        }
    }
}
