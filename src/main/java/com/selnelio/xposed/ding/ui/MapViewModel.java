package com.selnelio.xposed.ding.ui;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.MutableLiveData;

import com.selnelio.xposed.ding.model.Position;

/**
 * Holds the place picked on the map until it is saved.
 */
public class MapViewModel extends AndroidViewModel {
    private final MutableLiveData<Position> location = new MutableLiveData<>();

    public MapViewModel(Application application) {
        super(application);
    }

    public MutableLiveData<Position> getLocation() {
        return location;
    }
}
