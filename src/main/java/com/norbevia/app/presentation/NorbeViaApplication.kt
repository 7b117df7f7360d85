/*
 * Application subclass whose onCreate publishes the instance through a static field and starts
 * crash reporting and the big-image viewer. It then starts Koin with the app's modules and
 * configures push using a receiver resolved from Koin. userType is derived from isClient, which
 * returns true here, so it resolves to CLIENT.
 */
package com.norbevia.app.presentation

import android.app.Application

import com.cloudfiveapp.push.CloudFivePush
import com.cloudfiveapp.push.PushMessageReceiver
import com.norbevia.app.domain.presentation.client.UserType
import com.norbevia.app.presentation.injection.apiDataModule
import com.norbevia.app.presentation.injection.baseDataModule
import com.norbevia.app.presentation.injection.dataModule
import com.norbevia.app.presentation.injection.domainModule
import com.norbevia.app.presentation.injection.presentationModule
import com.norbevia.app.presentation.injection.productModule
import com.github.piasy.biv.BigImageViewer
import com.github.piasy.biv.loader.glide.GlideImageLoader
import com.rollbar.android.Rollbar

import io.intercom.android.sdk.Intercom

import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.startKoin
import org.koin.core.KoinContext

class NorbeViaApplication: Application() {

    companion object {
        /**
         * Set once at the start of onCreate. Reading it before the Application is created throws
         * UninitializedPropertyAccessException.
         */
        lateinit var instance: NorbeViaApplication
            private set
    }

    lateinit var koin: KoinContext
        private set

    /**
     * Computed again on each access rather than stored.
     */
    val userType: UserType
    get() {
        return if (isClient()) UserType.CLIENT else UserType.COACH
    }

    // This build is always the client app
    fun isClient(): Boolean  {
        return true
    }

    override fun onCreate() {
        super.onCreate()

        NorbeViaApplication.instance = this

        Rollbar.init(this)
        BigImageViewer.initialize(GlideImageLoader.with(applicationContext))

        startKoin(
                this,
                listOf(
                        domainModule,
                        baseDataModule,
                        apiDataModule,
                        dataModule,
                        presentationModule,
                        productModule
                )
            )

        // Captured after startKoin so that the context holds the listed modules. The push
        // configuration on the next step resolves its receiver from it.
        koin = getKoin()

        CloudFivePush.configure(this, koin.get<PushMessageReceiver>())

        if (!isClient()) {
            Intercom.initialize(this,"INTERCOM_API_KEY_PLACEHOLDER", "INTERCOM_APP_ID_PLACEHOLDER")
        }
    }

}
