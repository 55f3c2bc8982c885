/*
 * Detects whether the screen has a notch or cutout and lets the activity lay content into it.
 * hasNotchScreen combines several device-specific probes with the platform DisplayCutout API: a
 * system property read by reflection, vendor classes loaded by reflection, and a package-manager
 * feature flag. It returns true if any probe reports a notch. Reflection failures are caught and
 * count as no notch, so on devices without the vendor class each probe falls back to false or 0.
 * The instance holds only the activity.
 */
package sniper.honor.real3d.shooter.assassin.free.android;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowManager;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class NotchScreenUtil {

    public static NotchScreenUtil Instance;
    private Activity mActivity;
    private  static String TAG="NotchScreenUtil";
    public static final int VIVO_FILLET = 8;
    public static final int VIVO_NOTCH = 32;

    public NotchScreenUtil(Activity activity)
    {
        mActivity =activity;
    }

    /**
     * 是否为刘海屏
     */
    public boolean hasNotchScreen() {
        // The checks stop at the first one that reports a notch. The cutout check needs an
        // attached window, since root insets are null before attachment.
        if (getInt("ro.miui.notch", mActivity) == 1 || hasNotchAtHuawei(mActivity)|| hasNotchAtOPPO(mActivity)
              || hasNotchAtVivo(mActivity)|| isAndroidP(mActivity)!=null) {
            LogUtil.d(TAG,"true11");
            return true;
        }
        LogUtil.d(TAG,"false22");
        return false;
    }


    /**
     * 判断是否为刘海屏Android P
     * @param mActivity
     * @return
     */
    public static DisplayCutout isAndroidP(Activity mActivity) {
        DisplayCutout displayCutout = null;
        final View decorView = mActivity.getWindow().getDecorView();
        // Below API 28, or without a decor view, this returns null, which hasNotchScreen reads as
        // no cutout.
        if (decorView != null && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
            final WindowInsets rootWindowInsets = decorView.getRootWindowInsets();
            if (rootWindowInsets != null) {
                displayCutout = rootWindowInsets.getDisplayCutout();
            }
        }
        return displayCutout;
    }

    /**
     * 获取系统属性
     */
    public static int getInt(String key, Activity activity) {
        int result = 0;
        // The property is read only when isXiaomi() is true; on other devices this returns 0
        // without reflection.
        if (isXiaomi()) {
            try {
                ClassLoader classLoader = activity.getClassLoader();
                @SuppressWarnings("rawtypes")
                Class SystemProperties = classLoader.loadClass("android.os.SystemProperties");
                //参数类型
                @SuppressWarnings("unchecked")
                Class[] paramTypes = { String.class, int.class };
                Method getInt = SystemProperties.getMethod("getInt", paramTypes);
                //参数
                Object[] params = { key, 0 };
                // SystemProperties is a hidden platform class, so it is reached by reflection.
                // getInt is static, so the receiver passed to invoke is ignored, and the 0 in
                // params is the default when the key is unset.
                result = (Integer) getInt.invoke(SystemProperties, params);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }

        return result;
    }

    /**
     * 判断华为手机是否为刘海屏
     * @param context 上下文
     * @return 是否为刘海屏
     */
    public static boolean hasNotchAtHuawei(Context context) {
        boolean ret = false;
        try {
            ClassLoader classLoader = context.getClassLoader();
            Class HwNotchSizeUtil = classLoader.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
            // Because of the return inside finally, the method returns ret on every path,
            // discarding any throwable not caught above.
            ret = (boolean) get.invoke(HwNotchSizeUtil);
        } catch (ClassNotFoundException e) {
            LogUtil.e("NotchScreenUtil", "hasNotchAtHuawei ClassNotFoundException");
        } catch (NoSuchMethodException e) {
            LogUtil.e("NotchScreenUtil", "hasNotchAtHuawei NoSuchMethodException");
        } catch (Exception e) {
            LogUtil.e("NotchScreenUtil", "hasNotchAtHuawei Exception");
        } finally {
            return ret;
        }
    }

    /**
     * 判断vivo手机是否为刘海屏
     * @param context
     * @return
     */
    public static boolean hasNotchAtVivo(Context context) {
        boolean ret = false;
        try {
            ClassLoader classLoader = context.getClassLoader();
            Class FtFeature = classLoader.loadClass("android.util.FtFeature");
            Method get = FtFeature.getMethod("isFeatureSupport", int.class);
            // isFeatureSupport is static, so the class object passed as receiver is ignored;
            // failures fall through to finally, which returns false.
            ret = (boolean) get.invoke(FtFeature, VIVO_NOTCH);//是否有凹槽
        } catch (ClassNotFoundException e) {
            LogUtil.e("NotchScreenUtil", "hasNotchAtVivo ClassNotFoundException");
        } catch (NoSuchMethodException e) {
            LogUtil.e("NotchScreenUtil", "hasNotchAtVivo NoSuchMethodException");
        } catch (Exception e) {
            LogUtil.e("NotchScreenUtil", "hasNotchAtVivo Exception");
        } finally {
            return ret;
        }
    }

    /**
     * 判断oppo手机是否为刘海屏
     * @param context
     * @return
     */
    public static boolean hasNotchAtOPPO(Context context) {
        // A plain feature lookup with no reflection; it is false on any device that does not
        // declare this feature.
        return context.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
    }

    /**
     * 是否为小米手机
     */
    public static boolean isXiaomi() {
        // Exact, case-sensitive match on the manufacturer string.
        return "Xiaomi".equals(android.os.Build.MANUFACTURER);
    }


    /**
     * 开启全屏显示
     */
    public void  oppenNotchScreen()
    {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
            // SHORT_EDGES lets the window draw into the cutout area along the short edges; below
            // API 28 the method does nothing.
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            mActivity.getWindow().setAttributes(lp);
        }
    }

}
