/*
 * Drives sm-did's exported functions with each device source faked: the TelephonyManager shadow
 * for IMEI and MEID, Settings.Secure for the Android ID, OaidProvider for the OAID and
 * WidevineShadow for MediaDrm. Every callback appends to one results list, and tests compare that
 * whole list in order. Answers posted to the main looper show up only after idle().
 */
package uts.sdk.modules.smDid

import android.content.*
import android.database.MatrixCursor
import android.media.MediaDrm
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import android.telephony.TelephonyManager
import com.github.gzuliyujiang.oaid.DeviceID
import com.github.gzuliyujiang.oaid.OAIDException
import io.dcloud.uts.UTSCallback
import java.math.BigInteger
import java.security.MessageDigest
import java.util.UUID
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.*
import org.robolectric.shadows.ShadowBuild

@RunWith(RobolectricTestRunner::class)
class SmDidTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * One list in arrival order, so an extra, missing or reordered callback fails the comparison.
     */
    private val results = mutableListOf<Any?>()

    /**
     * Each call registers a fresh callback object whose success handler appends to results.
     */
    private fun register() = registerByJs(UniqueIdCallbackJSONObject().apply { onSuccess = UTSCallback { results.add(it) } })
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    /**
     * BigInteger(1, ...) keeps the digest positive, and %032x restores leading zeros. A digest
     * starting with byte 0x0a therefore still gives 32 characters, matching
     * DeviceID.calculateHash's lowercase hex.
     */
    private fun md5(text: String) = "%032x".format(BigInteger(1, MessageDigest.getInstance("MD5").digest(text.toByteArray())))
    private val telephony get() = shadowOf(app.getSystemService(TelephonyManager::class.java))
    private fun setAndroidId(id: String) = Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, id)
    /**
     * Registering under DeviceID.OAID_AUTHORITY makes DeviceIdentifier's query and supportedOAID
     * find it. The returned provider lets a test change oaid later.
     */
    private fun provideOaid(oaid: String) = Robolectric.setupContentProvider(OaidProvider::class.java, DeviceID.OAID_AUTHORITY).also { it.oaid = oaid }

    @Test
    fun registerGivesHashedImeiAsClientIdAndKeepsIt() {
        telephony.setImei("860000000000001")
        setAndroidId("a1")
        provideOaid("oaid-1")
        register()
        val id = md5("860000000000001")
        assertEquals(listOf(id), results)
        assertEquals(id, getClientIdByJs())
        // The test expects the id to be kept in the "ClientId" preferences under UNIQUE_DEVICE_ID.
        assertEquals(id, app.getSharedPreferences("ClientId", Context.MODE_PRIVATE).getString("UNIQUE_DEVICE_ID", null))
    }

    @Test
    fun laterSourcesServeOnlyWhenEarlierOnesAreEmpty() {
        telephony.setMeid("m1")
        setAndroidId("a1")
        val provider = provideOaid("oaid-1")
        // Each source is emptied in turn: MEID m1 gives md5("m1"), then Android ID a1, then the
        // OAID. The OAID answer is expected only after setPrefixByJs and idle().
        register()
        telephony.setMeid("")
        register()
        setAndroidId("")
        register()
        setPrefixByJs("P")
        idle()
        // With the provider's OAID changed, only the "P"-prefixed GUID hash is expected.
        provider.oaid = "0000-0000"
        register()
        setPrefixByJs("P")
        idle()
        assertEquals(listOf(md5("m1"), md5("a1"), md5("oaid-1"), md5("P" + getGUIDByJs())), results)
    }

    @Test
    fun setPrefixMarksTheGuidFallback() {
        register()
        setPrefixByJs("SMKJ")
        // No callback is expected until the main looper runs.
        assertEquals(listOf<Any?>(), results)
        idle()
        assertEquals(listOf(md5("SMKJ" + getGUIDByJs())), results)
    }

    @Test
    fun deviceIdentifiersComeFromTheDevice() {
        telephony.setImei("860000000000001")
        setAndroidId("a1")
        register()
        assertEquals("860000000000001", getIMEIByJs())
        assertEquals("a1", getAndroidIDByJs())
        val guid = getGUIDByJs()
        // UUID.toString yields the canonical lowercase form, so equality proves the GUID is
        // already canonical.
        assertEquals(guid, UUID.fromString(guid).toString())
        assertEquals(guid, getGUIDByJs())
        val pseudoId = getPseudoIDByJs()
        assertEquals(pseudoId, getPseudoIDByJs())
        ShadowBuild.setModel("other")
        // DeviceIdentifier.getPseudoID hashes Build.MODEL among other build fields, so changing it
        // changes the id.
        assertNotEquals(pseudoId, getPseudoIDByJs())
    }

    @Test
    @Config(shadows = [WidevineShadow::class])
    fun widevineIdIsTheDrmDeviceIdInHex() {
        register()
        // WidevineShadow returns bytes 1 and 0xab, which DeviceID.hex formats with %02x as "01"
        // and "ab".
        assertEquals("01ab", getWidevineIDByJs())
    }

    @Test
    fun oaidComesFromTheDeviceProvider() {
        register()
        // With no provider registered, acquireContentProviderClient gives null.
        assertEquals(false, supportedOAIDByJs())
        assertEquals("", getOAIDByJs())
        provideOaid("oaid-1")
        assertEquals(true, supportedOAIDByJs())
        assertEquals("oaid-1", getOAIDByJs())
    }

    @Test
    fun oaidAsyncAnswersSuccessOrError() {
        register()
        val callback = OaidCallbackJSONObject().apply {
            onSuccess = UTSCallback { results.add(it) }
            onError = UTSCallback { results.add(it) }
        }
        getOAIDAsyncByJs(callback)
        idle()
        // With no provider, the posted lookup reads "", so onOAIDGetError receives an
        // OAIDException.
        assertTrue(results.last() is OAIDException)
        provideOaid("oaid-1")
        getOAIDAsyncByJs(callback)
        idle()
        assertEquals("oaid-1", results.last())
    }
}

/**
 * Answers every query with one column and one row holding oaid, which DeviceIdentifier.getOAID
 * reads from column 0. Writes change nothing.
 */
class OaidProvider : ContentProvider() {
    var oaid = ""
    override fun onCreate() = true
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?) =
        MatrixCursor(arrayOf("oaid")).apply { addRow(arrayOf(oaid)) }
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
}

/**
 * Lets new MediaDrm(uuid) succeed for any UUID and makes close() do nothing.
 */
@Implements(MediaDrm::class)
class WidevineShadow {
    @Implementation
    fun __constructor__(uuid: UUID) {}

    @Implementation
    fun getPropertyByteArray(name: String) = byteArrayOf(1, 0xab.toByte())

    @Implementation
    fun close() {}
}
