/*
 * Wires a HomeActivity's view fields to views found under a given source view, then clears them
 * again. The constructor looks up each required id in source and stores it on the target; unbind
 * nulls those fields and the stored target, so it can be called only once per binding.
 */
package com.cyvidex.express.controllers.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvidex.express.tongchenghui.R;
import com.cyvidex.express.widget.SectorMenuButton;

public class HomeActivity_ViewBinding<T extends HomeActivity> implements Unbinder {
    protected T target;

    @UiThread
    public HomeActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each findRequiredViewAsType call throws IllegalStateException, naming the quoted field,
        // if the id is absent or the view is not of the requested class. A layout that lacks any
        // of these ids therefore fails here, during construction.
        target.bottomSectorMenu = Utils.findRequiredViewAsType(source, R.id.bottom_sector_menu, "field 'bottomSectorMenu'", SectorMenuButton.class);
        target.relaBg = Utils.findRequiredViewAsType(source, R.id.rela_bg, "field 'relaBg'", RelativeLayout.class);
        target.relaGetOrder = Utils.findRequiredViewAsType(source, R.id.ll_getorder, "field 'relaGetOrder'", RelativeLayout.class);
        target.llMyOrder = Utils.findRequiredViewAsType(source, R.id.ll_myorder, "field 'llMyOrder'", RelativeLayout.class);
        target.llMyRelease = Utils.findRequiredViewAsType(source, R.id.ll_myrelease, "field 'llMyRelease'", RelativeLayout.class);
        target.llHelp = Utils.findRequiredViewAsType(source, R.id.ll_help, "field 'llHelp'", RelativeLayout.class);
        target.llMine = Utils.findRequiredViewAsType(source, R.id.ll_mine, "field 'llMine'", RelativeLayout.class);
        target.viewBottomLine = Utils.findRequiredView(source, R.id.view_bottom_line, "field 'viewBottomLine'");
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call finds target already null and throws instead of quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.bottomSectorMenu = null;
        target.relaBg = null;
        target.relaGetOrder = null;
        target.llMyOrder = null;
        target.llMyRelease = null;
        target.llHelp = null;
        target.llMine = null;
        target.viewBottomLine = null;

        this.target = null;
    }
}
