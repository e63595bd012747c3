/*
 * Uploads one local file with an HTTP PUT and reports the outcome as a single TransferStatus. Each
 * subscription builds a request whose body streams the file with a MIME type guessed from the
 * path's extension and tags it with a CDN constant. It then runs it synchronously through Firebase
 * Performance's OkHttp wrapper, so the blocking call happens on whichever thread subscribes.
 */
package co.belsano.lighthouse.shared.transfers

import android.webkit.MimeTypeMap
import co.belsano.lighthouse.shared.environment.Constants
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.FlowableEmitter
import java.io.File
import java.io.IOException
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody

class DefaultUploadRepository(private val okHttpClient: OkHttpClient) : UploadRepository {

    override fun upload(uploadUrl: String, filePath: String): Flowable<TransferStatus> =
        Flowable.create(
            { emitter: FlowableEmitter<TransferStatus> ->
                val file = File(filePath)
                val mimeType = getMimeType(filePath)

                // An unknown extension yields a null MIME type, so the body is sent without a
                // content type.
                val requestBody = file.asRequestBody(mimeType?.toMediaTypeOrNull())
                val request = Request.Builder()
                    .url(uploadUrl)
                    .put(requestBody)
                    .tag(Constants.Api.CDN_DOMAIN_URL_TAG)
                    .build()

                // Non-2xx responses and IOExceptions both emit Failed and then complete. Any other
                // exception is turned by Flowable.create into an error for the subscriber.
                try {
                    val response = FirebasePerfOkHttpClient.execute(okHttpClient.newCall(request))
                    // use closes the response body whichever status is emitted.
                    response.use {
                        if (response.isSuccessful)
                            emitter.onNext(TransferStatus.Completed)
                        else
                            emitter.onNext(TransferStatus.Failed)
                    }
                    emitter.onComplete()
                } catch (e: IOException) {
                    emitter.onNext(TransferStatus.Failed)
                    emitter.onComplete()
                }
            }, BackpressureStrategy.LATEST
        )

    private fun getMimeType(filePath: String): String? =
        MimeTypeMap.getFileExtensionFromUrl(filePath).let { extension ->
            MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
        }
}
