/*
 * Shows a list of reminder messages, one row per NewsModel.RowsBean, and turns each row into a
 * shortcut to a related screen. onBindView fills the texts from the item. A switch on the message
 * type string then decides which info groups, divider lines and action bars are visible, and what
 * the first action bar says. The click listener on the first bar switches on the same type, and
 * for the two dispatch types also on ismanage, to pick the target activity and its extras, mostly
 * the order code. The second bar is made visible only for 客户跟进提醒 and opens the follow-up text
 * screen with the customer's name, phone and order code.
 */
package com.example.thecloudmanagement.newlyadded.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.example.thecloudmanagement.R;
import com.example.thecloudmanagement.activity.GendanTxtActivity;
import com.example.thecloudmanagement.activity.Img_VideoActivity;
import com.example.thecloudmanagement.newlyadded.activity.CashierRecordActivity;
import com.example.thecloudmanagement.newlyadded.activity.NeedFollowActivity;
import com.example.thecloudmanagement.newlyadded.activity.OrderAnalysisMonthActivity;
import com.example.thecloudmanagement.newlyadded.activity.OrderDetailsNewActivity;
import com.example.thecloudmanagement.newlyadded.activity.OrderSetImagesActivity;
import com.example.thecloudmanagement.newlyadded.activity.SeePhotoActivity;
import com.example.thecloudmanagement.newlyadded.activity.WanGongActivity;
import com.example.thecloudmanagement.newlyadded.base.MyAdapter;
import com.example.thecloudmanagement.newlyadded.nmodel.NewsModel;
import com.example.thecloudmanagement.newlyadded.view.SettingBar;
import com.example.thecloudmanagement.utils.CharToolsUtil;

/**
 * Items are read through getItem, inherited from MyAdapter. This subclass only supplies the row
 * holder.
 */
public class ServiceReminderlsListAdapter extends MyAdapter<NewsModel.RowsBean> {
    public ServiceReminderlsListAdapter(@NonNull Context context) {
        super(context);
    }

