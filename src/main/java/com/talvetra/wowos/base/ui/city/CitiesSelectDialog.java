/*
 * Dialog with two linked wheels for picking a province, then one of its cities, from CityUtil's
 * list with a "none" province put in at index 0. A settled change on the province wheel rebuilds
 * the city wheel for that province and resets it to the first city. While the province wheel is
 * dragged, the scrolling flag blocks both listeners, and a single rebuild runs when the drag ends.
 * currentprovince, currentProvinceIndex and currentCityIndex hold the selection that
 * GetSelectCity, getSelectCityId and getSubCity read. setSelectedStateAfterInit can preset the
 * wheels from ids after construction.
 */
package com.talvetra.wowos.base.ui.city;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.talvetra.wowos.base.R;
import com.talvetra.wowos.base.ui.city.spinnerwheel.AbstractWheel;
import com.talvetra.wowos.base.ui.city.spinnerwheel.AbstractWheelView;
import com.talvetra.wowos.base.ui.city.spinnerwheel.OnWheelChangedListener;
import com.talvetra.wowos.base.ui.city.spinnerwheel.OnWheelScrollListener;
import com.talvetra.wowos.base.ui.city.spinnerwheel.adapters.AbstractWheelTextAdapter;
import com.talvetra.wowos.base.ui.dialog.MAlertDialog;

import com.talvetra.wowos.base.util.PathUtil;

import java.util.ArrayList;
import java.util.List;

public class CitiesSelectDialog extends MAlertDialog{
	public View view;
	public List<Province> province;//省级信息
	public Province currentprovince;
	public AbstractWheel provinceWheel;
	public AbstractWheel cityWheel;
	/**
	 * Index into currentprovince.subCity taken from the city wheel; the getters write 0 back when
	 * it is past the end of that list.
	 */
	public int currentCityIndex;
	/**
	 * Index 0 is the "none" placeholder, which the getters check for.
	 */
	public int currentProvinceIndex;
	
