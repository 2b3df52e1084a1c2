/*
 * Lists the user's delivery addresses in one of two modes, set by the "from" extra. In select
 * mode, tapping a row returns it to the caller. The right action opens the detail screen to add an
 * address. The adapter calls back through listener to set a default, delete, or edit. Adding or
 * editing reloads the list only when the detail screen returns RESULT_OK. Setting a default or
 * deleting reloads it after the server reports success.
 */
package com.quasanex.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.quasanex.activity.R;
import com.quasanex.adapter.ShoppingOrderAddressAdapter;
import com.quasanex.base.BaseActivity;
import com.quasanex.base.BaseApp;
import com.quasanex.entity.AddressEntity;
import com.quasanex.hprose.HttpLoader;
import com.quasanex.hprose.ResultData;
import com.quasanex.listener.ICustomListener;
import com.quasanex.url.UrlUsers;
import com.quasanex.utils.MyToast;
import com.quasanex.utils.PreferencesUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 收货地址列表。"from" 为 "toDetail" 时管理地址，否则点选一行后把该地址以 "address" 返回
 */
public class ShoppingOrderAddressActivity extends BaseActivity {

    /**
     * One request code covers both adding and editing on the detail screen.
     */
    private static final int REQUEST_DETAIL = 1001;
    private ListView mListView;
    private ArrayList<AddressEntity> mList = new ArrayList<>();
    private ShoppingOrderAddressAdapter mAdapter;
    /**
     * True unless "from" equals "toDetail", so a missing extra also means select mode.
     */
    private boolean mIsSelect;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopping_order_address);
        mIsSelect = !"toDetail".equals(getIntent().getStringExtra("from"));
        setTitle(mIsSelect ? "选择收货地址" : "收货地址");
        initView();
        myAddresslist();
    }

    @Override
    public void initRight() {
        super.initRight();
        setRight1("新增");
        setRight1Show(true);
        setRight1Icon(0);
    }

    @Override
    public void actionRight1(MenuItem item) {
        super.actionRight1(item);
        Intent intent = new Intent(this, ShoppingOrderAddressDetailActivity.class);
        intent.putExtra("add", true);
        startActivityForResult(intent, REQUEST_DETAIL);
    }

    private void initView() {
        mListView = (ListView) findViewById(R.id.m_listview);
        mListView.setEmptyView(findViewById(R.id.tv_empty));
        mAdapter = new ShoppingOrderAddressAdapter(this, mList, listener, true);
        mListView.setAdapter(mAdapter);
        if (mIsSelect) {
            // Only select mode makes rows tappable. In manage mode a row does nothing by itself.
            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent();
                    // Returns the tapped entity under "address", which MyOrderDoneActivity casts
                    // to AddressEntity.
                    intent.putExtra("address", mList.get(position));
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when the detail screen reports RESULT_OK.
        if (requestCode == REQUEST_DETAIL && resultCode == RESULT_OK) {
            myAddresslist();
        }
    }

    // 0: set default, 1: delete, 2: edit
    private ICustomListener listener = new ICustomListener() {
        @Override
        public void onCustomListener(int type, Object data, int position) {
            AddressEntity entity = (AddressEntity) data;
            switch (type) {
                case 0:
                    setDefault(entity);
                    break;
                case 1:
                    delAddress(entity);
                    break;
                case 2:
                    Intent intent = new Intent(ShoppingOrderAddressActivity.this, ShoppingOrderAddressDetailActivity.class);
                    intent.putExtra("address", entity);
                    startActivityForResult(intent, REQUEST_DETAIL);
                    break;
                default:
                    break;
            }
        }
    };

    private void myAddresslist() {
        String loginID = PreferencesUtils.getString(this, "loginID", "");
        BaseApp.httpLoader.post(UrlUsers.BASE, UrlUsers.MYADDRESSLIST, AddressEntity.class, "info", this, false, new HttpLoader.HttpListener() {
            @Override
            public void onSuccess(ResultData result) {
                // Cleared before the success check, so a failed response leaves the list empty and
                // the empty view shows.
                mList.clear();
                if ("1".equals(result.getSuccess())) {
                    List<AddressEntity> list = result.getDataList();
                    mList.addAll(list);
                } else {
                    MyToast.showToast(result.getMsg());
                }
                // Redraws in both branches, so the cleared list always appears.
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Exception error) {
                MyToast.showToast(R.string.NETWORKERROR);
            }
        }, loginID);
    }

    /**
     * 设为默认：用该地址原有内容重新保存，isdefault 为 "1"
     */
    private void setDefault(AddressEntity entity) {
        String loginID = PreferencesUtils.getString(this, "loginID", "");
        // Reuses the add/save endpoint, sending the address's own fields with the default flag set
        // to "1".
        BaseApp.httpLoader.post(UrlUsers.BASE, UrlUsers.ADDMYADDRESS, String.class, "", this, true, new HttpLoader.HttpListener() {
            @Override
            public void onSuccess(ResultData result) {
                if ("1".equals(result.getSuccess())) {
                    myAddresslist();
                } else {
                    MyToast.showToast(result.getMsg());
                }
            }

            @Override
            public void onError(Exception error) {
                MyToast.showToast(R.string.NETWORKERROR);
            }
        }, entity.getAreaid1() + "_" + entity.getAreaid2() + "_" + entity.getAreaid3(), entity.getAddress(), loginID,
                entity.getUsername(), entity.getUserphone(), entity.getAddressid(), "1", entity.getSender_sex());
    }

    private void delAddress(AddressEntity entity) {
        String loginID = PreferencesUtils.getString(this, "loginID", "");
        BaseApp.httpLoader.post(UrlUsers.BASE, UrlUsers.DELADDRESS, String.class, "", this, true, new HttpLoader.HttpListener() {
            @Override
            public void onSuccess(ResultData result) {
                // Shows the server message whether deletion succeeded or failed. The list reloads
                // only on success.
                MyToast.showToast(result.getMsg());
                if ("1".equals(result.getSuccess())) {
                    myAddresslist();
                }
            }

            @Override
            public void onError(Exception error) {
                MyToast.showToast(R.string.NETWORKERROR);
            }
        }, loginID, entity.getAddressid());
    }
}
