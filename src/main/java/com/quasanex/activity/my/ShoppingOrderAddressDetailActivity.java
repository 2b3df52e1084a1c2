/*
 * Drives a form for adding or editing a delivery address. onCreate reads an optional AddressEntity
 * and an "add" flag from the intent, wires the views, then setAddress fills the form when editing.
 * Province, city and district are picked through chained PopupWindowArea lists, and each choice is
 * kept in two places: an Area object whose id feeds the next popup, and a text-view tag whose id
 * is sent on submit. Submit runs validate, then posts every field. On success the screen sets the
 * static isChange flag, returns RESULT_OK and finishes.
 */
package com.quasanex.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quasanex.activity.R;
import com.quasanex.base.BaseActivity;
import com.quasanex.base.BaseApp;
import com.quasanex.db.ReadDbHelper;
import com.quasanex.entity.AddressEntity;
import com.quasanex.entity.Area;
import com.quasanex.hprose.HttpLoader;
import com.quasanex.hprose.ResultData;
import com.quasanex.popupwindow.PopupWindowArea;
import com.quasanex.url.UrlUsers;
import com.quasanex.utils.MyToast;
import com.quasanex.utils.PreferencesUtils;
import com.quasanex.utils.StringUtils;

public class ShoppingOrderAddressDetailActivity extends BaseActivity {

