/*
 * Serves as the base for screens: onCreate fills the shared data-bound layout activity_base with a
 * title bar, a loading overlay and a click handler, then passes its content container to the
 * subclass's initContent. The NavigationBar object is saved with Parcels in onSaveInstanceState
 * and takes the place of the field on recreation. A touch that lifts outside the focused EditText
 * hides the soft keyboard. Network errors and results are handed to ApiClient, and BaseObserver
 * hides the loading overlay before it passes an error on.
 */
package com.selnelio.base.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.selnelio.base.R;
import com.selnelio.base.api.ApiClient;
import com.selnelio.base.api.callback.ApiCallback;
import com.selnelio.base.api.error.HttpError;
import com.selnelio.base.databinding.TitleBarBaseBinding;
import com.selnelio.base.result.ApiResponse;
import com.selnelio.base.result.ApiResult;
import com.selnelio.base.util.PermissionUtils;
import com.selnelio.base.util.ToastUtils;
import com.selnelio.base.viewmodel.Loading;
import com.selnelio.base.viewmodel.NavigationBar;

import org.parceler.Parcels;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Points to this same instance, so inner and anonymous classes can reach the screen without
     * writing BaseActivity.this.
     */
    protected Activity activity = this; // 页面

    /**
     * Replaced, not changed in place, when onCreate restores state; the binding is set after that,
     * so it holds the restored object.
     */
    private NavigationBar navigationBar = new NavigationBar(); // 标题栏

    private Loading loading = new Loading(); // 加载动画

    private InputMethodManager inputMethodManager; // 用于隐藏键盘、软键盘等操作

    /**
     * When false, dispatchTouchEvent hands every event to the superclass without checking focus.
     */
    private boolean interceptTouch = true; // 是否拦截键盘的点击事件


   /**
     * 设置点击事件
     */
    public class ClickHandler {
        /**
         * onCreate binds these handlers into the layout; each one forwards to an overridable
         * activity method, so subclasses change click behaviour by overriding onBackClick or
         * onViewClick.
         */
        public void onBackClick(View view) {
            BaseActivity.this.onBackClick(view);
        }

        public void onViewClick(View view) {
            BaseActivity.this.onViewClick(view);
        }
    }

    /**
     * 填充内容
     */
    protected abstract void initContent(ViewGroup parent, Bundle savedInstanceState);

    /**
     * 分发请求错误
     */
    public void dispatchEvent(HttpError event) {
        // BaseObserver calls this after hiding the loading overlay; the handling itself is left to
        // ApiClient, with this activity as the context.
        ApiClient.handleError(this, event);
    }

    /**
     * 申请权限
     */
    protected void requestPermissions(PermissionUtils.PermissionCallback callback, String... permissions) {
        PermissionUtils.requestPermissions(this, callback, permissions);
    }

    /**
     * 申请权限返回结果
     */
    protected void requestPermissionsForResult(PermissionUtils.PermissionListener listener, String... permissions) {
        PermissionUtils.requestPermissionsForResult(this, listener, permissions);
    }

    /**
     * 返回按钮点击事件
     */
    protected void onBackClick(View view) {
        finish();
    }

    /**
     * 界面元素点击事件
     */
    protected void onViewClick(View view) {

    }

    /**
     * 弹出Toast
     */
    public void showToast(String msg) {
        ToastUtils.showToast(this, msg);
    }

    /**
     * 判断事件是否在指定EditText之外
     */
    public boolean isTouchOutside(View currentFocus, MotionEvent event) {
        // Only an EditText counts; for any other focused view this returns false, so the keyboard
        // stays as it is.
        if (currentFocus instanceof EditText) {
            int[] location = {0, 0};
            currentFocus.getLocationInWindow(location);
            // Example: an EditText at (100,200) sized 300x50 gives left 100, right 400, top 200,
            // bottom 250; a touch at (150,260) lies below bottom and counts as outside. The bounds
            // are strict, so a touch exactly on an edge also counts as outside.
            int left = location[0], top = location[1], bottom = top + currentFocus.getHeight(), right = left + currentFocus.getWidth();
            if (event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom) {
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * 点击EditText外部时隐藏键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        if (!interceptTouch) {
            return super.dispatchTouchEvent(ev);
        }

        // The keyboard check runs only when a finger lifts, and the event still goes through
        // normal dispatch afterwards.
        if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_POINTER_UP) {
            View view = getCurrentFocus();
            if (view != null && isTouchOutside(view, ev) && inputMethodManager != null) {
                // 隐藏键盘
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
            return super.dispatchTouchEvent(ev);
        }

        // Other actions go to the window first and fall back to onTouchEvent when the window does
        // not consume them.
        return getWindow().superDispatchTouchEvent(ev) || onTouchEvent(ev);
    }


    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        // Each call resets the configuration to defaults before returning the resources, so
        // settings such as the system font scale are replaced by the default scale of 1.
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }

    /**
     * 处理返回结果
     */
    public boolean handleResult(ApiResult response) {
        // Returns exactly what ApiClient.handleResponse reports for this response.
        if (ApiClient.handleResponse(this, response)) {
            return true;
        }
        return false;
    }

    /**
     * 页面请求基类 T bean对象
     *
     * @param <T>
     */
    public abstract class BaseObserver<T> extends ApiCallback<ApiResponse<T>> {

        @Override
        public void parseHttpError(HttpError event) {
            // Hiding first means a request that fails through this path leaves no loading overlay
            // on screen before the error is routed.
            hideLoading();
            dispatchEvent(event);
        }
    }

    /**
     * 自适应适配刘海、状态栏
     */
    public void adjustPaddingForStatusBar(int id) {
        // The work is posted to the main looper, so it runs after the caller returns rather than
        // inside it.
        Runnable runnable = new Runnable() {
            private ViewGroup rootView = null;
            @Override
            public void run() {
                rootView = findViewById(id);
                if (rootView != null) {
                    int heightPadding = getStatusBarHeight();
                    ViewGroup.LayoutParams lps = rootView.getLayoutParams();
                    // Only a fixed pixel height grows; MATCH_PARENT and WRAP_CONTENT adjust to the
                    // padding on their own. Example: height 144px and status bar 72px give height
                    // 216 and 72px more top padding, so the original 144px of content stays below
                    // the status bar.
                    if (lps.height != ViewGroup.LayoutParams.MATCH_PARENT && lps.height != ViewGroup.LayoutParams.WRAP_CONTENT) {
                        // 将 layout 的高度加上状态栏高度
                        lps.height += heightPadding;
                    }
                    // 更新 Padding
                    rootView.setPadding(rootView.getPaddingLeft(), rootView.getPaddingTop() + heightPadding, rootView.getPaddingRight(), rootView.getPaddingBottom());
                    return;
                }
            }
        };
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(runnable);
    }

    /**
     * 获取状态栏高度
     */
    public int getStatusBarHeight() {
        int result = 0;
        // A returned id of 0 means the platform dimension was not found; in that case 24dp is
        // converted to pixels instead, which is 72 at a density of 3.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        } else {
            // 取不到系统值时默认 24dp
            result = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, Resources.getSystem().getDisplayMetrics());
        }
        return result;
    }

    /**
     * 获取页面标题
     */
    protected abstract String getPageTitle();

    /**
     * 初始化数据
     */
    protected void initData() {
    }

    public void showLoading() {
        loading.show();
    }

    public void hideLoading() {
        loading.hide();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData runs before the title is read, so a subclass can prepare the fields that
        // getPageTitle uses.
        initData();
        // On recreation the saved NavigationBar takes the place of the field, so getPageTitle sets
        // the title only on a first launch.
        if (savedInstanceState != null) {
            restoreNavigationBar(savedInstanceState);
        } else {
            getNavigationBar().title = getPageTitle();
        }
        TitleBarBaseBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_base);
        binding.setNavigationBar(navigationBar);
        binding.setLoading(loading);
        binding.setHandler(new ClickHandler());
        // Until this line runs, dispatchTouchEvent skips hiding the keyboard because the manager
        // is null.
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Subclass views go into flContent inside the base layout.
        initContent(binding.flContent, savedInstanceState);
        // Pads the title bar so that it sits below the status bar.
        adjustPaddingForStatusBar(R.id.baseTitleBar);
    }

    /**
     * 保存标题栏状态
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // This key must match the one that restoreNavigationBar reads.
        outState.putParcelable("navigation_bar", Parcels.wrap(navigationBar));
        super.onSaveInstanceState(outState);
    }

    private void restoreNavigationBar(Bundle savedInstanceState) {
        navigationBar = Parcels.unwrap(savedInstanceState.getParcelable("navigation_bar"));
    }

    public NavigationBar getNavigationBar() {
        return navigationBar;
    }

    /**
     * 打开APP权限设置
     */
    protected void openAppSettings() {
        // 打开权限设置页面
        Intent i = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package: URI opens this app's own details page in the system settings.
        i.setData(Uri.parse("package:" + getPackageName()));
        startActivity(i);
    }
}
