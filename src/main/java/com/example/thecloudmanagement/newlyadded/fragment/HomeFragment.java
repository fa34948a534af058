/*
 * Builds the home screen. initView hooks the toolbar into the immersive status bar, listens for
 * scrim changes from the collapsing toolbar and sets up a three-page ViewPager2 tied to a
 * TabLayout, while initData fills a five-column menu grid. Each onResume posts the home request
 * again with the user's level, phone, agent code and the start and end dates kept in shared
 * preferences. It then writes the first returned row into the summary text views and builds the
 * vertical scrolling message list from the totals. Taps on the bound views and on menu items each
 * open an activity, chosen by view id or by the item's display name, so menu labels and switch
 * cases must match exactly.
 */
package com.example.thecloudmanagement.newlyadded.fragment;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.thecloudmanagement.R;
import com.example.thecloudmanagement.activity.ClientActivity;
import com.example.thecloudmanagement.activity.JournalAllActivity;
import com.example.thecloudmanagement.activity.KehubaobeiActivity;
import com.example.thecloudmanagement.activity.OrderActivity;
import com.example.thecloudmanagement.activity.PictureSellActivity;
import com.example.thecloudmanagement.activity.SalaryActivity;
import com.example.thecloudmanagement.activity.ShigongActivity;
import com.example.thecloudmanagement.activity.Statisti_khlyActivity;
import com.example.thecloudmanagement.activity.Statisti_tagActivity;
import com.example.thecloudmanagement.activity.Statisti_xiaoquActivity;
import com.example.thecloudmanagement.activity.Statisti_ywyActivity;
import com.example.thecloudmanagement.activity.YiyeguanliActivity;
import com.example.thecloudmanagement.apiservice.Api;
import com.example.thecloudmanagement.model.MainMenuModel;
import com.example.thecloudmanagement.newlyadded.activity.NeedFollowActivity;
import com.example.thecloudmanagement.newlyadded.activity.OperateAnalysisActivity;
import com.example.thecloudmanagement.newlyadded.activity.SelectDateActivity;
import com.example.thecloudmanagement.newlyadded.activity.ServiceReminderActivity;
import com.example.thecloudmanagement.newlyadded.activity.StockManageActivity;
import com.example.thecloudmanagement.newlyadded.adapter.MenuAdapter;
import com.example.thecloudmanagement.newlyadded.base.BaseAdapter;
import com.example.thecloudmanagement.newlyadded.base.MyFragment;
import com.example.thecloudmanagement.newlyadded.nmodel.HomeModel;
import com.example.thecloudmanagement.newlyadded.view.XCollapsingToolbarLayout;
import com.example.thecloudmanagement.utils.CharToolsUtil;
import com.example.thecloudmanagement.utils.LogUtils;
import com.example.thecloudmanagement.utils.PreUtils;
import com.example.thecloudmanagement.utils.TimeUtils;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.vondear.rxtools.RxSPTool;
import com.vondear.rxtools.RxTextViewVerticalMore;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

/**
 * 首页界面
 */
public class HomeFragment extends MyFragment implements BaseAdapter.OnItemClickListener, XCollapsingToolbarLayout.OnScrimsListener {

    @BindView(R.id.tab_layout)
    TabLayout tab_layout;
    @BindView(R.id.view_pager)
    ViewPager2 view_pager;
    @BindView(R.id.rc_menu)
    RecyclerView rc_menu;
    @BindView(R.id.ll_cashier)
    LinearLayout ll_cashier;
    @BindView(R.id.ll_dealorder)
    LinearLayout ll_dealorder;
    @BindView(R.id.ll_newcustomer)
    LinearLayout ll_newcustomer;
    @BindView(R.id.tv_skje)
    TextView tv_skje;
    @BindView(R.id.tv_cjsl)
    TextView tv_cjsl;
    @BindView(R.id.tv_skbs)
    TextView tv_skbs;
    @BindView(R.id.tv_xz)
    TextView tv_xz;
    @BindView(R.id.tv_isdate)
    TextView tv_isdate;
    @BindView(R.id.tv_ysk)
    TextView tv_ysk;
    @BindView(R.id.upview)
    RxTextViewVerticalMore upview;

