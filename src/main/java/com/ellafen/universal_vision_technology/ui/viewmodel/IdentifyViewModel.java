/*
 * Holds one selected message string in LiveData so components sharing this ViewModel can pass it
 * along. setSelectedMessage uses setValue, so it must be called on the main thread.
 */
package com.ellafen.universal_vision_technology.ui.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

public class IdentifyViewModel extends AndroidViewModel {

    private final MutableLiveData<String> selectedMessage = new MutableLiveData<>();
    //构造方法必须是public的
    public IdentifyViewModel(Application application) {
        super(application);//构造方法必须调用super
    }

    public void setSelectedMessage(String item) {
        selectedMessage.setValue(item);
    }

    public MutableLiveData<String> getSelectedMessage() {
        return selectedMessage;
    }
}
