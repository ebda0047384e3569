/*
 * Activity base for the data-binding screens. It inflates the layout into a binding, gets the view
 * model whose class is the second type argument of the direct superclass, then calls initView. It
 * also registers the activity in ActivityStack and as the application's current activity. It keeps
 * the application's foreground flag so that a return from the background, or the screen turning
 * on, opens gesture verification for a logged-in user. A screen-state listener is started in
 * onCreate and unregistered in onDestroy.
 */
package com.quarerio.laomoney.android.binding.base;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.quarerio.laomoney.android.activity.GestureVerifyActivity;
import com.quarerio.laomoney.android.base.LaocaibaoApplication;
import com.quarerio.laomoney.android.config.ActivityStack;
import com.quarerio.laomoney.android.config.LoginStore;
import com.quarerio.laomoney.android.receiver.ScreenStateReceiver;
import com.quarerio.laomoney.android.until.AppUtils;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.ParameterizedType;

/**
 * MVVM模式下Activity的基类，将view层抽离出来
 * @param <T> dataBinding注解生成的类
 * @param <VM> viewModel的子类
 */
public abstract class BaseActivity<T extends ViewDataBinding,VM extends BaseViewModel> extends AppCompatActivity {
    protected T binding;
    protected VM viewModel;
    private  ScreenStateReceiver screenReceiver;
    private Context context;



    /**
     * 获得布局id
     * @param savedInstanceState 保留的上次的数据
     * @return 布局id
     */
    protected abstract int getLayoutId(Bundle savedInstanceState);

    /**
     * 初始化试图的操作
     */
    protected abstract void initView();


    public void back(View v){
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().addActivity(this);
        LaocaibaoApplication.currentActivity=this;
        context=this;
        // getLayoutId and initView are called in this order, so initView can use both binding and
        // viewModel.
        binding = DataBindingUtil.setContentView(this,getLayoutId(savedInstanceState));
            //带泛型的超类，通过ParameterizedType的getActualTypeArguments()，获得所有的泛型参数
            ParameterizedType superClass =  (ParameterizedType)this.getClass().getGenericSuperclass();
             viewModel = ViewModelProviders.of(this).get((Class<VM>)(superClass.getActualTypeArguments()[1]));
        screenReceiver = new ScreenStateReceiver(this);
        screenReceiver.startListening(new ScreenStateReceiver.ScreenStateListener() {
            @Override
            public void onScreenStateChange(boolean screenOn) {
              if(screenOn){
                  handleForeground();
              }
            }
        });
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        binding = null;
        ActivityStack.getInstance().removeActivity(this);
        screenReceiver.unregisterScreenReceiver();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(context);
    }

    @Override
    protected void onResume() {
        super.onResume();
        LaocaibaoApplication.currentActivity=this;
        if (!LaocaibaoApplication.instance.foreground) { // 应用从后台回到前台需要弹出手势密码界面
            showGestureVerify();
        }
        // This is set only after the check above, so that check sees the state saved by the
        // previous onStop.
        LaocaibaoApplication.instance.foreground = true;
        MobclickAgent.onResume(context);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // 保存应用前后台状态
        LaocaibaoApplication.instance.foreground = AppUtils.isAppOnForeground(context);
    }


    private  void handleForeground(){
        // Every BaseActivity has its own screen receiver, so only the current activity reacts and
        // the gesture screen is not started once per live instance.
        if (LaocaibaoApplication.currentActivity == this){
            // 屏幕亮起时，应用在前台则弹出手势密码
            if (AppUtils.isAppOnForeground(context) && LaocaibaoApplication.instance.foreground) {
                showGestureVerify();
            }else {
                // Marking the app as in the background here makes the next onResume open the
                // gesture screen.
                LaocaibaoApplication.instance.foreground=false;
            }
        }
    }

    /**
     * 弹出手势密码提示页
     */
    private void showGestureVerify(){
        // Skipped while the gesture screen is already showing, while the current activity's simple
        // class name is StartActivity, and when no user is logged in.
        if(!GestureVerifyActivity.isShowing && !LaocaibaoApplication.currentActivity.getClass().getSimpleName().equals("StartActivity")
                && LoginStore.isLoggedIn(context)){
            startActivity(new Intent(context,GestureVerifyActivity.class));
        }
    }

}
