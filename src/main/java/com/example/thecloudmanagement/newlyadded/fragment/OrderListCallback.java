/*
 * Handles the response to OrderListFragment.getCustomerOrder: the body is logged as JSON, parsed
 * into a DingdanModel stored on the fragment, and rendered into its adapter. On page 1 the adapter
 * is cleared and given the new rows, while later pages are appended. Both the success and error
 * paths stop the refresh and load-more indicators themselves, because this class does not override
 * onFinish.
 */
package com.example.thecloudmanagement.newlyadded.fragment;

import com.example.thecloudmanagement.model.DingdanModel;
import com.example.thecloudmanagement.utils.LogUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

class OrderListCallback extends StringCallback {
    final OrderListFragment orderListFragment;

    OrderListCallback(OrderListFragment orderListFragment) {
        this.orderListFragment = orderListFragment;
    }


    // We have raw response!
    @Override
    public void onSuccess(Response<String> response) {
        LogUtils.json(response.body());
        // Each successful response replaces the model kept in the fragment's dingdanModel field,
        // so it holds only the latest page.
        orderListFragment.dingdanModel = orderListFragment.gson.fromJson(response.body(), DingdanModel.class);
        // An empty first page shows the empty state, stops the refresh layout and returns here,
        // before the adapter is touched.
        if (orderListFragment.page == 1) {
            if (orderListFragment.dingdanModel.getRows().size() == 0) {
                orderListFragment.showEmpty();
                orderListFragment.refresh.finishRefresh();
                orderListFragment.refresh.finishLoadMore();
                return;
            }
        }
        orderListFragment.showComplete();
        if (orderListFragment.page == 1) {
            orderListFragment.orderListAdapter.clearData();
            orderListFragment.orderListAdapter.setData(orderListFragment.dingdanModel.getRows());
        } else {
            orderListFragment.orderListAdapter.addData(orderListFragment.dingdanModel.getRows());
        }
        orderListFragment.refresh.finishRefresh();
        orderListFragment.refresh.finishLoadMore();
    }

    @Override
    public void onError(Response<String> response) {
        super.onError(response);
        orderListFragment.refresh.finishRefresh();
        orderListFragment.refresh.finishLoadMore();
        // The retry click calls getCustomerOrder with the unchanged page number, and that method
        // shows the loading view itself.
        orderListFragment.showError(v -> orderListFragment.getCustomerOrder());
    }
}
