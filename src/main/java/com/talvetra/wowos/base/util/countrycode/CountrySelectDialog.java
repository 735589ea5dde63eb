/*
 * Wheel-picker dialog for choosing a country dialing code. The constructor loads the country list
 * and binds it to one wheel through the inner adapter. Wheel movement reaches currentCountryBean
 * and currentCountryBeanIndex through updateCities. Callers may preselect a code with
 * setSelectedStateAfterInit and read the chosen code back with getSelectCountry.
 */
package com.talvetra.wowos.base.util.countrycode;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

import com.talvetra.wowos.base.R;
import com.talvetra.wowos.base.ui.city.spinnerwheel.AbstractWheel;
import com.talvetra.wowos.base.ui.city.spinnerwheel.AbstractWheelView;
import com.talvetra.wowos.base.ui.city.spinnerwheel.OnWheelChangedListener;
import com.talvetra.wowos.base.ui.city.spinnerwheel.OnWheelScrollListener;
import com.talvetra.wowos.base.ui.city.spinnerwheel.adapters.AbstractWheelTextAdapter;
import com.talvetra.wowos.base.ui.dialog.MAlertDialog;

import com.talvetra.wowos.base.util.PathUtil;

import java.util.List;

public class CountrySelectDialog extends MAlertDialog {

    public static final int FIRST_BUTTON = MAlertDialog.INDEX_LEFT;
    public static final int SECOND_BUTTON = MAlertDialog.INDEX_RIGHT;
    public static final String FOREIGN_CountryBean_ID = "99";

    public static final String NONE = "无";
    /**
     * True while the wheel is being dragged; the change listener ignores intermediate positions
     * during that time, and the scroll-finished callback applies the final one.
     */
    public boolean scrolling = false;
    public Context activity;
    public View view;

    //地区
    public List<CountryBean> CountryBean;
    //选中的地区
    public CountryBean currentCountryBean;
    public int currentCountryBeanIndex;

    //地区列表
    public AbstractWheel CountryBeanWheel;

    public AbstractWheel cityWheel;

    public int currentCityIndex;

    public CountrySelectDialog(Context context) {
        super(context);
        setTitle("选择国家");

        this.activity = context;
        this.view = LayoutInflater.from(context).inflate(R.layout.dialog_country_select, null);
        CountryBean = CountryCodeUtil.getCountryBeanList();
        addEmtptyProvice(CountryBean);

        currentCityIndex = 0;
        // Requires a non-empty list: if the resource failed to load, get(0) throws here.
        currentCountryBean = CountryBean.get(0);

        setContentView(view);

        CountryBeanWheel = (AbstractWheelView) view.findViewById(R.id.dialog_wheel_country);
        CountryBeanWheel.setVisibleItems(5);
        AbstractWheelTextAdapter provinceAdapter = new CountryBeanAdapter(getContext());
        provinceAdapter.setTextSize(18);
        CountryBeanWheel.setViewAdapter(provinceAdapter);

        CountryBeanWheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
                // Moves that happen outside a drag update the selection at once; drag moves wait
                // for onScrollingFinished.
                if (!scrolling) {
                    updateCities(newValue);
                }
            }
        });

        CountryBeanWheel.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingFinished(AbstractWheel wheel) {
                scrolling = false;
                updateCities(CountryBeanWheel.getCurrentItem());
            }

            @Override
            public void onScrollingStarted(AbstractWheel wheel) {
                scrolling = true;
            }
        });

        CountryBeanWheel.setCurrentItem(0);

        // Syncs the selection fields with the wheel's starting position.
        updateCities(0);
    }


    /**
     * Records the country at index and its position as the current selection; nothing else
     * changes.
     */
    private void updateCities(int index) {
        currentCountryBean = CountryBean.get(index);
        currentCountryBeanIndex = index;
    }

    private void addEmtptyProvice(List<CountryBean> CountryBeans) {
    }

    public String getSelectCountry() {
        if (currentCountryBean != null) {
            return currentCountryBean.code;
        }
        return "";
    }

    /**
     * Both buttons share one listener, which tells confirm from cancel by the which argument
     * passed to onClick.
     */
    public void setConfimButton(DialogInterface.OnClickListener listener) {
        setButton(SECOND_BUTTON, R.string.dialog_btn_confim, listener);
        setButton(FIRST_BUTTON, R.string.dialog_btn_cancel, listener);
    }


    private void setCityWheelSelectState(AbstractWheel wheel) {
    }


    //返回国家在列表的位置
    private int getCountryBeanPosById(String id) {
        // Returns -1 for an empty id or a missing or empty list, and also when no entry matches.
        if (PathUtil.isEmpty(id) || CountryBean == null || CountryBean.size() <= 0)
            return -1;

        for (int i = 0; i < CountryBean.size(); i++) {
            CountryBean c = CountryBean.get(i);
            // Linear scan: the first entry whose code equals id wins, and entries with an empty
            // code are passed over.
            if (!PathUtil.isEmpty(c.code) && c.code.equals(id))
                return i;
        }
        return -1;
    }


    /**
     * Call after construction; an unknown code leaves both the fields and the wheel on the current
     * selection.
     */
    public void setSelectedStateAfterInit(String mobileCode) {
        int pos = getCountryBeanPosById(mobileCode);
        if (pos != -1) {
            currentCountryBean = CountryBean.get(pos);
            currentCountryBeanIndex = pos;
        }
        // The fields are set directly before the wheel moves, so the selection is right even if
        // the wheel raises no change event.
        if (pos != -1) CountryBeanWheel.setCurrentItem(pos);
    }

    public class CountryBeanAdapter extends AbstractWheelTextAdapter {

        public CountryBeanAdapter(Context context) {
            super(context);
        }

        @Override
        public CharSequence getItemText(int index) {
            // Shows the Chinese name and reads the dialog's list on each call, so the wheel
            // reflects the list as it currently stands.
            return CountryBean.get(index).cn;
        }

        @Override
        public int getItemsCount() {
            return CountryBean.size();
        }
    }
}
