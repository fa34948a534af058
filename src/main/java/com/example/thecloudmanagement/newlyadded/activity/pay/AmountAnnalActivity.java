/*
 * Lists the agent's collected payments grouped by date, filtered by a time range chosen on another
 * screen. getShoukuan posts the agent code and the back_date1/back_date2 range. It then regroups
 * the flat reply rows into one NewShouKuanListModel per distinct col_date, in first-seen order,
 * and passes the groups to a ShoukuanListAdapter. The right header button opens FilterActivity.
 * onActivityResult turns its reply into a new range and runs getShoukuan again. back_date1 and
 * back_date2 carry the range between these steps and start out empty.
 */
package com.example.thecloudmanagement.newlyadded.activity.pay;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.example.thecloudmanagement.R;
import com.example.thecloudmanagement.apiservice.Api;
import com.example.thecloudmanagement.model.NewShouKuanListModel;
import com.example.thecloudmanagement.model.ShoukuanListModel;
import com.example.thecloudmanagement.newlyadded.adapter.ShoukuanListAdapter;
import com.example.thecloudmanagement.newlyadded.base.MyActivity;
import com.example.thecloudmanagement.utils.TimeUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class AmountAnnalActivity extends MyActivity {
    @BindView(R.id.rc_shoukuan)
    RecyclerView rc_shoukuan;


    ShoukuanListAdapter shoukuanListAdapter;
    /**
     * The first load sends these empty strings as they are. The range changes only after a filter
     * result comes back.
     */
    String back_date1="",back_date2="";
    @Override
    protected int getLayoutId() {
        return R.layout.activity_amount_annal;
    }

    @Override
    protected void initView() {
        shoukuanListAdapter = new ShoukuanListAdapter(this);
        rc_shoukuan.setLayoutManager(new LinearLayoutManager(this));
        rc_shoukuan.setAdapter(shoukuanListAdapter);
    }

    @Override
    protected void initData() {
        getShoukuan();
    }
    @Override
    public void onRightClick(View view) {
        super.onRightClick(view);
        // onActivityResult checks request code 1002 to recognise the filter reply.
        startActivityForResult(new Intent(this, FilterActivity.class).putExtra("type", "筛选时间"), 1002);
    }



    private void getShoukuan(){
        OkGo.<String>post(Api.GET_SHOUQIAN_LIST)
                .params("agent_code",getAgent_Code())
                .params("ENTER_DATE1",back_date1)
                .params("ENTER_DATE2",back_date2)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Grouping takes two passes. First it collects each row's date and drops
                        // repeats, keeping the first occurrence. Then, for each date, it scans all
                        // rows again. For example, dates [A, B, A] give group A with rows 0 and 2,
                        // then group B with row 1. The work grows as groups times rows.
                        ShoukuanListModel shoukuanListModel = gson.fromJson(response.body(),ShoukuanListModel.class);
                        List<String> ls = new ArrayList<String>();
                        for (int i = 0; i < shoukuanListModel.getRows().size(); i++) {
                            ls.add(shoukuanListModel.getRows().get(i).getCol_date());
                        }
                        ls = removeDuplicateWithOrder(ls);
                        Log.i("chuishen", "onSuccess: "+ls);
                        List<NewShouKuanListModel> newShouKuanListModels = new ArrayList<>();
                        for (int i = 0; i < ls.size(); i++) {
                            // 每个日期分组使用独立的明细列表
                            ArrayList<NewShouKuanListModel.RowsBean> mList = new ArrayList<>();
                            // The group amount starts at 0.00 and is not summed here. Only the
                            // detail rows are filled in.
                            newShouKuanListModels.add(new NewShouKuanListModel(ls.get(i), 0.00, mList));
                            for (int j = 0; j < shoukuanListModel.getRows().size(); j++) {
                                // Rows are matched by string equality, so dates must be formatted
                                // identically to fall into the same group.
                                if (shoukuanListModel.getRows().get(j).getCol_date().equals(newShouKuanListModels.get(i).getCol_date())) {
                                    NewShouKuanListModel.RowsBean rowsBean = new NewShouKuanListModel.RowsBean(shoukuanListModel.getRows().get(j).getOrder_code(),
                                            shoukuanListModel.getRows().get(j).getCol_id(),
                                            shoukuanListModel.getRows().get(j).getArr_man(),
                                            shoukuanListModel.getRows().get(j).getArr_tel(),
                                            shoukuanListModel.getRows().get(j).getCol_time(),
                                            shoukuanListModel.getRows().get(j).getCol_memo(),
                                            shoukuanListModel.getRows().get(j).getArr_address(),
                                            shoukuanListModel.getRows().get(j).getCol_amount());
                                    newShouKuanListModels.get(i).getRows().add(rowsBean);
                                }
                            }
                        }
                        shoukuanListAdapter.setData(newShouKuanListModels);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any reply to 1002 that carries data applies the filter. Only the presence of data
        // decides this.
        if(requestCode==1002){
            if(data!=null){
                Calendar cal = Calendar.getInstance();
                // 获取当前年份
                int year = cal.get(Calendar.YEAR);
                // 获取当前月份
                int month = cal.get(Calendar.MONTH) + 1;
                // The label is first mapped to a type code, and the second switch turns that code
                // into dates. The empty label and the one-month label copy the
                // back_date1/back_date2 extras directly and leave type at -1, so the second switch
                // changes nothing for them. An unrecognised label also leaves type at -1 and keeps
                // the previous range. A null date extra makes this string switch throw a
                // NullPointerException.
                int type = -1;
                switch (data.getStringExtra("date")){
                    case "今日":
                        type = 1;
                        break;
                    case "":
                    case "近一个月":
                        back_date1 = data.getStringExtra("back_date1");
                        back_date2 = data.getStringExtra("back_date2");
                        break;
                    case "本月":
                        type = 0;
                        break;
                    case "最近三个月":
                        type = 2;
                        break;
                    case "今年":
                        type = 3;
                        break;
                    case "自定义":
                        type = 4;
                        break;
                }
                switch (type){
                    case 1:
                        // The today option uses the same day for both ends of the range.
                        back_date1 = TimeUtils.getNowTime();
                        back_date2 = TimeUtils.getNowTime();
                        break;
                    case 0:
                        back_date1 = TimeUtils.getSupportBeginDayofMonth(year,month);
                        back_date2 = TimeUtils.getSupportEndDayofMonth(year,month);
                        break;
                    case 2:
                        // The three-month option starts 90 days before today and ends today, not
                        // at a calendar month boundary.
                        back_date1 = TimeUtils.getDateAfter(-90);
                        back_date2 = TimeUtils.getNowTime();
                        break;
                    case 3:
                        // For the current year Y, the range is Y-01-01 to Y-12-31.
                        back_date1 = year+"-01-01";
                        back_date2 = year+"-12-31";
                        break;
                    case 4:
                        // The custom option reads its ends from the date_1 and date_2 extras, not
                        // from back_date1/back_date2.
                        back_date1 = data.getStringExtra("date_1");
                        back_date2 = data.getStringExtra("date_2");
                        break;
                }
                // The list is reloaded with the new range only inside this data branch.
                getShoukuan();
            }
        }
    }

    /**
     * 去除list集合中重复的元素
     */
    public static List removeDuplicateWithOrder(List list){
        // Keeps the first occurrence of each element. The HashSet decides what counts as a repeat
        // through equals and hashCode. For example, [a, b, a, c] becomes [a, b, c]. The same list
        // instance that was passed in is returned, changed in place.
        Set set = new HashSet();
        List newList = new ArrayList();
        for(Iterator iter = list.iterator();iter.hasNext();){
            Object element =  iter.next();
            if(set.add(element)){
                newList.add(element);
            }
        }

        // Clearing and refilling the caller's list makes the result visible through the argument
        // as well as through the return value.
        list.clear();
        list.addAll(newList);
        return list;
    }

}
