package app.search

import android.app.Application
import android.nfc.Tag
import android.os.Bundle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A tag as the NFC reader hands it on: its id and the technologies it offers, each with empty extras. */
fun mockNfcTag(id: ByteArray, techList: IntArray): Tag = Tag::class.java.getMethod(
    "createMockTag", ByteArray::class.java, IntArray::class.java, Array<Bundle>::class.java, Long::class.javaPrimitiveType)
    .invoke(null, id, techList, Array(techList.size) { Bundle() }, 0L) as Tag

/** The tag rules that adding and editing a tag rest on: the NFC id as hex, and the radio id's prefix. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TagUtilTest {

    @Test
    fun nfcTagIdIsReadAsHexInReversedByteOrder() {
        assertEquals("3FA104", TagUtil.getTagId(mockNfcTag(byteArrayOf(0x04, 0xA1.toByte(), 0x3F), intArrayOf())))
    }

    @Test
    fun radioIdPrefixDecidesCodeAndSupport() {
        assertEquals(2939, TagUtil.radioIdToCode("05123456"))
        assertEquals(2943, TagUtil.radioIdToCode("18"))
        assertEquals(-1, TagUtil.radioIdToCode(""))
        assertEquals(-1, TagUtil.radioIdToCode("99AB"))
        assertTrue(TagUtil.isSupportedRadioId("06FFEE"))
        assertFalse(TagUtil.isSupportedRadioId("01FFEE"))
        assertTrue(TagUtil.macRegex.matches("0A:1b-2C:3d:4E-5f"))
        assertFalse(TagUtil.macRegex.matches("0A:1B:2C:3D:4E"))
    }
}
