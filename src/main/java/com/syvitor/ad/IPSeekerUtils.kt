/*
 * Fetches the device's public IP geolocation from ip-api.com with a blocking HTTP GET and returns
 * the response parsed as a JSONObject. Every caught failure is logged and swallowed, so callers
 * always get an object back, which is empty when the lookup did not succeed.
 */
package com.syvitor.ad

import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.io.UnsupportedEncodingException
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.ProtocolException
import java.net.URL

import org.json.JSONException
import org.json.JSONObject

import sniper.honor.real3d.shooter.assassin.free.android.LogUtil

class IPSeekerUtils {
    companion object {
        private const val TAG = "=== IPSeekerUtils === "
        fun ipLocation(): JSONObject {
            //http://ip-api.com/json
            var jsonObject = JSONObject()
            // A response other than 200 skips parsing, so the caller gets the empty object created
            // above, the same result as a caught exception.
            try {
                val url = URL("http://ip-api.com/json")
                val connection = url.openConnection() as HttpURLConnection
                connection.requestMethod = "GET"
                // Both timeouts are 10000 ms, so a slow host can block the calling thread for
                // about 10 s while connecting and up to 10 s on each read wait.
                connection.readTimeout = 10000
                connection.connectTimeout = 10000
                connection.doInput = true
                connection.useCaches = false
                if (connection.responseCode == HttpURLConnection.HTTP_OK) {
                    var inputStream = connection.inputStream
                    val reader = BufferedReader(InputStreamReader(inputStream, "UTF-8"))
                    // Only the first line of the body is read, so a body spread over several lines
                    // would be cut short before parsing.
                    val result = reader.readLine()
                    reader.close()
                    connection.disconnect()
                    // An empty body makes readLine return null, and "" + null gives the text
                    // "null". JSONObject rejects that text with a JSONException, which is caught
                    // below.
                    jsonObject = JSONObject("" + result)
                }
            } catch (e: UnsupportedEncodingException) {
                e.printStackTrace()
                LogUtil.d(TAG + "ipLocation ===> UnsupportedEncoding:" + e.toString())
            } catch (e: ProtocolException) {
                e.printStackTrace()
                LogUtil.d(TAG + "ipLocation ===> ProtocolException:" + e.toString())
            } catch (e: MalformedURLException) {
                e.printStackTrace()
                LogUtil.d(TAG + "ipLocation ===> MalformedURLException:" + e.toString())
            } catch (e: IOException) {
                e.printStackTrace()
                LogUtil.d(TAG + "ipLocation ===> IOException:" + e.toString())
            } catch (e: JSONException) {
                e.printStackTrace()
                LogUtil.d(TAG + "ipLocation ===> JSONException:" + e.toString())
            }
            return jsonObject
        }
    }
}
