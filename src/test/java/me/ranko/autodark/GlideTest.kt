/*
 * Checks that the app's Glide setup hands back its own request manager, builder and options types,
 * and that wallpaper assets, app icons, live wallpaper thumbnails and raw data load through the
 * app's model loaders. Full requests go through load, which runs Glide's blocking submit on a
 * worker thread while the main looper is pumped. Loader-level checks go through data, which calls
 * one loader's fetcher directly and so bypasses Glide's engine and caches.
 */
package me.ranko.autodark

import android.app.WallpaperManager
import android.graphics.Bitmap
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.UserHandle
import app.wallpaper.FileDescriptorWallpaperAsset
import app.wallpaper.LiveWallpaperThumbLoader
import app.wallpaper.WallpaperModelLoader
import app.wallpaper.WallpaperRequestBuilder
import app.wallpaper.WallpaperRequestManager
import app.wallpaper.WallpaperRequestOptions
import apps.AppInfo
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.Option
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.signature.ObjectKey
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.InputStream
import java.nio.ByteBuffer
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GlideTest {

    /** Glide refuses to wait on the main thread, so the request waits on another one. */
    private fun <T> load(builder: RequestBuilder<T>): Result<T> {
        // Each call gets a fresh executor. The worker blocks on get() while this thread keeps
        // pumping the main looper, where Glide delivers its result.
        val future = Executors.newSingleThreadExecutor().submit<T> { builder.submit().get() }
        // waitUntil gives up after ten seconds with an IllegalStateException, so a hung load fails
        // the test instead of hanging it.
        waitUntil { future.isDone }
        // A failed load comes back as a failed Result wrapping the ExecutionException instead of
        // throwing here, so tests can assert on isFailure.
        return runCatching { future.get() }
    }

    /** The data that the app's loader for this model and data class delivers. */
    private fun data(model: Any, dataClass: Class<*>): Any? {
        // Takes the first registered loader that is one of the app's WallpaperModelLoaders and
        // yields the wanted data class. first throws NoSuchElementException if the registry has
        // none for this model.
        val loader = Glide.get(context).registry.getModelLoaders(model)
            .first { it is WallpaperModelLoader<*, *> && it.dataClass == dataClass }
        var data: Any? = null
        // The request is 1 by 1 with empty options, and !! fails if the loader declines the model.
        // data is read right after loadData returns, so only a callback that fires before then is
        // seen.
        loader.buildLoadData(model, 1, 1, Options())!!.fetcher.loadData(Priority.NORMAL, object : DataFetcher.DataCallback<Any> {
            override fun onDataReady(ready: Any?) { data = ready }
            // A failure is returned as the exception itself, so the caller's equality assertion
            // fails on it.
            override fun onLoadFailed(e: Exception) { data = e }
        })
        return data
    }

    @Test
    fun requestManagerAndOptionsKeepTheirTypes() {
        val manager = Glide.with(context)
        // Every as* call and load must keep the app's builder type as well.
        assertTrue(manager is WallpaperRequestManager)
        for (builder in listOf(manager.asDrawable(), manager.asBitmap(), manager.asFile(), manager.load("x"))) {
            assertTrue(builder is WallpaperRequestBuilder<*>)
        }
        // override(8) sets both width and height to 8. Default options set on the manager must
        // reach each builder made afterwards, which overrideWidth shows.
        manager.setDefaultRequestOptions(RequestOptions().override(8))
        assertEquals(8, manager.asDrawable().overrideWidth)

        // Each call in this chain must return the app's options type; a call that returned the
        // base RequestOptions type would fail the check below.
        val options = WallpaperRequestOptions().apply(RequestOptions()).centerCrop().decode(Bitmap::class.java)
            .diskCacheStrategy(DiskCacheStrategy.NONE).downsample(DownsampleStrategy.AT_MOST).error(1)
            .optionalCenterCrop().optionalCenterInside().optionalFitCenter().override(4, 4)
            .placeholder(null as Drawable?).priority(Priority.HIGH).set(Option.memory("size", 0), 1)
            .signature(ObjectKey("s")).skipMemoryCache(true).transform(CenterCrop()).useAnimationPool(true)
        assertTrue(options is WallpaperRequestOptions)
        // Copies and locked options must keep the type too.
        assertTrue(options.clone().lock() is WallpaperRequestOptions)
        assertTrue(options.autoClone() is WallpaperRequestOptions)
    }

    @Test
    fun systemWallpaperLoadsThroughItsStream() {
        val manager = WallpaperManager.getInstance(context)
        // A 30 by 60 PNG differs in each axis, so a swap of width and height would show in the
        // assertion.
        manager.setStream(png(30, 60).inputStream(), null, true, WallpaperManager.FLAG_SYSTEM)
        val asset = FileDescriptorWallpaperAsset(context, WallpaperManager.FLAG_SYSTEM)
        // submit() without a size asks for the original size, so the bitmap must come back exactly
        // 30 by 60.
        val bitmap = load(Glide.with(context).asBitmap().load(asset)).getOrThrow()
        assertEquals(30 to 60, bitmap.width to bitmap.height)
    }

    @Test
    fun appIconLoadsForThisAndAnotherUser() {
        // null stands for the current user. Uid 1010000 divided by the per-user range of 100000
        // gives user 10, which is another user.
        for (user in listOf(null, UserHandle.getUserHandleForUid(1010_000))) {
            assertNotNull(load(Glide.with(context).load(AppInfo(context.applicationInfo, user))).getOrThrow())
        }
    }

    @Test
    fun liveWallpaperWithoutThumbnailFails() {
        var failure: GlideException? = null
        val request = Glide.with(context).load(LiveWallpaperThumbLoader(context, liveWallpaper()))
            .listener(object : RequestListener<Drawable> {
                // Returning false leaves Glide's own failure handling in place; the listener only
                // records the exception.
                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, first: Boolean) =
                    false.also { failure = e }
                override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?,
                                             dataSource: DataSource, first: Boolean) = false
            })
        assertTrue(load(request).isFailure)
        // The test expects a NullPointerException among the root causes when the wallpaper info
        // has no thumbnail.
        assertTrue(failure!!.rootCauses.any { it is NullPointerException })
    }

    @Test
    fun byteArrayFileAndPassThroughDeliverTheirData() {
        val bytes = png(2, 2)
        // ByteBuffer equality compares the remaining bytes, so a separately wrapped buffer with
        // the same content counts as equal.
        assertEquals(ByteBuffer.wrap(bytes), data(bytes, ByteBuffer::class.java))
        assertArrayEquals(bytes, (data(bytes, InputStream::class.java) as InputStream).readBytes())
        val file = File(context.filesDir, "picture.png").apply { writeBytes(bytes) }
        assertEquals(ByteBuffer.wrap(bytes), data(file, ByteBuffer::class.java))
        val drawable = ColorDrawable()
        // A Drawable model must reach the caller as the same instance, not a copy.
        assertSame(drawable, data(drawable, Drawable::class.java))
    }
}
