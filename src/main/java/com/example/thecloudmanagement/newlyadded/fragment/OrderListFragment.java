/*
 * Shows a paged order list whose query is built from many optional filters, each an empty string
 * unless set. Four factory methods preset different subsets: newInstance maps a display label to a
 * status filter and list type, and the others filter by installation area, or by salesperson phone
 * with a deal date or a new-customer date. initView builds the adapter from setType and initData
 * makes the first request. Refresh, load-more and RefreshOrderListEvent then rerun
 * getCustomerOrder, whose callback replaces or appends rows by page.
 */
package com.example.thecloudmanagement.newlyadded.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.example.thecloudmanagement.R;
import com.example.thecloudmanagement.apiservice.Api;
import com.example.thecloudmanagement.model.DingdanModel;
import com.example.thecloudmanagement.newlyadded.adapter.OrderListAdapter;
import com.example.thecloudmanagement.newlyadded.base.MyFragment;
import com.example.thecloudmanagement.newlyadded.base.action.StatusAction;
import com.example.thecloudmanagement.newlyadded.event.RefreshOrderListEvent;
import com.example.thecloudmanagement.newlyadded.view.HintLayout;
import com.example.thecloudmanagement.utils.CharToolsUtil;
import com.lzy.okgo.OkGo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class OrderListFragment extends MyFragment implements OnRefreshLoadMoreListener, StatusAction {
    @BindView(R.id.rc_orderlist)
    RecyclerView rc_orderlist;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.hl_status_hint)
    HintLayout mHintLayout;
    OrderListAdapter orderListAdapter;
    int page = 1;
    String selectTyp = "";
    String dh_sts = "";
    String date_Day = "";
    String date_KHBB = "";
    String date_CJDD = "";
    String col_amount = "";
    String date_XZ = "";
    String date_GJ = "";
    String ly_src = "";  //来源s
    String arr_address = "";  //区域
    String ygyj_xz_date = "";
    String content = "";
    String ywy_tel = "";  //业务员
    String bb_date = "";  //报备日期
    /**
     * Read only when initView creates the adapter, so changing it once the view exists does not
     * change the list layout.
     */
    int setType = 2;    //传给适配器的列表类型
    /**
     * Set only by the bb_date label; it makes RefreshOrderListEvent copy the event's deal date
     * into bb_date too.
     */
    boolean isBB_date = false;
    DingdanModel dingdanModel;
    String back_date1 = "";
    String back_date2 = "";

    public static OrderListFragment newInstance(String selType, String date_Day, String date_KHBB, String date_CJDD,
                                                String col_amount, String date_XZ, String date_GJ, String ly_src, int setType) {
        OrderListFragment orderListFragment = new OrderListFragment();
        // Unknown labels fall to default, keeping setType 2 and no status filter; for example 等待送货
        // gives setType 3 and dh_sts 0 with an empty sts.
        switch (selType) {
            case "全部成交":
                orderListFragment.setType = 2;
                break;
            case "已收定金":
                orderListFragment.setType = 2;
                orderListFragment.selectTyp = "未处理";
                break;
            case "等待送货":
                orderListFragment.setType = 3;
                orderListFragment.selectTyp = "";
                orderListFragment.dh_sts = "0";
                break;
            case "已送达":
                orderListFragment.setType = 4;
                orderListFragment.selectTyp = "已送货";
                break;
            case "已安装":
                orderListFragment.setType = 2;
                orderListFragment.selectTyp = "已安装";
                break;
            // Here date_CJDD is also copied into bb_date, and because bb_date is then non-empty,
            // getCustomerOrder clears date_CJDD before each request, so the date travels as
            // bb_date.
            case "bb_date":
                orderListFragment.setType = 2;
                orderListFragment.isBB_date = true;
                orderListFragment.bb_date = date_CJDD;
                break;
            default:
                orderListFragment.setType = 2;
                break;
        }
        orderListFragment.date_CJDD = date_CJDD;
        orderListFragment.date_Day = date_Day;
        orderListFragment.date_KHBB = date_KHBB;
        orderListFragment.col_amount = col_amount;
        orderListFragment.date_XZ = date_XZ;
        orderListFragment.date_GJ = date_GJ;
        orderListFragment.ly_src = ly_src;
        // -1 keeps the type chosen by the switch; any other value overrides it, so (已送达, …, 5)
        // yields setType 5 but keeps the 已送货 status.
        if (setType != -1) orderListFragment.setType = setType;
        return orderListFragment;
    }

    /**
     * Only area and list type are set; the non-empty area later makes getCustomerOrder send an
     * empty permission level.
     */
    public static OrderListFragment xqInstance(String arr_address, int setType) {  //按区域查看
        OrderListFragment orderListFragment = new OrderListFragment();
        orderListFragment.setType = setType;
        orderListFragment.arr_address = arr_address;
        return orderListFragment;
    }

    public static OrderListFragment Ygyj_cjdd_Instance(String ygyj_cjdd_date, String ywy_tel, int setType) {  //按业务员和成交日期查看
        OrderListFragment orderListFragment = new OrderListFragment();
        orderListFragment.date_CJDD = ygyj_cjdd_date;
        orderListFragment.setType = setType;
        orderListFragment.ywy_tel = ywy_tel;
        return orderListFragment;
    }

    /**
     * Unlike Ygyj_cjdd_Instance, the date goes to ygyj_xz_date, so ordDate is sent empty.
     */
    public static OrderListFragment Ygyj_xzkh_Instance(String ygyj_xz_date, String ywy_tel, int setType) {  //按业务员和新增日期查看
        OrderListFragment orderListFragment = new OrderListFragment();
        orderListFragment.ygyj_xz_date = ygyj_xz_date;
        orderListFragment.setType = setType;
        orderListFragment.ywy_tel = ywy_tel;
        return orderListFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_list;
    }

    @Override
    protected void initView() {
        orderListAdapter = new OrderListAdapter(getActivity(), setType);
        rc_orderlist.setLayoutManager(new LinearLayoutManager(getActivity()));
        rc_orderlist.setAdapter(orderListAdapter);
        refresh.setOnRefreshLoadMoreListener(this);
    }

    @Override
    protected void initData() {
        getCustomerOrder();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        page++;
        getCustomerOrder();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        getCustomerOrder();
    }

    @Override
    public HintLayout getHintLayout() {
        return mHintLayout;
    }


    @Subscribe
    public void onEvent(RefreshOrderListEvent event) {//事件监听  做自己需要的处理
        // Any type except -1 takes the event's deal and report dates; type 99 then sets back_date1
        // and back_date2 from the event and blanks date_CJDD and date_KHBB. Every event resets
        // page to 1 and reloads.
        if (event.getType() != -1) {
            date_CJDD = event.getDate_CJDD();
            date_KHBB = event.getDate_KHBB();
            if (isBB_date) bb_date = event.getDate_CJDD();
        }
        if (event.getType() == 99) {
            back_date1 = event.getDate1();
            back_date2 = event.getDate2();
            date_CJDD = "";
            date_KHBB = "";
        }
        page = 1;
        getCustomerOrder();
        // Posted right after the request starts, before any response arrives.
        EventBus.getDefault().post("refresh_CustomerReportActivity");
    }

    final void getCustomerOrder() {
        showLoading();
        String qxdj = getQXDJ();
        // The permission level is sent empty when the list was opened with a source or area
        // filter, or when the user's role is 测量工 or 安装工.
        if (!ly_src.equals("") ||
                !arr_address.equals("")) qxdj = "";
        if (getYhjb().equals("测量工") || getYhjb().equals("安装工")) qxdj = "";
        // The field itself is cleared, not just the parameter, so ordDate stays empty on later
        // requests until an event sets date_CJDD again.
        if (!bb_date.equals("")) date_CJDD = "";
        // Status, source, area and content are URL-encoded; dates, codes and the phone number are
        // sent as they are.
        OkGo.<String>post(Api.ORDER_LIST_API)
                .params("agent_code", getAgent_Code())
                .params("qxdj", qxdj)  //跳转过来的不控制权限
                .params("page", page)
                .params("cj_date", date_Day)
                .params("groom_date", date_KHBB)
                .params("ordDate", date_CJDD)
                .params("sts", CharToolsUtil.Utf8URLencode(selectTyp))
                .params("dh_sts", dh_sts)
                .params("col_amount", col_amount)
                .params("xz_date", date_XZ)
                .params("gj_date", date_GJ)
                .params("ly_src", CharToolsUtil.Utf8URLencode(ly_src)) //渠道来源
                .params("arr_address", CharToolsUtil.Utf8URLencode(arr_address))  //安装区域
                .params("ygyj_xz_date", ygyj_xz_date) //新增日期
                .params("bb_date", bb_date)   //报备日期
                .params("ORDER_DATE1", back_date1)
                .params("ORDER_DATE2", back_date2)
                .params("content", CharToolsUtil.Utf8URLencode(content))
                .params("ywy_tel", ywy_tel)
                .execute(new OrderListCallback(OrderListFragment.this));

    }
}
