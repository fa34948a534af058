/*
 * Fills StaffFragment's staff list from the phone-book response: on success the loading view is
 * hidden, the body is parsed as a PhoneModel, and its rows replace the adapter data; on error a
 * retry view reruns getPhoneBook.
 */
package com.example.thecloudmanagement.newlyadded.fragment;

import com.example.thecloudmanagement.model.PhoneModel;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

class StaffCallback extends StringCallback {
    final StaffFragment staffFragment;

    StaffCallback(StaffFragment staffFragment) {
        this.staffFragment = staffFragment;
    }

    @Override
    public void onSuccess(Response<String> response) {
        staffFragment.showComplete();
        PhoneModel cus = staffFragment.gson.fromJson(response.body(), PhoneModel.class);
        staffFragment.staffListAdapter.setData(cus.getRows());
    }

    @Override
    public void onError(Response<String> response) {
        super.onError(response);
        staffFragment.showError(v -> staffFragment.getPhoneBook());
    }
}
