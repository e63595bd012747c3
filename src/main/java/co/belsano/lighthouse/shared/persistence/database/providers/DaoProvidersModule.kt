/*
 * Registers one Koin singleton for each DAO provider interface, bound to its default
 * implementation. Each constructor argument is resolved by type from the container when the
 * provider is first created. The module must be loaded into a Koin application that also supplies
 * those dependencies, or resolution fails when a provider is first requested.
 */
package co.belsano.lighthouse.shared.persistence.database.providers

import org.koin.dsl.module

val daoProvidersModule = module {
    // Declaring the interface type in single<...> lets callers inject by the interface, but asking
    // for the concrete class would not match this binding.
    single<AdminTaskDaoProvider> { DefaultAdminTaskDaoProvider(get()) }
    single<AdminTasksParametersDaoProvider> { DefaultAdminTasksParametersDaoProvider(get()) }
    single<AudioChannelItemsMediaDaoProvider> { DefaultAudioChannelItemsMediaDaoProvider(get()) }
    single<AudioItemsMediaDaoProvider> { DefaultAudioItemsMediaDaoProvider(get()) }
    single<ContentPlaylistDaoProvider> { DefaultContentPlaylistDaoProvider(get()) }
    single<PlaylistItemsViewsDaoProvider> { DefaultPlaylistItemsViewsDaoProvider(get()) }
    single<ContainerTemplateViewsDaoProvider> { DefaultContainerTemplateViewsDaoProvider(get()) }
    single<ContentHistoryDaoProvider> { DefaultContentHistoryDaoProvider(get()) }
    single<ItemViewsDaoProvider> { DefaultItemViewsDaoProvider(get()) }
    single<MediaDaoProvider> { DefaultMediaDaoProvider(get()) }
    single<NotificationEventDaoProvider> { DefaultNotificationEventDaoProvider(get()) }
    single<SettingsDaoProvider> { DefaultSettingsDaoProvider(get()) }
    single<VersionsDaoProvider> { DefaultVersionsDaoProvider(get()) }
    single<UserHistoryDaoProvider> { DefaultUserHistoryDaoProvider(get()) }
    // The interface name here already starts with Default, so its implementation carries the
    // prefix twice.
    single<DefaultPlaylistDaoProvider> { DefaultDefaultPlaylistDaoProvider(get()) }
    single<ScheduleContentPlaylistDaoProvider> { DefaultScheduleContentPlaylistDaoProvider(get()) }
    // This implementation takes two constructor dependencies, and each is resolved separately by
    // type.
    single<ScheduledAdminTasksDaoProvider> { DefaultScheduledAdminTasksDaoProvider(get(), get()) }
    single<ScheduledAudioContentPlaylistDaoProvider> { DefaultScheduledAudioContentPlaylistDaoProvider(get()) }
    single<DownloadScheduleDaoProvider> { DefaultDownloadScheduleDaoProvider(get()) }
    single<DefaultAudioPlaylistDaoProvider> { DefaultDefaultAudioPlaylistDaoProvider(get()) }
}
