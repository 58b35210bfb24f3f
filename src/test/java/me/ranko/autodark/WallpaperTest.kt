/*
 * Checks the app's stored wallpaper records, its bitmap loaders and BitmapTask against wallpapers
 * that Robolectric keeps and files under filesDir. The loaders report through callbacks: size
 * adapts the size callback and await adapts TaskRunner's, so each check reads either the result or
 * the exception. setWallpaper stores a PNG as the system wallpaper and returns the id the system
 * assigns, which WallpaperInfo2 and the stored file names are tied to. liveWallpaper builds a
 * WallpaperInfo from a hand-written parcel, for tests here and in GlideTest.
 */
package me.ranko.autodark

import android.app.WallpaperInfo
import android.app.WallpaperManager
import android.content.pm.ResolveInfo
import android.content.pm.ServiceInfo
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Point
import android.graphics.Rect
import android.os.Parcel
import app.wallpaper.BitmapTask
import app.wallpaper.BuiltInWallpaperLoader
import app.wallpaper.FileDescriptorWallpaperAsset
import app.wallpaper.FileWallpaperAsset
import app.wallpaper.LiveWallpaperThumbLoader
import app.wallpaper.WallpaperBitmapLoader
import app.wallpaper2.BuiltInWallpaper
import app.wallpaper2.WallpaperInfo2
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import task.TaskRunner
import java.io.File
import java.io.IOException

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WallpaperTest {
    /**
     * It is a getter, so the manager comes from the running test's context each time.
     */
    private val manager get() = WallpaperManager.getInstance(context)

    private fun setWallpaper(width: Int, height: Int): Int {
        manager.setStream(png(width, height).inputStream(), null, true, WallpaperManager.FLAG_SYSTEM)
        // The returned id ties a stored wallpaper record to this particular wallpaper.
        return manager.getWallpaperId(WallpaperManager.FLAG_SYSTEM)
    }

    /**
     * Turns getSize's own callback into a TaskRunner.Callback, so await returns either a Point or
     * the Exception.
     */
    private fun size(loader: WallpaperBitmapLoader) = await<Point> { callback ->
        loader.getSize(object : WallpaperBitmapLoader.SizeCallback {
            override fun onSizeReady(size: Point) = callback.onComplete(size)
            override fun onError(e: Exception) = callback.onError(e)
        })
    }

    /**
     * A load that produced an exception fails here with a ClassCastException instead of an
     * assertion naming the loader's error.
     */
    private fun Any?.size() = (this as Bitmap).let { Point(it.width, it.height) }

    // Stored wallpapers

    @Test
    fun builtInWallpaperIsWrittenAsPngAndFollowsItsFile() {
        val info = BuiltInWallpaper()
        // The test creates the Wallpapers folder itself before writing.
        context.getFileStreamPath("Wallpapers").mkdirs()
        assertTrue(info.needsWrite(context))
        // writeFile suspends, so runBlocking waits for it on this thread.
        runBlocking { info.writeFile(context) }
        val file = File(context.getFileStreamPath("Wallpapers"), "0")
        // The first four bytes must be the PNG signature.
        assertArrayEquals(byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte()),
            file.readBytes().copyOf(4))
        assertFalse(info.needsWrite(context))
        // delete must report success and make needsWrite true again.
        assertTrue(info.delete(context))
        assertTrue(info.needsWrite(context))
    }

    @Test
    fun parcelKeepsKindIndexAndBuiltInType() {
        // The list holds a plain WallpaperInfo2 and the BuiltInWallpaper subclass. Reading back
        // through WallpaperInfo2.CREATOR must return the subclass for the second.
        for (info in listOf(WallpaperInfo2(2, 7), BuiltInWallpaper())) {
            val parcel = Parcel.obtain()
            info.writeToParcel(parcel, 0)
            // Rewind so that CREATOR reads from the start of what was just written.
            parcel.setDataPosition(0)
            val read = WallpaperInfo2.CREATOR.createFromParcel(parcel)
            assertEquals(info.javaClass, read.javaClass)
            assertEquals(info.kind to info.index, read.kind to read.index)
        }
    }

    @Test
    fun sourceRefusesAnInfoOfAnotherWallpaper() {
        val id = setWallpaper(8, 8)
        // Kind 1 is the value of WallpaperManager.FLAG_SYSTEM, so a matching id must give an asset
        // equal to the system wallpaper's.
        assertEquals(FileDescriptorWallpaperAsset(context, 1), WallpaperInfo2(1, id).getSource(context))
        // An id one past the current one stands for a record saved for a different wallpaper, and
        // getSource must throw IllegalStateException for it.
        val stale = runCatching { WallpaperInfo2(1, id + 1).getSource(context) }.exceptionOrNull()
        assertTrue(stale is IllegalStateException)
    }

    // Loaders, through TaskRunner as the picker uses them

    @Test
    fun builtInLoaderGivesBitmapRegionAndSize() {
        val loader = BuiltInWallpaperLoader(context)
        val size = size(loader) as Point
        assertTrue(size.x > 0 && size.y > 0)
        // loadBitmap returns exactly the size asked for, here 40 by 30.
        assertEquals(Point(40, 30), await<Bitmap> { loader.loadBitmap(40, 30, it) }.size())
        // Rect(5, 5, 15, 25) spans 15 - 5 = 10 by 25 - 5 = 20, and the region comes back at that
        // size.
        assertEquals(Point(10, 20), await<Bitmap> { loader.loadRegion(Rect(5, 5, 15, 25), 1, 1, it) }.size())
    }

    @Test
    fun fileAssetGivesItsStreamAndAScaledBitmap() {
        val file = File(context.filesDir, "wallpaper.png").apply { writeBytes(png(200, 100)) }
        val asset = FileWallpaperAsset(file)
        assertArrayEquals(file.readBytes(), asset.openStream().use { it.readBytes() })
        // A 200 by 100 picture requested at 50 by 50 comes back 50 by 50, so the aspect ratio is
        // not kept. getSize still reports the file's own 200 by 100.
        assertEquals(Point(50, 50), await<Bitmap> { asset.loadBitmap(50, 50, it) }.size())
        assertEquals(Point(200, 100), size(asset))
    }

    @Test
    fun missingFileGivesNoStreamAndAnError() {
        val asset = FileWallpaperAsset(File(context.filesDir, "missing.png"))
        // A missing file gives a null stream rather than an exception, while loadBitmap reports an
        // IOException through its callback.
        assertNull(asset.openStream())
        assertTrue(await<Bitmap> { asset.loadBitmap(10, 10, it) } is IOException)
    }

    @Test
    fun systemWallpaperGivesItsStreamAndSize() {
        setWallpaper(30, 60)
        val asset = FileDescriptorWallpaperAsset(context, WallpaperManager.FLAG_SYSTEM)
        // The stream must decode to the stored 30 by 60, and getSize and loadBitmap must agree
        // with it.
        assertEquals(Point(30, 60), asset.openStream().use { BitmapFactory.decodeStream(it) }.let { Point(it.width, it.height) })
        assertEquals(Point(30, 60), size(asset))
        assertEquals(Point(30, 60), await<Bitmap> { asset.loadBitmap(30, 60, it) }.size())
    }

    @Test
    fun noWallpaperIdRefusesTheAsset() {
        // Robolectric answers -1, as a device does for a missing wallpaper, only for no kind at all
        assertTrue(runCatching { FileDescriptorWallpaperAsset(context, 0) }
            .exceptionOrNull() is IllegalArgumentException)
    }

    @Test
    fun liveWallpaperRegionIsAnError() {
        val loader = LiveWallpaperThumbLoader(context, liveWallpaper())
        // The error arrives through the callback rather than being thrown.
        assertTrue(await<Bitmap> { loader.loadRegion(Rect(0, 0, 1, 1), 1, 1, it) } is UnsupportedOperationException)
    }

    // BitmapTask

    @Test
    fun bitmapTaskCropsScalesAndSavesUnderItsContentHash() {
        // Builds a 64 by 32 red picture with one blue pixel at (3, 3), fresh for each task.
        fun picture() = Bitmap.createBitmap(64, 32, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED); setPixel(3, 3, Color.BLUE) }
        // Rect(2, 2, 12, 22) gives a 10 by 20 crop.
        assertEquals(Point(10, 20), await<Any> { TaskRunner.getInstance().execute(BitmapTask(picture(), Rect(2, 2, 12, 22), 0), it) }.size())
        assertEquals(Point(16, 8), await<Any> { TaskRunner.getInstance().execute(BitmapTask(picture(), Rect(0, 0, 16, 8), 1), it) }.size())
        // This is an immutable copy cropped to its full size, and the result must not come back
        // recycled.
        val whole = picture().copy(Bitmap.Config.ARGB_8888, false)
        assertFalse((await<Any> { TaskRunner.getInstance().execute(BitmapTask(whole, Rect(0, 0, 64, 32), 0), it) } as Bitmap).isRecycled)

        val folder = File(context.filesDir, "saved")
        // The folder form saves the picture and returns its file name. The test never creates the
        // folder beforehand.
        val name = await<Any> { TaskRunner.getInstance().execute(BitmapTask(folder, picture()), it) } as String
        assertEquals(Point(64, 32), BitmapFactory.decodeFile(File(folder, name).path).let { Point(it.width, it.height) })
        // call() runs the task on this thread. The same pixels must give the same name, and one
        // changed pixel must give a different name.
        assertEquals(name, BitmapTask(folder, picture()).call())
        assertNotEquals(name, BitmapTask(folder, picture().apply { setPixel(3, 3, Color.GREEN) }).call())
    }

    @Test
    fun bitmapTaskRefusesAFolderThatCantBeMade() {
        // plain is a file, so no folder named saved can be created inside it, and the task must
        // report an IOException.
        val blocked = File(File(context.filesDir, "plain").apply { writeText("") }, "saved")
        val error = await<Any> { TaskRunner.getInstance().execute(BitmapTask(blocked, Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)), it) }
        assertTrue(error is IOException)
    }
}

/** A live wallpaper without a thumbnail, read as the system hands one over. */
fun liveWallpaper(): WallpaperInfo {
    // The fields are written in the order WallpaperInfo reads them back from a parcel.
    val parcel = Parcel.obtain()
    parcel.writeString(null)
    repeat(5) { parcel.writeInt(-1) } // thumbnail, author, description, context uri and its description
    repeat(2) { parcel.writeInt(0) }
    parcel.writeString(null)
    repeat(2) { parcel.writeInt(0) }
    // The service is named Live, sits in this app's package and is owned by this app.
    ResolveInfo().apply { serviceInfo = ServiceInfo().apply { packageName = context.packageName; name = "Live"; applicationInfo = context.applicationInfo } }
        .writeToParcel(parcel, 0)
    // Rewind before reading.
    parcel.setDataPosition(0)
    return WallpaperInfo.CREATOR.createFromParcel(parcel)
}
