/*
 * Builds a "发现" page with four entries whose clicks all go through onClick. The title bar and
 * click listeners are set in onActivityCreated, after onCreateView has created the holder. The
 * vote entry always shows an "activity ended" toast. The other three entries first require an "id"
 * in storage and offer a login dialog when it is missing. When it is present, the couple entry
 * shows the same toast, and the photo and invite entries open ActInfoActivity with tag "1" or "2".
 */
package com.cyvidex.express.controllers.fragments;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cc.eltanix.UIPlugins.ToastUI;

import com.cyvidex.express.controllers.activitys.ActInfoActivity;
import com.cyvidex.express.controllers.activitys.LoginActivity;
import com.cyvidex.express.tongchenghui.R;
import com.cyvidex.express.viewholders.FoundHolder;

/**
 * 发现页面
 */

public class FoundFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Created in onCreateView and read by initTitle and initView, so those must run only after the
     * view exists.
     */
    private FoundHolder foundHolder;

    public static FoundFragment newInstance(Context context) {
        FoundFragment fragment = new FoundFragment();
        fragment.setContext(context);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_found, container, false);
        foundHolder = new FoundHolder(getContext(), view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Title setup hides the right-hand text and the back area, because this page has neither
        // action.
        initTitle();
        initView();
    }

    private void initView() {
        foundHolder.linearVote.setOnClickListener(this);
        foundHolder.linearCoupleAct.setOnClickListener(this);
        foundHolder.linearPhoto.setOnClickListener(this);
        foundHolder.linearInvite.setOnClickListener(this);
    }

    private void initTitle() {
        foundHolder.tvTitle.setText("发现");
        foundHolder.tvRight.setVisibility(View.GONE);
        foundHolder.rlBack.setVisibility(View.GONE);
    }

    /**
     * The positive button wipes storage and opens LoginActivity; the negative button does nothing
     * beyond the dialog closing itself.
     */
    private void showNotLoginDioLog(String msg) {
        new AlertDialog.Builder(getActivity())
                .setTitle("请登录")
                .setMessage(msg)
                .setPositiveButton("登录", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // clear removes every stored key, not only "id", before the login screen
                        // opens.
                        storage.clear();
                        Intent intent = new Intent(getContext(), LoginActivity.class);
                        startActivity(intent);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                    }
                })
                .show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Unlike the other entries, the vote entry does not check for a login first.
            case R.id.linear_vote:
                ToastUI.show("该活动已结束", getContext());
                break;
            case R.id.linear_couple_act:
                if (!storage.has("id")) {
                    showNotLoginDioLog("您还未登录，是否登录?");
                } else {
                    ToastUI.show("该活动已结束", getContext());
                }
                break;
            case R.id.linear_photo:
                if (!storage.has("id")) {
                    showNotLoginDioLog("您还未登录，是否登录?");
                    // Breaking inside the if keeps a user who is not logged in from reaching the
                    // intent below.
                    break;
                }
                Intent photoIntent = new Intent(context, ActInfoActivity.class);
                // Tag "1" tells this launch apart from the invite entry, which starts the same
                // activity with "2".
                photoIntent.putExtra("tag", "1");
                startActivity(photoIntent);
                break;
            case R.id.linear_invite:
                if (!storage.has("id")) {
                    showNotLoginDioLog("您还未登录，是否登录?");
                    break;
                }
                Intent inviteIntent = new Intent(context, ActInfoActivity.class);
                inviteIntent.putExtra("tag", "2");
                startActivity(inviteIntent);
                break;
            default:
                break;
        }
    }
}
