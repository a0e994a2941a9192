package com.cyvidex.express.controllers.fragments;

import android.content.Context;
import android.support.v4.app.Fragment;

import cc.eltanix.utils.Storage;

/**
 * Base of the app's fragments, as BaseActivity is of its screens: holds the context and the
 * Storage the subclasses read. Hosts may hand both in with setContext/setStorage before adding the
 * fragment; whatever is still missing is taken from the activity when the fragment is attached, so
 * storage is there from onCreate on.
 */
public class BaseFragment extends Fragment {

    //储存页面的上下文
    protected Context context;
    //储用户信息
    protected Storage storage;

    public void setContext(Context context) {
        this.context = context;
    }

    public void setStorage(Storage storage) {
        this.storage = storage;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (this.context == null) {
            setContext(context);
        }
        if (this.storage == null) {
            setStorage(new Storage(context.getApplicationContext()));
        }
    }
}
