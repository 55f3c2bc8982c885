package sniper.honor.real3d.shooter.assassin.free.android;

import android.util.Log;

/**
 * Static wrappers around android.util.Log that print only while isDebug is true. The flag starts
 * false, so nothing is logged until SetIsDebug(true) is called.
 */
public class LogUtil
{


	public static boolean isDebug;

	private static final String TAG = "default";

	public static String TAG_Unity ="Input";

	public static  String TAG_GooglePay = "GooglePay";

	public static String TAG_MainUnity = "MainUnity";

	public static  final  String TAG_Exception = "Exception";

	public static void SetIsDebug(boolean isDebug){
		LogUtil.isDebug = isDebug;
	}

	/**
	 * 私有的构造函数
	 */
	private LogUtil()
	{
		// Throwing here also blocks reflective instantiation.
		throw new UnsupportedOperationException("cannot be instantiated");
	}

	/**
	 * 以 info 级别输出日志-- Log.i()
	 * 
	 * @param msg
	 */
	public static void i(String msg)
	{
		if (isDebug)
		{
			// The one-argument forms all use the "default" tag.
			Log.i(TAG, msg);
		}
	}

	/**
	 * 以 debug 级别输出日志-- Log.d()
	 * 
	 * @param msg
	 */
	public static void d(String msg)
	{
		if (isDebug)
		{
			Log.d(TAG, msg);
		}
	}

	/**
	 * 以 error 级别输出日志-- Log.e()
	 * 
	 * @param msg
	 */
	public static void e(String msg)
	{
		if (isDebug)
		{
			Log.e(TAG, msg);
		}
	}

	/**
	 * 以 verbose 级别输出日志-- Log.v()
	 * 
	 * @param msg
	 */
	public static void v(String msg)
	{
		if (isDebug)
		{
			Log.v(TAG, msg);
		}
	}


	/**
	 * 以 info 级别输出日志-- Log.i()
	 * 
	 * @param tag
	 * @param msg
	 */
	public static void i(String tag, String msg)
	{
		if (isDebug)
		{
			Log.i(tag, msg);
		}
	}

	/**
	 * 以 debug 级别输出日志-- Log.d()
	 * 
	 * @param tag
	 * @param msg
	 */
	public static void d(String tag, String msg)
	{
		if (isDebug)
		{
			Log.d(tag, msg);
		}
	}

	/**
	 * 以 error 级别输出日志-- Log.e()
	 * 
	 * @param tag
	 * @param msg
	 */
	public static void e(String tag, String msg)
	{
		if (isDebug)
		{
			Log.e(tag, msg);
		}

	}

	/**
	 * 以 verbose 级别输出日志-- Log.v()
	 * 
	 * @param tag
	 * @param msg
	 */
	public static void v(String tag, String msg)
	{
		if (isDebug)
		{
			Log.v(tag, msg);
		}
	}
}
