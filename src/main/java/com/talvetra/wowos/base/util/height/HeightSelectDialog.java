/*
 * Bottom-anchored dialog with a single wheel listing heights from <140cm through 140cm to 200cm,
 * then >200cm. The constructor builds the list and installs an adapter that reads the same list.
 * It keeps currentItem in step with the wheel: change events update it only when no scroll is in
 * progress, and the end of a scroll updates it once from the final position.
 * setSelectedStateAfterInit preselects a row by its display text, and getSelectItem returns the
 * chosen text.
 */
package com.talvetra.wowos.base.util.height;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.talvetra.wowos.base.R;
import com.talvetra.wowos.base.ui.city.spinnerwheel.AbstractWheel;
import com.talvetra.wowos.base.ui.city.spinnerwheel.OnWheelChangedListener;
import com.talvetra.wowos.base.ui.city.spinnerwheel.OnWheelScrollListener;
import com.talvetra.wowos.base.ui.city.spinnerwheel.adapters.AbstractWheelTextAdapter;
import com.talvetra.wowos.base.ui.dialog.MAlertDialog;

import com.talvetra.wowos.base.util.PathUtil;

import java.util.ArrayList;
import java.util.List;

public class HeightSelectDialog extends MAlertDialog {
    public static final String FOREIGN_HeightBean_ID = "99";
    public final static int FIRST_BUTTON = MAlertDialog.INDEX_LEFT;//按钮位置从左到右
    public final static int SECOND_BUTTON = MAlertDialog.INDEX_RIGHT;

    public AbstractWheel heightBeanWheel;
    public AbstractWheel cityWheel;
    /**
     * Row last applied from the wheel or by setSelectedStateAfterInit; getSelectItem returns its
     * text.
     */
    public HeightBean currentItem;
    public List<HeightBean> items;
    /**
     * True between scroll start and scroll finish, and suppresses step-by-step change updates.
     */
    public boolean scrolling = false;
    public final static String NONE = "无";
    public int currentItemIndex;
    public Context activity;
    public View view;
    /**
     * Index of currentItem in items, kept in step by updateCities and setSelectedStateAfterInit.
     */
    public int currentHeightBeanIndex;

    public HeightSelectDialog(Context context) {
        super(context);
        setTitle("选择身高");
        activity = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        // The country-select layout is reused; its wheel is looked up below by the
        // dialog_wheel_country id.
        view = inflater.inflate(R.layout.dialog_country_select, null);

        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
        }

        items = getHeightBeanList();
        addEmtptyProvice(items);
        currentItemIndex = 0;
        // The default selection is row 0, <140cm, set before the wheel is wired up.
        currentItem = items.get(0);
        setContentView(view);//设置布局

        //滚轮
        heightBeanWheel = view.findViewById(R.id.dialog_wheel_country);
        heightBeanWheel.setVisibleItems(5);
        HeightBeanAdapter heightBeanAdapter = new HeightBeanAdapter(getContext());
        heightBeanAdapter.setTextSize(18);
        heightBeanWheel.setViewAdapter(heightBeanAdapter);

        //添加滚轮监听事件
        heightBeanWheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
                // While a drag or fling runs, intermediate positions are ignored, and the
                // scrolling-finished callback applies the final one.
                if (!scrolling) {
                    updateCities(newValue);
                }
            }
        });

        heightBeanWheel.addScrollingListener(new OnWheelScrollListener() {
            public void onScrollingStarted(AbstractWheel wheel) {
                scrolling = true;
            }

            public void onScrollingFinished(AbstractWheel wheel) {
                scrolling = false;
                updateCities(heightBeanWheel.getCurrentItem());
            }
        });

        // Puts the wheel and currentItem on row 0 so both agree once construction ends.
        heightBeanWheel.setCurrentItem(0);
        updateCities(0);
    }

    private void addEmtptyProvice(List<HeightBean> heightBeans) {
    }

    /**
     * Builds 63 rows: one below-range row, 61 rows for 140 to 200 cm inclusive, and one
     * above-range row. For example, index 31 holds id "170" and text "170cm". Both end rows use id
     * "139", so only their text tells them apart.
     */
    private List<HeightBean> getHeightBeanList() {
        List<HeightBean> heightBeans = new ArrayList<>();
        HeightBean low = new HeightBean("139", "<140cm");
        heightBeans.add(low);
        for (int i = 140; i <= 200; i++) {
            HeightBean heightBean = new HeightBean("" + i, i + "cm");
            heightBeans.add(heightBean);
        }
        HeightBean top = new HeightBean("139", ">200cm");
        heightBeans.add(top);
        return heightBeans;
    }

    /**
     * Matches by display text such as "170cm", not by id. Returns the first matching index, or -1
     * for empty input, an empty list or no match.
     */
    private int getHeightBeanPosById(String heightBeanName) {
        if (!PathUtil.isEmpty(heightBeanName) && items != null && items.size() > 0) {

            int heightBeanPos = -1;
            for (int i = 0; i < items.size(); i++) {
                HeightBean heightBean = items.get(i);
                if (!PathUtil.isEmpty(heightBean.text) && heightBean.text.equals(heightBeanName)) {
                    heightBeanPos = i;
                    break;
                }
            }
            return heightBeanPos;
        }
        return -1;
    }

    public void canClickOutside() {
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams wl = window.getAttributes();
            // Assignment replaces every existing window flag. FLAG_NOT_FOCUSABLE also lets touches
            // outside the dialog reach the window behind it.
            wl.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            window.setAttributes(wl);
            // No dimming, and neither the back key nor an outside touch closes the dialog.
            window.setDimAmount(0);
            setCancelable(false);
            setCanceledOnTouchOutside(false);
        }
    }

    private void setItemWheelSelectState(AbstractWheel heightBeanWheel) {
    }

    /**
     * Both buttons share one listener, which must tell confirm from cancel by the arguments it
     * receives.
     */
    public void setConfimButton(final DialogInterface.OnClickListener listener) {
        setButton(SECOND_BUTTON, R.string.dialog_btn_confim, listener);
        setButton(FIRST_BUTTON, R.string.dialog_btn_cancel, listener);
    }

    /**
     * Returns text such as "170cm" or ">200cm", or an empty string when currentItem is null.
     */
    public String getSelectItem() {
        if (null != currentItem) {
            return currentItem.text;
        }
        return "";
    }

    /**
     * Takes display text, not an id. Unknown or empty text leaves both the stored selection and
     * the wheel position unchanged.
     */
    public void setSelectedStateAfterInit(String heightBeanName) {
        int currentHeightBeanPos = getHeightBeanPosById(heightBeanName);
        if (currentHeightBeanPos != -1) {

            currentItem = items.get(currentHeightBeanPos);
            currentHeightBeanIndex = currentHeightBeanPos;
        }
        if (currentHeightBeanPos != -1) {
            heightBeanWheel.setCurrentItem(currentHeightBeanPos);
        }

    }

    /**
     * index must lie in 0..62, because items.get throws outside that range.
     */
    private void updateCities(int index) {
        currentItem = items.get(index);
        currentHeightBeanIndex = index;
    }

    /**
     * Adapter for heightBeans
     */
    public class HeightBeanAdapter extends AbstractWheelTextAdapter {

        /**
         * Reads the dialog's items list directly, so row count and labels come from the same list
         * that updateCities indexes.
         */
        public HeightBeanAdapter(Context context) {
            super(context);
        }

        @Override
        public CharSequence getItemText(int index) {
            return items.get(index).text;
        }

        @Override
        public int getItemsCount() {
            return items.size();
        }
    }
}