    @NonNull
    @Override
    public ServiceReminderlsListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is ignored, so every row uses the same holder and layout. Differences between
        // message types come only from the visibility changes in onBindView.
        return new ServiceReminderlsListAdapter.ViewHolder();
    }


    final class ViewHolder extends MyAdapter.ViewHolder{

        /**
         * Unread marker, shown only when the item's isread flag is "0".
         */
        @BindView(R.id.img_isread)
        ImageView img_isread;

        @BindView(R.id.tv_type)
        TextView tv_type;

        @BindView(R.id.tv_date)
        TextView tv_date;
        @BindView(R.id.tv_date2)
        TextView tv_date2;

        @BindView(R.id.tv_name_phone)
        TextView tv_name_phone;

        @BindView(R.id.tv_agent_name)
        TextView tv_agent_name;

        @BindView(R.id.tv_address)
        TextView tv_address;

        @BindView(R.id.tv_content)
        TextView tv_content;

        /**
         * Shows the item's col_memo text.
         */
        @BindView(R.id.tv_shoukuan_type)
        TextView tv_shoukuan_type;

        /**
         * tv_shoukuan_amount and tv_yuebao_amount both show col_amount. Each matched type branch
         * makes at most one of ll_shoukuan and ll_yuebao visible.
         */
        @BindView(R.id.tv_shoukuan_amount)
        TextView tv_shoukuan_amount;

        @BindView(R.id.tv_yuebao_amount)
        TextView tv_yuebao_amount;

        @BindView(R.id.tv_bijiao)
        TextView tv_bijiao;

        /**
         * Only the 收款通知 and 退款通知 branches set this label, and they are the only branches that make
         * ll_shoukuan visible.
         */
        @BindView(R.id.tv_albel)
        TextView tv_albel;

        /**
         * view_line is shown only by the 客户跟进提醒 branch, together with stb_select2.
         */
        @BindView(R.id.view_line)
        View view_line;

        /**
         * Reset to visible on each bind. The 退款通知 and 销售预警提醒 branches hide it again.
         */
        @BindView(R.id.view_line2)
        View view_line2;
        
        /**
         * stb_select1 carries the per-type label and the main click. stb_select2 is the follow-up
         * shortcut.
         */
        @BindView(R.id.stb_select1)
        SettingBar stb_select1;
        @BindView(R.id.stb_select2)
        SettingBar stb_select2;

        /**
         * Every branch of the type switch sets all seven LinearLayout groups. So when the type is
         * matched, a recycled row never keeps a group's visibility from the message it showed
         * before.
         */
        @BindView(R.id.ll_shoukuan)
        LinearLayout ll_shoukuan;
        @BindView(R.id.ll_yuebao)
        LinearLayout ll_yuebao;
        @BindView(R.id.ll_name_phone)
        LinearLayout ll_name_phone;

        @BindView(R.id.ll_dizhi)
        LinearLayout ll_dizhi;
        @BindView(R.id.ll_leixing)
        LinearLayout ll_leixing;
        @BindView(R.id.ll_model)
        LinearLayout ll_model;

        @BindView(R.id.ll_agent_name)
        LinearLayout ll_agent_name;
        ViewHolder() {
            super(R.layout.item_servucereminder_list);
        }

        /**
         * Fills a reused row for the item at position and replaces both click listeners. A reused
         * holder therefore never keeps the previous item's handlers. getItem(position) is fetched
         * again for each field.
         */
        @Override
        public void onBindView(int position) {
            // Both date views show the same msgdate value.
            tv_date.setText(getItem(position).getMsgdate());
            tv_date2.setText(getItem(position).getMsgdate());
            tv_type.setText(getItem(position).getMsgtype());
            // Name and phone are joined with two spaces and followed by two more. For example, man
            // "A" and tel "138" give "A  138  ".
            tv_name_phone.setText(getItem(position).getArr_man()+"  "+getItem(position).getArr_tel()+"  ");
            tv_agent_name.setText(getItem(position).getAgent_name());
            tv_address.setText(getItem(position).getArr_address());
            tv_content.setText(getItem(position).getMsgcontent());
            tv_shoukuan_type.setText(getItem(position).getCol_memo());
            // col_amount arrives as a string and is parsed with Float.valueOf, so it must be
            // non-null and numeric or the bind throws. The float is formatted by CharToolsUtil.DF2
            // and prefixed with the yuan sign; for example "1200" is parsed to 1200.0f before
            // formatting.
            tv_shoukuan_amount.setText("￥"+CharToolsUtil.DF2(Float.valueOf(getItem(position).getCol_amount())));
            tv_yuebao_amount.setText("￥"+CharToolsUtil.DF2(Float.valueOf(getItem(position).getCol_amount())));
            // zzl is parsed the same way before CharToolsUtil.BFB formats it, so the same
            // non-null, numeric rule applies.
            tv_bijiao.setText(CharToolsUtil.BFB(Float.valueOf(getItem(position).getZzl())));
            // Any isread value other than "0" hides the marker. A null isread throws here.
            if (getItem(position).getIsread().equals("0")){
                //未读
                img_isread.setVisibility(View.VISIBLE);
            }else {
                //已读
                img_isread.setVisibility(View.GONE);
            }
            //复用的条目可能被上一种消息类型隐藏过
            stb_select1.setVisibility(View.VISIBLE);
            // Only stb_select1 and view_line2 need this reset: some branches hide them and the
            // other branches do not set them again. stb_select2, view_line and the seven groups
            // are set by every branch.
            view_line2.setVisibility(View.VISIBLE);
            // Matching is by exact string, and a null type throws NullPointerException. A type
            // with no case leaves the groups, stb_select2 and view_line as the previous bind left
            // them, and keeps stb_select1's old label.
            switch (getItem(position).getMsgtype()){
                // Payment notice: shows the amount and type groups with name, phone and agent, but
                // no address or model. Its action opens the cashier record screen.
                case "收款通知":
                    ll_shoukuan.setVisibility(View.VISIBLE);
                    ll_yuebao.setVisibility(View.GONE);
                    ll_name_phone.setVisibility(View.VISIBLE);
                    ll_dizhi.setVisibility(View.GONE);
                    ll_leixing.setVisibility(View.VISIBLE);
                    ll_model.setVisibility(View.GONE);
                    ll_agent_name.setVisibility(View.VISIBLE);
                    stb_select1.setLeftText("查看收款详情");
                    stb_select2.setVisibility(View.GONE);
                    view_line.setVisibility(View.GONE);
                    //收款 的 label 收款金额
                    tv_albel.setText("收款金额");
                    break;
                // Shows only the yuebao amount group and the agent name group. Its action opens
                // the month analysis screen.
                case "经营简报":
                    ll_shoukuan.setVisibility(View.GONE);
                    ll_yuebao.setVisibility(View.VISIBLE);
                    ll_name_phone.setVisibility(View.GONE);
                    ll_dizhi.setVisibility(View.GONE);
                    ll_leixing.setVisibility(View.GONE);
                    ll_model.setVisibility(View.GONE);
                    ll_agent_name.setVisibility(View.VISIBLE);
                    stb_select1.setLeftText("跟进客户详情");
                    stb_select2.setVisibility(View.GONE);
                    view_line.setVisibility(View.GONE);

                    break;
                // Same groups as 收款通知, but it hides both action bars and view_line2. The click
                // switch below has no case for this type.
                case "退款通知":
                    ll_shoukuan.setVisibility(View.VISIBLE);
                    ll_yuebao.setVisibility(View.GONE);
                    ll_name_phone.setVisibility(View.VISIBLE);
                    ll_dizhi.setVisibility(View.GONE);
                    ll_leixing.setVisibility(View.VISIBLE);
                    ll_model.setVisibility(View.GONE);
                    ll_agent_name.setVisibility(View.VISIBLE);
                    stb_select1.setVisibility(View.GONE);
                    stb_select2.setVisibility(View.GONE);
                    view_line.setVisibility(View.GONE);
                    //退款 的 label 退款金额
                    tv_albel.setText("退款金额");
                    view_line2.setVisibility(View.GONE);
                    break;
                // The only branch that shows stb_select2 and view_line, adding the follow-up
                // shortcut under the first bar.
                case "客户跟进提醒":
                    ll_shoukuan.setVisibility(View.GONE);
                    ll_yuebao.setVisibility(View.GONE);
                    ll_name_phone.setVisibility(View.VISIBLE);
                    ll_dizhi.setVisibility(View.VISIBLE);
                    ll_leixing.setVisibility(View.GONE);
                    ll_model.setVisibility(View.VISIBLE);
                    ll_agent_name.setVisibility(View.VISIBLE);
                    stb_select1.setLeftText("点击查看");
                    stb_select2.setVisibility(View.VISIBLE);
                    view_line.setVisibility(View.VISIBLE);
                    break;
                case "测量派单提醒":
                    ll_shoukuan.setVisibility(View.GONE);
                    ll_yuebao.setVisibility(View.GONE);
                    ll_name_phone.setVisibility(View.VISIBLE);
                    ll_dizhi.setVisibility(View.VISIBLE);
                    ll_leixing.setVisibility(View.GONE);
                    ll_model.setVisibility(View.VISIBLE);
                    ll_agent_name.setVisibility(View.VISIBLE);
                    view_line.setVisibility(View.GONE);
                    stb_select2.setVisibility(View.GONE);

                    // ismanage "T" selects the viewing label, and any other value shows the
                    // photo-taking label. The click switch acts only on "T" and "F". A null
                    // ismanage throws here.
                    if (getItem(position).getIsmanage().equals("T")){
                        stb_select1.setLeftText("查看测量图");
                    }else {
                        stb_select1.setLeftText("测量派单拍照");
                    }

                    break;
                case "安装派单提醒":
                    ll_shoukuan.setVisibility(View.GONE);
                    ll_yuebao.setVisibility(View.GONE);
                    ll_name_phone.setVisibility(View.VISIBLE);
                    ll_dizhi.setVisibility(View.VISIBLE);
                    ll_leixing.setVisibility(View.GONE);
                    ll_model.setVisibility(View.VISIBLE);
                    view_line.setVisibility(View.GONE);
                    ll_agent_name.setVisibility(View.VISIBLE);
                    stb_select2.setVisibility(View.GONE);

                    // Same split as the measurement dispatch above: "T" gets the view-video label
                    // and any other value the shooting label.
                    if (getItem(position).getIsmanage().equals("T")){
                        stb_select1.setLeftText("查看安装视频");
                    }else {
                        stb_select1.setLeftText("安装派单拍摄");
                    }
                    break;
                // From here on, the branches differ from 测量派单提醒 only in the fixed label text,
                // apart from the two that hide stb_select1.
                case "测量完工提醒":
                    ll_shoukuan.setVisibility(View.GONE);
                    ll_yuebao.setVisibility(View.GONE);
                    ll_name_phone.setVisibility(View.VISIBLE);
                    ll_dizhi.setVisibility(View.VISIBLE);
                    ll_leixing.setVisibility(View.GONE);
                    ll_model.setVisibility(View.VISIBLE);
                    ll_agent_name.setVisibility(View.VISIBLE);
                    stb_select1.setLeftText("查看测量图");
                    stb_select2.setVisibility(View.GONE);
                    view_line.setVisibility(View.GONE);
                    break;
                case "安装完工提醒":
                    ll_shoukuan.setVisibility(View.GONE);
                    ll_yuebao.setVisibility(View.GONE);
                    ll_name_phone.setVisibility(View.VISIBLE);
                    ll_dizhi.setVisibility(View.VISIBLE);
                    ll_leixing.setVisibility(View.GONE);
                    ll_model.setVisibility(View.VISIBLE);
                    ll_agent_name.setVisibility(View.VISIBLE);
                    stb_select1.setLeftText("查看安装视频");
                    stb_select2.setVisibility(View.GONE);
                    view_line.setVisibility(View.GONE);
                    break;
                case "货物到达仓库提醒":
                    ll_shoukuan.setVisibility(View.GONE);
                    ll_yuebao.setVisibility(View.GONE);
                    ll_name_phone.setVisibility(View.VISIBLE);
                    ll_dizhi.setVisibility(View.VISIBLE);
                    ll_leixing.setVisibility(View.GONE);
                    ll_model.setVisibility(View.VISIBLE);
                    ll_agent_name.setVisibility(View.VISIBLE);
                    stb_select1.setLeftText("查看到达仓库照片");
                    stb_select2.setVisibility(View.GONE);
                    view_line.setVisibility(View.GONE);
                    break;
                case "确认送达提醒":
                    ll_shoukuan.setVisibility(View.GONE);
                    ll_yuebao.setVisibility(View.GONE);
                    ll_name_phone.setVisibility(View.VISIBLE);
                    ll_dizhi.setVisibility(View.VISIBLE);
                    ll_leixing.setVisibility(View.GONE);
                    ll_model.setVisibility(View.VISIBLE);
                    ll_agent_name.setVisibility(View.VISIBLE);
                    stb_select1.setLeftText("查看送达照片");
                    stb_select2.setVisibility(View.GONE);
                    view_line.setVisibility(View.GONE);
                    break;

                case "客户指派提醒":
                    ll_shoukuan.setVisibility(View.GONE);
                    ll_yuebao.setVisibility(View.GONE);
                    ll_name_phone.setVisibility(View.VISIBLE);
                    ll_dizhi.setVisibility(View.VISIBLE);
                    ll_leixing.setVisibility(View.GONE);
                    ll_model.setVisibility(View.VISIBLE);
                    ll_agent_name.setVisibility(View.VISIBLE);
                    stb_select1.setLeftText("查看订单详情");
                    stb_select2.setVisibility(View.GONE);
                    view_line.setVisibility(View.GONE);
                    break;
                // Keeps the name, address, model and agent groups but hides both action bars, so
                // the click switch has no case for it.
                case "客户移交提醒":
                    ll_shoukuan.setVisibility(View.GONE);
                    ll_yuebao.setVisibility(View.GONE);
                    ll_name_phone.setVisibility(View.VISIBLE);
                    ll_dizhi.setVisibility(View.VISIBLE);
                    ll_leixing.setVisibility(View.GONE);
                    ll_model.setVisibility(View.VISIBLE);
                    ll_agent_name.setVisibility(View.VISIBLE);
                    stb_select1.setVisibility(View.GONE);
                    stb_select2.setVisibility(View.GONE);
                    view_line.setVisibility(View.GONE);
                    break;
                // Shows only the model group and hides the name, address and agent groups, both
                // bars and view_line2.
                case "销售预警提醒":
                    ll_shoukuan.setVisibility(View.GONE);
                    ll_yuebao.setVisibility(View.GONE);
                    ll_name_phone.setVisibility(View.GONE);
                    ll_dizhi.setVisibility(View.GONE);
                    ll_leixing.setVisibility(View.GONE);
                    ll_model.setVisibility(View.VISIBLE);
                    ll_agent_name.setVisibility(View.GONE);
                    stb_select1.setVisibility(View.GONE);
                    stb_select2.setVisibility(View.GONE);
                    view_line.setVisibility(View.GONE);
                    view_line2.setVisibility(View.GONE);
                    break;
            }
            // The lambda keeps this bind's position and calls getItem(position) when tapped, so it
            // reads the item at that index at click time. The next bind of this holder replaces
            // the listener.
            stb_select1.setOnClickListener(v -> {

                // Types whose branch above hides stb_select1 (退款通知, 客户移交提醒, 销售预警提醒) have no case
                // here. Any other unmatched type also launches nothing.
                switch (getItem(position).getMsgtype()){

                    case "经营简报":
                        // The month analysis screen gets no extras from the item.
                        getContext().startActivity(new Intent(getContext(), OrderAnalysisMonthActivity.class));
                        break;
                    case "客户跟进提醒":
                        //需要跟进的客户
                        startActivity(NeedFollowActivity.class);
                        break;
                    case "收款通知":
                        // The cashier record screen gets no extras, so it is not tied to this
                        // item's order.
                        getContext().startActivity(new Intent(getContext(),CashierRecordActivity.class));

                        break;
                    case "测量派单提醒":
                        //==F的时候显示测量派单的拍照
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        // "F" opens the photo-capture screen with the order code, name, phone and
                        // title "测量拍照". "T" opens the photo viewer with the same extras as 测量完工提醒.
                        // Any other value launches nothing, even though the label above shows the
                        // photo-taking text.
                        if (getItem(position).getIsmanage().equals("F")) {
                            intent.setClass(getContext(), OrderSetImagesActivity.class);
                            bundle.putString("orderCode", getItem(position).getOrder_code());
                            bundle.putString("name", getItem(position).getArr_man());
                            bundle.putString("phone",getItem(position).getArr_tel());
                            bundle.putString("title", "测量拍照");
                            intent.putExtras(bundle);
                            getContext().startActivity(intent);
                        } else {
                            if (getItem(position).getIsmanage().equals("T")) {
                                //查看测量照片
                                intent.setClass(getContext(), SeePhotoActivity.class);
                                bundle.putString("orderCode", getItem(position).getOrder_code());
                                bundle.putString("name_phone", getItem(position).getArr_man() + "  " + getItem(position).getArr_tel());
                                bundle.putString("address", getItem(position).getArr_address());
                                bundle.putString("date", getItem(position).getMsgdate());
                                bundle.putString("model", getItem(position).getMsgcontent());
                                bundle.putString("agent_name",getItem(position).getAgent_name());
                                bundle.putString("type", "测量完工");
                                intent.putExtras(bundle);
                                getContext().startActivity(intent);
                            }
                        }
                        break;
                    case "安装派单提醒":
                        // "F" opens WanGongActivity and "T" opens Img_VideoActivity, both with
                        // only the order code. Other values launch nothing.
                        if (getItem(position).getIsmanage().equals("F")) {
                            Intent intent1 = new Intent();
                            Bundle bundle1 = new Bundle();
                            //安装完工
                            intent1.setClass(getContext(), WanGongActivity.class);
                            bundle1.putString("orderCode", getItem(position).getOrder_code());
                            intent1.putExtras(bundle1);
                            getContext().startActivity(intent1);
                        } else {
                            if (getItem(position).getIsmanage().equals("T")) {
                                Intent intent2 = new Intent();
                                Bundle bundle2 = new Bundle();
                                //查看安装视频
                                intent2.setClass(getContext(), Img_VideoActivity.class);
                                bundle2.putString("orderCode", getItem(position).getOrder_code());
                                intent2.putExtras(bundle2);
                                getContext().startActivity(intent2);
                            }
                        }
                        break;

                    case "货物到达仓库提醒":
                        //查看到货确认照片
                        Intent intent3 = new Intent();
                        // The photo viewer gets only orderCode and a type string here: "到货确认". The
                        // delivery case below passes "确认送出" to the same screen.
                        intent3.setClass(getContext(), SeePhotoActivity.class);
                        Bundle bundle3 = new Bundle();
                        bundle3.putString("orderCode",getItem(position).getOrder_code());
                        bundle3.putString("type","到货确认");
                        intent3.putExtras(bundle3);
                        getContext().startActivity(intent3);
                        break;

                    case "确认送达提醒":
                        //查看送达照片
                        Intent intent4 = new Intent();
                        intent4.setClass(getContext(), SeePhotoActivity.class);
                        Bundle bundle4= new Bundle();
                        bundle4.putString("orderCode",getItem(position).getOrder_code());
                        bundle4.putString("type","确认送出");
                        intent4.putExtras(bundle4);
                        getContext().startActivity(intent4);
                        break;

                    case "安装完工提醒":
                        //查看安装视频
                        Intent intent5 = new Intent();
                        // Same target and extras as the "T" path of 安装派单提醒.
                        intent5.setClass(getContext(), Img_VideoActivity.class);
                        Bundle bundle5= new Bundle();
                        bundle5.putString("orderCode",getItem(position).getOrder_code());
                        intent5.putExtras(bundle5);
                        getContext().startActivity(intent5);
                        break;
                    case "测量完工提醒":
                        //查看测量图
                        Intent intent6 = new Intent();
                        // Builds the same extras as the "T" path of 测量派单提醒: order code, the joined
                        // name and phone, address, date, msgcontent under "model", agent name and
                        // type "测量完工".
                        intent6.setClass(getContext(), SeePhotoActivity.class);
                        Bundle bundle6= new Bundle();
                        bundle6.putString("orderCode",getItem(position).getOrder_code());

                        bundle6.putString("name_phone",getItem(position).getArr_man()+"  "+getItem(position).getArr_tel());
                        bundle6.putString("address",getItem(position).getArr_address());
                        bundle6.putString("date",getItem(position).getMsgdate());
                        bundle6.putString("model",getItem(position).getMsgcontent());
                        bundle6.putString("agent_name",getItem(position).getAgent_name());
                        bundle6.putString("type","测量完工");
                        intent6.putExtras(bundle6);
                        getContext().startActivity(intent6);
                        break;
                    case "客户指派提醒":
                        //查看订单详情
                        Intent intent7 = new Intent();
                        // Opens the order details screen with only the order code.
                        intent7.setClass(getContext(), OrderDetailsNewActivity.class);
                        Bundle bundle7= new Bundle();
                        bundle7.putString("orderCode",getItem(position).getOrder_code());
                        intent7.putExtras(bundle7);
                        getContext().startActivity(intent7);
                        break;
                }


            });
            //跟进提醒
            stb_select2.setOnClickListener(v -> {
                // The listener is attached on every bind, even when stb_select2 is hidden. The
                // order code goes under the key "order_code" here, whereas the other launches
                // above use "orderCode".
                Intent intent = new Intent();
                intent.setClass(getContext(), GendanTxtActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("name", getItem(position).getArr_man());
                bundle.putString("phone", getItem(position).getArr_tel());
                bundle.putString("order_code", getItem(position).getOrder_code());
                intent.putExtras(bundle);
                getContext().startActivity(intent);
            });

        }
    }
}