	/**
	 * True only while the province wheel is being dragged; both changing listeners ignore changes
	 * while it is set.
	 */
	public boolean scrolling = false;
	public Context activity;
	public CitiesSelectDialog(Context context) {
		super(context);
		setTitle("选择地区");
		activity = context;
		view = LayoutInflater.from(context).inflate(R.layout.dialog_citiselect, null);
		Window window = getWindow();
		if (window != null) {
			window.setGravity(Gravity.BOTTOM);
		}
		province = CityUtil.getProvinceList();
		// After this the list has at least one entry, even if the raw resource failed to load, so
		// get(0) below cannot fail.
		addEmtptyProvice(province);
		currentCityIndex=0;
		currentprovince =province.get(0);
		setContentView(view);
		//province
		provinceWheel=(AbstractWheelView) view.findViewById(R.id.dialog_wheel_province);
		provinceWheel.setVisibleItems(5);
		AbstractWheelTextAdapter adapter = new ProvinceAdapter(getContext());
		adapter.setTextSize(18);
		provinceWheel.setViewAdapter(adapter);
		//city
		cityWheel=(AbstractWheel) view.findViewById(R.id.city);
		cityWheel.setVisibleItems(5);//显示个数
		//城市监听滚动
		cityWheel.addChangingListener(new OnWheelChangedListener() {
			
			@Override
			public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
				if (!scrolling) {
					 currentCityIndex= newValue;	
				}
			}
		});
		//省监听滚动
		provinceWheel.addChangingListener(new OnWheelChangedListener() {
			
			@Override
			public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
				if (!scrolling) {
					updateCities(cityWheel,newValue);
				}
			}
		});
		
		provinceWheel.addScrollingListener(new OnWheelScrollListener() {
			
			@Override
			public void onScrollingStarted(AbstractWheel wheel) {
				scrolling = true;
				
			}
			
			@Override
			public void onScrollingFinished(AbstractWheel wheel) {
				scrolling = false;
				// Changes were ignored during the drag, so the cities are rebuilt once for the
				// item the wheel settled on.
				updateCities(cityWheel,provinceWheel.getCurrentItem() );
			}
		});
		provinceWheel.setCurrentItem(0);
		// Index 0 is the placeholder, so the city wheel starts with the single city NONE.
		updateCities(cityWheel, 0);
	}
	
	/**
	 * 添加一个无选项，作为初始显示
	 * @param provinces
	 */
	private void addEmtptyProvice(List<Province> provinces){
		// The placeholder has a null id, so the id lookups never match it; its one city, also
		// named NONE, gives the city wheel a row.
		Province province = new Province();
		province.name = NONE;
		City city =new City();
		city.name = NONE;
		 
		province.subCity = new ArrayList<City>();
		province.subCity.add(city);
		provinces.add(0, province);
		
	}
	public static final String NONE="无";
	/**
	 * 根据城市id取得列表中的位置
	 * @param cityid
	 * @return
	 */
	private int getCityPosById(String cityid) {
		// Searches only currentprovince, so callers must set that first. It returns -1 for an
		// empty id, a province without cities, or no match; cities with no id never match.
		if (!PathUtil.isEmpty(cityid) && currentprovince != null && currentprovince.hasSubCity()) {

			for (int i=0; i< currentprovince.subCity.size(); i++) {
				City city = currentprovince.subCity.get(i);

				if (!PathUtil.isEmpty(city.id) && cityid.equals(city.id)) {
					return i;
				} 
			}
		}

		return -1;
	}

	/**
	 * 根据省份id取得列表中的位置
	 * @param provinceid
	 * @return
	 */
	private int getProvincePosById(String provinceid) {
		// Returns -1 for an empty id or no match; the placeholder at index 0 has no id and is
		// never found.
		if (!PathUtil.isEmpty(provinceid) && province != null && province.size()>0) {

			for (int i=0; i<province.size(); i++) {
				Province pro = province.get(i);

				if (!PathUtil.isEmpty(pro.id) && pro.id.equals(provinceid)) {
					return i;
				} 
			}
		}

		return -1;
	}
	/**
	 * 根据初始值，设置滚轮状态
	 * @param provinceid
	 * @param cityid
	 */
	public void setSelectedStateAfterInit(String provinceid,String cityid){
		int provincePos = getProvincePosById(provinceid);
		int cityPos = -1 ;
		if (provincePos !=-1) {//直接设置省份列表当前选中项
			currentprovince = province.get(provincePos);
			currentProvinceIndex  = provincePos;
			// The city is looked up in the province just chosen, because getCityPosById reads
			// currentprovince.
			cityPos = getCityPosById(cityid);//设置城市列表当前选中项
		}
		// The wheels move only when both ids match. Otherwise currentprovince and
		// currentProvinceIndex are set back to the province the wheel shows.
		if (provincePos !=-1 && cityPos != -1) {
			provinceWheel.setCurrentItem(provincePos);
			// The city adapter is rebuilt from currentprovince here, not through updateCities, so
			// the city wheel lands on cityPos rather than on 0.
			setCityWheelSelectState(cityWheel, cityPos);
		} else {
			currentProvinceIndex = provinceWheel.getCurrentItem();
			currentprovince = province.get(currentProvinceIndex);
		}
		
	}
	/**
	 * 根据已选的城市，设置滚轮状态
	 * @param cityWheel
	 * @param cityPos
	 */
	private void setCityWheelSelectState(AbstractWheel cityWheel,int cityPos){
		Citydapter adapter = new Citydapter(activity, currentprovince.subCity);
		adapter.setTextSize(18);//设置字体大小
		//把新设置的数据加入滚轮控件中
		cityWheel.setViewAdapter(adapter);
		cityWheel.setCurrentItem(cityPos);

	}
	
	private void updateCities(AbstractWheel cityWheel,int provincePos){
		// Keeps currentprovince and currentProvinceIndex in step with the given position, and
		// always moves the city wheel back to its first entry.
		currentprovince = province.get(provincePos);
		currentProvinceIndex = provincePos;
		Citydapter adapter = new Citydapter(activity, 
				province.get(provincePos).subCity);
		adapter.setTextSize(18);//设置字体大小
		//把新设置的数据加入滚轮控件中
		cityWheel.setViewAdapter(adapter);
		cityWheel.setCurrentItem(0);
	}
	public static final String FOREIGN_PROVINCE_ID  = "99";
	public String GetSelectCity(){
		if (currentProvinceIndex==0) {//选中“无”时直接返回其名称
			return 	 currentprovince.name;
		}else{//选中了具体省份
			StringBuilder sb = new StringBuilder();
			// For the province whose id is FOREIGN_PROVINCE_ID only the city name is returned.
			// Otherwise the two names are joined with no separator: province "A" and city "B" give
			// "AB".
			if (!currentprovince.id.equals(FOREIGN_PROVINCE_ID)) {
				sb.append(currentprovince.name);	
			}
			
			//避免城市索引越界
			if (currentCityIndex > (currentprovince.subCity.size()-1)) {
				   // The reset is stored in the field, so later getters read the same city.
				   currentCityIndex = 0; 
			}
			sb.append( currentprovince.subCity.get(currentCityIndex).name);	
			return sb.toString() ;
		}
	}
	/**
	 * Replaces the window's flags outright with FLAG_NOT_FOCUSABLE, which on Android also lets
	 * touches outside reach the windows behind. With no dimming and cancelling turned off, the
	 * dialog stays open while the screen behind stays usable.
	 */
	public void canClickOutside(){
		Window window = getWindow();
		if (window != null) {
			WindowManager.LayoutParams params = window.getAttributes();
			params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
			window.setAttributes(params);
			window.setDimAmount(0.0F);
			setCancelable(false);
			setCanceledOnTouchOutside(false);
		}
	}
	/**
	 * Returns the empty string for "none"; otherwise the selected city's id, with the same index
	 * reset as GetSelectCity.
	 */
	public String getSelectCityId(){
		if (currentProvinceIndex==0) {//选中“无”时返回空
			return "";
		}
		if (currentCityIndex > (currentprovince.subCity.size()-1)) {
			   currentCityIndex = 0; 
		}
		return  currentprovince.subCity.get(currentCityIndex).id;
	}
	/**
	 * There is no "none" check here; at index 0 it returns NONE, the name of the placeholder city.
	 */
	public String getSubCity(){
		if (currentCityIndex > (currentprovince.subCity.size()-1)) {
			   currentCityIndex = 0; 
		}
		return  currentprovince.subCity.get(currentCityIndex).name;
	}
	/**
	 * Reads the dialog's province field each time it is called, so its rows include the
	 * placeholder at index 0.
	 */
	public class ProvinceAdapter extends AbstractWheelTextAdapter{

		public ProvinceAdapter(Context context) {
			super(context);
		}

		@Override
		public int getItemsCount() {
			return province.size();
		}

		@Override
		public CharSequence getItemText(int index) {
			return province.get(index).name;
		}

	}

	/**
	 * Keeps the given list reference; a new adapter is made each time the city wheel is refilled.
	 */
	public class Citydapter extends AbstractWheelTextAdapter{
		public List<City> citys;


		public Citydapter(Context context,List<City>citys) {
			super(context);
			this.citys = citys;
			setTextSize(18);//设置字体大小
		}

		@Override
		public int getItemsCount() {
			return citys.size();
		}

		@Override
		public CharSequence getItemText(int index) {
			return citys.get(index).name;
		}
	}
	public static final int FIRST_BUTTON = MAlertDialog.INDEX_LEFT;
	public static final int SECOND_BUTTON = MAlertDialog.INDEX_RIGHT;
	/**
	 * One listener serves both buttons, so it must tell confirm and cancel apart by the which
	 * argument it receives.
	 */
	public void setConfimButton(DialogInterface.OnClickListener clickListener){
		setButton(SECOND_BUTTON, R.string.dialog_btn_confim, clickListener);
		setButton(FIRST_BUTTON, R.string.dialog_btn_cancel, clickListener);
	}
}
