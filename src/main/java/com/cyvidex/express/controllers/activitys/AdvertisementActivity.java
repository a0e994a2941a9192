/*
 * Shows a full-screen countdown screen that moves on by itself. initView posts a message to a
 * Handler every second. handleMessage lowers time, rewrites the skip label and posts again, until
 * time reaches zero; it then opens HomeActivity and finishes. Tapping the skip label opens
 * RecommendActivity instead. onDestroy drops pending messages so no tick fires after the screen is
 * gone.
 */
package com.cyvidex.express.controllers.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyvidex.express.tongchenghui.R;

public class AdvertisementActivity extends BaseActivity implements Handler.Callback {
    /**
     * 实现广告界面再次跳转到主页
     */
    @BindView(R.id.btn_skip)
    TextView btnSkip;
    @BindView(R.id.ll_advertise)
    RelativeLayout llAdvertise;

    /**
     * Seconds left. Starting at 5, the ticks show 4s, 3s, 2s, 1s and 0s, and the sixth tick, about
     * six seconds in, leaves the screen.
     */
    Integer time = 5;
    public Handler handler;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_advertisement;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        Window window = getWindow() ;
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN ,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        handler = new Handler(this);
        // First tick; handleMessage posts each later tick itself.
        handler.sendEmptyMessageDelayed(1,1000); //延迟1秒发送
    }

    @Override
    public boolean handleMessage(Message msg) {
        if(time>0){
            time--;
            btnSkip.setText("跳过 "+time+"s");
            handler.sendEmptyMessageDelayed(1,1000); //延迟1秒发送
        }else {
            // Clears any queued tick before leaving, so no further message reaches this callback.
            handler.removeCallbacksAndMessages(null);
            Intent intent = new Intent(AdvertisementActivity.this, HomeActivity.class);
            startActivity(intent);
            finish();
        }

        return false;
    }

    @OnClick({R.id.btn_skip, R.id.ll_advertise})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_skip:
                Intent intent = new Intent(this, RecommendActivity.class);
                startActivity(intent);
                finish();
                break;
            // Taps on the advertisement area do nothing.
            case R.id.ll_advertise:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // handler is set in initView during onCreate, so it is not null here.
        handler.removeCallbacksAndMessages(null);
        Window window = getWindow() ;
        window.clearFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN );
    }
}