	private EditText m_name, m_mobile, m_address, m_postno;
	private TextView m_province, m_city, m_district, m_check, tv_submit;
	private LinearLayout m_myprovince, m_mycity, m_mydistrict;
	private ScrollView m_scrollview;
	private Area areaProvince, areaCity, areaDistrict;
	private PopupWindowArea popupWindowArea;
	/**
	 * Taken from the "add" extra; it picks the title and whether mId stays "0" or takes the edited
	 * address's id.
	 */
	private boolean mIsAdd;
	private String mIsDefault = "0";
	private String mId = "0";//编辑时，新增为0
	private AddressEntity address;
	/**
	 * Static, so it outlives this screen. It is cleared on each onCreate and set only after a
	 * successful save, so other screens can tell whether the address list changed.
	 */
	public static boolean isChange = false;
	/**
	 * "3" is sent for the classroom choice; "1" or "2" is sent when the dormitory row is shown and
	 * the matching option is selected.
	 */
	private String mSex="3";
	@BindView(R.id.tv_classroom)
    TextView tvClassroom;
    @BindView(R.id.tv_dormitory)
    TextView tvDormitory;
    @BindView(R.id.ll_dormitory)
    LinearLayout llDormitory;
    @BindView(R.id.tv_sex1)
    TextView tvSex1;
    @BindView(R.id.tv_sex2)
    TextView tvSex2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shopping_order_address_detail);
		ButterKnife.bind(this);
		// Reset here so a result left over from an earlier opening of this screen is not reported
		// again.
		isChange = false;
		address = (AddressEntity) getIntent().getSerializableExtra("address");
		mIsAdd = getIntent().getBooleanExtra("add", false);
		initView();
		initData();
		if (mIsAdd) {
			setTitle("新增地址");
			mId = "0";
		} else {
			setTitle("修改地址");
			// When not adding, the "address" extra must be present, since its id becomes mId.
			mId = address.getAddressid();
		}
		// Start in the classroom layout; setAddress may switch to the dormitory layout when
		// editing.
		llDormitory.setVisibility(View.GONE);
		setContent("classroom");
		setAddress();
	}

	private void initView() {
		m_scrollview = (ScrollView) findViewById(R.id.m_scrollview);
		m_name = (EditText) findViewById(R.id.m_name);
		m_mobile = (EditText) findViewById(R.id.m_mobile);
		m_myprovince = (LinearLayout) findViewById(R.id.m_myprovince);
		m_province = (TextView) findViewById(R.id.m_province);
		m_mycity = (LinearLayout) findViewById(R.id.m_mycity);
		m_city = (TextView) findViewById(R.id.m_city);
		m_mydistrict = (LinearLayout) findViewById(R.id.m_mydistrict);
		m_district = (TextView) findViewById(R.id.m_district);
		m_address = (EditText) findViewById(R.id.m_address);
		m_postno = (EditText) findViewById(R.id.m_postno);
		m_check = (TextView) findViewById(R.id.m_check);
		tv_submit = (TextView) findViewById(R.id.tv_submit);
	}

	private void initData() {
		m_myprovince.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				BaseApp.hideSoftInput(view);
				// The last two arguments are the list level ("0" for provinces) and the id of the
				// parent area, which is "0" at the top level.
				popupWindowArea = new PopupWindowArea(ShoppingOrderAddressDetailActivity.this, listener, "0", "0");
				popupWindowArea.setAnimationStyle(R.style.PopupAnimation);
				popupWindowArea.showAtLocation(m_scrollview, Gravity.BOTTOM, 0, 0);
			}
		});
		m_mycity.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				BaseApp.hideSoftInput(view);
				// areaProvince is set by setAddress and replaced on each province pick; its id
				// stays empty until a province is chosen when adding.
				if (TextUtils.isEmpty(areaProvince.get_id())) {
					MyToast.showToast("请重新选择省份");
				} else if (TextUtils.isEmpty(m_province.getText().toString())) {
					MyToast.showToast("未选择省份，请选择");
				} else {
					popupWindowArea = new PopupWindowArea(ShoppingOrderAddressDetailActivity.this, listener, "1", areaProvince.get_id());
					popupWindowArea.setAnimationStyle(R.style.PopupAnimation);
					popupWindowArea.showAtLocation(m_scrollview, Gravity.BOTTOM, 0, 0);
				}
			}
		});
		m_mydistrict.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				BaseApp.hideSoftInput(view);
				// Checks areaCity's id because that id is the parent passed to the district popup
				// below.
				if (TextUtils.isEmpty(areaCity.get_id())) {
					MyToast.showToast("请重新选择省份");
				} else if (TextUtils.isEmpty(m_province.getText().toString())) {
					MyToast.showToast("未选择省份，请选择");
				} else if (TextUtils.isEmpty(m_city.getText().toString())) {
					MyToast.showToast("未选择城市，请选择");
				} else {
					popupWindowArea = new PopupWindowArea(ShoppingOrderAddressDetailActivity.this, listener, "2", areaCity.get_id());
					popupWindowArea.setAnimationStyle(R.style.PopupAnimation);
					popupWindowArea.showAtLocation(m_scrollview, Gravity.BOTTOM, 0, 0);
				}
			}
		});
		m_check.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// Keeps mIsDefault ("1" or "0") in step with the checkbox's selected state.
				if (m_check.isSelected()) {
					m_check.setSelected(false);
					mIsDefault = "0";
				} else {
					m_check.setSelected(true);
					mIsDefault = "1";
				}
			}
		});
		tv_submit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				if (validate()) {
					addMyaddress();
				}
			}
		});
	}
	private void setAddress() {
		// Editing: the form is filled from the address passed in the intent.
		if (address != null) {//编辑时
			m_name.setText(address.getUsername());
			m_mobile.setText(address.getUserphone());
			// Names are looked up from the stored ids, and each id is also kept as the view's tag
			// because submit reads the tags, not the text.
			m_province.setText(ReadDbHelper.getName(address.getAreaid1()));
			m_province.setTag(address.getAreaid1());
			m_city.setText(ReadDbHelper.getName(address.getAreaid2()));
			m_city.setTag(address.getAreaid2());
			m_district.setText(ReadDbHelper.getName(address.getAreaid3()));
			m_district.setTag(address.getAreaid3());
			m_address.setText(address.getAddress());
			mSex=address.getSender_sex();
			// A sender sex of "1" or "2" means the dormitory layout; any other value, null
			// included, falls back to classroom with mSex forced to "3".
			if ("1".equals(mSex)) {
                llDormitory.setVisibility(View.VISIBLE);
                setContent("dormitory");
                setSex("1");
            } else if ("2".equals(mSex)) {
                llDormitory.setVisibility(View.VISIBLE);
                setContent("dormitory");
                setSex("2");
            } else {
                llDormitory.setVisibility(View.GONE);
                mSex = "3";
                setContent("classroom");
            }
			mIsDefault = address.getIsdefault();
			m_check.setSelected("1".equals(mIsDefault));
			// These Area objects carry only ids, so the city and district popups can load child
			// areas without the province being picked again.
			areaProvince = new Area();
			areaProvince.set_id(address.getAreaid1());
			areaCity = new Area();
			areaCity.set_id(address.getAreaid2());
			areaDistrict = new Area();
			areaDistrict.set_id(address.getAreaid3());
		} else {//新增时
			// Empty Area objects are made so the click handlers can call get_id() without hitting
			// null.
			areaProvince = new Area();
			areaCity = new Area();
			areaDistrict = new Area();
		}
	}
	private AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			popupWindowArea.dismiss();
			// Each popup row stores its Area as the tag of its lawyer_type_name view; the Area's
			// type ("0", "1" or "2") says which level was picked.
			Area result = (Area) view.findViewById(R.id.lawyer_type_name).getTag();
			if ("0".equals(result.getType())) {
				areaProvince = result;
				m_province.setText(result.getName());
				m_province.setTag(result.get_id());
				// Only the text of the lower levels is cleared, and their old tags remain.
				// validate checks the text, so a new city and district must be picked, which
				// replaces those tags before any submit.
				m_city.setText("");
				m_district.setText("");
				// performClick opens the next picker at once, giving a province to city to
				// district flow.
				m_mycity.performClick();
			} else if ("1".equals(result.getType())) {
				areaCity = result;
				m_city.setText(result.getName());
				m_city.setTag(result.get_id());
				m_district.setText("");
				m_mydistrict.performClick();
			} else if ("2".equals(result.getType())) {
				areaDistrict = result;
				m_district.setText(result.getName());
				m_district.setTag(result.get_id());
			}
		}
	};

	private boolean validate() {
		// Checks run in form order, and only the first failure shows a toast. For example, a phone
		// of "123456" has length 6, which is under 7, so it stops at the phone message.
		boolean isvalidate = false;
		if (StringUtils.isEmpty(m_name)) {
			MyToast.showToast("请填写收货人");
		} else if (StringUtils.isEmpty(m_mobile)) {
			MyToast.showToast("请填写电话");
		} else if (StringUtils.getEditText(m_mobile).length() < 7) {
			MyToast.showToast("电话不少于7位");
		} else if (StringUtils.isEmpty(m_province.getText().toString())) {
			MyToast.showToast("请选择省份");
		} else if (StringUtils.isEmpty(m_city.getText().toString())) {
			MyToast.showToast("请选择城市");
		} else if (StringUtils.isEmpty(m_district.getText().toString())) {
			MyToast.showToast("请选择县区");
		} else if (StringUtils.isEmpty(m_address)) {
			MyToast.showToast("请输入详细地址");
		} else {
			isvalidate = true;
		}
		return isvalidate;
	}

	/**
	 * 提交新增或修改的地址
	 */
	private void addMyaddress() {
		// This login id comes from preferences and is "" when it was never saved.
		String loginID = PreferencesUtils.getString(this, "loginID", "");
		BaseApp.httpLoader.post(UrlUsers.BASE, UrlUsers.ADDMYADDRESS, String.class, "", this, true, new HttpLoader.HttpListener() {

			@Override
			public void onSuccess(ResultData result) {
				// The server reports success as "1"; any other value shows the server's message
				// and keeps the screen open.
				if ("1".equals(result.getSuccess())) {
					isChange = true;
					Intent intent = new Intent();
					setResult(RESULT_OK,intent);
					finish();
				} else {
					MyToast.showToast(result.getMsg());
				}
			}

			@Override
			public void onError(Exception error) {
				MyToast.showToast(R.string.NETWORKERROR);
			}
		}, m_province.getTag() + "_" + m_city.getTag() + "_" + m_district.getTag(), StringUtils.getEditText(m_address), loginID, StringUtils.getEditText(m_name), StringUtils.getEditText(m_mobile), mId,
                mIsDefault, mSex);
	}

	@OnClick({R.id.tv_classroom, R.id.tv_dormitory, R.id.tv_sex1, R.id.tv_sex2})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.tv_classroom:
				llDormitory.setVisibility(View.GONE);
				// Choosing classroom hides the dormitory options and sends "3".
				mSex="3";
				setContent("classroom");
				break;
			case R.id.tv_dormitory:
				llDormitory.setVisibility(View.VISIBLE);
				setContent("dormitory");
				// Switching to dormitory preselects option "1", so mSex is never left at "3" while
				// the dormitory row is visible.
				setSex("1");
				break;
			case R.id.tv_sex1:
				setSex("1");
				break;
			case R.id.tv_sex2:
				setSex("2");
				break;
		}
	}

	/**
	 * Any value other than "classroom" highlights the dormitory tab.
	 */
	private void setContent(String place) {
		if ("classroom".equals(place)) {
			tvClassroom.setSelected(true);
			tvDormitory.setSelected(false);
			tvClassroom.setTextColor(getResources().getColor(R.color.ltv_orange));
			tvDormitory.setTextColor(getResources().getColor(R.color.tvc6));
		} else {
			tvClassroom.setSelected(false);
			tvDormitory.setSelected(true);
			tvClassroom.setTextColor(getResources().getColor(R.color.tvc6));
			tvDormitory.setTextColor(getResources().getColor(R.color.ltv_orange));
		}
	}

	private void setSex(String sex) {
		// Any value other than "1" selects the second option.
		mSex=""+sex;
		if ("1".equals(sex)) {
			tvSex1.setSelected(true);
			tvSex2.setSelected(false);
		} else {
			tvSex1.setSelected(false);
			tvSex2.setSelected(true);
		}
	}
}
