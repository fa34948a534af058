/*
 * Receives the order-list response requested by OrderFragment.getOrder, parses it with the
 * fragment's Gson into a DingdanModel, and writes the result into that fragment's summary text and
 * adapter. The fragment's page field decides whether rows replace the adapter contents or are
 * appended to them. onFinish stops both the refresh and load-more animations whether the request
 * succeeded or failed. onError shows an error view whose click shows loading and requests the same
 * page again.
 */
package com.example.thecloudmanagement.newlyadded.fragment;

import com.example.thecloudmanagement.model.DingdanModel;
import com.example.thecloudmanagement.utils.CharToolsUtil;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

class OrderCallback extends StringCallback {
    /**
     * Every callback reads and writes this fragment's package-private fields directly.
     */
    final OrderFragment orderFragment;

    OrderCallback(OrderFragment orderFragment) {
        this.orderFragment = orderFragment;
    }

    // We have raw response!
    @Override
    public void onSuccess(Response<String> response) {
        DingdanModel cus = orderFragment.gson.fromJson(response.body(), DingdanModel.class);
        // An empty first page clears the totals text, shows the empty state and returns before the
        // adapter is touched.
        if (orderFragment.page == 1) {
            if (cus.getRows().size() == 0) {
                orderFragment.tv_mode.setText("");
                orderFragment.showEmpty();
                return;
            }
        }
        // The summary uses only the first totals entry; its amount arrives as a string and is
        // parsed with Float.valueOf before DF2 formats it.
        if (cus.getTotals().size() != 0) {
            orderFragment.tv_mode.setText("共计" + cus.getTotals().get(0).getTotal_num()
                    + "单," + CharToolsUtil.DF2(Float.valueOf(cus.getTotals().get(0).getTotal_amount())) + "元");
        } else {
            orderFragment.tv_mode.setText("");
        }
        if (orderFragment.page == 1) {
            orderFragment.orderAdapter.setData(cus.getRows());
        } else {
            orderFragment.orderAdapter.addData(cus.getRows());
        }
        orderFragment.showComplete();
    }

    @Override
    public void onFinish() {
        super.onFinish();
        orderFragment.refresh.finishRefresh();
        orderFragment.refresh.finishLoadMore();
    }

    @Override
    public void onError(Response<String> response) {
        super.onError(response);
        orderFragment.showError(v -> {
            orderFragment.showLoading();
            orderFragment.getOrder();
        });
    }
}
