/*
 * Hosts a tab strip over a ViewPager of order list pages. type1 picks the pages: three
 * OrderUrgentFragment pages when it is 0, otherwise two OrderSaleFragment pages. type2 picks the
 * time granularity, which fixes the request date format. The chosen time is kept in strTime, which
 * onSetData sets before the pages are built, and which is replaced when a time comes from
 * TimeTopLayout, the wheel picker or the range dialog. Each new time is posted on EventBus with
 * type1, type2 and the current page index, as EventTimeBean when type1 is 0 and EventTimeBean2
 * otherwise, while incoming EventBus events can rewrite the tab titles.
 */
package com.caldevex.fragment.order;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.telbefen.utils.StringUtils;
import com.telbefen.utils.TimeUtils;
import com.caldevex.adapter.FragmentAdapter;
import com.caldevex.base.BaseAdapterFragment;
import com.caldevex.bean.eventbean.EventSaleTabName;
import com.caldevex.bean.eventbean.EventTabName;
import com.caldevex.bean.eventbean.EventTimeBean;
import com.caldevex.bean.eventbean.EventTimeBean2;
import com.caldevex.bean.order.SearchSaleBean;
import com.caldevex.hj.R;
import com.caldevex.ui.DateTimeDialog;
import com.caldevex.ui.TimeTopLayout;
import com.maning.calendarlibrary.constant.MNConst;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderTimeTypeFragment3 extends BaseAdapterFragment {

    /**
     * type1 selects the page set and event class. type2 selects the time mode: 0 yyyyMMdd, 1 a
     * range from TimeUtils week bounds, 2 yyyyMM, 3 yyyy, 4 a two-date yyyyMMdd range chosen in
     * DateTimeDialog.
     */
    private int type1, type2;
    private SearchSaleBean saleBean;
    private TextView textDate;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private TimeTopLayout timeTopLayout;
    private TimePickerView pvTime;
    private DateTimeDialog dateDialog;

    private FragmentAdapter fragAdapter;
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Tab titles handed to FragmentAdapter; their order matches the page index given to each child
     * in initData.
     */
    String[] mTitles = null;

    private String strTvTitle;
    private String strDay = "", strMonth = "", strYear = "";
    /**
     * Request time given to new pages and to every posted event: one formatted date, or two joined
     * by "-" for ranges.
     */
    private String strTime;
    /**
     * Column flags for TimePickerView.setType; initTimePicker replaces them per type2 before
     * building the picker.
     */
    private boolean[] pvArr = new boolean[6];
    private boolean isCenterLabel = false;

    private SimpleDateFormat reqFormat, format;
    private final String DAY = "日";
    private final String MONTH = "月";
    private final String YEAR = "年";

    private String orderTypeOne = "待取货", orderTypeTwo = "取货中", orderTypeThree = "已取货";
    private String strOrderSum="汇总",strOrderDeta="明细";

    /**
     * Shared calendar: onSetData reads week bounds from it, the picker opens on it, and getTime
     * moves it to each picked date.
     */
    private Calendar mCal = Calendar.getInstance();

    /**
     * Arguments go into a Bundle so they outlive fragment recreation; initViews reads them back
     * under the same three keys.
     */
    public static OrderTimeTypeFragment3 newInstance(int type1, int type2, SearchSaleBean saleBean) {
        OrderTimeTypeFragment3 tabFragment = new OrderTimeTypeFragment3();
        Bundle bundle = new Bundle();
        bundle.putInt("type1", type1);
        bundle.putInt("type2", type2);
        bundle.putSerializable("saleBean", saleBean);
        tabFragment.setArguments(bundle);
        return tabFragment;
    }

    @Override
    protected int onCreateFragmentView() {
        return R.layout.fragment_order_time_type;
    }

    @Override
    public void initViews() {
        // Registration pairs with the unregister in onDestroy; the two subscriber methods below
        // receive events only in between.
        EventBus.getDefault().register(this);
        type1 = getArguments().getInt("type1");
        type2 = getArguments().getInt("type2");
        saleBean = (SearchSaleBean) getArguments().getSerializable("saleBean");
        textDate = (TextView) findView(R.id.date_top_text_date);
        tabLayout = (TabLayout) findView(R.id.order_time_type_tablayout);
        viewPager = (ViewPager) findView(R.id.order_time_type_viewpager);
        timeTopLayout = (TimeTopLayout) findView(R.id.order_time_type_time_layout);
        // With a SearchSaleBean the header uses fixed time type 100 and the bean's text time, and
        // the pages are built at once; without one only type2 is given to the header.
        if (saleBean != null) {
            timeTopLayout.setTimeType(100);
            initData();
            timeTopLayout.setTitle(saleBean.getTextTime());
        } else {
            timeTopLayout.setTimeType(type2);
        }
    }

    @Override
    public void initListener() {
        textDate.setOnClickListener(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTabName(EventTabName tabName) {
        // Titles change only for the urgent page set, and only when the event's tab position
        // equals type2 and its order type is 5; StringUtils.onStrToArr splits the name into the
        // title array.
        if (type1 == 0) {
            if (tabName.getTabPos() == type2) {
                if (tabName.getOrderType() == 5) {
                    fragAdapter.onStrArr(StringUtils.onStrToArr(tabName.getStrName()));
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTabName2(EventSaleTabName tabName) {
        // Only an event for this exact type1/type2 pair applies. The split name must yield at
        // least two parts, as the first two become the two sale tab titles.
        if (tabName.getType1() == type1 && tabName.getType2() == type2) {
            String[] strTile = StringUtils.onStrToArr(tabName.getStrName());
            mTitles = new String[]{strTile[0], strTile[1]};
            fragAdapter.onStrArr(mTitles);
        }
    }

    @Override
    public void initData() {
        mBaseLoadService.showSuccess();
        // onSetData must run before the pages are created, so that strTime already holds the
        // default time for this granularity when it is passed to each newInstance.
        onSetData();
        mTitles = null;
        // Clearing first lets initData rebuild the pages without keeping fragments from an earlier
        // call.
        mFragments.clear();
        if (type1 == 0) {
            mTitles = new String[]{orderTypeOne, orderTypeTwo, orderTypeThree};
            for (int i = 0; i < 3; i++) {
                mFragments.add(OrderUrgentFragment.newInstance(type1, type2, strTime, i, saleBean));
            }
        } else {
            mTitles = new String[]{strOrderSum, strOrderDeta};
            for (int i = 0; i < 2; i++) {
                mFragments.add(OrderSaleFragment.newInstance(type2, strTime, i, saleBean));
            }
        }
        fragAdapter = new FragmentAdapter(getChildFragmentManager(), mFragments, mTitles);
        viewPager.setAdapter(fragAdapter);
        // An offscreen limit equal to the page count keeps every page alive once created, instead
        // of dropping distant ones.
        viewPager.setOffscreenPageLimit(mFragments.size());
        tabLayout.setupWithViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only sale pages are refreshed on selection; when type1 is 0 the list holds
                // OrderUrgentFragment pages, which this cast would not fit.
                if (type1 == 1) {
                    ((OrderSaleFragment) mFragments.get(position)).onUPJson(); //开始请求网络
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void onSetData() {
        timeTopLayout.setOnTimeListener(new TimeTopLayout.OnTimeListener() {
            @Override
            public void onLeftTime(String bTime, String eTime) {
                // Cases 0, 2 and 3 send bTime alone, and case 1 sends "bTime-eTime". type2 4
                // matches no case, so this callback posts nothing in that mode.
                switch (type2) {
                    case 0:
                    case 2:
                    case 3:
                        strTime = bTime;
                        if (type1 == 0) {
                            EventBus.getDefault().post(new EventTimeBean(0, type1, type2, strTime, viewPager.getCurrentItem()));
                        } else {
                            EventBus.getDefault().post(new EventTimeBean2(0, type1, type2, strTime, viewPager.getCurrentItem()));
                        }
                        break;
                    case 1:
                        strTime = bTime + "-" + eTime;
                        if (type1 == 0) {
                            EventBus.getDefault().post(new EventTimeBean(0, type1, type2, strTime, viewPager.getCurrentItem()));
                        } else {
                            EventBus.getDefault().post(new EventTimeBean2(0, type1, type2, strTime, viewPager.getCurrentItem()));
                        }
                        break;
                }
            }
        });
        // Sets the default request time per mode. For example, case 2 formats now as yyyyMM, and
        // case 4 gives today twice as yyyyMMdd-yyyyMMdd. Only cases 0, 2 and 3 build a wheel
        // picker.
        switch (type2) {
            case 0:
                reqFormat = new SimpleDateFormat("yyyyMMdd");
                strTime = TimeUtils.getNowString(reqFormat);
                initTimePicker();
                break;
            case 1:
                reqFormat = new SimpleDateFormat("yyyyMMdd");
                // Both week bounds come from mCal with argument 1 to TimeUtils, joined by a dash
                // like the custom range.
                strTime = TimeUtils.getWeekStartTime(mCal, 1) + "-" + TimeUtils.getWeekEndTime(mCal, 1);
                break;
            case 2:
                reqFormat = new SimpleDateFormat("yyyyMM");
                strTime = TimeUtils.getNowString(reqFormat);
                initTimePicker();
                break;
            case 3:
                reqFormat = new SimpleDateFormat("yyyy");
                strTime = TimeUtils.getNowString(reqFormat);
                initTimePicker();
                break;
            case 4:
                reqFormat = new SimpleDateFormat("yyyyMMdd");
                strTime = TimeUtils.getNowString(reqFormat) + "-" + TimeUtils.getNowString(reqFormat);
                break;
        }
    }

    @Override
    protected void onNetReload(View v) {

    }

    @Override
    public void processClick(View v) {
        switch (v.getId()) {
            case R.id.date_top_text_date:
                // The wheel picker exists only for type2 0, 2 or 3, so for type2 1 the null check
                // makes the tap do nothing. type2 4 opens the range dialog instead.
                if (type2 != 4) {
                    if (pvTime != null) {
                        pvTime.show(v);
                    }
                } else {
                    onDateDialog();
                }
                break;
            default:
                break;
        }
    }

    private void onDateDialog() {
        // The dialog is built once and reused, placed at the bottom of the window with the width
        // taken from the default display.
        if (dateDialog == null) {
            dateDialog = new DateTimeDialog(mActivity, R.style.floag_dialog);
            WindowManager windowManager = mActivity.getWindowManager();
            Display display = windowManager.getDefaultDisplay();
            Window dlgwin = dateDialog.getWindow();
            WindowManager.LayoutParams lp = dlgwin.getAttributes();
            dlgwin.setGravity(Gravity.BOTTOM);
            lp.width = display.getWidth(); // 设置宽度
            dlgwin.setWindowAnimations(R.style.mystyle);
        }
        if (dateDialog != null) {
            dateDialog.show();
        }
        //时间选择的回调
        dateDialog.setOnItemClickLitener(new DateTimeDialog.OnItemClickLitener() {
            @Override
            public void onItemClick(Date bTime, Date eTime) {
                strTime = reqFormat.format(bTime) + "-" + reqFormat.format(eTime);
                timeTopLayout.setTitle(MNConst.sdf_yyy_MM_dd2.format(bTime)+"-"+MNConst.sdf_yyy_MM_dd2.format(eTime));
                if (type1 == 0) {
                    EventBus.getDefault().post(new EventTimeBean(0, type1, type2, strTime, viewPager.getCurrentItem()));
                } else {
                    EventBus.getDefault().post(new EventTimeBean2(0, type1, type2, strTime, viewPager.getCurrentItem()));
                }
            }
        });
    }

    private void initTimePicker() {
        // The flags pair with setLabel's order, which is year, month, day first. Case 0 shows
        // those three columns with labels on the centre row only. Case 2 shows only the month
        // column, and case 3 only the year column.
        switch (type2) {
            case 0:
                strDay = DAY;
                strMonth = MONTH;
                strYear = YEAR;
                pvArr = new boolean[]{true, true, true, false, false, false};
                isCenterLabel = true;
                break;
            case 2:
                strMonth = MONTH;
                pvArr = new boolean[]{false, true, false, false, false, false};
                break;
            case 3:
                strYear = YEAR;
                pvArr = new boolean[]{true, false, false, false, false, false};
                break;
        }

        Calendar startDate = Calendar.getInstance();
        // Calendar months count from zero, so month 1 here is February. The upper bound is 31
        // December of the current year.
        startDate.set(2000, 1, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(endDate.get(Calendar.YEAR), Calendar.DECEMBER, 31);

        //时间选择器
        pvTime = new TimePickerView.Builder(mActivity, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                textDate.setText(getTime(date));
            }
        })
                .setType(pvArr)
                .setLabel(strYear, strMonth, strDay, "", "", "")
                .setTitleText(strTvTitle)
                .isCenterLabel(isCenterLabel) //是否只显示中间选中项的label文字,false则每项item全部都带有label
                .setDividerColor(mActivity.getResources().getColor(R.color.lineColor))
                .setContentSize(21)
                .setDate(mCal)//若无此设置,则默认定位选择器为当前时间
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setBackgroundId(0x66000000) //设置外部遮罩颜色
                .setDecorView(null)
                .setSubmitColor(mActivity.getResources().getColor(R.color.mainColor))
                .setCancelColor(mActivity.getResources().getColor(R.color.mainColor))
                .setTextColorCenter(mActivity.getResources().getColor(R.color.mainColor))
                .build();
    }

    private String getTime(Date date) {
        // Reached only from the picker, which exists only for type2 0, 2 and 3, so one case always
        // sets format before it is used below. For example, a month pick posts yyyyMM and shows
        // MM月.
        switch (type2) {
            case 0:
                format = new SimpleDateFormat("yyyy年MM月dd日");
                reqFormat = new SimpleDateFormat("yyyyMMdd");
                if (type1 == 0) {
                    EventBus.getDefault().post(new EventTimeBean(0, type1, type2, reqFormat.format(date), viewPager.getCurrentItem()));
                } else {
                    EventBus.getDefault().post(new EventTimeBean2(0, type1, type2, reqFormat.format(date), viewPager.getCurrentItem()));
                }
                break;
            case 2:
                format = new SimpleDateFormat("MM月");
                reqFormat = new SimpleDateFormat("yyyyMM");
                if (type1 == 0) {
                    EventBus.getDefault().post(new EventTimeBean(0, type1, type2, reqFormat.format(date), viewPager.getCurrentItem()));
                } else {
                    EventBus.getDefault().post(new EventTimeBean2(0, type1, type2, reqFormat.format(date), viewPager.getCurrentItem()));
                }
                break;
            case 3:
                format = new SimpleDateFormat("yyyy年");
                reqFormat = new SimpleDateFormat("yyyy");
                if (type1 == 0) {
                    EventBus.getDefault().post(new EventTimeBean(0, type1, type2, reqFormat.format(date), viewPager.getCurrentItem()));
                } else {
                    EventBus.getDefault().post(new EventTimeBean2(0, type1, type2, reqFormat.format(date), viewPager.getCurrentItem()));
                }
                break;
        }
        // The header and mCal follow the pick, so later reads of mCal see the chosen date.
        timeTopLayout.setTimeDate(date);
        mCal.setTime(date);
        return format.format(date);
    }

    @Override
    public void onDestroy() {
        // Unregistering matches the register in initViews, so the bus stops delivering to this
        // destroyed fragment.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
