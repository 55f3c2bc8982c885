/*
 * Runs the User Messaging Platform consent flow. requestUMP refreshes the consent information, and
 * its success callback calls loadForm only when a form is available. loadForm then shows the form
 * only when the status is REQUIRED. revocation reopens the privacy options form so the user can
 * change an earlier choice. consentInformation is shared companion state assigned in requestUMP,
 * so loadForm depends on requestUMP having run first.
 */
package com.syvitor.ad

import android.app.Activity
import android.provider.Settings

import com.google.android.ump.ConsentDebugSettings
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform

import sniper.honor.real3d.shooter.assassin.free.android.LogUtil

class UMPManager {
    companion object {
        private const val tag = "=== UMPManager === "
        /**
         * Reading this before requestUMP assigns it throws UninitializedPropertyAccessException.
         * loadForm is only reached from requestUMP's success callback, so it is always set by
         * then.
         */
        private lateinit var consentInformation: ConsentInformation
        fun requestUMP(activity: Activity) {
            LogUtil.d(tag + "requestUMP ===>")
            val android_id = Settings.Secure.getString(activity.contentResolver, Settings.Secure.ANDROID_ID)
            val debugSettings = ConsentDebugSettings.Builder(activity)
                .setDebugGeography(ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA)
                .addTestDeviceHashedId(android_id)
                .build()
            val params = ConsentRequestParameters
                .Builder()
                .build()
            // This is assigned before the update request starts, so both callbacks read the
            // instance that was just refreshed.
            consentInformation = UserMessagingPlatform.getConsentInformation(activity)
            consentInformation.requestConsentInfoUpdate(
                activity,
                params,
                {
                    LogUtil.d(
                        tag + "requestUMP ===> isConsentFormAvailable:" + consentInformation.isConsentFormAvailable()
                    )
                    // When no form is available, loadForm is never called and the flow ends after
                    // logging.
                    if (consentInformation.isConsentFormAvailable()) {
                        loadForm(activity)
                    }
                },
                { consentError ->
                    LogUtil.d(tag + "requestConsentError ===> {code:" + consentError.errorCode + ",message:" + consentError.message + "}")
                }
            )
        }

        private fun loadForm(activity: Activity) {
            val mConsentStatus = consentInformation.consentStatus
            LogUtil.d(tag + "loadForm ===> mConsentStatus:" + mConsentStatus)
            // Only REQUIRED leads to showing the form. Any other status, such as OBTAINED,
            // NOT_REQUIRED or UNKNOWN, only gets logged.
            if (mConsentStatus == ConsentInformation.ConsentStatus.REQUIRED) {
                // The callback gets a null error once the form has been handled. Only a non-null
                // error is logged, and nothing is retried.
                UserMessagingPlatform.loadAndShowConsentFormIfRequired(
                    activity
                ) { loadAndShowError ->
                    // Consent has been gathered.
                    if (loadAndShowError != null) {
                        LogUtil.d(tag + "loadForm ===> {errorCode:" + loadAndShowError.errorCode + ",errorMsg:" + loadAndShowError.message + "}")
                    }
                }
            }
        }

        /**
         * Errors from the privacy options form are only logged, and callers get no result back.
         */
        fun revocation(activity: Activity) {
            UserMessagingPlatform.showPrivacyOptionsForm(
                activity
            ) { formError ->
                if (formError != null) {
                    LogUtil.d(tag + "revocation ===> {errorCode:" + formError.errorCode + ",errorMsg:" + formError.message + "}")
                }
            }
        }
    }
}
