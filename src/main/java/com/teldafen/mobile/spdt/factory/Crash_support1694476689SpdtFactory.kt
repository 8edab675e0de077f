/*
 * Picks the CrashSdk.CrashUploadVersion implementation for the flavor that Spdt.currentFlavor()
 * reports, choosing by the flavor object's runtime class.
 */
package com.teldafen.mobile.spdt.factory

import com.teldafen.mobile.spdt.Spdt
import com.teldafen.mobile.spdt.SpdtExpectToActualFactory
import com.teldafen.mobile.spdt.annotation.MEIPAI
import com.teldafen.mobile.spdt.annotation.SpdtIndex
import com.teldafen.mobile.spdt.annotation.VIVO
import com.teldafen.mobile.spdt.annotation.XIAOMI
import com.yy.mobile.crash.CrashSdk

@SpdtIndex(clsName = "com.yy.mobile.crash.CrashSdk.CrashUploadVersion")
class Crash_support1694476689SpdtFactory : SpdtExpectToActualFactory<CrashSdk.CrashUploadVersion> {
    override fun create(): CrashSdk.CrashUploadVersion? {
        // Matching uses the exact runtime class, so a subclass of a listed flavor falls to the
        // default branch.
        when (Spdt.currentFlavor()::class) {
            // VIVO gets the same XiaoMiVersion as XIAOMI.
            VIVO::class -> { return CrashSdk.XiaoMiVersion() }// 需要判断更多Flavor的话，在这里补充
            XIAOMI::class -> { return CrashSdk.XiaoMiVersion() }
            MEIPAI::class -> { return CrashSdk.MeiPaiMiVersion() }
            else -> {
                // Every unlisted flavor lands here, so this method never returns null despite its
                // nullable type.
                return CrashSdk.DefaultVersion()
            }
        }
    }

}
