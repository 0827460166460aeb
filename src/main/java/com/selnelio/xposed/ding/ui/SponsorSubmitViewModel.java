/*
 * Holds the sponsorship form's selected type and entered order number as LiveData for two-way data
 * binding.
 */
package com.selnelio.xposed.ding.ui;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.MutableLiveData;

public class SponsorSubmitViewModel extends AndroidViewModel{
    public MutableLiveData<Integer> type = new MutableLiveData<>();
    public MutableLiveData<String> orderNo = new MutableLiveData<>();

    public SponsorSubmitViewModel(Application application) {
        super(application);
        // Defaults the type to 1, so a new form already has a type before the user picks one.
        setType(1);
    }

    public void setType(int type){
        this.type.setValue(type);
    }

    public MutableLiveData<Integer> getType() {
        return type;
    }

    public MutableLiveData<String> getOrderNo() {
        return orderNo;
    }
}
