/*
 * Shows a sponsorship form whose type and order number live in SponsorSubmitViewModel, and sends
 * them to the server. The layout binds to the ViewModel and to an EventHandler, which passes type
 * changes and the submit click back to the activity. submitOrder checks the order number, encrypts
 * the parameters and posts them, then closes the page on success.
 */
package com.selnelio.xposed.ding.ui;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.selnelio.base.activity.BaseActivity;
import com.selnelio.base.result.ApiResponse;
import com.selnelio.xposed.ding.api.ApiClient;
import com.selnelio.xposed.ding.binding.SponsorSubmitBinding;
import com.selnelio.xposed.ding.util.RsaEncryptor;

import retrofit2.Call;

public class SponsorSubmitActivity extends BaseActivity {
    private SponsorSubmitBinding binding;
    private SponsorSubmitViewModel viewModel;

    @Override
    protected String getPageTitle() {
        return "支持赞助";
    }

    @Override
    protected void initContent(ViewGroup container, Bundle savedInstanceState) {
        binding = SponsorSubmitBinding.inflate(getLayoutInflater(), container, true);
        // The ViewModel is scoped to this activity, so entered values survive configuration
        // changes. Setting the lifecycle owner lets the binding observe its LiveData.
        viewModel = ViewModelProviders.of(this).get(SponsorSubmitViewModel.class);
        binding.setViewModel(viewModel);
        binding.setHandler(new EventHandler(this));
        binding.setLifecycleOwner(this);
    }

    public static class EventHandler {
        SponsorSubmitActivity activity;

        public EventHandler(SponsorSubmitActivity activity) {
            this.activity = activity;
        }

        public void onTypeChanged(int type){
            activity.viewModel.setType(type);
        }

        public void onSubmitClick(View view){
            activity.submitOrder();
        }
    }

    private void submitOrder() {
        Integer type = viewModel.getType().getValue();
        String orderNo = viewModel.getOrderNo().getValue();
        // Catches both null and empty input, and nothing is sent in either case.
        if (TextUtils.isEmpty(orderNo)) {
            showToast("请填写单号");
            return;
        }
        // For example, type 1 and order number A1 give "type=1&order_no=A1&serial=" followed by
        // the device serial. The whole string is encrypted as one value.
        String params = "type=" + type + "&order_no=" + orderNo + "&serial=" + Build.SERIAL;
        showLoading();
        ApiClient.getInstance().submitSponsor(RsaEncryptor.encrypt(params)).enqueue(new BaseObserver<Object>() {
            @Override
            public void onSuccess(Call<?> call, ApiResponse<Object> result) {
                // Loading is hidden before handleResult, so it is dismissed on a rejected result
                // too.
                hideLoading();
                // When handleResult returns true, the page stays open and no success toast is
                // shown.
                if (handleResult(result)) {
                    return;
                }
                showToast("提交成功，谢谢您的支持");
                finish();
            }
        });
    }

}