    @BindView(R.id.t_test_title)
    Toolbar mToolbar;
    @BindView(R.id.ctl_test_bar)
    XCollapsingToolbarLayout mCollapsingToolbarLayout;

    /**
     * Menu entries shown in rc_menu; initMenu replaces this list each time it runs rather than
     * appending to it.
     */
    List<MainMenuModel> list = new ArrayList<>();
    MenuAdapter menuAdapter;

    /**
     * Tab titles are read by position in the TabLayoutMediator callback, so their order must match
     * the order in which initViewpage adds the page fragments.
     */
    final String[] tabs = new String[]{"回款排行", "销售排行", "销量排行"};
    /**
     * Page fragments are created in initViewpage and handed out by the pager adapter by index.
     */
    ArrayList<Fragment> fragments = new ArrayList<>();


    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }


    @Override
    protected void initView() {
        // Lets ImmersionBar offset the toolbar by the status bar height, so the toolbar is not
        // drawn under the status bar in immersive mode.
        ImmersionBar.setTitleBar(getAttachActivity(), mToolbar);
        // 设置 Toolbar 标题栏渐变回调
        mCollapsingToolbarLayout.setOnScrimsListener(this);
        // initViewpage appends to fragments without clearing it, while the adapter always reports
        // three pages and reads by index from the start of the list.
        initViewpage();
    }

    @Override
    protected void initData() {

        initMenu();

    }

    // 菜单数据
    private void initMenu() {
        // A fresh list on each call, so a repeated call still shows nine items, not eighteen.
        list = new ArrayList<>();
        list.add(new MainMenuModel("意向客户", R.mipmap.icon_yxkh));
        list.add(new MainMenuModel("成交订单", R.mipmap.icon_order));
        list.add(new MainMenuModel("库存查询", R.mipmap.icon_kccx));
        list.add(new MainMenuModel("工单", R.mipmap.icon_gongdan));
        list.add(new MainMenuModel("采购报货", R.mipmap.icon_cgbh));
        list.add(new MainMenuModel("异业关怀", R.mipmap.icon_yygh));
        list.add(new MainMenuModel("视频案例", R.mipmap.icon_video));
        list.add(new MainMenuModel("考勤打卡", R.mipmap.icon_kqdk));
        list.add(new MainMenuModel("员工日志", R.mipmap.icon_rz));


        menuAdapter = new MenuAdapter(getActivity());
        // With five columns the nine items lay out as a full row of five and a second row of four.
        rc_menu.setLayoutManager(new GridLayoutManager(getActivity(), 5));
        // The listener is this fragment; onItemClick picks the screen from the tapped item's name.
        menuAdapter.setOnItemClickListener(this);
        rc_menu.setAdapter(menuAdapter);
        menuAdapter.setData(list);
    }

    @OnClick({R.id.tv_isdate, R.id.tv_gzh, R.id.ll_cashier, R.id.ll_dealorder, R.id.ll_newcustomer, R.id.ll_gendan_number
            , R.id.ll_service, R.id.img_back_right, R.id.rl_statisti_xiaoqu, R.id.rl_statisti_ywy, R.id.rl_statisti_khly, R.id.rl_statisti_tag})
    @Override
    public void onClick(View v) {
        // Each case opens one activity; the ids handled are the ones the binding class attaches
        // this method to.
        switch (v.getId()) {
            case R.id.tv_isdate://时间筛选
                startActivity(SelectDateActivity.class);
                break;
            case R.id.ll_cashier:
                startActivity(KehubaobeiActivity.class);
                break;
            case R.id.ll_dealorder:
                startActivity(OrderActivity.class);
                break;
            case R.id.rl_statisti_xiaoqu:
                startActivity(Statisti_xiaoquActivity.class);
                break;
            case R.id.rl_statisti_ywy:
                startActivity(Statisti_ywyActivity.class);
                break;
            case R.id.rl_statisti_khly:
                startActivity(Statisti_khlyActivity.class);
                break;
            case R.id.rl_statisti_tag:
                startActivity(Statisti_tagActivity.class);
                break;
            case R.id.ll_gendan_number://需要跟进的数量
                startActivity(NeedFollowActivity.class);
                break;
            // img_back_right has no break and falls through to ll_service, so both open the
            // service reminder screen.
            case R.id.img_back_right:
            case R.id.ll_service://服务提醒
                startActivity(ServiceReminderActivity.class);
                break;

        }
    }

    //跳转到小程序
    private void open_Wxapp() {
        // Sends a launch request for the release build of the mini program set in userName,
        // through a WeChat API handle built with this app id.
        IWXAPI api = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID");//填写微信开发者平台申请的APP ID
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINI_PROGRAM_ID"; // 填写微信小程序原始ID
        req.path = "";                  //拉起小程序页面的可带参路径，不填默认拉起小程序首页
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
        api.sendReq(req);
    }


    //跳转到微信
    private void getWechatApi() {
        // Starts the launcher activity of the WeChat package directly by component name;
        // FLAG_ACTIVITY_NEW_TASK runs it in its own task.
        try {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cmp);
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // startActivity throws ActivityNotFoundException when that component is not installed,
            // so the user sees a toast instead of a crash.
            toast("检查到您手机没有安装微信，请安装后使用该功能");
        }
    }


    // 获取首页数据
    private void getHome() {
        // Posts the level, phone and agent code with the range saved under start_date and
        // end_date. The dates are read again on every call, so a range picked on the date screen
        // applies on the next resume.
        PostRequest<String> request = OkGo.<String>post(Api.NEW_KCC_HOME_API)
                .params("qxdj", getQXDJ())
                .params("ywy_tel", getLXFS())
                .params("agent_code", getAgent_Code())
                .params("ENTER_DATE1", RxSPTool.getString(getActivity(), "start_date"))
                .params("ENTER_DATE2", RxSPTool.getString(getActivity(), "end_date"));
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // Logs the raw body as JSON before it is parsed with gson.
                LogUtils.json(response.body());
                HomeModel model = gson.fromJson(response.body(), HomeModel.class);
                // Only the first row feeds the summary views; with no rows, both the views and the
                // scrolling list keep their previous contents.
                if (model.getRows().size() != 0) {
                    tv_skje.setText(model.getRows().get(0).getGj_num());
                    tv_cjsl.setText(model.getRows().get(0).getCj_num());
                    tv_skbs.setText(model.getRows().get(0).getYx_num());
                    // The collected amount is passed through CharToolsUtil.DF before the currency
                    // prefix is added.
                    tv_ysk.setText("已收款:￥" + CharToolsUtil.DF(model.getRows().get(0).getCol_amount()));
                    // cjl is shown as a percentage just by appending a percent sign; no arithmetic
                    // is done here.
                    tv_xz.setText(model.getRows().get(0).getCjl() + "%");
                    // 把数据循环出来添加到view中
                    List<View> marqueeViews = new ArrayList<>();
                    // Each total becomes one item view, and upview then cycles through the list it
                    // is given.
                    setUPMarqueeView(marqueeViews, model.getTotals());
                    upview.setViews(marqueeViews);
                }
            }
        });
    }

    // 为滚动消息生成条目视图
    private void setUPMarqueeView(List<View> marqueeViews, List<HomeModel.TotalsBean> totals) {
        // Builds one inflated item per total, in list order, so an empty totals list leaves
        // marqueeViews empty. Each elapsed-time label compares the message date with the current
        // time in whole seconds: milliseconds divided by 1000, then cast to int.
        for (int i = 0; i < totals.size(); i++) {
            // Inflated with a null parent, so the root's layout params are not applied at this
            // point.
            RelativeLayout itemView = (RelativeLayout) LayoutInflater.from(getActivity()).inflate(R.layout.item_marqueeview, null);
            TextView tv_msg = itemView.findViewById(R.id.tv_memo);
            TextView tv_time = itemView.findViewById(R.id.tv_time);
            ImageView img = itemView.findViewById(R.id.img_red);
            //赋值
            tv_msg.setText(totals.get(i).getMsgconten());
            //格式化时间
            tv_time.setText(TimeUtils.getDistanceTime(totals.get(i).getMsgdate(), (int) (DateTime.now().getMillis() / 1000)));

            // 未读消息显示红点
            if (totals.get(i).getIsread() == 0) {
                img.setVisibility(View.VISIBLE);
            } else {
                img.setVisibility(View.GONE);
            }
            // Only the message text opens the service reminder screen, not the whole row.
            tv_msg.setOnClickListener(v -> {
                startActivity(ServiceReminderActivity.class);
            });
            marqueeViews.add(itemView);
        }
    }


    //初始化viewpage
    private void initViewpage() {
        // The order here decides which tab title each page gets: index 0 pairs with tabs[0], and
        // so on.
        fragments.add(HuikuanPhFragment.newInstance());
        fragments.add(XiaoshouPhFragment.newInstance());
        fragments.add(XiaoliangPhFragment.newInstance());
        // The adapter is tied to this fragment, so its pages live in this fragment's child
        // fragment manager and follow its lifecycle.
        view_pager.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                return fragments.get(position);
            }

            @Override
            public int getItemCount() {
                // Fixed at three to match the three tabs; createFragment reads fragments at
                // indexes 0 to 2.
                return 3;
            }
        });
        // attach() creates one tab per adapter item and keeps the selected tab and the page
        // position in sync; the lambda labels tab n with tabs[n].
        new TabLayoutMediator(tab_layout, view_pager, (tab, position) -> {
            tab.setText(tabs[position]);
        }).attach();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the summary every time the fragment resumes, for example on return from the
        // date picker.
        getHome();
        // The title is the stored agent value, or an empty string when none is saved.
        setTitle(PreUtils.getParam( getActivity(), "agent", "").toString());
    }

    /**
     * Returns the opposite of whatever MyFragment returns, so this fragment always inverts its
     * parent's status bar setting.
     */
    @Override
    public boolean isStatusBarEnabled() {
        // 使用沉浸式状态栏
        return !super.isStatusBarEnabled();
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        // Checks the source view, because the callback carries the RecyclerView; only items from
        // rc_menu are handled.
        if (recyclerView == rc_menu) {
            // Matches on the item's display name, so if an entry is renamed in initMenu without
            // changing its case here, tapping it does nothing.
            switch (menuAdapter.getItem(position).getName()) {
                case "微信客户":
                    startActivity(ClientActivity.class);
                    break;
                case "库存查询":
                    startActivity(StockManageActivity.class);//库存出入库查询
                    break;
                case "采购报货":
                    // This entry shows a dialog instead of opening a screen.
                    showTieleDislog("该功能暂未开放");
                    break;
                case "异业关怀":
                    startActivity(YiyeguanliActivity.class);
                    break;
                case "意向客户":
                    startActivity(KehubaobeiActivity.class);
                    break;
                case "考勤打卡":
                    startActivity(SalaryActivity.class);
                    break;
                case "员工日志":
                    startActivity(JournalAllActivity.class);
                    break;
                case "成交订单":
                    startActivity(OrderActivity.class);
                    break;
                case "视频案例":
                    startActivity(PictureSellActivity.class);
                    break;
                case "经营分析":
                    startActivity(OperateAnalysisActivity.class);
                    break;
                case "工单":
                    startActivity(ShigongActivity.class);
                    break;
            }
        }
    }

    /**
     * {@link XCollapsingToolbarLayout.OnScrimsListener}
     */
    @Override
    public void onScrimsStateChange(XCollapsingToolbarLayout layout, boolean shown) {
        if (shown) {
            // 遮罩显示时使用深色标题和状态栏字体
            getTitleBar().setTitleColor(getResources().getColor(R.color.txt_black));
            // ImmersionBar applies the changed font setting only when init() is called on the
            // config.
            getStatusBarConfig().statusBarDarkFont(true).init();
        } else {
            // 遮罩隐藏时使用白色标题和浅色状态栏字体
            getTitleBar().setTitleColor(getResources().getColor(R.color.white));
            getStatusBarConfig().statusBarDarkFont(false).init();
        }
    }

}
