/*
 * Registers a Koin module that builds the app's HTTP stack: interceptors and helpers are declared
 * as factories, then pulled into a singleton OkHttpClient, which feeds a singleton Retrofit that
 * creates the ApiProvider. Moshi, built with a JsonAdapterFactory, supplies the body converter,
 * and RxJava 3 supplies the call adapter. Koin resolves each get() lazily on first use, so the
 * order of declarations in this block does not matter, but the order of interceptors inside the
 * client does.
 */
package co.belsano.lighthouse.shared.network

import co.belsano.lighthouse.shared.environment.Constants
import co.belsano.lighthouse.shared.firebase.FirebaseProvider
import co.belsano.lighthouse.shared.network.adapters.DefaultErrorResponseAdapter
import co.belsano.lighthouse.shared.network.adapters.ErrorResponseAdapter
import co.belsano.lighthouse.shared.network.adapters.JsonAdapterFactory
import co.belsano.lighthouse.shared.persistence.preferences.PrivatePreferencesRepository
import co.belsano.lighthouse.shared.redux.providers.AuthenticationReduxProvider
import co.belsano.lighthouse.shared.util.AndroidCrypto
import co.belsano.lighthouse.shared.util.Crypto
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.dataformat.xml.XmlMapper
import com.fasterxml.jackson.module.kotlin.registerKotlinModule
import com.squareup.moshi.Moshi
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.dsl.module
import retrofit2.CallAdapter
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory

val networkModule = module {
    factory {
        HttpLoggingInterceptor().also {
            // NONE keeps request and response headers and bodies out of the device log.
            it.level = HttpLoggingInterceptor.Level.NONE
        }
    }

    factory {
        HttpUnauthorizedInterceptor(
            get<AuthenticationReduxProvider>(),
            get<FirebaseProvider>(),
            get<ErrorResponseAdapter>()
        )
    }

    // A factory, so each resolution, such as the signer's below, gets its own AndroidCrypto
    // instance.
    factory<Crypto> { AndroidCrypto() }

    // The bare get() resolves the Crypto binding above by the constructor's parameter type.
    factory<HttpHeaderSigner> {
        CryptoHttpHeaderSigner(
            get()
        )
    }

    factory {
        HttpHeadersInterceptor(
            get<HttpHeaderSigner>(),
            get<PrivatePreferencesRepository>()
        )
    }

    factory {
        HttpHostInterceptor()
    }

    factory {
        EmptyInterceptor()
    }

    // Interceptors run in the order added, so each sees the request as changed by those before it.
    // The client is a single, so the factory interceptors are created once for it.
    single {
        OkHttpClient.Builder().also {
            it.addInterceptor(get<EmptyInterceptor>())
            it.addInterceptor(get<HttpHostInterceptor>())
            it.addInterceptor(get<HttpHeadersInterceptor>())
            it.addInterceptor(get<HttpUnauthorizedInterceptor>())
            it.addInterceptor(get<HttpLoggingInterceptor>())

            // Connecting, reading and writing may each take up to 5 seconds before the call fails.
            it.connectTimeout(5, TimeUnit.SECONDS)
            it.readTimeout(5, TimeUnit.SECONDS)
            it.writeTimeout(5, TimeUnit.SECONDS)
        }.build()
    }

    // With FAIL_ON_UNKNOWN_PROPERTIES off, XML elements that have no matching property are skipped
    // instead of failing the parse.
    single {
        XmlMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
            .registerKotlinModule()
    }

    single {
        JsonAdapterFactory(get())
    }

    single {
        Moshi
            .Builder()
            .add(get<JsonAdapterFactory>())
            .build()
    }

    // Bound as Converter.Factory so the Retrofit builder's addConverterFactory(get()) finds it by
    // type.
    single<Converter.Factory> { MoshiConverterFactory.create(get()) }

    single<CallAdapter.Factory> { RxJava3CallAdapterFactory.create() }

    single {
        Retrofit.Builder()
            .baseUrl(Constants.Api.BASE_URL)
            .client(get())
            .addConverterFactory(get())
            .addCallAdapterFactory(get())
            .addCallAdapterFactory(get())
            .build()
    }

    single<ApiProvider> {
        get<Retrofit>().create(ApiProvider::class.java)
    }

    // One instance, shared by every HttpUnauthorizedInterceptor the factory above creates.
    single<ErrorResponseAdapter> {
        DefaultErrorResponseAdapter(
            get()
        )
    }

}
