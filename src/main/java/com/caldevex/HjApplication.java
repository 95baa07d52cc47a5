package com.caldevex;

import android.app.Application;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$Group$$activity;
import com.caldevex.callback.EmptyCallback;
import com.kingja.loadsir.core.LoadSir;
import com.lzy.okgo.OkGo;
import com.telbefen.utils.Utils;

import java.lang.reflect.Method;

import cn.jpush.android.api.JPushInterface;

/**
 * Sets up what the screens take for granted: the HTTP client, LoadSir's default, Utils.getApp(),
 * ARouter with the project's route tables, and push.
 */
public class HjApplication extends Application {

    /**
     * Utils.init runs first, so every later step and every screen can rely on Utils.getApp().
     */
    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
        OkGo.getInstance().init(this);
        // This registers EmptyCallback once, globally, for every screen that wraps its content
        // with LoadSir.
        LoadSir.beginBuilder().addCallback(new EmptyCallback()).commit();
        initARouter();
        JPushInterface.init(this);
    }

    /**
     * ARouter finds its tables by scanning dex files or through a build plugin that registers them;
     * neither is here, so the interceptor table and ARouter's own tables are registered the way
     * that plugin does and the route group through ARouter's public API.
     */
    private void initARouter() {
        try {
            // register is private and static on LogisticsCenter, so it is reached by reflection
            // and invoked with a null target.
            Method register = LogisticsCenter.class.getDeclaredMethod("register", String.class);
            register.setAccessible(true);
            register.invoke(null, "com.alibaba.android.arouter.routes.ARouter$$Interceptors$$app");
            // ARouter's own services (the interceptor service among them) come in its own tables.
            register.invoke(null, "com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi");
            register.invoke(null, "com.alibaba.android.arouter.routes.ARouter$$Providers$$arouterapi");
        } catch (Exception e) {
            // If reflection fails, the error is only printed and ARouter still initialises,
            // without these tables.
            e.printStackTrace();
        }
        ARouter.init(this);
        // The activity group is added only after ARouter.init.
        ARouter.getInstance().addRouteGroup(new ARouter$$Group$$activity());
    }
}
